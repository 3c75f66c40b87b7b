package unnamed;

/**
 * "Chọn" in decoration mode: picks up the selected decoration to move it (mode 3) and shows
 * "Di chuyển".
 */
final class DecorChooseAction implements Action {

	private final PondScreen screen;
	
	DecorChooseAction(PondScreen pondScreen) {
		screen = pondScreen;
	}
	
	public final void run() {
		// DecorMoveAction later returns the pond to mode 2 and the "Chọn" command.
		PondScreen.mode = 3;
		screen.centerCommand = screen.moveMenu;
	}
}
