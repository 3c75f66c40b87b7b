package unnamed;

import main.FishMidlet;
import main.GameCanvas;

/**
 * Reads the search form fields and sends the query.
 */
final class SearchSubmitAction implements Action {

	private final FriendSearchScreen screen;
	
	SearchSubmitAction(FriendSearchScreen searchScreen) {
		screen = searchScreen;
	}

	public final void run() {
        // Blank numeric fields mean 0. Non-numeric text makes parseInt throw
        // NumberFormatException.
        String layerStr = FriendSearchScreen.getFields(screen)[1].getText().trim();
        int layer = 0;
        if (layerStr.compareTo("") != 0) 
        	layer = Integer.parseInt(layerStr);
        String levelStr = FriendSearchScreen.getFields(screen)[2].getText().trim();
        int level = 0;
        if (levelStr.compareTo("") != 0) 
        	level = Integer.parseInt(levelStr);
        String name = FriendSearchScreen.getFields(screen)[0].getText().toLowerCase();
        // Searching for one's own name, compared without case, is refused with a toast and sends
        // nothing.
        if (name.compareTo(FishMidlet.m_myPlayerInfo.name.toLowerCase()) == 0) {
        	GameCanvas.showMessage("T\u00ean t\u00ecm ki\u1ebfm kh\u00f4ng h\u1ee3p l\u1ec7");
        	return;
        }
        PacketSender.getInstance().sendFriendSearch(screen.selectedIndex, FriendSearchScreen.getFields(screen)[0].getText(), layer, level, 0);
        screen.hide();
	}
	
}
