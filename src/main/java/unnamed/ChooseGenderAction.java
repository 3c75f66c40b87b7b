/*
 * Chooses how to release a fish from stock. If only one of the male and female stocks holds fish,
 * it opens that shop directly. If both are empty, it asks the player to buy at the shop first. If
 * both hold fish, it offers a gender menu with a close entry.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class ChooseGenderAction implements Action {

	private final PondScreen owner;

	ChooseGenderAction(PondScreen owner) {
		this.owner = owner;
	}

	@SuppressWarnings("synthetic-access")
	public final void run() {
		if (ItemFactory.getInstance().maleFishStock.size() <= 0 || ItemFactory.getInstance().femaleFishStock.size() <= 0) {
			if (ItemFactory.getInstance().maleFishStock.size() > 0) {
				owner.showMaleFishShop();
			} else if (ItemFactory.getInstance().femaleFishStock.size() > 0) {
				owner.showFemaleFishShop();
			} else {
				GameCanvas.showConfirm("Vui lòng mua tại cửa hàng", new ShopForFishToReleaseAction(this));
			}
		} else {
			Vector<MenuItem> menuItems = new Vector<MenuItem>();
			menuItems.addElement(new MenuItem("Đực", new ListMaleFishAction(this)));
			menuItems.addElement(new MenuItem("Cái", new ListFemaleFishAction(this)));
			menuItems.addElement(new MenuItem("Đóng", new CloseReleaseGenderAction(this)));
			GameCanvas.showConfirm("Chọn giới tính cá", menuItems);
		}
	}

	/**
	 * Returns the given action's pond screen, for code that is handed only the action.
	 */
	static PondScreen getOwner(ChooseGenderAction action) {
		return action.owner;
	}
}
