/*
 * Requests the selected player's pond and shows a wait message; the player's own entry does
 * nothing. It records the visited player and sets the pond's right soft key to the friend options
 * menu of the screen it was built with.
 */
package unnamed;

import main.FishMidlet;
import main.GameCanvas;

final class VisitFriendAction implements Action {
	
	private final PondScreen screen;
	
	VisitFriendAction(PondScreen pondScreen) {
		screen = pondScreen;
	}
	
	public final void run() {
		PlayerInfo player;
		if ((player = (PlayerInfo)ItemListScreen.getInstance().getSelectedItem()) != null) {
			if (player.id != FishMidlet.myPlayerInfo.id) {
				ItemListScreen.getInstance().clear();
				GameCanvas.showWaiting("Xin ch\u1edd");
				PacketSender.getInstance().sendPondRequest(player.id);
				GameCanvas.pondScreen.visitedPlayer = player;
				GameCanvas.pondScreen.rightCommand = screen.friendOptionsMenu;
				System.gc();
			}
		} else GameCanvas.showMessage("Kh\u00f4ng c\u00f3 b\u1ea1n b\u00e8");
	}
}
