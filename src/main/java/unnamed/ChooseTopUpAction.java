package unnamed;

import main.FishMidlet;
import main.GameCanvas;

/**
 * "Chọn" in the "Nạp Tiền" list. An option with an SMS number (note) sends its SMS text (hint) to
 * that number; an option without one is a scratch card, whose code is asked for in TopUpDialog.
 */
final class ChooseTopUpAction implements Action {
    /**
     * The pond argument is not kept.
     */
    ChooseTopUpAction(PondScreen pond) {
    }

    public final void run() {
        TopUpOption option = (TopUpOption) ItemListScreen.getInstance().getSelectedItem();
        if (option == null) {
            return;
        }
        // The list is cleared only after the selection has been read.
        ItemListScreen.getInstance().clear();
        // An empty note means a scratch card; note must not be null.
        if (option.note.length() == 0) {
            TopUpDialog.getInstance().selectedCard = option;
            TopUpDialog.getInstance().show();
        } else {
            FishMidlet.sendSMS(option.hint, option.note, new SendSuccessAction(GameCanvas.loginScreen), new SendFailedAction(GameCanvas.loginScreen));
        }
    }
}
