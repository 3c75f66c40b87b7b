package unnamed;

import main.GameCanvas;

/**
 * A food chosen in the feeding popup: it becomes the food the fish eat (Fish.foodId, sent with
 * -15) and as many pellets as the food amount drop into the pond.
 */
final class ChooseFoodAction implements Action {
    private final ShowFoodMenuAction owner;
    private final Entry food;

    ChooseFoodAction(ShowFoodMenuAction owner, Entry food) {
        this.owner = owner;
        this.food = food;
    }

    public final void run() {
        GameCanvas.menu.isActive = false;
        GameCanvas.menu.iconStrip = false;
        // foodId is static, so the choice applies to every fish at once.
        Fish.foodId = food.id;
        PondScreen pond = ShowFoodMenuAction.getOwner(owner);
        // Only empty slots below pelletCount get a new pellet; existing pellets are kept.
        for (int i = 0; i < pond.pelletCount; i++) {
            if (PondScreen.pellets[i] == null) {
                PondScreen.pellets[i] = new FoodPellet();
            }
        }
    }
}
