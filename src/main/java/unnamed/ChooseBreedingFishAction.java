package unnamed;

import java.util.Vector;

/**
 * "Chọn cá lai": stores the selected fish id and index from the female or male list.
 */
final class ChooseBreedingFishAction implements Action {
	
	private final Vector females;
	private final Vector males;
	
	/**
	 * The pond is not kept. Both lists are held by reference, so later changes to them show here.
	 */
	ChooseBreedingFishAction(PondScreen pond, Vector females, Vector males) {
		this.females = females;
		this.males = males;
	}

	public final void run() {
		int index = -1;
		// Page 0 uses the female list; page 1 uses the male list. Any other page leaves the
		// index at -1, so nothing is stored.
		if (BreedScreen.getInstance().selectedPage == 0) {
			int idx;
			// Out-of-range indexes and null entries leave the earlier selection unchanged.
			if ((idx = BreedScreen.getInstance().selectedItem ) >= 0 && idx < females.size()) {
				Fish fish;
				if ((fish = (Fish)females.elementAt(idx)) != null) {
					// Slot and row are written together, so femaleSlot and chosenFemaleRow name
					// the same fish.
					BreedScreen.getInstance().femaleSlot = fish.slotIndex;
					BreedScreen.getInstance().chosenFemaleRow = idx;
				}
			}
		} else {
			if (BreedScreen.getInstance().selectedPage == 1) index = BreedScreen.getInstance().selectedItem;
			Fish fish;
			if (index >= 0 && index < males.size() && (fish = (Fish)males.elementAt(index)) != null) {
				BreedScreen.getInstance().maleSlot = fish.slotIndex;
				BreedScreen.getInstance().chosenMaleRow = index;
			}
		}
	}
	
}
