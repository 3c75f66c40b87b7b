package unnamed;

import main.GameCanvas;

/**
 * "Đóng" of the decoration renewal choice ("Gia hạn trang trí").
 */
final class CloseRenewDecorAction implements Action {
    CloseRenewDecorAction(RenewDecorAction renew) {
    }

    public final void run() {
        GameCanvas.closeDialog();
        // Both shop flags are reset, leaving the shop out of its quantity and gender steps.
        ShopScreen.getInstance().quantityStep = false;
        ShopScreen.getInstance().sexChosen = false;
    }
}
