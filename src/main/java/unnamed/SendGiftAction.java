/*
 * Reads the friend name and the amount from the gift form's first two rows. It rejects blank or
 * non-positive input, then sends the gift and closes the form while waiting for the reply.
 */
package unnamed;

import main.GameCanvas;

/**
 * The gift form's "Gửi tặng bạn bè": sends the item on the form to the named friend.
 */
final class SendGiftAction implements Action {
	private final GiftScreen screen;

	SendGiftAction(GiftScreen screen) {
		this.screen = screen;
	}

	public final void run() {
		String friend = GiftScreen.getRows(screen)[0].getText().trim();
		String amountText = GiftScreen.getRows(screen)[1].getText().trim();
		if (friend.equals("") || amountText.equals("")) {
			GameCanvas.showMessage("Vui l\u00f2ng nh\u1eadp \u0111\u1ea7y \u0111\u1ee7 th\u00f4ng tin");
			return;
		}
		int amount;
		try {
			amount = Integer.parseInt(amountText);
		} catch (NumberFormatException e) {
			// Text that does not parse becomes 0, so input such as "abc" falls into the
			// invalid-amount check below, just as "-3" does.
			amount = 0;
		}
		if (amount <= 0) {
			GameCanvas.showMessage("S\u1ed1 l\u01b0\u1ee3ng kh\u00f4ng h\u1ee3p l\u1ec7");
			return;
		}
		// The amount is stored on the screen before sending, for later use once the reply arrives.
		screen.giftAmount = amount;
		PacketSender.getInstance().sendGift(friend, screen.giftCategory, screen.giftItemId, amount);
		screen.hide();
		GameCanvas.showWaiting("Xin ch\u1edd");
	}
}
