package unnamed;

/**
 * "Đóng" of both menus built by FriendMenuAction: closes the storage screen it was opened from,
 * or the friend list.
 */
final class CloseFriendsAction implements Action {
	private final FriendMenuAction menu;

	CloseFriendsAction(FriendMenuAction menu) {
		this.menu = menu;
	}

	public final void run() {
		// With no screen recorded, the menu came from the friend list, which is the shared item
		// list.
		if (FriendMenuAction.getScreen(menu) != null) {
			FriendMenuAction.getScreen(menu).hide();
		} else {
			ItemListScreen.getInstance().clear();
		}
	}
}
