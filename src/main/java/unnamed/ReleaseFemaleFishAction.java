package unnamed;

import main.GameCanvas;


/**
 * Stock menu action for a female fish. The pond and fish are fixed when the menu is built.
 */
final class ReleaseFemaleFishAction implements Action {
    private final Fish fish;
    private final PondScreen pond;

    ReleaseFemaleFishAction(PondScreen pond, Fish fish) {
        this.pond = pond;
        this.fish = fish;
    }

    /**
     * Puts the female fish from stock into the pond (the fish id with category 8), shows the popup
     * menu again, then turns auto-assign off.
     */
    public final void run() {
        PacketSender.getInstance().sendReleaseFish(fish.id, (short) 8);
        GameCanvas.menu.isActive = true;
        GameCanvas.menu.iconStrip = true;
        // Auto-assign goes off here, while the male release turns it on.
        pond.autoAssign = false;
    }
}
