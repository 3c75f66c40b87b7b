package unnamed;

import java.util.Vector;

/**
 * Stores the selected fish id and index from the primary or secondary list.
 */
final class SelectItemAction implements Action {
	
	private final Vector primaryList;
	private final Vector secondaryList;
	
	SelectItemAction(PondScreen pond, Vector primary, Vector secondary) {
		primaryList = primary;
		secondaryList = secondary;
	}

	public final void run() {
		int index = -1;
		// Mode 0 uses the primary list; mode 1 uses the secondary list. Any other mode leaves the
		// index at -1, so nothing is stored.
		if (PageListScreen.getInstance().selectedPage == 0) {
			int idx;
			// Out-of-range indexes and null entries leave the earlier selection unchanged.
			if ((idx = PageListScreen.getInstance().selectedItem ) >= 0 && idx < primaryList.size()) {
				Fish fish;
				if ((fish = (Fish)primaryList.elementAt(idx)) != null) {
					PageListScreen.getInstance().femaleId = fish.fishId;
					PageListScreen.getInstance().highlightedItem = idx;
				}
			}
		} else {
			if (PageListScreen.getInstance().selectedPage == 1) index = PageListScreen.getInstance().selectedItem;
			Fish fish;
			if (index >= 0 && index < secondaryList.size() && (fish = (Fish)secondaryList.elementAt(index)) != null) {
				PageListScreen.getInstance().maleId = fish.fishId;
				PageListScreen.getInstance().highlightedItemOther = index;
			}
		}
	}
	
}
