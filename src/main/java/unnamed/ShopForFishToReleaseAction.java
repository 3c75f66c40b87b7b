package unnamed;

import main.GameCanvas;

/**
 * "Có" on "Vui lòng mua tại cửa hàng" when there is no fish to release: opens the shop on its fish tab.
 */
final class ShopForFishToReleaseAction implements Action
{
    private final ChooseGenderAction owner;

    ShopForFishToReleaseAction(ChooseGenderAction owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        // Tab 0 is "Cá". ShopScreen.open resets startTab after using it, so this hint applies to a
        // single opening.
        ShopScreen.getInstance().startTab = 0;
        ChooseGenderAction.getOwner(owner).openBuyMenu();
        GameCanvas.closeDialog();
    }
}
