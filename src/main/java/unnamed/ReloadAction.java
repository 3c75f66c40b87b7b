package unnamed;

/**
 * Forwards to the pond's choose-item handler.
 */
final class ReloadAction implements Action {

	private final PondScreen screen;
	
	ReloadAction(PondScreen pondScreen) {
		screen = pondScreen;
	}
		
	public final void run() {
		screen.onChooseItem();
	}
	
}
