/*
 * Shows the two choices in the shared menu; each item's action holds this object and reaches the
 * profile screen through getScreen. AgreeAction writes "Đồng ý" into row 4, which
 * ChangeProfileAction reads as 0 and any other text as 1.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

/**
 * "Chọn" on the profile's "Kết bạn" row: whether friend requests are accepted.
 */
final class ChooseFriendRequestsAction implements Action {
    private final ProfileScreen screen;

    ChooseFriendRequestsAction(ProfileScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        Vector v = new Vector();
        v.addElement(new MenuItem("\u0110\u1ed3ng \u00fd", new AgreeAction(this)));
        v.addElement(new MenuItem("Kh\u00f4ng \u0110\u1ed3ng \u00fd", new DisagreeAction(this)));
        GameCanvas.menu.showList(v, 2);
    }

    static ProfileScreen getScreen(ChooseFriendRequestsAction action) {
        return action.screen;
    }
}
