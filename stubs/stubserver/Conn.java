// STAND-IN for the fish-pond game's server: NOT the real game server. One client connection.
package stubserver;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.security.SecureRandom;

/**
 * Framing and XOR stream cipher as SocketClient/MessageReader use them: frame = cmd byte, 2-byte
 * big-endian length, body. The client's first frame (-27, empty) and our -27 answer (n, k0..kn-1)
 * are plain; after that every byte in each direction is XORed with K[idx++ % n], K the prefix XOR
 * of k, with separate indices per direction starting at 0.
 */
final class Conn implements Runnable {
	private static final SecureRandom RND = new SecureRandom();
	final GameServer server;
	final int no;
	private final Socket sock;
	private DataInputStream in;
	private OutputStream out;
	private byte[] key;
	private int rIdx, wIdx;
	World.Player player;
	boolean pondSent;
	/** Id of the pond this connection last loaded with -7 (for -29 coin collection). */
	int viewing;
	/** Mini-game state: game (0 none, 1 Tim ca, 2 Vo so), zone, seat table. */
	int game, zone;
	Games.Table table;

	Conn(GameServer server, Socket sock, int no) {
		this.server = server;
		this.sock = sock;
		this.no = no;
	}

	public void run() {
		try {
			in = new DataInputStream(sock.getInputStream());
			out = new BufferedOutputStream(sock.getOutputStream());
			int cmd = in.readByte();
			int len = in.readUnsignedShort();
			in.readFully(new byte[len]);
			if (cmd != -27) throw new IOException("first frame " + cmd + " is not the -27 key request");
			byte[] k = new byte[1 + RND.nextInt(127)];
			RND.nextBytes(k);
			Buf b = new Buf().b(k.length).raw(k);
			send(-27, b.get());
			key = k.clone();
			for (int i = 0; i + 1 < key.length; i++) key[i + 1] ^= key[i];
			while (true) {
				cmd = dec(in.readByte());
				len = (dec(in.readByte()) & 0xFF) << 8 | dec(in.readByte()) & 0xFF;
				byte[] body = new byte[len];
				in.readFully(body);
				for (int i = 0; i < len; i++) body[i] = dec(body[i]);
				GameServer.log("#" + no + " " + (player == null ? "-" : player.name) + " cmd " + cmd + " len " + len);
				server.handlers.handle(this, cmd, body);
			}
		} catch (IOException e) {
			GameServer.log("#" + no + " closed (" + e.getClass().getSimpleName() + ")");
		} finally {
			close();
			server.handlers.disconnected(this);
			server.gone(this);
		}
	}

	private byte dec(byte b) {
		byte r = (byte) (b ^ key[rIdx]);
		rIdx = (rIdx + 1) % key.length;
		return r;
	}

	private byte enc(int b) {
		if (key == null) return (byte) b;
		byte r = (byte) (b ^ key[wIdx]);
		wIdx = (wIdx + 1) % key.length;
		return r;
	}

	/** Writes one frame (encrypted once the key is out). Safe to call from other connections' threads. */
	synchronized void send(int cmd, byte[] body) {
		try {
			out.write(enc(cmd));
			out.write(enc(body.length >> 8));
			out.write(enc(body.length));
			for (int i = 0; i < body.length; i++) out.write(enc(body[i]));
			out.flush();
		} catch (IOException e) {
			close();
		}
	}

	void send(int cmd, Buf b) { send(cmd, b.get()); }

	void close() {
		try {
			sock.close();
		} catch (IOException ignored) {
		}
	}
}
