package unnamed;

import main.GameCanvas;

/**
 * The input dialog's "Đóng": closes the dialog. The dialog argument is ignored.
 */
final class CloseMessageDialogAction implements Action {
    CloseMessageDialogAction(final MessageDialog dialog) {
    }
    
    public final void run() {
        // Closes whichever dialog GameCanvas currently shows, not a particular one.
        GameCanvas.closeDialog();
    }
}
