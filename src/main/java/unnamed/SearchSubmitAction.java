/*
 * Submits the friend search form, whose fields 0, 1 and 2 hold name, level and gold. Blank level
 * or gold is sent as 0. A search for the player's own name, compared ignoring case, shows a
 * message and sends nothing.
 */
package unnamed;

import main.FishMidlet;
import main.GameCanvas;

final class SearchSubmitAction implements Action {

	private final FriendSearchScreen screen;
	
	SearchSubmitAction(FriendSearchScreen searchScreen) {
		screen = searchScreen;
	}

	public final void run() {
        String levelText = FriendSearchScreen.getFields(screen)[1].getText().trim();
        int level = 0;
        // parseInt throws NumberFormatException for text that is not a whole number.
        if (levelText.compareTo("") != 0) 
        	level = Integer.parseInt(levelText);
        String goldText = FriendSearchScreen.getFields(screen)[2].getText().trim();
        int gold = 0;
        if (goldText.compareTo("") != 0) 
        	gold = Integer.parseInt(goldText);
        String name = FriendSearchScreen.getFields(screen)[0].getText().toLowerCase();
        if (name.compareTo(FishMidlet.myPlayerInfo.name.toLowerCase()) == 0) {
        	GameCanvas.showMessage("T\u00ean t\u00ecm ki\u1ebfm kh\u00f4ng h\u1ee3p l\u1ec7");
        	return;
        }
        // The name goes out as typed, not lower-cased; the popup hides only after sending.
        PacketSender.getInstance().sendFriendSearch(screen.selectedIndex, FriendSearchScreen.getFields(screen)[0].getText(), level, gold, 0);
        screen.hide();
	}
	
}
