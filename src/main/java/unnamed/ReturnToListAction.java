package unnamed;

/**
 * Back action that returns to the pond's buy menu.
 * 
 * When invoked, this action:
 * 1. Hides the storage screen
 * 2. Opens the PondScreen's buy menu
 * 3. Navigates to selectedIndex - 1 when selectedIndex is 2 or more, else to 0
 */
final class ReturnToListAction implements Action
{
    /**
     * Also read after hide, to get selectedTab.
     */
    private final StorageScreen screen; // Reference to the storage screen
    
    /**
     * Constructor.
     * 
     * @param screen The storage screen
     */
    ReturnToListAction(StorageScreen screen) { this.screen = screen; }
    
    /**
     * Returns to the buy menu and navigates to the matching page
     * based on the storage tab that was showing.
     */
    @Override
    public final void run()
    {
        // Hide current screen
        this.screen.hide();
        
        // Open buy menu
        PondScreen.getInstance().openBuyMenu();
        
        // For example, tab 3 goes to page 2, while both 0 and 1 go to page 0.
        if (this.screen.selectedTab >= 2)
        {
            // Go to one before the selected index
            ShopScreen.getInstance().goTo(this.screen.selectedTab - 1);
        }
        else
        {
            // Go to the first page
            ShopScreen.getInstance().goTo(0);
        }
    }
}
