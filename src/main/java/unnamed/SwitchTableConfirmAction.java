package unnamed;

import main.GameCanvas;

/**
 * "Có" to moving to another table during a game, which counts as a loss.
 */
final class SwitchTableConfirmAction implements Action {

	private final TradeCallback owner;

	SwitchTableConfirmAction(TradeCallback owner) {
		this.owner = owner;
	}

	public final void run() {
		SocialMenuAction.getRoom(TradeCallback.getOwner(owner)).loaded = true;
		GameCanvas.showWaiting("Xin chờ");
		PacketSender.getInstance().sendByteO(SocialMenuAction.getRoom(TradeCallback.getOwner(owner)).zoneX);
	}
}
