package unnamed;

import main.GameCanvas;


final class ResetPanelAction implements Action {
    private final PondScreen pond;

    ResetPanelAction(PondScreen pondscreen) {
        pond = pondscreen;
    }

    /**
     * The navigator index is reset to 0 before the buy menu opens.
     */
    public final void run() {
        ScreenNavigator.getInstance().mode = 0;
        pond.openBuyMenu();
        GameCanvas.closeDialog();
    }
}
