package unnamed;

/**
 * The friend search screen's "Đóng": closes it without sending.
 */
final class CloseFriendSearchAction implements Action {

	private final FriendSearchScreen screen;
	
	/**
	 * Keeps the screen it belongs to; run hides only that one.
	 */
	CloseFriendSearchAction(FriendSearchScreen screen) {
		this.screen = screen;
	}
	
	public final void run() {
		screen.hide();
	}
}
