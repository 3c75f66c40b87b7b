package unnamed;

import main.FishMidlet;
import main.GameCanvas;

/**
 * "Có" on the password-change question: sends the account with the old and new password and
 * closes the panel; the result comes back as an SMS to send (-55) or as a message.
 */
final class ChangePasswordConfirmAction implements Action {
    private final ChangePasswordAction owner;
    private final String currentPassword;
    private final String newPassword;

    ChangePasswordConfirmAction(ChangePasswordAction owner, String currentPassword, String newPassword) {
        this.owner = owner;
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;
    }

    public final void run() {
        // Only the old and new passwords are sent, together with the account name from
        // myPlayerInfo.
        PacketSender.getInstance().sendChangePassword(FishMidlet.myPlayerInfo.name, this.currentPassword, this.newPassword);
        // The panel is reached through the owning action; hiding it shows the screen that was open
        // before the panel.
        ChangePasswordAction.getPasswordScreen(this.owner).hide();
        GameCanvas.showWaiting("Xin ch\u1edd");
    }
}
