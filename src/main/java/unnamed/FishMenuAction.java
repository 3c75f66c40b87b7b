/*
 * Builds and shows the five-entry fish menu. Each entry's action holds this one, so it can reach
 * the pond options action through getOwner.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

/**
 * "Cá" in the pond's options: the menu of things to do with a fish.
 */
final class FishMenuAction implements Action {
    private final PondOptionsAction owner;

    FishMenuAction(PondOptionsAction owner) {
        this.owner = owner;
    }

    public final void run() {
        final Vector items;
        (items = new Vector()).addElement(new MenuItem("Xem thông tin", new FishMenuInfoAction(this)));
        items.addElement(new MenuItem("Bán", new FishMenuSellAction(this)));
        items.addElement(new MenuItem("Chữa bệnh", new FishMenuCureAction(this)));
        items.addElement(new MenuItem("Cho ăn", new FishMenuFeedAction(this)));
        items.addElement(new MenuItem("Lai cá", new FishMenuBreedAction(this)));
        GameCanvas.menu.showList(items, 1);
    }

    /**
     * FishMenuSellAction calls this to get from the fish menu to the pond options action.
     */
    static PondOptionsAction getOwner(FishMenuAction action) {
        return action.owner;
    }
}
