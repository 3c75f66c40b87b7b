package unnamed;

import main.GameCanvas;

final class CloseAction implements Action {
    CloseAction(RentMenuAction r) {
    }

    public final void run() {
        GameCanvas.closeDialog();
        ScreenNavigator.getInstance().confirmed = false;
        ScreenNavigator.getInstance().skipPrompt = false;
    }
}
