/*
 * Host-side counterpart of CloseGuestSeatInfoAction: reaches the room through the seat panel's
 * menu, unlocks it and rebuilds its soft keys for the room's hostId.
 */
package unnamed;

final class CloseHostSeatInfoAction implements Action {

	private final HostSeatInfoAction info;

	CloseHostSeatInfoAction(HostSeatInfoAction info) {
		this.info = info;
	}

	public final void run() {
		HostRoomMenuAction.getRoom(HostSeatInfoAction.getMenu(info)).locked = false;
		HostRoomMenuAction.getRoom(HostSeatInfoAction.getMenu(info)).updateButtons(HostRoomMenuAction.getRoom(HostSeatInfoAction.getMenu(info)).hostId);
	}
}
