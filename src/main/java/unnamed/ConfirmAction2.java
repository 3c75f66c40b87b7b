package unnamed;

import main.GameCanvas;

final class ConfirmAction2
	implements Action
{

	ConfirmAction2(PondScreen pondscreen, Item2 item)
	{
		this.item = item;
	}

	/**
	 * Marks a pending confirmation, sets item type 8, and closes the dialog.
	 */
	public final void run()
	{
		ScreenNavigator.getInstance().pendingConfirm = true;
		item.type = 8;
		ScreenNavigator.getInstance().pendingActive = true;
		GameCanvas.closeDialog();
	}

	private final Item2 item;
}
