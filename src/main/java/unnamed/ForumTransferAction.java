/*
 * Asks the player to confirm moving to the forum; the answer is handled by
 * ForumTransferConfirmAction.
 */
package unnamed;

import main.GameCanvas;

final class ForumTransferAction implements Action
{
    ForumTransferAction(MainMenu parent)
    {
    }

    public final void run()
    {
        GameCanvas.showConfirm("B\u1ea1n c\u00f3 mu\u1ed1n chuy\u1ec3n \u0111\u1ebfn di\u1ec5n \u0111\u00e0n kh\u00f4ng?",
                new ForumTransferConfirmAction(this));
    }
}
