package unnamed;

/**
 * Sets the caption of confirm button 4.
 */
final class DisagreeAction implements Action {

	private final ConfirmDialog dialog;
	
	DisagreeAction(ConfirmDialog confirmDialog) {
		dialog = confirmDialog;
	}
	
	public final void run() {
		ButtonFactory.getMenuItems(ConfirmDialog.getScreen(dialog))[4].setText("Kh\u00f4ng \u0110\u1ed3ng \u00fd");
	}
}
