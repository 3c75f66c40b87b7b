package unnamed;

import main.GameCanvas;

final class ChooseFemaleToBuyAction
	implements Action
{

	/**
	 * The pond is not kept.
	 */
	ChooseFemaleToBuyAction(PondScreen pond, InfoItem item)
	{
		this.item = item;
	}

	/**
	 * "Cái" when buying a fish: marks a pending confirmation, sets item kind 8 (female), and closes
	 * the dialog.
	 */
	public final void run()
	{
		ShopScreen.getInstance().quantityStep = true;
		// Writes into the InfoItem passed in, so every holder of it sees kind 8.
		item.kind = 8;
		ShopScreen.getInstance().sexChosen = true;
		GameCanvas.closeDialog();
	}

	private final InfoItem item;
}
