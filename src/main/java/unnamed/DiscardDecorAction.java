package unnamed;

final class DiscardDecorAction implements Action {
    private final HomeMenuCallback owner;

    DiscardDecorAction(HomeMenuCallback r) {
        this.owner = r;
    }

    public final void run() {
        PacketSender.getInstance().sendIntJ(PondScreen.selectedId);
        if (PondScreen.getSelectedDecoration(HomeMenuCallback.getScreen(this.owner)) != null) {
            PondScreen.getSelectedDecoration(HomeMenuCallback.getScreen(this.owner)).removed = true;
        }
    }
}
