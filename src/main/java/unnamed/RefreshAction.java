package unnamed;

import main.GameCanvas;

/**
 * Opens chat with the selected player and resets the unread count.
 */
final class RefreshAction implements Action {
	RefreshAction(PondScreen pondScreen) {
		
	}
	
	public final void run() {
		ItemListScreen.getInstance().clear();
		// The result is not used; the call only makes sure the chat singleton exists.
		ChatScreen.getInstance();
		PlayerInfo player;
		if ((player = (PlayerInfo)ItemListScreen.getInstance().getSelectedItem()) != null) {
			ChatScreen.getInstance().openChannel(player.id, player.name);
			ChatScreen.getInstance().open(GameCanvas.currentScreen);
		}
		PondScreen.unreadMessages = 0;
	}
}
