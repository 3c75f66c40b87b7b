package unnamed;

import main.GameCanvas;

final class ResetAction2 implements Action {

    private final PondScreen owner;

    ResetAction2(PondScreen screen) {
        this.owner = screen;
    }

    /**
     * Resets the friend screen mode to 0 before the choose menu opens.
     */
    public final void run() {
        StorageScreen.getInstance().selectedTab = 0;
        this.owner.openChooseMenu();
        GameCanvas.closeDialog();
    }
}
