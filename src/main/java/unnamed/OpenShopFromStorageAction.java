package unnamed;

/**
 * The storage's "Cửa hàng": closes the storage and opens the shop.
 * 
 * When invoked, this action:
 * 1. Hides the storage
 * 2. Opens the shop
 * 3. Turns to shop tab selectedTab - 1 when selectedTab is 2 or more, else to 0
 */
final class OpenShopFromStorageAction implements Action
{
    /**
     * Also read after hide, to get selectedTab.
     */
    private final StorageScreen screen; // the storage
    
    /**
     * Constructor.
     * 
     * @param screen The storage this key belongs to
     */
    OpenShopFromStorageAction(StorageScreen screen) { this.screen = screen; }
    
    /**
     * Opens the shop and turns to the tab matching
     * the storage tab that was showing.
     */
    @Override
    public final void run()
    {
        // Hide current screen
        this.screen.hide();
        
        // Open the shop
        PondScreen.getInstance().openBuyMenu();
        
        // For example, tab 3 goes to tab 2, while both fish tabs, 0 and 1, go to tab 0.
        if (this.screen.selectedTab >= 2)
        {
            // Go to the shop tab one before the storage tab
            ShopScreen.getInstance().goTo(this.screen.selectedTab - 1);
        }
        else
        {
            // Go to the first tab
            ShopScreen.getInstance().goTo(0);
        }
    }
}
