package unnamed;

/**
 * "Có" to an invitation to a table: joins the table and tells the inviter yes.
 */
final class AcceptTableInviteAction implements Action {

    private final int zoneId;
    private final int tableId;
    private final String inviterName;

    /**
     * The handler argument is not kept.
     */
    AcceptTableInviteAction(BasePacketHandler handler, int zoneId, int tableId, String inviterName) {
        this.zoneId = zoneId;
        this.tableId = tableId;
        this.inviterName = inviterName;
    }

    public final void run() {
        // Joins the table first, then answers the inviter with 1.
        PacketSender.getInstance().sendJoinTable(zoneId, tableId, "");
        PacketSender.getInstance().sendInviteAnswer(inviterName, (byte) 1);
    }
}
