package unnamed;

/**
 * A room the chat overlay (ChatMenu) sends its typed line to; RoomScreen implements it.
 */
public interface ChatTarget {
    /**
     * Called with the menu's whole typed line, which may be empty.
     */
    void sendChat(String text);
}
