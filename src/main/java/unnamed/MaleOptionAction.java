package unnamed;

final class MaleOptionAction implements Action {

    private final OptionDialog dialog;

    MaleOptionAction(OptionDialog dialog) {
        this.dialog = dialog;
    }

    public final void run() {
        ButtonFactory.build(OptionDialog.getMenu(dialog))[3].setLabel("Nam");
    }
}
