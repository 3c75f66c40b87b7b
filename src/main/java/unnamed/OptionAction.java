package unnamed;

import main.GameCanvas;

final class OptionAction implements Action {
    private final MenuScreen owner;

    OptionAction(MenuScreen screen) {
        this.owner = screen;
    }

    /**
     * Shows a wait notice, then sends the cursor item's id, cut to one byte.
     */
    public final void run() {
        GameCanvas.showWaiting("Xin chờ");
        ItemCell selectedItem = (ItemCell) MenuScreen.getItems(this.owner)
                .elementAt(this.owner.selectedIndex);
        PacketSender.getInstance().sendTableListRequest((byte) selectedItem.id);
    }
}
