/*
 * Asks the player to confirm going to the forum, handing the confirmation an OpenWebsiteAction.
 */
package unnamed;

/**
 * The lobby menu's "Diễn đàn".
 */
final class LobbyForumAction implements Action {
   LobbyForumAction(LobbyMenuAction menu) {
   }

   public final void run() {
      main.GameCanvas.showConfirm("Bạn có muốn chuyển đến diễn đàn không?", new OpenWebsiteAction(this));
   }
}
