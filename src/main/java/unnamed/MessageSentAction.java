package unnamed;

import main.GameCanvas;

/**
 * The constructor argument is not stored; execute only shows a confirmation text.
 */
final class MessageSentAction implements Action {
 MessageSentAction(ToggleGroup toggleGroup) {
 }

 public final void run() {
  GameCanvas.showMessage("Gửi tin nhắn thành công");
         }
}
