package unnamed;

import main.GameCanvas;

/**
 * "Kết bạn" in the search results: sends a friend request to the selected player.
 */
final class FriendRequestAction implements Action {
	FriendRequestAction(PondScreen pondScreen) {
	}

	public final void run() {
		PlayerInfo player;
		// Nothing happens when no row is selected.
		if ((player = (PlayerInfo) ItemListScreen.getInstance().getSelectedItem()) != null) {
			// The list is cleared before sending.
			ItemListScreen.getInstance().clear();
			PacketSender.getInstance().sendFriendRequest(player.id);
			GameCanvas.showMessage(new StringBuffer().append("\u0110\u00e3 g\u1eedi l\u1eddi m\u1eddi k\u1ebft b\u1ea1n \u0111\u1ebfn ").append(player.name).toString());
		}
	}
}
