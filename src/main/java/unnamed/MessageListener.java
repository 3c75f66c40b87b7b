package unnamed;

/**
 * Receives what the socket reader and the connect task report.
 */
public interface MessageListener {

    void onMessage(Message message);

    /**
     * Reported when an open connection drops.
     */
    void onConnectionLost();

    /**
     * Reported when a connect attempt fails.
     */
    void onConnectFailed();
}
