package unnamed;

final class SendMessageAction implements Action {

    private final int channel;
    private final int mode;
    private final String message;

    SendMessageAction(BasePacketHandler handler, int channel, int mode, String message) {
        this.channel = channel;
        this.mode = mode;
        this.message = message;
    }

    public final void run() {
        PacketSender.getInstance().sendJoinTable(channel, mode, "");
        PacketSender.getInstance().sendInviteAnswer(message, (byte) 1);
    }
}
