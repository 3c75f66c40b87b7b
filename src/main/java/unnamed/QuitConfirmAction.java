package unnamed;

/**
 * "Có" on the warning that leaving a running game loses it: leaves the table.
 */
final class QuitConfirmAction implements Action {
    private final RoomScreen room;

    QuitConfirmAction(RoomScreen room) {
        this.room = room;
    }

    public final void run() {
        // Leaves at once; the warning dialog was the only confirmation.
        GameExit.leave(this.room);
    }
}
