package unnamed;

import main.GameCanvas;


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
    public final void run() {
        PacketSender.getInstance().sendIntShort(item.id, (short) 8);
        GameCanvas.menu.isActive = true;
        GameCanvas.menu.isVisible = true;
        panel.autoAssign = false;
    }
}
