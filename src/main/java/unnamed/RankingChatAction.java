package unnamed;

import main.GameCanvas;

/**
 * Opens a chat with the selected player and clears the unread count.
 */
final class RankingChatAction implements Action {
	/**
	 * The pond argument is not used.
	 */
	RankingChatAction(PondScreen pondScreen) {
		
	}
	
	public final void run() {
		// clear() runs before getSelectedItem, so the selection has to outlast clearing.
		ItemListScreen.getInstance().clear();
		PlayerInfo player;
		if ((player = (PlayerInfo)ItemListScreen.getInstance().getSelectedItem()) != null) {
			ChatScreen.getInstance().openChannel(player.id, player.name);
			ChatScreen.getInstance().open(GameCanvas.currentScreen);
			// open() turns to the newest conversation; this turns back to the player's.
			ChatScreen.getInstance().openChannel(player.id, player.name);
		}
		// The unread count is reset even when nothing was selected.
		PondScreen.unreadMessages = 0;
	}
}
