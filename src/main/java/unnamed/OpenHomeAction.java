package unnamed;

import main.GameCanvas;

/**
 * Opens the buy menu and resets the navigator mode.
 */
final class OpenHomeAction implements Action {

	private final PondScreen screen;
	
	OpenHomeAction(PondScreen pondScreen) {
		screen = pondScreen;
	}
	
	public final void run() {
		screen.openBuyMenu();
		ScreenNavigator.getInstance().mode = 0;
		GameCanvas.closeDialog();
	}
}
