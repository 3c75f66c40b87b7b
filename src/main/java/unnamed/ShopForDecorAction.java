package unnamed;

import main.GameCanvas;

/**
 * "Có" on "Bạn chưa có đồ trang trí": opens the shop on its decorations tab, then closes the dialog.
 */
final class ShopForDecorAction implements Action
{
    private final DecorateAction owner;

    ShopForDecorAction(DecorateAction parent)
    {
        owner = parent;
    }

    public final void run()
    {
        // startRow keeps whatever value it had, unlike the breeding shop actions, which set it.
        ShopScreen.getInstance().startTab = 1;
        PondOptionsAction.getOwner(DecorateAction.getOwner(owner)).openBuyMenu();
        GameCanvas.closeDialog();
    }
}
