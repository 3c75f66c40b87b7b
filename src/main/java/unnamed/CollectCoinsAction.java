package unnamed;

import main.GameCanvas;

/**
 * "Lượm tiền" in the pond options: picks up the pond's coins, or with none floats "Hết rồi".
 */
final class CollectCoinsAction implements Action {
    private final PondOptionsAction owner;

    CollectCoinsAction(PondOptionsAction menu) {
        this.owner = menu;
    }

    public final void run() {
        // The server is asked only when there are coins; the request carries the pond owner's id.
        if (Fish.coins > 0) {
            PacketSender.getInstance().sendCollectCoins(PondScreen.ownerId);
        } else {
            PondOptionsAction.getOwner(this.owner).targetScrollX = GameCanvas.centerX;
            // The notice starts 50 px left of centre and 40 px above the soft keys.
            FloatText notice;
            (notice = new FloatText()).show("Hết rồi", GameCanvas.centerX - 50, GameCanvas.height - GameCanvas.softKeyHeight - 40, 16711680,
                    0);
            PondOptionsAction.getOwner(this.owner).effects.addElement(notice);
        }
    }
}
