/*
 * Lists the pond owner's options through the canvas menu's showList: fish, decorating, collecting
 * coins and cleaning the tank. Each option's action receives this instance and gets the pond
 * screen through getOwner.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class PondOptionsAction implements Action {

	private final PondScreen owner;

	PondOptionsAction(PondScreen pond) {
		owner = pond;
	}

	@SuppressWarnings("synthetic-access")
	public final void run() {
		Vector<MenuItem> items = new Vector<MenuItem>();
		items.addElement(new MenuItem("Cá", new FishMenuAction(this)));
		items.addElement(new MenuItem("Trang trí", new DecorateAction(this)));
		items.addElement(new MenuItem("Lượm tiền", new CollectCoinsAction(this)));
		items.addElement(new MenuItem("Vệ sinh bể", new CleanTankAction(this)));
		GameCanvas.menu.showList(items, 1);
	}

	static PondScreen getOwner(PondOptionsAction action) {
		return action.owner;
	}
}
