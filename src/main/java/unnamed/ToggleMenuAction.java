package unnamed;

final class ToggleMenuAction implements Action {

    private final ScreenNavigator menu;

    ToggleMenuAction(ScreenNavigator menu) {
        this.menu = menu;
    }

    public final void run() {
        if (menu.confirmed) {
            menu.confirmed = false;
            menu.skipPrompt = false;
            menu.nextStep = 1;
        } else {
            menu.collapse();
        }
    }
}
