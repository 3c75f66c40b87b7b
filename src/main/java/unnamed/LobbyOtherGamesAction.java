package unnamed;

import java.util.Vector;

import main.GameCanvas;

/**
 * The lobby menu's "Game khác": a two-entry submenu, find lost fish and secret shell.
 */
final class LobbyOtherGamesAction implements Action {
  LobbyOtherGamesAction(LobbyMenuAction menu) {
  }

  public final void run() {
    // The list is built anew on each run and shown with entry 0 selected. The menu argument is not
    // kept.
    Vector vector = new Vector();
    vector.addElement(new MenuItem("Tìm cá thất lạc", new FindLostFishAction(this)));
    vector.addElement(new MenuItem("Vỏ sò bí mật", new SecretShellAction(this)));
    GameCanvas.menu.showList(vector, 0);
  }
}
