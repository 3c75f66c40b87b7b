package unnamed;

import main.GameCanvas;

final class FriendConfirmAction implements Action {

	private final TradeCallback screen;

	FriendConfirmAction(TradeCallback panel) {
		screen = panel;
	}

	public final void run() {
		SocialMenuAction.getRoom(TradeCallback.getOwner(screen)).loaded = true;
		GameCanvas.showWaiting("Xin chờ");
		PacketSender.getInstance().sendByteO(SocialMenuAction.getRoom(TradeCallback.getOwner(screen)).zoneX);
	}
}
