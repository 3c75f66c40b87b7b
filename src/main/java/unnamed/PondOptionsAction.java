package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class PondOptionsAction implements Action {

	private final PondScreen owner;

	PondOptionsAction(PondScreen pond2) {
		owner = pond2;
	}

	@SuppressWarnings("synthetic-access")
	public final void run() {
		Vector<MenuItem> menuOT = new Vector<MenuItem>();
		menuOT.addElement(new MenuItem("Cá", new FishMenuAction(this)));
		menuOT.addElement(new MenuItem("Trang trí", new DecorListAction(this)));
		menuOT.addElement(new MenuItem("Lượm tiền", new OutOfStockAction(this)));
		menuOT.addElement(new MenuItem("Vệ sinh bể", new CleanTankAction(this)));
		GameCanvas.menu.showList(menuOT, 1);
	}

	static PondScreen getOwner(PondOptionsAction action) {
		return action.owner;
	}
}
