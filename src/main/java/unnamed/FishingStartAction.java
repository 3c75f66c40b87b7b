package unnamed;

import main.GameCanvas;

import main.MainCanvas;

final class FishingStartAction implements Action {
    private final ShopMenuCallback callback;

    FishingStartAction(ShopMenuCallback shopmenucallback) {
        callback = shopmenucallback;
    }

    /**
     * With no animal cache yet, this shows a wait message and signals the server. Otherwise it
     * fills the menu from the cache.
     */
    public final void run() {
        if (ItemFactory.getInstance().cacheAnimals == null) {
            GameCanvas.showMessage("Xin ch\u1edd");
            PacketSender.getInstance().sendSignalI();
            return;
        } else {
            ShopMenuCallback.getMenu(callback).setItem(ItemFactory.getInstance().cacheAnimals);
            return;
        }
    }
}
