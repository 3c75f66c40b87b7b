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
        owner.rightButton =
                PondScreen.getChooseMenu(owner);
        if (owner.cells[owner.selectedCell] != null && owner.cells[owner.selectedCell].newValue
                != owner.cells[owner.selectedCell].oldValue)
        {
            PacketSender.getInstance().sendShortPairD(
                    owner.cells[owner.selectedCell].cellId,
                    owner.cells[owner.selectedCell].newValue);
        }
    }
}
