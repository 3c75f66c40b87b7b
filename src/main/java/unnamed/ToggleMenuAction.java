package unnamed;

final class ToggleMenuAction implements Action {

    private final ScreenNavigator menu;

    ToggleMenuAction(ScreenNavigator menu) {
        this.menu = menu;
    }

    public final void run() {
        if (menu.menuOpen) {
            menu.menuOpen = false;
            menu.hintVisible = false;
            menu.state = 1;
        } else {
            menu.collapse();
        }
    }
}
