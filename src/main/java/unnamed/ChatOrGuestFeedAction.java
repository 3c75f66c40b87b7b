package unnamed;

import main.GameCanvas;

/**
 * Built from the friend list ("Chat"): opens chat with the selected player and resets the unread
 * count. Built from the visitor's "Chọn" menu ("Cho ăn"): feeding mode in the friend's pond.
 */
final class ChatOrGuestFeedAction implements Action {
    private final GuestPondMenuAction owner;

	/**
	 * This constructor leaves owner null, which selects the chat branch in run().
	 */
	ChatOrGuestFeedAction(PondScreen pondScreen) {
		this.owner = null;
	}

    ChatOrGuestFeedAction(GuestPondMenuAction menu) {
        this.owner = menu;
    }

	public final void run() {
		if (this.owner != null) {
			GuestPondMenuAction.getOwner(this.owner).startFeeding();
			return;
		}
		ItemListScreen.getInstance().clear();
		// The result is not used; the call only makes sure the chat singleton exists.
		ChatScreen.getInstance();
		PlayerInfo player;
		// With no selected player no chat opens, but the unread count below is still reset.
		if ((player = (PlayerInfo)ItemListScreen.getInstance().getSelectedItem()) != null) {
			ChatScreen.getInstance().openChannel(player.id, player.name);
			ChatScreen.getInstance().open(GameCanvas.currentScreen);
			// open() turns to the newest conversation; this turns back to the player's.
			ChatScreen.getInstance().openChannel(player.id, player.name);
		}
		PondScreen.unreadMessages = 0;
	}
}
