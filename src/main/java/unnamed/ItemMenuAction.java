package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class ItemMenuAction implements Action {
    private final PondOptionsAction owner;

    ItemMenuAction(PondOptionsAction r) {
        this.owner = r;
    }

    public final void run() {
        final Vector items;
        (items = new Vector()).addElement(new MenuItem("Xem thông tin", new FishMenuInfoAction(this)));
        items.addElement(new MenuItem("Bán", new SellAction(this)));
        items.addElement(new MenuItem("Chữa bệnh", new FishMenuCureAction(this)));
        items.addElement(new MenuItem("Cho ăn", new FishMenuFeedAction(this)));
        items.addElement(new MenuItem("Lai cá", new FishMenuBreedAction(this)));
        GameCanvas.menu.showList(items, 1);
    }

    static PondOptionsAction getOwner(ItemMenuAction action) {
        return action.owner;
    }
}
