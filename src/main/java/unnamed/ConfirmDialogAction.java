package unnamed;

import main.GameCanvas;

final class ConfirmDialogAction implements Action {
 /**
  * Remembers the amount confirmed in the exchange dialog.
  */
 ConfirmDialogAction(ExchangeXuSubmitAction callback, int value) {
         this.callback = callback;
         this.amount = value;
     }

 public final void run() {
         // Sends the amount, closes the owner dialog, then waits for the reply.
         PacketSender.getInstance().sendExchangeXu(1, this.amount);
         ExchangeXuSubmitAction.getDialog(this.callback).hide();
         GameCanvas.showWaiting("Xin ch\u1edd");
     }

 private final ExchangeXuSubmitAction callback;
 private final int amount;
}
