/*
 * Opens the socket for a SocketClient on a background thread, trying up to 15 times with a
 * two-second pause after each failure. A successful attempt sets up both data streams, marks the
 * client connected, starts the message-queue and reader threads and sends a first message of type
 * -27. If every attempt fails, the client is disconnected and the listener is told.
 */
package unnamed;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

final class ConnectTask implements Runnable {
	private final SocketClient client;
	private final String url;
	
	ConnectTask(SocketClient socketClient, String url) {
		client = socketClient;
		this.url = url;
	}
	
	public final void run() {
		int tries = 0;
		// The loop also stops as soon as client.connected is true.
		while (tries < 15 && !client.connected) {
			try {
				SocketClient.setSocket(client, (SocketConnection)Connector.open(url));
				SocketClient.setOutput(client, SocketClient.getSocket(client).openDataOutputStream());
				client.input = SocketClient.getSocket(client).openDataInputStream();
				client.connected = true;
				new Thread(SocketClient.getMessageQueue(client)).start();
				client.readerThread = new Thread(new MessageReader(client));
				client.readerThread.start();
				client.lastActivity = System.currentTimeMillis();
				SocketClient.write(client, new Message((byte)-27));
				break;
			} catch (Exception e) {
				e.printStackTrace();
				client.disconnect();
				++ tries;
				try {
					Thread.sleep(2000L);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
		}
		if (!client.connected && client.listener != null) {
			client.disconnect();
			client.listener.onConnectFailed();
		}
	}
}
