/*
 * Opens the info screen for the friend list's selected player. An empty list does nothing, and a
 * list with no selection shows "Không có thông tin".
 */
package unnamed;

import main.GameCanvas;

final class ViewPlayerInfoAction implements Action {
	ViewPlayerInfoAction(PondScreen pondScreen) {
	
	}
	
	public final void run() {
		if (ItemListScreen.getInstance().getItemCount() > 0) {
			ItemListScreen.getInstance().clear();
			PlayerInfo player;
			if ((player = (PlayerInfo)ItemListScreen.getInstance().getSelectedItem()) != null) PlayerInfoScreen.getInstance().open(player);
			else GameCanvas.showMessage("Kh\u00f4ng c\u00f3 th\u00f4ng tin");
		}
	}
}
