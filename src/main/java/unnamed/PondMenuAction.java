/*
 * Opens the owner's main pond menu with six entries: shop, release, sell, feed, friends and mini
 * game. It is placed like the guest menu, centered horizontally 65 pixels above the bottom edge.
 * The new entries receive this instance so their actions can reach the pond screen through
 * getOwner.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class PondMenuAction implements Action {

	private final PondScreen owner;

	PondMenuAction(PondScreen pond) {
		owner = pond;
	}

	@SuppressWarnings("synthetic-access")
	public final void run() {
		Vector<MenuItem> menuItems = new Vector<MenuItem>();
		menuItems.addElement(new PondShopMenuItem(this, "Cửa hàng", new PondMenuShopAction(this)));
		// The release entry is the pond screen's own shared item rather than one built here.
		menuItems.addElement(owner.releaseMenu);
		menuItems.addElement(new PondSellMenuItem(this, "Bán", new PondMenuSellAction(this)));
		menuItems.addElement(new PondFeedMenuItem(this, "Cho ăn", new PondMenuFeedAction(this)));
		menuItems.addElement(new PondFriendsMenuItem(this, "Bạn bè", new PondMenuFriendsAction(this)));
		menuItems.addElement(new PondMiniGameMenuItem(this, "Game mini", new MiniGameMenuAction(this)));
		GameCanvas.menu.showAt(menuItems, GameCanvas.centerX, GameCanvas.height - 65, Assets.instance.menuItemIcons.width);
	}

	static PondScreen getOwner(PondMenuAction action) {
		return action.owner;
	}
}
