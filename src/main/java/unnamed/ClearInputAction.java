/*
 * Empties the owning chat menu's text panel and marks that menu not visible.
 */
package unnamed;

final class ClearInputAction implements Action
{
    ClearInputAction(ChatMenu owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        owner.panel.setText("");
        owner.visible = false;
    }

    private final ChatMenu owner;
}
