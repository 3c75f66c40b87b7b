package unnamed;

import java.util.TimerTask;

import main.FishMidlet;

/**
 * Periodic pond tick: advances the slots, the 1..60 clock and an hourly countdown.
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
                this.pondScreen.slots[i].tick();
            }
        }
        // The clock wraps back to 1 after 60, never showing 0 after an increment.
        if (Fish.clock == 60) {
            Fish.clock = 0;
        }
        ++Fish.clock;
        // Every 3600 ticks the countdown restarts and the tick counter goes up by one.
        if (PondScreen.getCountdown(this.pondScreen) == 0) {
            PondScreen.resetCountdown(this.pondScreen, (short)3600);
            PondScreen.nextTickCounter(this.pondScreen);
        }
        // At 18 counters (48 with the special event) every fish except the last three stage ids
        // turns sick, but only for the pond owner and only once, while the overlay is inactive.
        if (PondScreen.getTickCounter(this.pondScreen) >= 18L && !PondScreen.hasSpecialEvent(this.pondScreen) || PondScreen.hasSpecialEvent(this.pondScreen) && PondScreen.getTickCounter(this.pondScreen) >= 48L) {
            if (PondScreen.ownerId == FishMidlet.m_myPlayerInfo.id && !PondScreen.isOverlayActive(this.pondScreen)) {
                // Indexes slots without the null check used above.
                for (i = 0; i < this.pondScreen.slots.length; ++i) {
                    if (this.pondScreen.slots[i].fish == null) continue;
                    this.pondScreen.slots[i].fish.sick = this.pondScreen.slots[i].fish.id == Fish.stageCount - 1 || this.pondScreen.slots[i].fish.id == Fish.stageCount - 2 || this.pondScreen.slots[i].fish.id == Fish.stageCount - 3 ? (byte)0 : 1;
                }
                PondScreen.activateOverlay(this.pondScreen, true);
                if (PondScreen.getOverlay(this.pondScreen) == null) {
                    PondScreen.setOverlay(this.pondScreen, new Overlay());
                }
            }
        } else if (!PondScreen.isOverlayActive(this.pondScreen) && (PondScreen.getTickCounter(this.pondScreen) >= 12L && !PondScreen.hasSpecialEvent(this.pondScreen) || PondScreen.hasSpecialEvent(this.pondScreen) && PondScreen.getTickCounter(this.pondScreen) >= 42L) && PondScreen.ownerId == FishMidlet.m_myPlayerInfo.id) {
            if (PondScreen.getOverlay(this.pondScreen) == null) {
                PondScreen.setOverlay(this.pondScreen, new Overlay());
            }
            PondScreen.activateOverlay(this.pondScreen, true);
        }
        PondScreen.decrementCountdown(this.pondScreen);
        Fonts.getInstance().update();
    }

 private final PondScreen pondScreen;
}
