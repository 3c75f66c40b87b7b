package unnamed;

/**
 * "Cho ăn" in a friend's pond: feeding mode, as in the own pond.
 */
final class FriendPondFeedAction implements Action {
    private final FriendPondOptionsAction owner;

    FriendPondFeedAction(FriendPondOptionsAction owner) {
        this.owner = owner;
    }

    public final void run() {
        // Feeding runs on the pond screen that owns this options menu.
        FriendPondOptionsAction.getOwner(owner).startFeeding();
    }
}
