/*
 * Shows a fixed about message with a version number in the canvas message popup.
 */
package unnamed;

import main.GameCanvas;

final class AboutAction implements Action {
	AboutAction(LoginScreen screen) {

	}

	public final void run() {
		GameCanvas.showMessage("Thien dương cá phiên bản 1.0.0");
	}
}
