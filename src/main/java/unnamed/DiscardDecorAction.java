package unnamed;

final class DiscardDecorAction implements Action {
    private final PondOptionsAction owner;

    DiscardDecorAction(PondOptionsAction r) {
        this.owner = r;
    }

    public final void run() {
        // The tank's dirt goes when the reply (-11) arrives.
        PacketSender.getInstance().sendIntJ(PondScreen.ownerId);
    }
}
