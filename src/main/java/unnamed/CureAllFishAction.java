package unnamed;

import main.GameCanvas;

final class CureAllFishAction implements Action {
    private final PondScreen owner;

    CureAllFishAction(PondScreen screen) {
        this.owner = screen;
    }

    /**
     * "Chữa tất cả" in curing mode: asks to cure every sick fish. Sends only for a sick fish; an empty slot and a healthy fish show the same message.
     */
    public final void run() {
        // Only the selected slot is tested, so a healthy selection blocks the request even if
        // other fish are sick.
        if(this.owner.slots[this.owner.selectedIndex].fish != null) {
            if(this.owner.slots[this.owner.selectedIndex].fish.isSick()) {
                PacketSender.getInstance().sendCureAll(0);
            } else {
                GameCanvas.showMessage("Không có cá bệnh");
            }
        } else {
            GameCanvas.showMessage("Không có cá bệnh");
        }

    }

}
