package unnamed;

import main.GameCanvas;

/**
 * Stock menu action for a male fish, built with its pond and fish.
 */
final class ReleaseMaleFishAction implements Action {
 ReleaseMaleFishAction(PondScreen pond, Fish fish) {
         this.pond = pond;
         this.fish = fish;
     }

 /**
  * Puts the male fish from stock into the pond (the fish id with category 0), shows the menu again
  * and turns on auto-assign for the pond.
  */
 public final void run() {
         PacketSender.getInstance().sendReleaseFish(this.fish.id, (short)0);
         GameCanvas.menu.isActive = true;
         GameCanvas.menu.iconStrip = true;
         // It differs from the female release only by category 0 and auto-assign on.
         this.pond.autoAssign = true;
     }

 private final Fish fish;
 private final PondScreen pond;
}
