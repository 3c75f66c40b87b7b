/*
 * Writes "Nam" into the profile screen's fourth field, reached through the sex menu.
 */
package unnamed;

final class MaleOptionAction implements Action {

    private final ChooseSexAction menu;

    MaleOptionAction(ChooseSexAction menu) {
        this.menu = menu;
    }

    public final void run() {
        ProfileScreen.getFields(ChooseSexAction.getScreen(menu))[3].setText("Nam");
    }
}
