package unnamed;

/**
 * The host's "Rời bàn": during a game it first warns that leaving loses the game.
 */
final class LeaveTableAction implements Action {
    private final HostRoomMenuAction owner;

    LeaveTableAction(HostRoomMenuAction owner) {
        this.owner = owner;
    }

    public final void run() {
        if (HostRoomMenuAction.getRoom(this.owner).started) {
            main.GameCanvas.showConfirm("Nếu thoát game bạn sẽ bị xử thua. Bạn có muốn thoát", new QuitConfirmAction(HostRoomMenuAction.getRoom(this.owner)));
        } else {
            // Outside a game, the host leaves at once with no confirmation, as the guest does.
            GameExit.leave(HostRoomMenuAction.getRoom(this.owner));
        }
    }
}
