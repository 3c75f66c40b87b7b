package unnamed;

import main.GameCanvas;

import java.util.Vector;

final class MenuAction implements Action {
    MenuAction(Screen menu) {
    }

    /**
     * The lobby menu of both lists (gates and tables). Builds a new five-entry menu on every run and shows it through the navigator, starting at
     * entry 0.
     */
    public final void run() {
        Vector items;
        (items = new Vector()).addElement(new MenuItem("Tìm bàn chơi", new WaitRequestCallback(this)));
        items.addElement(new MenuItem("Tin nhắn", new MessageCheckCallback(this)));
        items.addElement(new MenuItem("Hướng dẫn", new HelpCallback(this)));
        items.addElement(new MenuItem("Diễn đàn", new ForumConfirmCallback(this)));
        items.addElement(new MenuItem("Game khác", new FishingMenuAction2(this)));
        GameCanvas.menu.showList(items, 0);
    }
}
