package unnamed;

import main.GameCanvas;

import java.util.Vector;

final class LobbyMenuAction implements Action {
    /**
     * The menu argument is not kept.
     */
    LobbyMenuAction(Screen menu) {
    }

    /**
     * The lobby menu of both lists (gates and tables). Builds a new five-entry menu on every run and shows it through the navigator, starting at
     * entry 0.
     */
    public final void run() {
        Vector items;
        (items = new Vector()).addElement(new MenuItem("Tìm bàn chơi", new LobbyFindTableAction(this)));
        items.addElement(new MenuItem("Tin nhắn", new LobbyMessagesAction(this)));
        items.addElement(new MenuItem("Hướng dẫn", new LobbyGuideAction(this)));
        items.addElement(new MenuItem("Diễn đàn", new LobbyForumAction(this)));
        items.addElement(new MenuItem("Game khác", new LobbyOtherGamesAction(this)));
        GameCanvas.menu.showList(items, 0);
    }
}
