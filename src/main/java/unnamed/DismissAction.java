package unnamed;

/**
 * Closes the search screen without sending.
 */
final class DismissAction implements Action {

	private final FriendSearchScreen screen;
	
	DismissAction(FriendSearchScreen searchScreen) {
		screen = searchScreen;
	}
	
	public final void run() {
		screen.hide();
	}
}
