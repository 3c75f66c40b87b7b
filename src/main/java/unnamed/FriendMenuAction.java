package unnamed;

import java.util.Vector;

import main.GameCanvas;

/**
 * Two menus share this class. Built with the pond screen it is the friend list's "Menu": delete,
 * view, search and close. Built with the storage screen it is the item menu: send to a friend and
 * close.
 */
final class FriendMenuAction implements Action {
	/**
	 * The sub-actions reach this through getScreen.
	 */
	private StorageScreen screen;
	private PondScreen pondScreen;

	FriendMenuAction(PondScreen pondScreen) {
		this.pondScreen = pondScreen;
	}

	FriendMenuAction(StorageScreen screen) { this.screen = screen; }
	
	/**
	 * Items are added in this fixed order, and position 0 is highlighted first.
	 */
	public final void run() {
		if (screen != null) {
			runItemMenu();
			return;
		}
		Vector items = new Vector();
		items.addElement(new MenuItem("X\u00f3a", new DeleteFriendAction(this)));
		items.addElement(new MenuItem("Xem th\u00f4ng tin", new ViewPlayerInfoAction(pondScreen)));
		items.addElement(new MenuItem("T\u00ecm ki\u1ebfm", new SearchAction(this)));
		items.addElement(new MenuItem("\u0110\u00f3ng", new CloseFriendsAction(this)));
		GameCanvas.menu.showList(items, 0);
	}

    /**
     * Opens the storage item menu.
     * 
     * Creates a menu with "Send to friend" and "Close" options
     * and displays it to the user.
     */
    private void runItemMenu()
    {
        // Create menu items vector
        Vector menuItems = new Vector();
        
        // Option 1: Send to a friend
        menuItems.addElement(new MenuItem("Gửi tặng bạn bè", new OpenGiftAction(this)));
        
        // Option 2: Close menu
        menuItems.addElement(new MenuItem("Đóng", new CloseFriendsAction(this)));
        
        // Display the menu
        main.GameCanvas.menu.showList(menuItems, 1);
    }
    
    /**
     * Gives the menu's actions access to the storage screen.
     */
    static StorageScreen getScreen(FriendMenuAction action)
    {
        // A static accessor that lets the menu actions reach the screen field, which is private.
        return action.screen;
    }
}
