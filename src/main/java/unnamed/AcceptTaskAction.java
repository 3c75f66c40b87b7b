package unnamed;

import java.util.Vector;

import main.GameCanvas;

/**
 * The daily task's "Nhận nhiệm vụ": holds the price of accepting the task, in Gold and in Xu,
 * and offers the two ways to pay.
 */
final class AcceptTaskAction implements Action {
	private final int goldPrice;
	private final int xuPrice;

	/**
	 * The owner screen is not kept; only the two prices are stored.
	 */
	AcceptTaskAction(PondScreen owner, int goldPrice, int xuPrice) {
		this.goldPrice = goldPrice;
		this.xuPrice = xuPrice;
	}

	/**
	 * Static accessors let the payment actions read the prices.
	 */
	static int getGoldPrice(AcceptTaskAction action) {
		return action.goldPrice;
	}

	static int getXuPrice(AcceptTaskAction action) {
		return action.xuPrice;
	}

	public final void run() {
		Vector menu = new Vector();
		menu.addElement(new MenuItem("Gold", new PayTaskWithGoldAction(this)));
		menu.addElement(new MenuItem("Xu", new PayTaskWithXuAction(this)));
		menu.addElement(new MenuItem("\u0110\u00f3ng", new CloseTaskPaymentAction(this)));
		// The box's button runs whichever of the three items is chosen.
		GameCanvas.showConfirm("Nh\u1eadn nhi\u1ec7m v\u1ee5", menu);
	}
}
