package unnamed;

import java.util.Vector;

import main.GameCanvas;

/**
 * Builds the friend menu with delete, view, search and close items.
 */
final class FriendMenuAction implements Action {
	FriendMenuAction(PondScreen pondScreen) {
	
	}
	
	/**
	 * Items are added in this fixed order, and position 0 is highlighted first.
	 */
	public final void run() {
		Vector items = new Vector();
		items.addElement(new MenuItem("X\u00f3a", new DeleteFriendAction(this)));
		items.addElement(new MenuItem("Xem th\u00f4ng tin", new ViewInfoAction(this)));
		items.addElement(new MenuItem("T\u00ecm ki\u1ebfm", new SearchAction(this)));
		items.addElement(new MenuItem("\u0110\u00f3ng", new CloseAction(this)));
		GameCanvas.menu.showList(items, 0);
	}
}
