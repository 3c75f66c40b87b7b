package unnamed;

import main.MainCanvas;

final class ConfirmSwapAction implements Action {
    private final Fish item;
    private final PondScreen panel;

    ConfirmSwapAction(PondScreen panel, Fish item) {
        this.panel = panel;
        this.item = item;
    }

    /**
     * Sends the item id with code 8, shows the popup menu again, then turns auto-assign off.
     */
    public final void perform() {
        PacketSender.getInstance().sendIntShort(item.id, (short) 8);
        MainCanvas.popupMenu.active = true;
        MainCanvas.popupMenu.visible = true;
        PondScreen.setAutoAssign(panel, false);
    }
}
