package unnamed;

import main.GameCanvas;

final class OpenFemaleFishStorageAction implements Action {

    private final PondScreen owner;

    OpenFemaleFishStorageAction(PondScreen screen) {
        this.owner = screen;
    }

    /**
     * "Có" on "Bạn chưa thả cá vào bể": opens the storage on its female fish tab (0).
     */
    public final void run() {
        // Set before openChooseMenu so the storage opens on this tab. The dialog closes
        // afterwards.
        StorageScreen.getInstance().selectedTab = 0;
        this.owner.openChooseMenu();
        GameCanvas.closeDialog();
    }
}
