/*
 * Checks the card code typed into the top-up dialog's first field, then asks to confirm topping up
 * the selected card, passing the code to TopUpConfirmAction.
 */
package unnamed;

import main.GameCanvas;

final class CardTopUpAction implements Action {
    private final TopUpDialog owner;

    CardTopUpAction(TopUpDialog topUpDialog) {
        this.owner = topUpDialog;
    }

    public final void run() {
        String code;
        // Rejects a null code, a blank code, or one over 15 characters; a 15-character code
        // passes.
        if ((code = TopUpDialog.getFields(this.owner)[0].getText()) == null || code.trim().equals("") || code.length() > 15) {
            GameCanvas.showMessage("Mã số thẻ không hợp lệ");
            return;
        }

        GameCanvas.showConfirm("Bạn thực sự muốn nạp tiền  " + this.owner.selectedCard.text, new TopUpConfirmAction(this, code));
    }

    static TopUpDialog getDialog(CardTopUpAction action) {
        return action.owner;
    }
}
