/*
 * Connects to a local port, sends an empty -27 frame in the clear and reads back a key, which it
 * chains so that each byte is XORed with the one before it. A daemon thread then decrypts every
 * incoming frame and stores it, command byte first, in a shared vector. waitFor picks matching
 * frames out of that vector under its lock, while send encrypts outgoing frames. Login runs inside
 * the constructor: provider code, then account details, then a wait for -3, whose first int
 * becomes id. Reading and writing each keep their own position in the key, so each must see every
 * byte, headers included, in order.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Vector;

/**
 * A second player for the table tests: a bare socket client in the game's wire format (frame =
 * command byte, 2-byte length, body; -27 key exchange, then XOR both ways). The game's own network
 * classes are singletons held by the MIDlet under test, hence this separate client.
 */
final class TableBot implements Runnable {
    private final Socket socket;
    private final DataInputStream in;
    private final OutputStream out;
    /**
     * Filled by the key exchange in the constructor; send and next both index it modulo its
     * length, so it must be non-empty before either runs.
     */
    private byte[] key;
    /**
     * Key position for the next byte read; once the reader thread starts, only that thread moves
     * it.
     */
    private int readIndex;
    /**
     * Key position for the next byte written; it only moves inside the synchronized send.
     */
    private int writeIndex;
    /**
     * Frames read but not yet claimed, each a byte array with the command at index 0; the vector
     * itself is the lock and wait monitor.
     */
    private final Vector got = new Vector();
    /**
     * Player id, taken from the first int of the -3 login reply.
     */
    int id;

    TableBot(int port, String account, String password) throws IOException, InterruptedException {
        socket = new Socket("127.0.0.1", port);
        in = new DataInputStream(socket.getInputStream());
        out = socket.getOutputStream();
        // Sent unencrypted: command -27 with a zero-length body asks for the key.
        out.write(new byte[] {-27, 0, 0});
        out.flush();
        // Reply header: the command byte and body length are skipped, and the body is a length
        // byte followed by the key.
        in.readByte();
        in.readUnsignedShort();
        key = new byte[in.readByte()];
        in.readFully(key);
        // Each byte becomes the XOR of itself and all the bytes before it, because key[i] is
        // already updated when key[i+1] uses it: hex 12 34 56 becomes 12 26 70.
        for (int i = 0; i + 1 < key.length; i++) {
            key[i + 1] ^= key[i];
        }
        // Started before the first send so the -3 reply is caught; as a daemon, a leftover reader
        // does not keep the JVM alive.
        Thread reader = new Thread(this, "table-bot");
        reader.setDaemon(true);
        reader.start();
        send(-43, body().b(0));
        send(-1, body().u(account).u(password).u("1.0"));
        id = waitFor(-3).readInt();
    }

    static Body body() {
        return new Body();
    }

    /** Message bodies in the client's order: b byte, z boolean, i int, u UTF. */
    static final class Body {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final DataOutputStream data = new DataOutputStream(bytes);

        Body b(int v) throws IOException {
            data.writeByte(v);
            return this;
        }

        Body z(boolean v) throws IOException {
            data.writeBoolean(v);
            return this;
        }

        Body i(int v) throws IOException {
            data.writeInt(v);
            return this;
        }

        Body u(String v) throws IOException {
            data.writeUTF(v);
            return this;
        }
    }

    /**
     * Synchronized so that two callers cannot interleave frames or move writeIndex out of step
     * with the bytes actually sent.
     */
    synchronized void send(int command, Body body) throws IOException {
        byte[] b = body.bytes.toByteArray();
        byte[] frame = new byte[b.length + 3];
        frame[0] = (byte) command;
        // The length goes out big-endian in two bytes, so a 258-byte body gives 0x01, 0x02.
        frame[1] = (byte) (b.length >> 8);
        frame[2] = (byte) b.length;
        System.arraycopy(b, 0, frame, 3, b.length);
        // Header and body are all XORed, starting from the key position where the previous frame
        // stopped.
        for (int i = 0; i < frame.length; i++) {
            frame[i] ^= key[writeIndex];
            writeIndex = (writeIndex + 1) % key.length;
        }
        out.write(frame);
        out.flush();
    }

    private int next() throws IOException {
        // A signed byte XOR a signed key byte stays in -128..127.
        int b = in.readByte() ^ key[readIndex];
        readIndex = (readIndex + 1) % key.length;
        return b;
    }

    public void run() {
        try {
            while (true) {
                int command = (byte) next();
                // Rebuilds the big-endian length; the masks stop sign extension, so bytes 0x01
                // 0x02 give 258 rather than a negative number.
                int length = (next() & 0xFF) << 8 | next() & 0xFF;
                byte[] b = new byte[length + 1];
                b[0] = (byte) command;
                for (int i = 1; i <= length; i++) {
                    b[i] = (byte) next();
                }
                synchronized (got) {
                    got.addElement(b);
                    got.notifyAll();
                }
            }
        } catch (IOException e) {
            // closed
        }
    }

    /** The body of the next message with this command (earlier others are kept), within 10 s. */
    DataInputStream waitFor(int command) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000L;
        synchronized (got) {
            while (System.currentTimeMillis() < end) {
                for (int i = 0; i < got.size(); i++) {
                    byte[] b = (byte[]) got.elementAt(i);
                    if (b[0] == (byte) command) {
                        got.removeElementAt(i);
                        return new DataInputStream(new java.io.ByteArrayInputStream(b, 1, b.length - 1));
                    }
                }
                // wait releases the lock so the reader can add frames; the 100 ms cap makes the
                // loop recheck the deadline even without a notify.
                got.wait(100L);
            }
        }
        // An AssertionError, so a missing reply fails the calling JUnit test.
        throw new AssertionError("the bot got no message " + command);
    }

    /**
     * Drops every buffered frame, so a later waitFor sees only frames that arrive after this call.
     */
    void clear() {
        synchronized (got) {
            got.removeAllElements();
        }
    }

    void close() throws IOException {
        // Closing the socket makes the reader's blocked read throw, which ends its loop.
        socket.close();
    }
}
