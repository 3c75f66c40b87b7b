package unnamed;

import main.GameCanvas;

/**
 * Resets the panel's scroll to the top and flags the navigator to reload and repaint.
 */
final class EnableFlagsAction implements Action
{
    private final Item2 panel;

    EnableFlagsAction(PondScreen parent, Item2 var_panel)
    {
        panel = var_panel;
    }

    public final void run()
    {
        ScreenNavigator.getInstance().confirmed = true;
        panel.kind = 0;
        ScreenNavigator.getInstance().skipPrompt = true;
        GameCanvas.closeDialog();
    }
}
