/*
 * Shows a message-sending failure notice; the password screen argument is not kept.
 */
package unnamed;

import main.GameCanvas;

final class SendFailAction implements Action {
    SendFailAction(ChangePasswordScreen passwordScreen) {
    }

    public final void run() {
        GameCanvas.showMessage("Gửi tin nhắn thất bại");
    }
}
