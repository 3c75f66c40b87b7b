package unnamed;

import main.GameCanvas;

final class ExchangeAction implements Action {
    private final GuestPondMenuAction owner;

    ExchangeAction(GuestPondMenuAction farm) {
        this.owner = farm;
    }

    public final void run() {
        if (ItemFactory.getInstance().friends == null) {
            GameCanvas.showWaiting("Xin chờ");
            PacketSender.getInstance().sendSignalI();
        } else {
            GuestPondMenuAction.getOwner(this.owner).openFriendList(ItemFactory.getInstance().friends);
        }
    }
}
