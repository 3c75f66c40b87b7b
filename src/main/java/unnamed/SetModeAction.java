package unnamed;

/**
 * Switches the pond to mode 3 and shows the move menu.
 */
final class SetModeAction implements Action {

	private final PondScreen screen;
	
	SetModeAction(PondScreen pondScreen) {
		screen = pondScreen;
	}
	
	public final void run() {
		PondScreen.mode = 3;
		screen.centerCommand = screen.moveMenu;
	}
}
