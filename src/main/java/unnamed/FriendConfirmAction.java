package unnamed;

import main.GameCanvas;

final class FriendConfirmAction implements Action {

	private final FriendListScreen screen;

	FriendConfirmAction(FriendListScreen panel) {
		screen = panel;
	}

	public final void run() {
		SocialMenuAction.getMenu(FriendListScreen.getOwner(screen)).overlayActive = true;
		GameCanvas.showWaiting("Xin chờ");
		PacketSender.getInstance().sendByteO(SocialMenuAction.getMenu(FriendListScreen.getOwner(screen)).hasPendingPrompt);
	}
}
