package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class PondMenuAction implements Action {

	private final PondScreen owner;

	PondMenuAction(PondScreen pond2) {
		owner = pond2;
	}

	@SuppressWarnings("synthetic-access")
	public final void run() {
		Vector<MenuItem> menuItems = new Vector<MenuItem>();
		menuItems.addElement(new ShopMenuItemTwo(this, "Cửa hàng", new ShopAction(this)));
		menuItems.addElement(PondScreen.getReleaseMenu(owner));
		menuItems.addElement(new IconMenuItem2(this, "Bán", new SellCallback(this)));
		menuItems.addElement(new BaitIconMenuItem(this, "Cho ăn", new FeedAction(this)));
		menuItems.addElement(new HookIconMenuItem(this, "Bạn bè", new FriendsAction(this)));
		menuItems.addElement(new IconButton(this, "Game mini", new MiniGameAction(this)));
		GameCanvas.menu.showAt(menuItems, GameCanvas.width, GameCanvas.height - 65, Assets.instance.menuSprite.menuOffset);
	}

	static PondScreen getOwner(PondMenuAction action) {
		return action.owner;
	}
}
