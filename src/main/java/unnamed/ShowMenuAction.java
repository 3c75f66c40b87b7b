package unnamed;

/**
 * Forwards to the pond's buy handler.
 */
final class ShowMenuAction implements Action {

	private final PondScreen screen;
	
	ShowMenuAction(PondScreen pondScreen) {
		screen = pondScreen;
	}
	
	public final void run() {
		screen.buyItem();
	}
}
