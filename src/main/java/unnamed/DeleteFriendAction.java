package unnamed;

/**
 * Friend list "Menu" → "Xóa": asks the server to drop the selected friend and takes the row out of
 * the list and of the cached friends.
 */
final class DeleteFriendAction implements Action {
	DeleteFriendAction(FriendMenuAction menu) {
	}

	public final void run() {
		PlayerInfo player;
		// With no selected row nothing is sent and nothing is removed.
		if ((player = (PlayerInfo) ItemListScreen.getInstance().getSelectedItem()) != null) {
			PacketSender.getInstance().sendDeleteFriend(player.id);
			// The cached friend list can be null; then only the screen row is removed.
			if (ItemFactory.getInstance().friends != null) {
				ItemFactory.getInstance().friends.removeElement(player);
			}
			ItemListScreen.getInstance().removeItem(player);
		}
	}
}
