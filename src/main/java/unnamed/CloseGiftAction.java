/*
 * Hides the gift screen held from construction; nothing else runs.
 */
package unnamed;

/**
 * The gift form's "Đóng".
 */
final class CloseGiftAction implements Action {
	private final GiftScreen screen;

	CloseGiftAction(GiftScreen screen) {
		this.screen = screen;
	}

	public final void run() {
		screen.hide();
	}
}
