// STAND-IN for the fish-pond game's server: NOT the real game server. Reply body builder.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** Big-endian body builder matching the client's DataInputStream reads (b/s/i/l/z/UTF). */
final class Buf {
	private final ByteArrayOutputStream o = new ByteArrayOutputStream();

	Buf b(int v) { o.write(v); return this; }
	Buf z(boolean v) { return b(v ? 1 : 0); }
	Buf s(int v) { return b(v >> 8).b(v); }
	Buf i(int v) { return s(v >> 16).s(v); }
	Buf l(long v) { return i((int) (v >> 32)).i((int) v); }
	Buf raw(byte[] a) { o.write(a, 0, a.length); return this; }
	/** IMG block: marker byte (not -1), short length, PNG bytes. */
	Buf img(byte[] png) { return b(1).s(png.length).raw(png); }

	Buf u(String t) {
		try {
			new DataOutputStream(o).writeUTF(t == null ? "" : t);
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
		return this;
	}

	byte[] get() { return o.toByteArray(); }
}
