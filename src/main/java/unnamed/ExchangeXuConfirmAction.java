/*
 * Sends the exchange with the stored amount, then hides the dialog reached through the submit
 * action and shows a waiting message.
 */
package unnamed;

import main.GameCanvas;

/**
 * "Có" on the Xu to Gold exchange question.
 */
final class ExchangeXuConfirmAction implements Action {
 ExchangeXuConfirmAction(ExchangeXuSubmitAction submit, int amount) {
         this.submit = submit;
         this.amount = amount;
     }

 public final void run() {
         // The first argument is fixed at 1.
         PacketSender.getInstance().sendExchangeXu(1, this.amount);
         ExchangeXuSubmitAction.getDialog(this.submit).hide();
         GameCanvas.showWaiting("Xin ch\u1edd");
     }

 private final ExchangeXuSubmitAction submit;
 private final int amount;
}
