package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A food entry of the feeding popup, drawn as the food's own icon, 10 pixels above y.
 */
final class FoodMenuItem extends MenuItem {
    private final Entry food;

    FoodMenuItem(ShowFoodMenuAction owner, String caption, Action action, Entry food) {
        super(caption, action);
        this.food = food;
    }

    public final void paint(Graphics graphics, int x, int y) {
        // The caption is not painted here; the icon is always drawn in its selected form.
        food.drawIcon(graphics, x, y - 10, true);
    }
}
