package unnamed;

final class ClearSelectionAction implements Action {

    private final ResetDialogAction list;

    ClearSelectionAction(ResetDialogAction list) {
        this.list = list;
    }

    public final void run() {
        SocialMenuAction.getRoom(ResetDialogAction.getOwner(list)).locked = false;
        SocialMenuAction.getRoom(ResetDialogAction.getOwner(list)).updateButtons(SocialMenuAction.getRoom(ResetDialogAction.getOwner(list)).currentSeat);
    }
}
