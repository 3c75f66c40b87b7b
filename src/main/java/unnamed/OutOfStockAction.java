package unnamed;

import main.GameCanvas;

final class OutOfStockAction implements Action {
    private final HomeMenuCallback owner;

    OutOfStockAction(HomeMenuCallback r) {
        this.owner = r;
    }

    public final void run() {
        if (Fish.stock > 0) {
            PacketSender.getInstance().sendIntC(PondScreen.selectedId);
        } else {
            HomeMenuCallback.getScreen(this.owner).noticeX = GameCanvas.centerX;
            FloatingText notice;
            (notice = new FloatingText()).show("Hết rồi", GameCanvas.centerX - 50, GameCanvas.height - GameCanvas.softKeyHeight - 40, 16711680,
                    0);
            HomeMenuCallback.getScreen(this.owner).effects.addElement(notice);
        }
    }
}
