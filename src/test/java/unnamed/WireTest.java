package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.Test;

import stubserver.GameServer;

/**
 * Login on the wire against the stand-in server: PacketSender → MessageQueue → SocketClient (XOR on)
 * → server, and its -3 profile back through MessageReader to the listener. Done twice, so the second
 * connect shows the writer and reader threads start again.
 */
public class WireTest {

    private final Vector got = new Vector();

    /**
     * Returns the first message with this command and leaves the others queued. It returns null
     * after 10 s so the assertion can name the round.
     */
    private Message waitFor(int command) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000L;
        synchronized (got) {
            while (System.currentTimeMillis() < end) {
                for (int i = 0; i < got.size(); i++) {
                    Message m = (Message) got.elementAt(i);
                    if (m.command == command) {
                        got.removeElementAt(i);
                        return m;
                    }
                }
                got.wait(100L);
            }
        }
        return null;
    }

    @Test(timeout = 30000)
    public void loginReachesServerAndProfileComesBack() throws Exception {
        GameServer server = GameServer.start(0);
        SocketClient client = SocketClient.getInstance();
        // SocketClient is a process-wide singleton. The previous listener is restored in finally
        // so other tests still get their messages.
        MessageListener before = client.listener;
        client.setListener(new MessageListener() {
            public void onMessage(Message m) {
                synchronized (got) {
                    got.addElement(m);
                    got.notifyAll();
                }
            }
            public void onConnectionLost() { }
            public void onConnectFailed() { }
        });
        try {
            for (int round = 0; round < 2; round++) {
                // As LoginScreen does: connect, then queue -43 and -1 at once (before the key exchange).
                client.connect("127.0.0.1", server.getPort());
                PacketSender.getInstance().sendProviderCode(0);
                PacketSender.getInstance().sendLogin("demo", "12345", "1.0");
                // Both sends happen before the key exchange. Getting the profile back therefore
                // shows that they waited for the key and were XORed with it.
                Message profile = waitFor(-3);
                assertNotNull("no -3 profile in round " + round, profile);
                assertTrue(client.encryptEnabled);
                assertEquals(1, profile.reader().readInt());
                assertEquals("demo", profile.reader().readUTF());
                client.disconnect();
                Thread.sleep(300L); // let the old reader and writer threads end
            }
        } finally {
            // This also covers a failure in the middle of a round. After a normal end it
            // disconnects a second time.
            client.disconnect();
            client.setListener(before);
            server.stop();
        }
    }

    /** The Xu exchange, decoration placing and friend search senders put each argument they are given on the wire. */
    @Test
    public void sendersWriteTheArgumentsTheyAreGiven() throws Exception {
        // A fresh PacketSender is used rather than getInstance(), so swapping its connection
        // leaves the shared sender alone.
        PacketSender sender = new PacketSender();
        Field connection = PacketSender.class.getDeclaredField("connection");
        connection.setAccessible(true);
        // The handler only records what it is sent, on this thread, and flush does nothing. No
        // socket is involved.
        connection.set(sender, new NetworkHandler() {
            public void send(Message m) {
                got.addElement(m);
            }
            public void flush() { }
        });
        sender.sendExchangeXu(2, 30);
        sender.sendPlaceDecoration(4, 5);
        sender.sendFriendSearch(3, "", 0, 0, 6);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(((Message) got.elementAt(0)).getData()));
        // Exchange: a short, then an int, in argument order.
        assertEquals(2, in.readShort());
        assertEquals(30, in.readInt());
        in = new DataInputStream(new ByteArrayInputStream(((Message) got.elementAt(1)).getData()));
        // Decoration placing writes its arguments in reverse order: the second (5) comes first,
        // then the first (4).
        assertEquals(5, in.readShort());
        assertEquals(4, in.readShort());
        // With "" and zeros the body is just two bytes, and the last argument is the second of
        // them.
        byte[] typed = ((Message) got.elementAt(2)).getData();
        assertEquals(2, typed.length);
        assertEquals(6, typed[1]);
    }
}
