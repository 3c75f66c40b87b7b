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
    private final ShopScreen tank; // the shop it was built for
    
    /**
     * Constructor.
     * 
     * @param tank The shop this action belongs to
     */
    ResumeAction(ShopScreen tank) { this.tank = tank; }
    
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
        this.tank.quantityStep = false;
        
        // Close the shop
        this.tank.collapse();
        
        // Show the main game screen
        main.GameCanvas.closeDialog();
        
        // Open the pond's choose menu
        PondScreen.getInstance().openChooseMenu();
    }
}
