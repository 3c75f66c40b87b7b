package unnamed;

/**
 * "Không Đồng ý" in the profile's "Kết bạn" choice: writes it into the row (friend requests refused).
 */
final class DisagreeAction implements Action {

	private final ChooseFriendRequestsAction menu;
	
	DisagreeAction(ChooseFriendRequestsAction menu) {
		this.menu = menu;
	}
	
	public final void run() {
		ProfileScreen.getFields(ChooseFriendRequestsAction.getScreen(menu))[4].setText("Kh\u00f4ng \u0110\u1ed3ng \u00fd");
	}
}
