package unnamed;

/**
 * The connection PacketSender writes to.
 */
public interface NetworkHandler {

    void send(Message message);

    void flush();
}
