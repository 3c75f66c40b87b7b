package unnamed;

final class ClearSelectionAction implements Action {

    private final ResetDialogAction list;

    ClearSelectionAction(ResetDialogAction list) {
        this.list = list;
    }

    public final void run() {
        SocialMenuAction.forOwner(ResetDialogAction.getOwner(list)).needsRefresh = false;
        SocialMenuAction.forOwner(ResetDialogAction.getOwner(list)).scrollTo(SocialMenuAction.forOwner(ResetDialogAction.getOwner(list)).position);
    }
}
