// STAND-IN for the fish-pond game's server: NOT the real game server. Written from the client's
// parsing code only, so the MIDlet client can be run and tested locally.
package stubserver;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in game server for the fish-pond MIDlet (not the real one). Listens on 127.0.0.1 only,
 * port from system property fish.port (default 7777); one thread per connection.
 *
 * Seeded accounts (in memory, lost on restart):
 *   demo  / 12345  id 1: 5000 Gold, 50 Xu, level 1, fish/food/medicine/breeding items in stock,
 *                        a grown Ca Vang and a young Ca Chep in the pond, two sick fish (a Ca Bay Mau
 *                        and a male Ca Chep) to cure with its 3 medicines, one castle decoration.
 *   demo2 / 12345  id 2: 3000 Gold, 20 Xu, one fish in the pond. demo and demo2 are friends.
 * New accounts (-2 register) start with 1000 Gold and 10 Xu. Top-ups never credit money.
 *
 * Test API: GameServer s = GameServer.start(0); s.getPort(); ... s.stop();
 */
public final class GameServer {
	final World world = new World();
	final Handlers handlers = new Handlers(world);
	private final ServerSocket ss;
	private final List<Conn> conns = new ArrayList<Conn>();
	private volatile boolean running = true;
	private int seq;

	private GameServer(int port) throws IOException {
		ss = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		Thread t = new Thread(new Runnable() {
			public void run() { acceptLoop(); }
		}, "fish-accept");
		t.setDaemon(true);
		t.start();
	}

	public static GameServer start(int port) throws IOException {
		return new GameServer(port);
	}

	public static void main(String[] args) throws IOException {
		GameServer s = start(Integer.getInteger("fish.port", 7777).intValue());
		log("stand-in fish server listening on 127.0.0.1:" + s.getPort() + " (accounts demo/12345, demo2/12345)");
		while (s.running) {
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	public int getPort() { return ss.getLocalPort(); }

	public void stop() {
		running = false;
		try {
			ss.close();
		} catch (IOException ignored) {
		}
		List<Conn> copy;
		synchronized (conns) { copy = new ArrayList<Conn>(conns); }
		for (Conn c : copy) c.close();
	}

	private void acceptLoop() {
		while (running) {
			try {
				Socket s = ss.accept();
				Conn c = new Conn(this, s, ++seq);
				synchronized (conns) { conns.add(c); }
				Thread t = new Thread(c, "fish-conn-" + seq);
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				if (running) log("accept failed: " + e);
			}
		}
	}

	void gone(Conn c) {
		synchronized (conns) { conns.remove(c); }
	}

	static void log(String s) { System.err.println("[fish-stub] " + s); }
}
