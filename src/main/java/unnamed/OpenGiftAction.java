package unnamed;

/**
 * Storage item menu → "Gửi tặng bạn bè": puts the selected stock entry on the gift form and opens
 * it.
 */
final class OpenGiftAction implements Action {
	private final FriendMenuAction menu;

	OpenGiftAction(FriendMenuAction menu) {
		this.menu = menu;
	}

	public final void run() {
		StorageScreen screen = FriendMenuAction.getScreen(menu);
		// An index at or past the end of the list does nothing. This includes an empty list.
		if (screen.selectedIndex >= screen.itemLists[screen.selectedTab].size()) {
			return;
		}
		Entry entry = (Entry) screen.itemLists[screen.selectedTab].elementAt(screen.selectedIndex);
		GiftScreen gift = GiftScreen.getInstance();
		// The stock type of the entry (0 male fish, 8 female fish, 3 toy, ...) is the gift's
		// category; only fish show a sex line.
		gift.giftCategory = entry.type;
		gift.giftItemId = entry.id;
		gift.itemText = entry.name;
		// The fish types 0 and 8 are kept. Any other type, for example a toy (3), becomes -1.
		gift.genderIndex = entry.type == 0 || entry.type == 8 ? entry.type : -1;
		gift.show();
	}
}
