package unnamed;

import main.GameCanvas;

final class ConfirmAction implements Action {
 ConfirmAction(PondScreen pond, Fish fish) {
         this.pond = pond;
         this.fish = fish;
     }

 /**
  * Sends the fish id with 0, shows the menu again and turns on auto-assign for the pond.
  */
 public final void run() {
         PacketSender.getInstance().sendIntShort(this.fish.id, (short)0);
         GameCanvas.menu.isActive = true;
         GameCanvas.menu.isVisible = true;
         this.pond.autoAssign = true;
     }

 private final Fish fish;
 private final PondScreen pond;
}
