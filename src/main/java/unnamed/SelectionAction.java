package unnamed;

/**
 * Switches to mode 2 and sends the selected cell only when its new value differs from the old one.
 */
final class SelectionAction implements Action
{
    private final PondScreen owner;

    SelectionAction(PondScreen parent)
    {
        owner = parent;
    }
    public final void run()
    {
        PondScreen.mode = 2;
        owner.centerCommand =
                owner.chooseMenu;
        if (owner.cells[owner.selectedIndex] != null && owner.cells[owner.selectedIndex].slot
                != owner.cells[owner.selectedIndex].savedSlot)
        {
            PacketSender.getInstance().sendMoveDecoration(
                    owner.cells[owner.selectedIndex].slotIndex,
                    owner.cells[owner.selectedIndex].slot);
        }
    }
}
