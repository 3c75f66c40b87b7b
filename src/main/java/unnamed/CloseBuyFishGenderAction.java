package unnamed;

import main.GameCanvas;

/**
 * The pond argument is not stored; run uses only GameCanvas and the shop singleton.
 */
final class CloseBuyFishGenderAction
	implements Action
{

	CloseBuyFishGenderAction(PondScreen pond)
	{
	}

	/**
	 * "Đóng" of the gender question when buying a fish. Closes the dialog and takes the shop out of
	 * its quantity step.
	 */
	public final void run()
	{
		GameCanvas.closeDialog();
		ShopScreen.getInstance().quantityStep = false;
	}
}
