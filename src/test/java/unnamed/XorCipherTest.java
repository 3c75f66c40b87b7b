/*
 * Feeds a canned server byte stream through MessageReader on a SocketClient that has no socket,
 * and checks the derived key and the two decrypted messages. It then writes the same two messages
 * with that client and compares the output to the server's bytes. Two smaller tests cover an empty
 * body and where the provider-code resource sits.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import org.junit.Test;

/** Key schedule and XOR of SocketClient/MessageReader against a fixed key and its wire bytes. */
public class XorCipherTest {

    /**
     * Keeps the low 8 bits of each int, so table entries can be written as unsigned hex.
     */
    private static byte[] bytes(int[] v) {
        byte[] b = new byte[v.length];
        for (int i = 0; i < v.length; i++) b[i] = (byte) v[i];
        return b;
    }

    /**
     * Used both as reader input and as the expected writer output: XOR with the same key stream,
     * each side starting from key position 0, maps the same plaintext to the same bytes in both
     * directions.
     */
    private static final int[] LOGIN_WIRE = {0xD9, 0x70, 0x19, 0x26, 0x71, 0x67, 0x26, 0x71, 0x62, 0x26, 0x73, 0x23, 0x08, 0x40};

    @Test
    public void keyScheduleEncryptAndDecrypt() throws Exception {
        // Server's plain -27 (k = 12 34 56), then -43 {00} and -1 {"u","p","1.0"} as the server would XOR them.
        ByteArrayOutputStream in = new ByteArrayOutputStream();
        // Sent plain, because encryption starts only once this key exchange has been read.
        in.write(bytes(new int[] {0xE5, 0x00, 0x04, 0x03, 0x12, 0x34, 0x56}));
        in.write(bytes(new int[] {0xC7, 0x26, 0x71, 0x12}));
        in.write(bytes(LOGIN_WIRE));

        final Vector got = new Vector();
        SocketClient client = new SocketClient();
        client.setListener(new MessageListener() {
            public void onMessage(Message m) { got.addElement(m); }
            public void onConnectionLost() { }
            public void onConnectFailed() { }
        });
        // These fields are set directly, as a live connection would leave them, instead of
        // connecting, so the reader runs on the canned bytes.
        client.input = new DataInputStream(new ByteArrayInputStream(in.toByteArray()));
        client.connected = true;
        client.lastActivity = System.currentTimeMillis();
        // Runs on the test thread, so every message is delivered before the asserts below.
        new MessageReader(client).run(); // ends at EOF

        // Chained key: 0x34 ^ 0x12 = 0x26, then 0x56 ^ 0x26 = 0x70.
        assertArrayEquals(bytes(new int[] {0x12, 0x26, 0x70}), client.cipherKey);
        assertTrue(client.encryptEnabled);
        assertEquals(2, got.size());
        Message provider = (Message) got.elementAt(0);
        assertEquals(-43, provider.command);
        assertEquals(0, provider.reader().readByte());
        Message login = (Message) got.elementAt(1);
        assertEquals(-1, login.command);
        assertEquals("u", login.reader().readUTF());
        assertEquals("p", login.reader().readUTF());
        assertEquals("1.0", login.reader().readUTF());

        // Client side: same key, its own write index from 0.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The write index is separate from the read index used above, so output starts at key
        // position 0.
        SocketClient.setOutput(client, new DataOutputStream(out));
        Message providerOut = new Message((byte) -43);
        providerOut.writer().writeByte(0);
        providerOut.finish();
        SocketClient.write(client, providerOut);
        Message loginOut = new Message((byte) -1);
        loginOut.writer().writeUTF("u");
        loginOut.writer().writeUTF("p");
        loginOut.writer().writeUTF("1.0");
        loginOut.finish();
        SocketClient.write(client, loginOut);
        ByteArrayOutputStream want = new ByteArrayOutputStream();
        want.write(bytes(new int[] {0xC7, 0x26, 0x71, 0x12}));
        want.write(bytes(LOGIN_WIRE));
        assertArrayEquals(want.toByteArray(), out.toByteArray());
    }

    @Test
    public void emptyMessageHasEmptyBody() {
        Message m = new Message((byte) -4);
        m.finish();
        // A message finished with nothing written has a zero-length body, not a null one.
        assertEquals(0, m.getData().length);
    }

    @Test
    public void providerCodeResourceIsFoundTheWayAssetsLooksForIt() {
        // Assets.readProviderCode reads byte[].class.getResourceAsStream("p"); on CLDC "[B" has no package,
        // so that is the JAR root. (A Java 9+ VM looks only inside java.base for it and gets null → 0.)
        assertTrue(XorCipherTest.class.getResourceAsStream("/p") != null);
    }
}
