package unnamed;

/**
 * The storage's "Chọn": forwards to the pond's choose-item handler.
 */
final class StorageChooseAction implements Action {

	private final PondScreen screen;
	
	StorageChooseAction(PondScreen pondScreen) {
		screen = pondScreen;
	}
		
	public final void run() {
		// Holds no state of its own; each press goes straight to the pond.
		screen.onChooseItem();
	}
	
}
