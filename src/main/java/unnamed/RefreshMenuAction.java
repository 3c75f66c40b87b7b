package unnamed;

final class RefreshMenuAction implements Action {

    private final ShopScreen menu;

    RefreshMenuAction(ShopScreen menu) {
        this.menu = menu;
    }

    public final void run() {
        menu.collapse();
        PondScreen.getInstance().openChooseMenu();
        StorageScreen.getInstance().selectTab(menu.tabIndex + 1);
    }
}
