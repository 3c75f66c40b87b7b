package unnamed;

final class FemaleOptionAction implements Action {

    private final ChooseAction dialog;

    FemaleOptionAction(ChooseAction dialog) {
        this.dialog = dialog;
    }

    public final void run() {
        ButtonFactory.getMenuItems(ChooseAction.getScreen(dialog))[3].setText("Nữ");
    }
}
