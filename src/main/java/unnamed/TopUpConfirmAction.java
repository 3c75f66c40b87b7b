package unnamed;

import main.FishMidlet;
import main.GameCanvas;

/**
 * "Có" on the card top-up question: sends the account, the chosen option and the card code.
 * Any money comes later as a credit push (-37).
 */
final class TopUpConfirmAction implements Action {
    private final CardTopUpAction owner;
    private final String code;

    TopUpConfirmAction(CardTopUpAction owner, String code) {
        this.owner = owner;
        this.code = code;
    }

    public final void run() {
        TopUpDialog dialog = CardTopUpAction.getDialog(this.owner);
        // The option's text and hint are sent together with the code captured when this action was
        // created.
        PacketSender.getInstance().sendCardTopUp(FishMidlet.myPlayerInfo.name, dialog.selectedCard.text, dialog.selectedCard.hint, this.code);
        // hide brings back the parent screen, so the waiting message is shown after it.
        dialog.hide();
        GameCanvas.showWaiting("Xin ch\u1edd");
    }
}
