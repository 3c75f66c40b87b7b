package unnamed;

import main.GameCanvas;

/**
 * Opens the choose menu on tab 1.
 */
final class OpenInventoryAction implements Action {

	private final PondScreen screen;
	
	OpenInventoryAction(PondScreen pondScreen) {
		screen = pondScreen;
	}
	
	public final void run() {
		// Set before opening so the menu shows this tab.
		StorageScreen.getInstance().selectedTab = 1;
		screen.openChooseMenu();
		GameCanvas.closeDialog();
	}
}
