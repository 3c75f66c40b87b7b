package unnamed;

import java.util.Vector;

import main.GameCanvas;

/**
 * "Chọn" on the profile's "Giới tính" row: a two-entry menu whose choice is written into the row.
 */
final class ChooseSexAction implements Action {
    private final ProfileScreen screen;

    ChooseSexAction(ProfileScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        Vector v = new Vector();
        v.addElement(new MenuItem("Nam", new MaleOptionAction(this)));
        // Must stay exactly "Nữ": ChangeProfileAction maps only this text to sex 1.
        v.addElement(new MenuItem("N\u1eef", new FemaleOptionAction(this)));
        GameCanvas.menu.showList(v, 2);
    }

    /**
     * For the option actions, which hold this action rather than the screen.
     */
    static ProfileScreen getScreen(ChooseSexAction action) {
        return action.screen;
    }
}
