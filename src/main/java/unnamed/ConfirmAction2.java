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
	 * Marks a pending confirmation, sets item kind 8 (special), and closes the dialog.
	 */
	public final void run()
	{
		ScreenNavigator.getInstance().confirmed = true;
		item.kind = 8;
		ScreenNavigator.getInstance().skipPrompt = true;
		GameCanvas.closeDialog();
	}

	private final Item2 item;
}
