package unnamed;

import main.GameCanvas;

/**
 * The profile's "Thay đổi": reads the rows and, once confirmed, saves them (SaveProfileAction).
 */
final class ChangeProfileAction implements Action {
    private final ProfileScreen screen;

    ChangeProfileAction(ProfileScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        // Rows 0 to 2 are passed on as text, in order; rows 3 and 4 become codes.
        InputField[] rows = ProfileScreen.getFields(screen);
        // Row 3 holds "Nam"/"Nữ" (sex 0/1) and row 4 "Đồng ý"/"Không Đồng ý" (friend requests
        // accepted 0 / refused 1), the same codes showPlayer reads.
        int sex = rows[3].getText().equals("N\u1eef") ? 1 : 0;
        // Only exact matches count. Any row 3 text other than "Nữ" gives sex 0, and any row 4 text
        // other than "Đồng ý" gives 1.
        int refuse = rows[4].getText().equals("\u0110\u1ed3ng \u00fd") ? 0 : 1;
        // Nothing is saved until the player confirms.
        GameCanvas.showConfirm("B\u1ea1n c\u00f3 mu\u1ed1n thay \u0111\u1ed5i th\u00f4ng tin c\u00e1 nh\u00e2n kh\u00f4ng?",
                new SaveProfileAction(this, rows[0].getText(), rows[1].getText(), rows[2].getText(), sex, refuse));
    }

    static ProfileScreen ownerOf(ChangeProfileAction action) {
        return action.screen;
    }
}
