package unnamed;

import main.GameCanvas;

/**
 * "Đóng" of the "Thả cá" gender question: closes the dialog. The menu passed in is not stored.
 */
final class CloseReleaseGenderAction implements Action
{
    CloseReleaseGenderAction(ChooseGenderAction menu) { }

    public final void run()
    {
        // Closes whatever dialog is current; unlike the buy question, no shop flag is reset.
        GameCanvas.closeDialog();
    }
}
