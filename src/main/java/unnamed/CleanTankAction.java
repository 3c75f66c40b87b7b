package unnamed;

/**
 * "Vệ sinh bể" in the pond's options: asks the server to clean the tank.
 */
final class CleanTankAction implements Action {
    private final PondOptionsAction owner;

    CleanTankAction(PondOptionsAction owner) {
        this.owner = owner;
    }

    /**
     * Cleans the pond given by PondScreen.ownerId; nothing changes locally before the reply.
     */
    public final void run() {
        // The tank's dirt goes when the reply (-11) arrives.
        PacketSender.getInstance().sendCleanTank(PondScreen.ownerId);
    }
}
