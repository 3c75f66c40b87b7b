package unnamed;

import main.GameCanvas;

/**
 * Menu action that exits the game. The dialog argument is ignored.
 */
final class ExitAction2 implements Action {
    ExitAction2(final MessageDialog messageDialog) {
    }
    
    public final void onSelect() {
        GameCanvas.exit();
    }
}
