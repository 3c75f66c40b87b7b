package unnamed;

/**
 * The shop's "Mua": forwards to the pond's buy handler.
 */
final class ShopBuyAction implements Action {

	private final PondScreen screen;
	
	ShopBuyAction(PondScreen pondScreen) {
		screen = pondScreen;
	}
	
	public final void run() {
		// Buying is left wholly to PondScreen.buyItem.
		screen.buyItem();
	}
}
