package unnamed;

import main.GameCanvas;


final class ResetFishCountAction implements Action {
    private final PondScreen pond;

    ResetFishCountAction(PondScreen pondscreen) {
        pond = pondscreen;
    }

    /**
     * Works like the panel reset: navigator index 0, then the buy menu, then the menu is hidden.
     */
    public final void run() {
        ScreenNavigator.getInstance().mode = 0;
        pond.openBuyMenu();
        GameCanvas.closeDialog();
    }
}
