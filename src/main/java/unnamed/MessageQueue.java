package unnamed;

import java.util.Vector;

/**
 * Writer thread of a connection. Messages wait here until the key exchange has finished, so every
 * frame goes out encrypted. The thread ends with the connection; each connect starts it again.
 */
final class MessageQueue implements Runnable {
    private final SocketClient client;
    /**
     * Vector methods are synchronized, so enqueue may be called from any thread.
     */
    private final Vector messages = new Vector();

    MessageQueue(SocketClient client) {
        this.client = client;
    }

    final void enqueue(Message m) {
        this.messages.addElement(m);
    }

    // Takes the oldest message and writes it, under one lock so the order holds even while the
    // thread of a closed connection is still ending beside the one of a new connection
    private synchronized boolean sendNext() {
        if (this.messages.isEmpty()) {
            return false;
        }
        Message m = (Message) this.messages.elementAt(0);
        this.messages.removeElementAt(0);
        SocketClient.write(this.client, m);
        return true;
    }

    public final void run() {
        while (this.client.connected) {
            // Nothing is sent before encryption is on. Messages keep queuing meanwhile.
            if (this.client.encryptEnabled) {
                // Sends everything queued, then sleeps 10 ms. If the connection closes mid-drain,
                // the remaining messages stay in the queue.
                while (this.client.connected && this.sendNext()) {
                }
            }
            try {
                Thread.sleep(10L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
