package unnamed;

/**
 * Leaving a table: the player's game stops, the server is told the seat is free and the table
 * list of the room's gate comes back.
 */
final class GameExit {
    private GameExit() {
    }

    static void leave(RoomScreen room) {
        // The game is marked stopped before the room entry request is sent.
        room.started = false;
        RoomScreen.accessRequestRoomEntry(room);
    }
}
