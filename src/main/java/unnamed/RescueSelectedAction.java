package unnamed;

final class RescueSelectedAction implements Action {

	private final HostSeatInfoAction action;

	RescueSelectedAction(HostSeatInfoAction closePanelAction) {
		action = closePanelAction;
	}

	public final void run() {
		HostRoomMenuAction.getRoom(HostSeatInfoAction.getMenu(action)).locked = false;
		HostRoomMenuAction.getRoom(HostSeatInfoAction.getMenu(action)).updateButtons(HostRoomMenuAction.getRoom(HostSeatInfoAction.getMenu(action)).currentSeat);
	}
}
