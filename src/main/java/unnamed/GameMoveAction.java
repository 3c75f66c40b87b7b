package unnamed;

/**
 * The in-game "Chọn": picks the cell under the cursor.
 */
final class GameMoveAction implements Action {
    private final GameRoom room;

    GameMoveAction(GameRoom room) {
        this.room = room;
    }

    public final void run() {
        // Same path as fire and a tap; pick ignores the press while no board is in play.
        this.room.pick();
    }
}
