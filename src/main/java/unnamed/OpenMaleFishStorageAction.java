package unnamed;

import main.GameCanvas;

/**
 * "Có" on "Bạn chưa thả con cá nào": opens the storage on its male fish tab (1).
 */
final class OpenMaleFishStorageAction implements Action {

	private final PondScreen screen;
	
	OpenMaleFishStorageAction(PondScreen pondScreen) {
		screen = pondScreen;
	}
	
	public final void run() {
		// Set before opening so the menu shows this tab.
		StorageScreen.getInstance().selectedTab = 1;
		// The storage opens before the dialog closes, as in the other storage prompts.
		screen.openChooseMenu();
		GameCanvas.closeDialog();
	}
}
