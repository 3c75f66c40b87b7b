package unnamed;

import main.FishMidlet;
import main.GameCanvas;

/**
 * Xu counterpart of BuyItemWithGoldAction: it compares stats[1] instead of stats[0] and sends
 * payment code 1.
 */
final class BuyItemWithXuAction
	implements Action
{

	/**
	 * The PondScreen argument is not kept.
	 */
	BuyItemWithXuAction(PondScreen pond, short quantity, InfoItem item)
	{
		this.quantity = quantity;
		this.item = item;
	}

	public final void run()
	{
		if(quantity <= 0)
		{
			GameCanvas.showMessage("Số lượng mua phải lớn hơn 0");
			return;
		}
		// The cost check uses Xu (stats[1]) times quantity and needs a positive quantity. The
		// purchase request is sent only when both checks pass.
		if(FishMidlet.myPlayerInfo.stats[1] < item.stats[1] * quantity)
		{
			// Unlike the Gold action, a shortage here leaves the shop quantity as it is.
			GameCanvas.showMessage("Không đủ tiền");
			return;
		} else
		{
			PacketSender.getInstance().sendBuyItem(item.kind, item.id, quantity, 1);
			GameCanvas.closeDialog();
			ShopScreen.getInstance().quantityStep = false;
			ShopScreen.getInstance().sexChosen = false;
			ShopScreen.getInstance().quantity = 1;
			return;
		}
	}

	private final short quantity;
	private final InfoItem item;
}
