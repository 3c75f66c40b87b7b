/*
 * Sells the fish in the pond's selected slot after a set of checks. It first refuses the last
 * three stage ids, then requires the fish to be grown, fed and healthy. Every case that does not
 * sell shows exactly one message. On a sale the fish is marked dying before the sell request goes
 * out with its slot index.
 */
package unnamed;

import main.GameCanvas;


final class SellFishAction implements Action {
    private final PondScreen pond;

    SellFishAction(PondScreen pond) {
        this.pond = pond;
    }

    public final void run() {
        if (pond.slots[pond.selectedIndex].fish != null) {
            // With stageCount 10, ids 7, 8 and 9 are refused.
            if (pond.slots[pond.selectedIndex].fish.id == Fish.stageCount - 1 || pond.slots[pond.selectedIndex].fish.id == Fish.stageCount - 2 || pond.slots[pond.selectedIndex].fish.id == Fish.stageCount - 3) {
                GameCanvas.showMessage("Cá đặc biệt, không bán được");
            } else if (pond.slots[pond.selectedIndex].fish.timeLeft <= 0 && pond.slots[pond.selectedIndex].fish.state != -52 && !pond.slots[pond.selectedIndex].fish.isHungry() && !pond.slots[pond.selectedIndex].fish.isSick()) {
                pond.slots[pond.selectedIndex].fish.dying = true;
                PacketSender.getInstance().sendSellFish(pond.slots[pond.selectedIndex].fish.slotIndex);
            } else if (pond.slots[pond.selectedIndex].fish.isSick()) {
                GameCanvas.showMessage("Cá bệnh, không bán được");
            } else if (pond.slots[pond.selectedIndex].fish.isHungry()) {
                GameCanvas.showMessage("Cá đói, không bán được");
            } else if (pond.slots[pond.selectedIndex].fish.timeLeft > 0 || pond.slots[pond.selectedIndex].fish.state == -52) {
                GameCanvas.showMessage("Cá chưa trưởng thành, không bán được");
            }
        } else {
            GameCanvas.showMessage("Đã hết");
        }
    }
}
