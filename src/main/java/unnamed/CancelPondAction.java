package unnamed;

import main.FishMidlet;

final class CancelPondAction implements Action {

	private final PondScreen owner;

	CancelPondAction(PondScreen pond2) {
		owner = pond2;
	}

	@SuppressWarnings("synthetic-access")
	public final void run() {
		if (PondScreen.isNumpadOpen(owner)) {
			PondScreen.setNumpadOpen(owner, false);
			PondScreen.resetFeedCount(owner, 1);
		} else {
			if (owner.secondaryMenu != null) {
				owner.focusedValue = PondScreen.getVisibleSlots(owner);
			} else {
				owner.focusedValue = PondScreen.getMainMenu(owner);
			}
			owner.leftSoftKey = PondScreen.isOverlayActive(owner);
			if (PondScreen.ownerId == FishMidlet.m_myPlayerInfo.level) {
				owner.rightSoftKey = PondScreen.getCloseMenu(owner);
			} else {
				owner.rightSoftKey = PondScreen.getMoveMenu(owner);
			}
			if (PondScreen.mode == 3 && owner.cells[owner.scrollY] != null) {
				owner.cells[owner.scrollY].displayState = owner.cells[owner.scrollY].baseState;
				owner.cells[owner.scrollY].refresh();
			}
			owner.scrollY = -1;
			PondScreen.mode = 0;
		}
	}
}
