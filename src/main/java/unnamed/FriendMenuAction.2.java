package unnamed;

import java.util.Vector;

/**
 * Action to open the friend submenu.
 * 
 * When invoked, this action creates and displays a menu with two options:
 * 1. "Gửi tặng bạn bè" (Send to friend)
 * 2. "Đóng" (Close) - Close the menu
 */
final class FriendMenuAction implements Action
{
    /**
     * The sub-actions reach this through getScreen.
     */
    private final FriendScreen screen; // Reference to friend screen
    
    /**
     * Constructor.
     * 
     * @param screen The friend screen context for this action
     */
    FriendMenuAction(FriendScreen screen) { this.screen = screen; }
    
    /**
     * Opens the friend menu.
     * 
     * Creates a menu with "Send to friend" and "Close" options
     * and displays it to the user.
     */
    @Override
    public final void run()
    {
        // Create menu items vector
        Vector menuItems = new Vector();
        
        // Option 1: Send to a friend
        menuItems.addElement(new MenuItem("Gửi tặng bạn bè", new SendGiftAction(this)));
        
        // Option 2: Close menu
        menuItems.addElement(new MenuItem("Đóng", new CloseFriendsAction(this)));
        
        // Display the menu
        main.GameCanvas.menu.showList(menuItems, 1);
    }
    
    /**
     * Gives the menu's actions access to the friend screen.
     */
    static FriendScreen getScreen(FriendMenuAction action)
    {
        // A static accessor that lets the menu actions reach the screen field, which is private.
        return action.screen;
    }
}
