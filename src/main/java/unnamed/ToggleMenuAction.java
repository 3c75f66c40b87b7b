package unnamed;

final class ToggleMenuAction implements Action {

    private final ShopScreen menu;

    ToggleMenuAction(ShopScreen menu) {
        this.menu = menu;
    }

    public final void run() {
        if (menu.quantityStep) {
            menu.quantityStep = false;
            menu.sexChosen = false;
            menu.quantity = 1;
        } else {
            menu.collapse();
        }
    }
}
