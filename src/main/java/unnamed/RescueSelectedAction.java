package unnamed;

final class RescueSelectedAction implements Action {

	private final ClosePanelAction action;

	RescueSelectedAction(ClosePanelAction closePanelAction) {
		action = closePanelAction;
	}

	public final void run() {
		MainMenuAction.getMenu(ClosePanelAction.getTable(action)).needsRefresh = false;
		MainMenuAction.getMenu(ClosePanelAction.getTable(action)).rescueSelected(MainMenuAction.getMenu(ClosePanelAction.getTable(action)).scrollX);
	}
}
