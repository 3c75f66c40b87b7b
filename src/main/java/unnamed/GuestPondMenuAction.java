/*
 * Opens the guest's pond menu with shop, feed and friends entries. The menu is centered
 * horizontally, 65 pixels above the bottom edge, and sized by the menu icon width. Each entry
 * receives this instance so its action can reach the pond screen through getOwner.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class GuestPondMenuAction implements Action {

	private final PondScreen owner;

	GuestPondMenuAction(PondScreen owner) {
		this.owner = owner;
	}

	@SuppressWarnings("synthetic-access")
	public final void run() {
		Vector<MenuItem> options = new Vector<MenuItem>();
		options.addElement(new StoreMenuItem(this, "Cửa hàng", new GuestPondShopAction(this)));
		options.addElement(new GuestPondFeedMenuItem(this, "Cho ăn", new ChatOrGuestFeedAction(this)));
		options.addElement(new GuestPondFriendsMenuItem(this, "Bạn bè", new GuestPondFriendsAction(this)));
		GameCanvas.menu.showAt(options, GameCanvas.centerX, GameCanvas.height - 65, Assets.instance.menuItemIcons.width);
	}

	static PondScreen getOwner(GuestPondMenuAction action) {
		return action.owner;
	}
}
