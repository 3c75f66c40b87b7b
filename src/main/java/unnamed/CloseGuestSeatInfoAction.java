package unnamed;

/**
 * "Đóng" of the seat panel opened from the guest's "Thông tin": gives the room its soft keys back.
 */
final class CloseGuestSeatInfoAction implements Action {

    private final GuestSeatInfoAction info;

    CloseGuestSeatInfoAction(GuestSeatInfoAction info) {
        this.info = info;
    }

    public final void run() {
        // The room is reached through the seat info's owner menu; it is unlocked before its soft
        // keys are rebuilt from hostId.
        GuestRoomMenuAction.getRoom(GuestSeatInfoAction.getOwner(info)).locked = false;
        GuestRoomMenuAction.getRoom(GuestSeatInfoAction.getOwner(info)).updateButtons(GuestRoomMenuAction.getRoom(GuestSeatInfoAction.getOwner(info)).hostId);
    }
}
