/*
 * Holds the single socket connection to the game server. send only queues a message on the
 * MessageQueue built with this client; writeMessage frames a message as a command byte, a two-byte
 * length and the body. connect runs ConnectTask on a new thread, so the socket appears later. Once
 * encryptEnabled is set, every outgoing byte is XOR-ed with cipherKey at a write index, and
 * decrypt uses a separate read index. Static accessors let other classes in the package reach the
 * private state and writeMessage.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

public final class SocketClient implements NetworkHandler {

    private static SocketClient instance = new SocketClient();
    private DataOutputStream output;
    public DataInputStream input;
    public boolean connected;
    private SocketConnection socket;
    public MessageListener listener;
    private final MessageQueue messageQueue = new MessageQueue(this);
    private Thread connectThread;
    public Thread readerThread;
    public int bytesSent;
    public int bytesReceived;
    /**
     * While true, every outgoing byte is XOR-ed, so cipherKey must be set first; connect resets it
     * to false, so each new connection starts in plain.
     */
    boolean encryptEnabled;
    public byte[] cipherKey = null;
    /**
     * The read and write positions in cipherKey move on their own, so each direction walks the key
     * separately.
     */
    private byte readKeyIndex;
    private byte writeKeyIndex;
    long lastActivity;

    public static SocketClient getInstance() {
        return instance;
    }

    public final boolean isConnected() {
        return this.connected;
    }

    public final void setListener(MessageListener listener) {
        this.listener = listener;
    }

    public final void send(Message m) {
        this.messageQueue.enqueue(m);
    }

    // Writes command byte, 2-byte length and body; all XOR-ed with the key once encryption is on
    private synchronized void writeMessage(Message m) {
        byte[] body = m.getData();

        try {
            byte cmd = m.command;
            // Key bytes are used in the order the bytes are written: command, length high, length
            // low, then the body.
            if (encryptEnabled) {
                cmd = this.encrypt(cmd);
                output.writeByte(cmd);
            } else {
                output.writeByte(cmd);
            }

            int len = body != null ? body.length : 0;
            byte high, low;
            if (encryptEnabled) {
                // The length is split high byte first, matching writeShort's order; for example,
                // 300 gives 0x01 then 0x2C.
                high = encrypt((byte) ((len) >> 8));
                output.writeByte(high);
                low = encrypt((byte) (len));
                output.writeByte(low);
            } else {
                output.writeShort(len);
            }

            if (body != null) {
                if (encryptEnabled) {
                    for (int i = 0, n = body.length; i < n; i++) {
                        // Overwrites the array that getData returned with its encrypted bytes.
                        body[i] = encrypt(body[i]);
                    }
                }

                output.write(body);
            }
            // Adds 5 plus the body length; for example, a 10-byte body adds 15.
            this.bytesSent += 5 + len;

            this.output.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // XORs with the key, advancing the write-side key index
    private byte encrypt(byte b) {
        // For example, key byte 0x5A and b 0x0F give 0x55.
        byte encrypted = (byte) (((this.cipherKey[this.writeKeyIndex++]) & (0xFF)) ^ ((b) & (0xFF)));
        // The index only grows by one, so this reset always sends it back to 0 after the last key
        // byte.
        if (this.writeKeyIndex >= this.cipherKey.length) {
            this.writeKeyIndex %= this.cipherKey.length;
        }
        return encrypted;
    }

    /** Ends the session on log-out: closing the connection pushes out what was written. */
    public final void flush() {
        this.disconnect();
    }

    public final void disconnect() {
        this.closeStreams();
    }

    private void closeStreams() {
        // Drops the key and resets both indexes, so the next key starts at position 0.
        this.cipherKey = null;
        this.readKeyIndex = 0;
        this.writeKeyIndex = 0;

        try {
            // connected is cleared before any close that might throw.
            this.connected = false;
            if (this.socket != null) {
                this.socket.close();
                this.socket = null;
            }

            if (this.output != null) {
                this.output.close();
                this.output = null;
            }

            if (this.input != null) {
                this.input.close();
                this.input = null;
            }

            this.readerThread = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void connect(String host, int port) {
        String url = "socket://" + host + ":" + port;
        this.connect(url);
    }

    private void connect(String url) {
        // Does nothing while connected. Otherwise it clears encryption and the old socket and
        // returns before the connection exists.
        if (!this.connected) {
            this.encryptEnabled = false;
            this.socket = null;
            this.connectThread = new Thread(new ConnectTask(this, url));
            this.connectThread.start();
        }

    }

    /**
     * Returns the value it stored, so a caller can assign and use it in one expression.
     */
    static SocketConnection setSocket(SocketClient client, SocketConnection socket) {
        client.socket = socket;
        return socket;
    }

    static DataOutputStream setOutput(SocketClient client, DataOutputStream output) {
        client.output = output;
        return output;
    }

    static SocketConnection getSocket(SocketClient client) {
        return client.socket;
    }

    static MessageQueue getMessageQueue(SocketClient client) {
        return client.messageQueue;
    }

    static void write(SocketClient client, Message m) {
        client.writeMessage(m);
    }

    static void close(SocketClient client) {
        client.closeStreams();
    }

    // XORs with the key, advancing the read-side key index
    static byte decrypt(SocketClient client, byte b) {
        // Mirror of encrypt, using the read-side index, so XOR-ing again with the same key byte
        // restores the original.
        byte decrypted = (byte) (((client.cipherKey[client.readKeyIndex++]) & (0xFF)) ^ ((b) & (0xFF)));
        if (client.readKeyIndex >= client.cipherKey.length) {
            client.readKeyIndex %= client.cipherKey.length;
        }
        return decrypted;
    }

}
