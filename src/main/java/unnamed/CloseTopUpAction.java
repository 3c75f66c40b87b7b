/*
 * Hides the card top-up dialog passed in at construction whenever this action runs.
 */
package unnamed;

/**
 * The card top-up form's "Đóng".
 */
final class CloseTopUpAction implements Action {
    private final TopUpDialog dialog;

    CloseTopUpAction(TopUpDialog dialog) {
        this.dialog = dialog;
    }

    public final void run() {
        this.dialog.hide();
    }
}
