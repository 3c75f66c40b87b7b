package unnamed;

/**
 * Action that ends the shop's quantity step and closes the shop,
 * shows the main game screen and opens the pond's choose menu.
 */
final class ResumeAction implements Action
{
    /**
     * The shop this action leaves.
     */
    private final ShopScreen shop; // the shop it was built for
    
    /**
     * Constructor.
     * 
     * @param shop The shop this action belongs to
     */
    ResumeAction(ShopScreen shop) { this.shop = shop; }
    
    /**
     * Performs the following actions:
     * 1. Ends the quantity step
     * 2. Closes the shop
     * 3. Shows the main game screen
     * 4. Opens the pond's choose menu
     */
    @Override
    public final void run()
    {
        // End the quantity step
        this.shop.quantityStep = false;
        
        // Close the shop
        this.shop.collapse();
        
        // Show the main game screen
        main.GameCanvas.closeDialog();
        
        // Open the pond's choose menu
        PondScreen.getInstance().openChooseMenu();
    }
}
