package unnamed;

/**
 * Friend list "Menu" → "Tìm kiếm": closes the list and opens the player search form over the pond.
 */
final class SearchAction implements Action {
	SearchAction(FriendMenuAction menu) {
	}

	public final void run() {
		ItemListScreen.getInstance().clear();
		// Created on first use and reused. The menu argument is not used.
		if (FriendSearchScreen.instance == null) {
			FriendSearchScreen.instance = new FriendSearchScreen();
		}
		FriendSearchScreen.instance.show();
	}
}
