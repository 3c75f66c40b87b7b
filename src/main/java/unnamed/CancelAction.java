package unnamed;

import main.GameCanvas;

final class CancelAction
	implements Action
{

	CancelAction(PondScreen pondscreen)
	{
	}

	/**
	 * Closes the dialog and clears the pending confirmation flag.
	 */
	public final void run()
	{
		GameCanvas.closeDialog();
		ShopScreen.getInstance().quantityStep = false;
	}
}
