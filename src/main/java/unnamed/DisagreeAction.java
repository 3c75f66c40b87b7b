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
		ButtonFactory.getButtons(ConfirmDialog.getMenu(dialog))[4].setCaption("Kh\u00f4ng \u0110\u1ed3ng \u00fd");
	}
}
