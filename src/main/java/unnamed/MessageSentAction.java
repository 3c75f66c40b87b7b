package unnamed;

import main.GameCanvas;

/**
 * The constructor argument is not stored; run only shows a confirmation text.
 */
final class MessageSentAction implements Action {
 MessageSentAction(ChangePasswordScreen passwordScreen) {
 }

 public final void run() {
  GameCanvas.showMessage("Gửi tin nhắn thành công");
         }
}
