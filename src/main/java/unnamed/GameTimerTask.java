package unnamed;

import java.util.TimerTask;

import main.FishMidlet;

/**
 * Periodic pond tick: advances the slots, the 1..60 clock and an hourly countdown that counts the
 * hours since the pond was cleaned (dirtHours).
 */
final class GameTimerTask extends TimerTask {
 GameTimerTask(PondScreen pond) {
         this.pondScreen = pond;
     }

    public final void run() {
        int i;
        if (this.pondScreen.slots != null) {
            for (i = 0; i < this.pondScreen.slots.length; ++i) {
                if (this.pondScreen.slots[i] == null) continue;
                this.pondScreen.slots[i].update();
            }
        }
        // The clock wraps back to 1 after 60, never showing 0 after an increment.
        if (Fish.clock == 60) {
            Fish.clock = 0;
        }
        ++Fish.clock;
        // Every 3600 ticks the countdown restarts and dirtHours goes up by one.
        if (this.pondScreen.countdown == 0) {
            this.pondScreen.countdown = (short)3600;
            this.pondScreen.dirtHours++;
        }
        // At 18 hours (48 with the special event) every fish except the last three stage ids
        // turns sick, but only for the pond owner and only once, while the overlay is inactive.
        if (this.pondScreen.dirtHours >= 18L && !this.pondScreen.hasSpecialEvent || this.pondScreen.hasSpecialEvent && this.pondScreen.dirtHours >= 48L) {
            if (PondScreen.ownerId == FishMidlet.myPlayerInfo.id && !this.pondScreen.overlayActive) {
                for (i = 0; this.pondScreen.slots != null && i < this.pondScreen.slots.length; ++i) {
                    if (this.pondScreen.slots[i] == null || this.pondScreen.slots[i].fish == null) continue;
                    this.pondScreen.slots[i].fish.sick = this.pondScreen.slots[i].fish.id == Fish.stageCount - 1 || this.pondScreen.slots[i].fish.id == Fish.stageCount - 2 || this.pondScreen.slots[i].fish.id == Fish.stageCount - 3 ? (byte)0 : 1;
                }
                this.pondScreen.overlayActive = true;
                if (this.pondScreen.overlay == null) {
                    this.pondScreen.overlay = new DirtOverlay();
                }
            }
        } else if (!this.pondScreen.overlayActive && (this.pondScreen.dirtHours >= 12L && !this.pondScreen.hasSpecialEvent || this.pondScreen.hasSpecialEvent && this.pondScreen.dirtHours >= 42L) && PondScreen.ownerId == FishMidlet.myPlayerInfo.id) {
            if (this.pondScreen.overlay == null) {
                this.pondScreen.overlay = new DirtOverlay();
            }
            this.pondScreen.overlayActive = true;
        }
        this.pondScreen.countdown--;
        GameRoom.getInstance().tick();
    }

 private final PondScreen pondScreen;
}
