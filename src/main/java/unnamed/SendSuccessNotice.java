/*
 * Shows a fixed popup saying that a text message was sent.
 */
package unnamed;

import main.GameCanvas;

final class SendSuccessNotice implements Action {
	SendSuccessNotice(LoginScreen screen) {

	}

	public final void run() {
		GameCanvas.showMessage("Gửi tin nhắn thành công");
	}
}
