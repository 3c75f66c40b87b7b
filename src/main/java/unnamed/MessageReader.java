package unnamed;

import java.io.IOException;

final class MessageReader implements Runnable {

	private final Session client;

	MessageReader(Session mainCanvas) {
		client = mainCanvas;
	}

	@SuppressWarnings("boxing")
	public final void run() {
		try {
			while (client.isConnected()) {
				final MessageReader instance = this;
				byte message = client.input.readByte();
				if (instance.client.encrypted)
					message = Session.decodeByte(instance.client, message);
				int packetLength;
				if (instance.client.encrypted) {
					final byte byte1 = instance.client.input.readByte();
					final byte byte2 = instance.client.input.readByte();
					packetLength = ((Session.decodeByte(instance.client, byte1) & 0xFF) << 8 | Session
							.decodeByte(instance.client, byte2) & 0xFF);
				} else {
					packetLength = instance.client.input.readUnsignedShort();
				}
				final byte[] data = new byte[packetLength];
				int read = 0;
				int totalRead = 0;
				while (read != -1 && totalRead < packetLength) {
					if ((read = instance.client.input.read(data, totalRead,
							packetLength - totalRead)) > 0)
						totalRead += read;
				}
				instance.client.receivedBytes += totalRead + 5;
				final int netStatsTotal = Session.getInstance().receivedBytes
						+ Session.getInstance().sentBytes;
				new StringBuffer().append(netStatsTotal / 1024).append(".")
						.append(netStatsTotal % 1024 / 1024).append("Kb")
						.toString();
				if (instance.client.encrypted) {
					final int length = data.length;
					for (int i = 0; i < length; ++i)
						data[i] = Session.decodeByte(instance.client, data[i]);
				}
				final Message msg = new Message(message, data);
				if (msg != null) {
					try {
						if (msg.command == -27)
							instance.readXorKey(msg);
						else
							instance.client.handler.onMessage(msg);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (client.connected) {
			if (client.handler != null)
				if (System.currentTimeMillis() - client.startTime > 500L)
					client.handler.onDisconnect();
				else
					client.handler.onTimeout();
			if (Session.getSocket(client) != null)
				Session.closeSocket(client);
		}
	}

	private void readXorKey(Message msg) throws IOException {
		final byte len = msg.getReader().readByte();
		client.key = new byte[len];
		for (int i = 0; i < len; ++i)
			client.key[i] = msg.getReader().readByte();
		final int n = client.key.length - 1;
		for (int i = 0; i < n; ++i)
			client.key[i + 1] ^= client.key[i];
		client.encrypted = true;
	}
}
