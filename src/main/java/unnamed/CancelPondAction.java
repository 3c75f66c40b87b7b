/*
 * Backs out of the current pond interaction. An open numpad is closed and the feed count goes back
 * to 1. Otherwise the soft keys return to the pond's default menus, and in mode 3 the selected
 * cell's change is undone. The selection and mode are then cleared.
 */
package unnamed;

import main.FishMidlet;

final class CancelPondAction implements Action {

	private final PondScreen owner;

	CancelPondAction(PondScreen owner) {
		this.owner = owner;
	}

	@SuppressWarnings("synthetic-access")
	public final void run() {
		if (owner.numpadOpen) {
			owner.numpadOpen = false;
			owner.feedCount = 1;
		} else {
			if (owner.visitedPlayer != null) {
				owner.centerCommand = owner.guestChooseMenu;
			} else {
				owner.centerCommand = owner.ownerChooseMenu;
			}
			owner.leftCommand = owner.primaryMenu;
			// The right soft key depends on whether the shown pond's owner id matches the local
			// player's id.
			if (PondScreen.ownerId == FishMidlet.myPlayerInfo.id) {
				owner.rightCommand = owner.optionsMenu;
			} else {
				owner.rightCommand = owner.friendOptionsMenu;
			}
			if (PondScreen.mode == 3 && owner.cells[owner.selectedIndex] != null) {
				owner.cells[owner.selectedIndex].slot = owner.cells[owner.selectedIndex].savedSlot;
				owner.cells[owner.selectedIndex].update();
			}
			owner.selectedIndex = -1;
			PondScreen.mode = 0;
		}
	}
}
