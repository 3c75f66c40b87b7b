package unnamed;

import main.GameCanvas;

final class CureAction implements Action {

	private final PondScreen owner;

	CureAction(PondScreen screen) {
		this.owner = screen;
	}

	/**
	 * selectedIndex must be a valid slot index. A sick fish is sent only if a medicine (grocery id 7)
	 * is in stock; otherwise a shop redirect is offered.
	 */
	public final void run() {

		if (owner.slots[owner.selectedIndex].fish != null) {
			if (owner.slots[owner.selectedIndex].fish.isSick()) {
				boolean hasMedicine = false;

				// The scan stops at the first medicine (grocery id 7).
				for (int i = 0; i < ItemFactory.getInstance().groceryStock.size(); ++i) {
					GroceryItem item = (GroceryItem) ItemFactory.getInstance().groceryStock
							.elementAt(i);
					if (item.id == 7) {
						hasMedicine = true;
						break;
					}
				}

				if (hasMedicine) {
					PacketSender.getInstance().sendCureFish(
							owner.slots[owner.selectedIndex].fish.slotIndex);
				} else {
					GameCanvas
							.showMessage(
									"Bạn chưa có thuốc chữa bệnh, mời bạn vào cửa hàng để mua",
									new ShopRedirectAction(this));
				}
			} else {
				GameCanvas.showMessage("Không có cá bệnh");
			}
		} else {
			GameCanvas.showMessage("Đã hết");
		}

	}

    /**
     * Accessor used by ShopRedirectAction to reach the pond screen.
     */
    static PondScreen getOwner(CureAction member) {
        return member.owner;
    }
}
