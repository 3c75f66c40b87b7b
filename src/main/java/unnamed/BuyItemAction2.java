package unnamed;

import main.FishMidlet;
import main.GameCanvas;

final class BuyItemAction2
	implements Action
{

	/**
	 * The PondScreen argument is not kept.
	 */
	BuyItemAction2(PondScreen pondscreen, short word0, Item2 item)
	{
		quantity = word0;
		this.item = item;
	}

	public final void run()
	{
		if(quantity <= 0)
		{
			GameCanvas.showMessage("Số lượng mua phải lớn hơn 0");
			return;
		}
		// The cost check uses Xu (values[1]) times quantity and needs a positive quantity. The
		// purchase request is sent only when both checks pass.
		if(((PlayerInfo)FishMidlet.m_myPlayerInfo).stats[1] < item.stats[1] * (int)quantity)
		{
			GameCanvas.showMessage("Không đủ tiền");
			return;
		} else
		{
			PacketSender.getInstance().sendTwoIntsTwoShorts(item.kind, item.id, quantity, 1);
			GameCanvas.closeDialog();
			ScreenNavigator.getInstance().confirmed = false;
			ScreenNavigator.getInstance().skipPrompt = false;
			ScreenNavigator.getInstance().nextStep = 1;
			return;
		}
	}

	private final short quantity;
	private final Item2 item;
}
