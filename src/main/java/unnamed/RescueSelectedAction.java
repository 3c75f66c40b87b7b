package unnamed;

final class RescueSelectedAction implements Action {

	private final ClosePanelAction action;

	RescueSelectedAction(ClosePanelAction closePanelAction) {
		action = closePanelAction;
	}

	public final void run() {
		MainMenuAction.getRoom(ClosePanelAction.getTable(action)).locked = false;
		MainMenuAction.getRoom(ClosePanelAction.getTable(action)).updateButtons(MainMenuAction.getRoom(ClosePanelAction.getTable(action)).currentSeat);
	}
}
