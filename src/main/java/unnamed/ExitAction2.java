package unnamed;

import main.GameCanvas;

/**
 * The input dialog's "Close": closes the dialog. The dialog argument is ignored.
 */
final class ExitAction2 implements Action {
    ExitAction2(final MessageDialog messageDialog) {
    }
    
    public final void run() {
        GameCanvas.closeDialog();
    }
}
