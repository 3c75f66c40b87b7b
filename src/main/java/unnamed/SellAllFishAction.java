package unnamed;

import main.GameCanvas;

final class SellAllFishAction implements Action {
    private final PondScreen owner;

    SellAllFishAction(PondScreen screen) {
        this.owner = screen;
    }

    /**
     * "Bán tất cả" in selling mode: asks to sell every ready fish. Sends only for a ready fish; an empty slot and an unready fish both show the same notice.
     */
    public final void run() {
        // Only the selected slot is checked, and selectedIndex must be within slots.
        if(this.owner.slots[this.owner.selectedIndex].fish != null) {
            if(this.owner.slots[this.owner.selectedIndex].fish.isReady()) {
                // Mode 0 here, against mode 1 in the Xu-confirmed sell.
                PacketSender.getInstance().sendHarvestAll(0);
            } else {
                GameCanvas.showMessage("Đã hết");
            }
        } else {
            GameCanvas.showMessage("Đã hết");
        }

    }

}
