package unnamed;

/**
 * "Di chuyển" while moving a decoration: puts it down (back to mode 2, "Chọn") and sends its new
 * grid position only when it differs from the one it had.
 */
final class DecorMoveAction implements Action
{
    private final PondScreen owner;

    DecorMoveAction(PondScreen pond)
    {
        owner = pond;
    }
    public final void run()
    {
        // The mode and command switch back even when nothing is selected or nothing moved.
        PondScreen.mode = 2;
        owner.centerCommand =
                owner.chooseMenu;
        // A null cell sends nothing; slot against savedSlot tells whether the piece moved since it
        // was picked up.
        if (owner.cells[owner.selectedIndex] != null && owner.cells[owner.selectedIndex].slot
                != owner.cells[owner.selectedIndex].savedSlot)
        {
            PacketSender.getInstance().sendMoveDecoration(
                    owner.cells[owner.selectedIndex].slotIndex,
                    owner.cells[owner.selectedIndex].slot);
        }
    }
}
