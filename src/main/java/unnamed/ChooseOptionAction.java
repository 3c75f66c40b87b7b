package unnamed;

final class ChooseOptionAction implements Action {
    ChooseOptionAction(PondScreen ps) {
    }

    public final void run() {
        PacketSender.getInstance().sendOption(1);
    }
}
