package unnamed;

final class ExpandPanelAction implements Action {

    private final LoginScreen panel;

    ExpandPanelAction(LoginScreen panel) {
        this.panel = panel;
    }

    public final void run() {
        panel.registerMode = true;
        panel.forgotMode = false;
        panel.confirmField.focused = false;
        panel.passwordField.focused = false;
        panel.accountField.focused = true;
        panel.focusIndex = panel.accountField.index;
        if (panel.accountField.position > panel.passwordField.position) {
            final int position = panel.passwordField.position;
            panel.passwordField.position = panel.accountField.position;
            panel.accountField.position = position;
        }
        panel.resetPositions();
    }
}
