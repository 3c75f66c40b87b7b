package unnamed;

import main.GameCanvas;

/**
 * "Có" to "Mời bạn vào kho để thả đồ trang trí": opens the storage on its decoration tab (2).
 */
final class OpenDecorStorageAction implements Action
{
    private final DecorateAction owner;

    OpenDecorStorageAction(DecorateAction parent)
    {
        owner = parent;
    }

    public final void run()
    {
        // The tab is set before opening so the storage shows decorations. The dialog closes last.
        StorageScreen.getInstance().selectedTab = 2;
        PondOptionsAction.getOwner(DecorateAction.getOwner(owner)).openChooseMenu();
        GameCanvas.closeDialog();
    }
}
