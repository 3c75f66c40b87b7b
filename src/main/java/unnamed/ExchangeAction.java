package unnamed;

import main.GameCanvas;

final class ExchangeAction implements Action {
    private final FarmMenuCallback owner;

    ExchangeAction(FarmMenuCallback farm) {
        this.owner = farm;
    }

    public final void run() {
        if (ItemFactory.getInstance().exchangeList == null) {
            GameCanvas.showWaiting("Xin chờ");
            PacketSender.getInstance().sendSignalI();
        } else {
            FarmMenuCallback.getScreen(this.owner).openExchange(ItemFactory.getInstance().exchangeList);
        }
    }
}
