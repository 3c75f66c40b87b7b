package unnamed;

import main.GameCanvas;

/**
 * "Có" on "Bạn chưa có cá": opens the shop and leaves the next opening on the fish tab.
 */
final class ShopForFishAction implements Action {

	private final PondScreen screen;
	
	ShopForFishAction(PondScreen pondScreen) {
		screen = pondScreen;
	}
	
	public final void run() {
		screen.openBuyMenu();
		// This is set after openBuyMenu, so it waits for the next ShopScreen.open, which reads it
		// and resets it.
		ShopScreen.getInstance().startTab = 0;
		GameCanvas.closeDialog();
	}
}
