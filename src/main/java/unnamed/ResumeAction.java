package unnamed;

/**
 * Action that marks the TankController as resumed, refreshes it,
 * shows the main game screen and opens the pond's choose menu.
 */
final class ResumeAction implements Action
{
    /**
     * The controller is reached through TankController.of, not used directly.
     */
    private final TankController tank; // TankController context
    
    /**
     * Constructor.
     * 
     * @param tank The TankController context for this action
     */
    ResumeAction(TankController tank) { this.tank = tank; }
    
    /**
     * Performs the following actions:
     * 1. Marks the tank as resumed
     * 2. Refreshes the tank
     * 3. Shows the main game screen
     * 4. Opens the pond's choose menu
     */
    @Override
    public final void run()
    {
        // Mark tank as resumed
        TankController.of(this.tank).resumed = true;
        
        // Refresh tank
        TankController.of(this.tank).refresh();
        
        // Show the main game screen
        main.GameCanvas.closeDialog();
        
        // Open the pond's choose menu
        PondScreen.getInstance().openChooseMenu();
    }
}
