/*
 * Shows a fixed popup saying that sending a text message failed.
 */
package unnamed;

import main.GameCanvas;

final class SendFailedNotice implements Action {
	SendFailedNotice(LoginScreen screen) {

	}

	public final void run() {
		GameCanvas.showMessage("Gửi tin nhắn thất bại");
	}
}
