/*
 * Reads packets in a loop while the socket client is connected. Each packet is a command byte, a
 * two-byte big-endian length and that many payload bytes, and all of them pass through the
 * client's decrypt once encryption is on. Command -27 installs a new xor key and turns encryption
 * on; every other message goes to the listener. When the loop ends and the client is still marked
 * connected, the listener is told of a lost connection or a failed connect, and the socket is
 * closed.
 */
package unnamed;

import java.io.IOException;

final class MessageReader implements Runnable {

	private final SocketClient client;

	MessageReader(SocketClient client) {
		this.client = client;
	}

	@SuppressWarnings("boxing")
	public final void run() {
		try {
			while (client.isConnected()) {
				byte command = client.input.readByte();
				if (client.encryptEnabled)
					command = SocketClient.decrypt(client, command);
				int packetLength;
				// The length bytes are decrypted one by one and joined high then low, so 0x01 and
				// 0x2C give 300.
				if (client.encryptEnabled) {
					final byte lengthHigh = client.input.readByte();
					final byte lengthLow = client.input.readByte();
					packetLength = ((SocketClient.decrypt(client, lengthHigh) & 0xFF) << 8 | SocketClient
							.decrypt(client, lengthLow) & 0xFF);
				} else {
					packetLength = client.input.readUnsignedShort();
				}
				final byte[] data = new byte[packetLength];
				int read = 0;
				int totalRead = 0;
				// A -1 from read ends filling early with a partly filled buffer, while a
				// zero-length read simply tries again.
				while (read != -1 && totalRead < packetLength) {
					if ((read = client.input.read(data, totalRead,
							packetLength - totalRead)) > 0)
						totalRead += read;
				}
				client.bytesReceived += totalRead + 5;
				final int netStatsTotal = SocketClient.getInstance().bytesReceived
						+ SocketClient.getInstance().bytesSent;
				new StringBuffer().append(netStatsTotal / 1024).append(".")
						.append(netStatsTotal % 1024 / 1024).append("Kb")
						.toString();
				if (client.encryptEnabled) {
					final int length = data.length;
					for (int i = 0; i < length; ++i)
						data[i] = SocketClient.decrypt(client, data[i]);
				}
				final Message msg = new Message(command, data);
				if (msg != null) {
					try {
						if (msg.command == -27)
							readXorKey(msg);
						else
							client.listener.onMessage(msg);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Less than 500 ms since lastActivity is reported as a failed connect; anything longer is
		// reported as a lost connection.
		if (client.connected) {
			if (client.listener != null)
				if (System.currentTimeMillis() - client.lastActivity > 500L)
					client.listener.onConnectionLost();
				else
					client.listener.onConnectFailed();
			if (SocketClient.getSocket(client) != null)
				SocketClient.close(client);
		}
	}

	private void readXorKey(Message msg) throws IOException {
		// The key arrives as a count byte followed by that many key bytes, read from the message
		// body.
		final byte len = msg.reader().readByte();
		client.cipherKey = new byte[len];
		for (int i = 0; i < len; ++i)
			client.cipherKey[i] = msg.reader().readByte();
		final int n = client.cipherKey.length - 1;
		// Each byte is xored with the already chained byte before it, so received bytes 1, 2, 3
		// become 1, 3, 0.
		for (int i = 0; i < n; ++i)
			client.cipherKey[i + 1] ^= client.cipherKey[i];
		// From the next packet on, the command, length and payload bytes are all decrypted.
		client.encryptEnabled = true;
	}
}
