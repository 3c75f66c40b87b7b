package unnamed;

/**
 * The host's "Đuổi" on a player: sends the table's gate and number with the player's id.
 */
final class SlotAction implements Action
{
    private final int slot;
    private final PlayerListAction owner;

    SlotAction(PlayerListAction owner, int slot)
    {
        this.owner = owner;
        this.slot = slot;
    }

    public final void run()
    {
        PacketSender.getInstance().sendBytesInt(HostRoomMenuAction.getRoom(PlayerListAction.getTable(owner)).zoneX, HostRoomMenuAction.getRoom(PlayerListAction.getTable(owner)).zoneY, slot);
    }
}
