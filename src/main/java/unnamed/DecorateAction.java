package unnamed;

import main.GameCanvas;

/**
 * "Trang trí" in the pond's options: puts the pond in decoration mode on the first decoration, or
 * offers the storage or the shop when none is placed.
 */
final class DecorateAction implements Action {
    private final PondOptionsAction owner;

    DecorateAction(PondOptionsAction owner) {
        this.owner = owner;
    }

    public final void run() {
        // loopIndex is a pond field, so the search leaves it at the chosen slot or at
        // cells.length.
        PondOptionsAction.getOwner(this.owner).loopIndex = 0;

        // Select the first occupied decoration slot
        while (PondOptionsAction.getOwner(this.owner).loopIndex < PondOptionsAction.getOwner(this.owner).cells.length) {
            // The first non-null cell wins: decoration mode, its index selected, and all three
            // soft keys set for it.
            if (PondOptionsAction.getOwner(this.owner).cells[PondOptionsAction.getOwner(this.owner).loopIndex] != null) {
                PondScreen.mode = 2;
                PondOptionsAction.getOwner(this.owner).selectedIndex = PondOptionsAction.getOwner(this.owner).loopIndex;
                PondOptionsAction.getOwner(this.owner).leftCommand = PondOptionsAction.getOwner(this.owner).decorMenu;
                PondOptionsAction.getOwner(this.owner).centerCommand = PondOptionsAction.getOwner(this.owner).chooseMenu;
                PondOptionsAction.getOwner(this.owner).rightCommand = PondOptionsAction.getOwner(this.owner).closeMenu;
                // Returning here skips the storage and shop offers below.
                return;
            }

            PondOptionsAction.getOwner(this.owner).loopIndex++;
        }

        // No decoration placed: owned decorations lead to the storage offer, otherwise to the
        // shop.
        if (ItemFactory.getInstance().toyStock.size() > 0) {
            GameCanvas.showConfirm("Mời bạn vào kho để thả đồ trang trí", new OpenDecorStorageAction(this));
        } else {
            GameCanvas.showConfirm("Bạn chưa có đồ trang trí, mời bạn vào cửa hàng để mua", new ShopForDecorAction(this));
        }

    }

    static PondOptionsAction getOwner(DecorateAction action) {
        return action.owner;
    }
}
