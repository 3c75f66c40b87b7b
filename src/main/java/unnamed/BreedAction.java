package unnamed;

import main.GameCanvas;

final class BreedAction implements Action {
 BreedAction(PageListScreen breedPanel) {
         this.breedPanel = breedPanel;
     }

 /**
  * Needs both parents picked. Then the inventory must hold fuel (ids 1-4), stone (id 6) and a
  * machine (id 8).
  */
 public final void run() {
        if (this.breedPanel.femaleId != -1 && this.breedPanel.maleId != -1) {
            boolean needFuel = false;
            boolean needStone = false;
            boolean needMachine = false;
            IconPanel breedIcon = null;
            int i = 0;
            i = 0;
            while (i < ItemFactory.getInstance().groceryStock.size()) {
                breedIcon = (IconPanel)ItemFactory.getInstance().groceryStock.elementAt(i);
                // Each flag is set once; the else-if chain checks one requirement per item.
                if (!needFuel && (breedIcon.id == 1 || breedIcon.id == 2 || breedIcon.id == 3 || breedIcon.id == 4)) {
                    needFuel = true;
                } else if (!needStone && breedIcon.id == 6) {
                    needStone = true;
                } else if (!needMachine && breedIcon.id == 8) {
                    needMachine = true;
                }
                ++i;
            }
            // If anything is missing, it prompts: first for all three when none is present,
            // otherwise for the first missing item in the order fuel, stone, machine. No request
            // is sent.
            if (!(needFuel && needStone && needMachine)) {
                if (!needFuel && !needStone && !needMachine) {
                	GameCanvas.showConfirm("Cần có bình xăng,ngư thạch,máy lai để lai, Mời bạn vào cửa hàng để mua", new ShopForBreedingItemsAction(this));
                } else if (!needFuel) {
                	GameCanvas.showConfirm("Cần có bình xăng để lai, Mời bạn vào cửa hàng để mua", new ShopForFuelAction(this));
                } else if (!needStone) {
                	GameCanvas.showConfirm("Cần có ngư thạch để lai, Mời bạn vào cửa hàng để mua", new ShopForFishStoneAction(this));
                } else if (!needMachine) {
                	GameCanvas.showConfirm("Cần có máy lai để lai, Mời bạn vào cửa hàng để mua", new ShopForBreedingMachineAction(this));
                }
                return;
            }
            // Male id is sent first, then female.
            PacketSender.getInstance().sendBreedRequest(this.breedPanel.maleId, this.breedPanel.femaleId);
            GameCanvas.showWaiting("Xin chờ");
        } else if (this.breedPanel.femaleId == -1) {
        	GameCanvas.showMessage("Mời bạn chọn cá cái để lai");
        } else {
        	GameCanvas.showMessage("Mời bạn chọn cá đực để lai");
        }
    }

 static PageListScreen getBreedPanel(BreedAction action) {
  return action.breedPanel;
 }

 private final PageListScreen breedPanel;
}
