/*
 * Writes "Nữ" into the profile screen's fourth field, reached through the sex menu.
 */
package unnamed;

final class FemaleOptionAction implements Action {

    private final ChooseSexAction menu;

    FemaleOptionAction(ChooseSexAction menu) {
        this.menu = menu;
    }

    public final void run() {
        ProfileScreen.getFields(ChooseSexAction.getScreen(menu))[3].setText("Nữ");
    }
}
