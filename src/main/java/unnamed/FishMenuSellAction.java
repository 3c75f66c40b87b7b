/*
 * Goes from the fish menu to the pond options action, then to that action's owner, and calls
 * startSelling there.
 */
package unnamed;

final class FishMenuSellAction implements Action {
    private final FishMenuAction owner;

    FishMenuSellAction(FishMenuAction menu) {
        this.owner = menu;
    }

    public final void run() {
        PondOptionsAction.getOwner(FishMenuAction.getOwner(this.owner)).startSelling();
    }
}
