package unnamed;

import main.GameCanvas;

final class OutOfStockAction implements Action {
    private final PondOptionsAction owner;

    OutOfStockAction(PondOptionsAction r) {
        this.owner = r;
    }

    public final void run() {
        if (Fish.coins > 0) {
            PacketSender.getInstance().sendCollectCoins(PondScreen.ownerId);
        } else {
            PondOptionsAction.getOwner(this.owner).targetScrollX = GameCanvas.centerX;
            FloatText notice;
            (notice = new FloatText()).show("Hết rồi", GameCanvas.centerX - 50, GameCanvas.height - GameCanvas.softKeyHeight - 40, 16711680,
                    0);
            PondOptionsAction.getOwner(this.owner).effects.addElement(notice);
        }
    }
}
