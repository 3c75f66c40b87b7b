/*
 * Handles the feed action for a pond. It first checks that some fish is hungry. It then either
 * confirms a pellet count typed into the open numpad or builds a menu of the foods in stock. The
 * slot scan and the menu build both use the pond's shared loopIndex field as their counter, so its
 * value after run depends on which path ran.
 */
package unnamed;

import main.GameCanvas;

import java.util.Vector;


final class ShowFoodMenuAction implements Action {
    private final PondScreen owner;

    ShowFoodMenuAction(PondScreen pond) {
        owner = pond;
    }

    @Override
    public final void run() {
        // The scan stops at the first hungry fish: with three slots and only slot 1 hungry, it
        // breaks at 1 and goes on to feeding. If it reaches the last index with no hungry fish, it
        // shows the message and returns.
        owner.loopIndex = 0;
        while (owner.loopIndex < owner.slots.length) {
            // An empty slot counts like a fed fish, so an empty last slot also ends the scan.
            if (owner.slots[owner.loopIndex] != null && owner.slots[owner.loopIndex].fish != null) {
                if (owner.slots[owner.loopIndex].fish != null) {
                    if (owner.slots[owner.loopIndex].fish.isHungry()) {
                        break;
                    }
                    if (owner.loopIndex == owner.slots.length - 1) {
                        GameCanvas.showMessage("Kh\u00f4ng c\u00f3 c\u00e1 \u0111\u00f3i");
                        return;
                    }
                }
            } else if (owner.loopIndex == owner.slots.length - 1) {
                GameCanvas.showMessage("Kh\u00f4ng c\u00f3 c\u00e1 \u0111\u00f3i");
                return;
            }
            owner.loopIndex++;
        }
        if (owner.numpadOpen) {
            // Counts from 1 to maxFeed are accepted. With maxFeed 5, a count of 0 or 6 shows the
            // range message and leaves the numpad open.
            if (owner.feedCount <= owner.maxFeed
                    && owner.feedCount > 0) {
                owner.numpadOpen = false;
                owner.pelletCount = owner.feedCount;
            } else {
                GameCanvas.showMessage((new StringBuffer())
                        .append("S\u1ed1 l\u01b0\u1ee3ng th\u1ee9c \u0103n ph\u1ea3i t\u1eeb 1 \u0111\u1ebfn ")
                        .append(owner.maxFeed).toString());
                return;
            }
        } else {
            Vector items = new Vector();
            // Builds one menu entry per food in stock, captioned as name(count). An empty
            // stock shows an alert that leads to the shop instead.
            int foodStockSize = ItemFactory.getInstance().foodStock.size();
            owner.loopIndex = 0;
            while (owner.loopIndex < foodStockSize) {
                FoodItem food = (FoodItem) ItemFactory.getInstance().foodStock.elementAt(owner.loopIndex);
                items.addElement(new FoodMenuItem(this, (new StringBuffer()).append(food.name).append("(").append(food.count).append(")").toString(), new ChooseFoodAction(this, food), food));
                owner.loopIndex++;
            }
            if (items.size() > 0) {
                // The menu is centered horizontally, 65 pixels above the bottom of the screen, and
                // is passed the food sheet's width.
                GameCanvas.menu.showAt(items, GameCanvas.centerX, GameCanvas.height - 65, Assets.instance.foodIcons.width);
            } else {
                GameCanvas.showConfirm("Vui l\u00f2ng mua t\u1ea1i c\u1eeda h\u00e0ng", new ShopForFoodAction(this));
            }
        }
    }

    /**
     * A static accessor that gives holders of this action its pond.
     */
    static PondScreen getOwner(ShowFoodMenuAction action) {
        return action.owner;
    }
}
