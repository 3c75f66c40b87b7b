package unnamed;

/**
 * Sends the table's type and sub id with the chosen slot index.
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
        PacketSender.getInstance().sendBytesInt(MainMenuAction.forTable(PlayerListAction.getTable(owner)).typeId, MainMenuAction.forTable(PlayerListAction.getTable(owner)).subId, slot);
    }
}
