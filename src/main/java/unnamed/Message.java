package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One frame of the game protocol: a command byte and a body. An outgoing message is written through
 * writer(); an incoming one is read through reader().
 */
public final class Message {
    public final byte command;
    private ByteArrayOutputStream os;
    private DataOutputStream dos;
    private ByteArrayInputStream is;
    private DataInputStream dis;

    /**
     * Outgoing form: only the writer exists, so reader() returns null here.
     */
    public Message(byte command) {
        this.command = command;
        this.os = new ByteArrayOutputStream();
        this.dos = new DataOutputStream(this.os);
    }

    /**
     * Incoming form: writer() returns null, and getData() returns an empty array.
     */
    public Message(byte command, byte[] data) {
        this.command = command;
        this.is = new ByteArrayInputStream(data);
        this.dis = new DataInputStream(this.is);
    }

    public final DataOutputStream writer() {
        return this.dos;
    }

    public final DataInputStream reader() {
        return this.dis;
    }

    /** The body written so far; an empty array when nothing was written. */
    public final byte[] getData() {
        if (this.os == null) {
            return new byte[0];
        }
        // toByteArray returns a copy, so later writes do not change an array already taken.
        return this.os.toByteArray();
    }

    /** Closes the streams; the written bytes stay available to getData(). */
    public final void finish() {
        try {
            // Each stream is closed only if it exists; which one exists depends on the constructor
            // used.
            if (this.dos != null) {
                this.dos.close();
            }
            if (this.dis != null) {
                this.dis.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
