package unnamed;

final class FemaleOptionAction implements Action {

    private final OptionDialog dialog;

    FemaleOptionAction(OptionDialog dialog) {
        this.dialog = dialog;
    }

    public final void run() {
        ButtonFactory.build(OptionDialog.getMenu(dialog))[3].setLabel("Nữ");
    }
}
