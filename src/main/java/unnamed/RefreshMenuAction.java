package unnamed;

final class RefreshMenuAction implements Action {

    private final ScreenNavigator menu;

    RefreshMenuAction(ScreenNavigator menu) {
        this.menu = menu;
    }

    public final void run() {
        menu.collapse();
        PondScreen.getInstance().openChooseMenu();
        StorageScreen.getInstance().selectTab(menu.tabIndex + 1);
    }
}
