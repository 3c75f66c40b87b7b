package unnamed;

final class UseItemAction implements Action {
    private final RenewMenuAction owner;

    UseItemAction(RenewMenuAction action) {
        this.owner = action;
    }

    public final void run() {
        if (RenewMenuAction.getOwner(this.owner).cells[RenewMenuAction.getOwner(this.owner).selectedIndex] != null) {
            PacketSender.getInstance().sendRemoveDecoration(RenewMenuAction.getOwner(this.owner).cells[RenewMenuAction.getOwner(this.owner).selectedIndex].id);
        }
    }
}
