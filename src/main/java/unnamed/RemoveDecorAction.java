package unnamed;

/**
 * "Xóa bỏ" in the decoration menu: asks the server to remove the selected decoration.
 */
final class RemoveDecorAction implements Action {
    private final DecorMenuAction owner;

    RemoveDecorAction(DecorMenuAction menu) {
        this.owner = menu;
    }

    public final void run() {
        // An empty selected cell sends nothing and shows no message.
        if (DecorMenuAction.getOwner(this.owner).cells[DecorMenuAction.getOwner(this.owner).selectedIndex] != null) {
            PacketSender.getInstance().sendRemoveDecoration(DecorMenuAction.getOwner(this.owner).cells[DecorMenuAction.getOwner(this.owner).selectedIndex].id);
        }
    }
}
