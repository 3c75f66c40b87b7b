package unnamed;

import main.GameCanvas;

/**
 * "Có" on "Bạn không đủ thuốc chữa bệnh": opens the shop on its groceries tab, at the medicine's row
 * (6).
 */
final class ShopForMedicineAction implements Action
{
    private final CureAllConfirmAction owner;

    ShopForMedicineAction(CureAllConfirmAction owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        ShopScreen.getInstance().startTab = 4;
        // open() ignores a startRow past the tab's last row and starts at row 0 instead.
        ShopScreen.getInstance().startRow = 6;
        CureAllConfirmAction.getPond(owner).openBuyMenu();
        GameCanvas.closeDialog();
    }
}
