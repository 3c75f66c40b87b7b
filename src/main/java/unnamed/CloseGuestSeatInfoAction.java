package unnamed;

/**
 * "Đóng" of the seat panel opened from the guest's "Thông tin": gives the room its soft keys back.
 */
final class CloseGuestSeatInfoAction implements Action {

    private final ResetDialogAction info;

    CloseGuestSeatInfoAction(ResetDialogAction info) {
        this.info = info;
    }

    public final void run() {
        SocialMenuAction.getRoom(ResetDialogAction.getOwner(info)).locked = false;
        SocialMenuAction.getRoom(ResetDialogAction.getOwner(info)).updateButtons(SocialMenuAction.getRoom(ResetDialogAction.getOwner(info)).currentSeat);
    }
}
