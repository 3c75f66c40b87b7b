/*
 * Asks the player whether to quit and runs an exit action if they confirm.
 */
package unnamed;

import main.GameCanvas;

final class ExitPromptAction implements Action {

	private final LoginScreen screen;

	ExitPromptAction(LoginScreen loginScreen) {
		screen = loginScreen;
	}

	public final void run() {
		GameCanvas.showConfirm("Bạn có muốn thoát không?", new ExitAppAction(this));
	}
}
