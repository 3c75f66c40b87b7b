package unnamed;

import main.GameCanvas;

final class ClearItemsAction implements Action {
    private final ExitConfirmAction exitAction;

    ClearItemsAction(ExitConfirmAction exitconfirmaction) {
        exitAction = exitconfirmaction;
    }

    /**
     * Logs out: resets the main-menu state (which ends the session), empties and nulls all three
     * item caches, and goes back to the login screen. PondMenuFriendsAction treats a null friend list
     * as not loaded.
     */
    public final void run() {
        MainMenu.getState(ExitConfirmAction.getState(exitAction)).resetState();
        ItemFactory.clearVector(ItemFactory.getInstance().friends);
        ItemFactory.clearVector(ItemFactory.getInstance().cacheToys);
        ItemFactory.clearVector(ItemFactory.getInstance().cachePots);
        ItemFactory.getInstance().friends = null;
        ItemFactory.getInstance().cacheToys = null;
        ItemFactory.getInstance().cachePots = null;
        GameCanvas.loginScreen.show();
    }
}
