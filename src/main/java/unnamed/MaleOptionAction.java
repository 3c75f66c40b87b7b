package unnamed;

final class MaleOptionAction implements Action {

    private final ChooseAction dialog;

    MaleOptionAction(ChooseAction dialog) {
        this.dialog = dialog;
    }

    public final void run() {
        ButtonFactory.getMenuItems(ChooseAction.getScreen(dialog))[3].setText("Nam");
    }
}
