package unnamed;

/**
 * Action that sets the caption of one of the dialog's buttons to "Đồng ý" (Agree).
 */
final class ConfirmAcceptAction implements Action
{
    /**
     * Button index 4 must exist in the set built from this dialog, or the array access throws.
     */
    private final ConfirmDialog dialog; // Reference to parent dialog
    
    /**
     * Constructor.
     * 
     * @param dialog The confirmation dialog to modify
     */
    ConfirmAcceptAction(ConfirmDialog dialog) { this.dialog = dialog; }
    
    /**
     * Sets the caption of the button at index 4 to "Đồng ý".
     */
    @Override
    public final void run()
    {
        // Get the button set from dialog and change text to "Đồng ý"
        ButtonFactory.getMenuItems(ConfirmDialog.getScreen(this.dialog))[4].setText("Đồng ý");
    }
}
