package unnamed;

/**
 * Callback for incoming messages and for back navigation.
 */
public interface NetworkHandler {

    void onMessage(Message message);

    void onBack();
}
