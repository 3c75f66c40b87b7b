package unnamed;

/**
 * The host's "Đuổi" on a player: sends the table's gate and number with the player's id.
 */
final class KickPlayerAction implements Action
{
    private final int playerId;
    private final KickPlayerListAction owner;

    KickPlayerAction(KickPlayerListAction owner, int playerId)
    {
        this.owner = owner;
        this.playerId = playerId;
    }

    public final void run()
    {
        // The gate and table number are read from the room when the action runs, not when the list
        // was built.
        PacketSender.getInstance().sendKick(HostRoomMenuAction.getRoom(KickPlayerListAction.getMenu(owner)).zoneId, HostRoomMenuAction.getRoom(KickPlayerListAction.getMenu(owner)).tableId, playerId);
    }
}
