package unnamed;

import main.GameCanvas;

import java.util.Vector;

import main.MainCanvas;

final class ShowFoodMenuAction implements Action {
    private final PondScreen owner;

    ShowFoodMenuAction(PondScreen pondscreen) {
        owner = pondscreen;
    }

    @Override
    public final void run() {
        // The scan uses the pond's shared loop index, so it is reset first. The same index is
        // reused for the stock loop below.
        PondScreen.resetLoopIndex(owner, 0);
        while (PondScreen.getLoopIndex(owner) < owner.slots.length) {
            if (owner.slots[PondScreen.getLoopIndex(owner)] != null) {
                if (owner.slots[PondScreen.getLoopIndex(owner)].fish != null) {
                    if (owner.slots[PondScreen.getLoopIndex(owner)].fish.isHungry()) {
                        // Stops at the first hungry fish. Reaching the last slot without one shows
                        // an alert and returns.
                        break;
                    }
                    if (PondScreen.getLoopIndex(owner) == owner.slots.length - 1) {
                        GameCanvas.showMessage("Kh\u00f4ng c\u00f3 c\u00e1 \u0111\u00f3i");
                        return;
                    }
                }
            } else if (PondScreen.getLoopIndex(owner) == owner.slots.length - 1) {
                GameCanvas.showMessage("Kh\u00f4ng c\u00f3 c\u00e1 \u0111\u00f3i");
                return;
            }
            PondScreen.nextLoopIndex(owner);
        }
        // With the number pad open, the entered count must be between 1 and the maximum. With a
        // maximum of 5, values 1 to 5 pass, while 0 or 6 bring an alert.
        if (PondScreen.isNumpadOpen(owner)) {
            if (PondScreen.getFeedCount(owner) <= PondScreen.getMaxFeed(owner)
                    && PondScreen.getFeedCount(owner) > 0) {
                PondScreen.setNumpadOpen(owner, false);
                PondScreen.setVisibleSlots(owner, PondScreen.getFeedCount(owner));
            } else {
                GameCanvas.showMessage((new StringBuffer())
                        .append("S\u1ed1 l\u01b0\u1ee3ng th\u1ee9c \u0103n ph\u1ea3i t\u1eeb 1 \u0111\u1ebfn ")
                        .append(PondScreen.getMaxFeed(owner)).toString());
                return;
            }
        } else {
            Vector vt = new Vector();
            // Builds one menu entry per fertilizer in stock, captioned as name(cost). An empty
            // stock shows an alert that leads to the shop instead.
            int foodStockSize = ItemFactory.getInstance().fertilizerStock.size();
            PondScreen.resetLoopIndex(owner, 0);
            while (PondScreen.getLoopIndex(owner) < foodStockSize) {
                FertilizerItem fertilizer = (FertilizerItem) ItemFactory.getInstance().fertilizerStock.elementAt(PondScreen.getLoopIndex(owner));
                vt.addElement(new FertilizerMenuItem(this, (new StringBuffer()).append(fertilizer.name).append("(").append(fertilizer.cost).append(")").toString(), new BuyFertilizerAction(this, fertilizer), fertilizer));
                PondScreen.nextLoopIndex(owner);
            }
            if (vt.size() > 0) {
                GameCanvas.menu.showAt(vt, GameCanvas.centerX, GameCanvas.height - 65, Assets.instance.hookAnim.frames);
            } else {
                GameCanvas.showConfirm("Vui l\u00f2ng mua t\u1ea1i c\u1eeda h\u00e0ng", new OpenShopAction(this));
            }
        }
    }

    /**
     * Exposes the owner to code that holds only this action.
     */
    static PondScreen getOwner(ShowFoodMenuAction showfoodmenuaction) {
        return showfoodmenuaction.owner;
    }
}
