/*
 * Asks whether to go to the new-version update page, and runs the action that opens it if the
 * player confirms.
 */
package unnamed;

import main.GameCanvas;

final class UpdatePromptAction implements Action {

	private final LoginScreen screen;

	UpdatePromptAction(LoginScreen loginScreen) {
		screen = loginScreen;
	}

	public final void run() {
		GameCanvas.showConfirm("Bạn có muốn chuyển đến trang cập nhật phiên bản mới không ?", new OpenUpdatePageAction(this));
	}
}
