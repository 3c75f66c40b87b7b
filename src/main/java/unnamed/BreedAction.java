/*
 * Sends a breed request for the fish in the breed screen's female and male slots, but only if the
 * grocery stock holds an item from each of three id groups. If a group is missing, a confirm box
 * offers a shop action for it. getBreedPanel lets those actions reach the screen.
 */
package unnamed;

import main.GameCanvas;

final class BreedAction implements Action {
 BreedAction(BreedScreen breedPanel) {
         this.breedPanel = breedPanel;
     }

 public final void run() {
        // -1 marks an empty slot. When both slots are empty, the female prompt is shown.
        if (this.breedPanel.femaleSlot != -1 && this.breedPanel.maleSlot != -1) {
            boolean hasFuel = false;
            boolean hasStone = false;
            boolean hasMachine = false;
            GroceryItem item = null;
            int i = 0;
            while (i < ItemFactory.getInstance().groceryStock.size()) {
                item = (GroceryItem)ItemFactory.getInstance().groceryStock.elementAt(i);
                // Ids 1 to 4 form one group, and ids 6 and 8 are the other two. The loop scans the
                // whole stock.
                if (!hasFuel && (item.id == 1 || item.id == 2 || item.id == 3 || item.id == 4)) {
                    hasFuel = true;
                } else if (!hasStone && item.id == 6) {
                    hasStone = true;
                } else if (!hasMachine && item.id == 8) {
                    hasMachine = true;
                }
                ++i;
            }
            if (!(hasFuel && hasStone && hasMachine)) {
                // Only one box is shown. All three missing gives the combined prompt; otherwise
                // the first missing in the order fuel, stone, machine is reported.
                if (!hasFuel && !hasStone && !hasMachine) {
                	GameCanvas.showConfirm("Cần có bình xăng,ngư thạch,máy lai để lai, Mời bạn vào cửa hàng để mua", new ShopForBreedingItemsAction(this));
                } else if (!hasFuel) {
                	GameCanvas.showConfirm("Cần có bình xăng để lai, Mời bạn vào cửa hàng để mua", new ShopForFuelAction(this));
                } else if (!hasStone) {
                	GameCanvas.showConfirm("Cần có ngư thạch để lai, Mời bạn vào cửa hàng để mua", new ShopForFishStoneAction(this));
                } else if (!hasMachine) {
                	GameCanvas.showConfirm("Cần có máy lai để lai, Mời bạn vào cửa hàng để mua", new ShopForBreedingMachineAction(this));
                }
                return;
            }
            // The male slot is sent first.
            PacketSender.getInstance().sendBreedRequest(this.breedPanel.maleSlot, this.breedPanel.femaleSlot);
            GameCanvas.showWaiting("Xin chờ");
        } else if (this.breedPanel.femaleSlot == -1) {
        	GameCanvas.showMessage("Mời bạn chọn cá cái để lai");
        } else {
        	GameCanvas.showMessage("Mời bạn chọn cá đực để lai");
        }
    }

 static BreedScreen getBreedPanel(BreedAction action) {
  return action.breedPanel;
 }

 private final BreedScreen breedPanel;
}
