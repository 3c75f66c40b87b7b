package unnamed;

import main.GameCanvas;

/**
 * "Có" to moving to another table during a game, which counts as a loss.
 */
final class SwitchTableConfirmAction implements Action {

	private final GuestFindTableAction owner;

	SwitchTableConfirmAction(GuestFindTableAction owner) {
		this.owner = owner;
	}

	public final void run() {
		// The same room is looked up twice, and its zoneId picks the zone whose tables are
		// requested.
		GuestRoomMenuAction.getRoom(GuestFindTableAction.getOwner(owner)).loaded = true;
		GameCanvas.showWaiting("Xin chờ");
		PacketSender.getInstance().sendFindTable(GuestRoomMenuAction.getRoom(GuestFindTableAction.getOwner(owner)).zoneId);
	}
}
