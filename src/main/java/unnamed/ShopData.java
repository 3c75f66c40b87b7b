package unnamed;

import java.util.Vector;

import main.GameCanvas;

/**
 * Price of accepting a task, in Gold and in Xu. Running it offers the two ways to pay.
 */
final class ShopData implements Action {
	private final int goldPrice;
	private final int xuPrice;

	ShopData(PondScreen owner, int goldPrice, int xuPrice) {
		this.goldPrice = goldPrice;
		this.xuPrice = xuPrice;
	}

	static int getBuyPrice(ShopData data) {
		return data.goldPrice;
	}

	static int getSpecialPrice(ShopData data) {
		return data.xuPrice;
	}

	public final void run() {
		Vector menu = new Vector();
		menu.addElement(new MenuItem("Gold", new PayTaskWithGoldAction(this)));
		menu.addElement(new MenuItem("Xu", new PayTaskWithXuAction(this)));
		menu.addElement(new MenuItem("\u0110\u00f3ng", new CloseTaskPaymentAction(this)));
		GameCanvas.showConfirm("Nh\u1eadn nhi\u1ec7m v\u1ee5", menu);
	}
}
