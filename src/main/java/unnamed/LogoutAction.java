package unnamed;

import main.GameCanvas;

final class LogoutAction implements Action {
    private final ExitConfirmAction prompt;

    LogoutAction(ExitConfirmAction prompt) {
        this.prompt = prompt;
    }

    /**
     * "Có" on the pond menu's exit question, logging out: resets the pond screen (which ends the
     * session), empties and nulls all three item caches, and goes back to the login screen.
     * PondMenuFriendsAction treats a null friend list as not loaded.
     */
    public final void run() {
        // The pond is reset first, before the caches are dropped.
        MainMenu.getPond(ExitConfirmAction.getMenu(prompt)).resetState();
        // Each cache is emptied before its reference is nulled, so any holder of an old Vector
        // sees it empty.
        ItemFactory.clearVector(ItemFactory.getInstance().friends);
        ItemFactory.clearVector(ItemFactory.getInstance().cacheToys);
        ItemFactory.clearVector(ItemFactory.getInstance().cachePots);
        // Null marks a cache as not loaded, so the list is fetched again later.
        ItemFactory.getInstance().friends = null;
        ItemFactory.getInstance().cacheToys = null;
        ItemFactory.getInstance().cachePots = null;
        GameCanvas.loginScreen.show();
    }
}
