package unnamed;

import main.GameCanvas;

final class ConfirmDialogAction implements Action {
 /**
  * Remembers the amount confirmed in the exchange dialog.
  */
 ConfirmDialogAction(ExchangeCoinCallback callback, int value) {
         this.callback = callback;
         this.amount = value;
     }

 public final void run() {
         // Sends the amount, closes the owner dialog, then waits for the reply.
         PacketSender.getInstance().sendValuePair(1, this.amount);
         ExchangeCoinCallback.getOwner(this.callback).close();
         GameCanvas.showWaiting("Xin ch\u1edd");
     }

 private final ExchangeCoinCallback callback;
 private final int amount;
}
