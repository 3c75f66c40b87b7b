package unnamed;

import java.util.Vector;

import main.FishMidlet;
import main.GameCanvas;

final class OpenPlayerListAction implements Action {
   private final SocialMenuAction owner;

   OpenPlayerListAction(SocialMenuAction owner) {
      this.owner = owner;
   }

   public final void run() {
      Vector items = new Vector();

      for(int i = 0; i < SocialMenuAction.getInstance(this.owner).friends.length; ++i) {
         int playerId = SocialMenuAction.getInstance(this.owner).friends[i].playerId;
         String name = SocialMenuAction.getInstance(this.owner).friends[i].name;
         if (playerId != -1 && playerId != FishMidlet.m_myPlayerInfo.playerId) {
            items.addElement(new MenuItem(SocialMenuAction.getInstance(this.owner).friends[i].name, new FriendInviteAction(this, playerId, name)));
         }
      }

      if (items.size() > 0) {
         GameCanvas.menu.showList(items, 0);
      } else {
         GameCanvas.showMessage("Không có người chơi");
      }

   }
}
