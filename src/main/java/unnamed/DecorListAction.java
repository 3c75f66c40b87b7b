package unnamed;

import main.GameCanvas;

final class DecorListAction implements Action {
    private final HomeMenuCallback owner;

    DecorListAction(HomeMenuCallback r) {
        this.owner = r;
    }

    public final void run() {
        PondScreen.setDecorIndex(HomeMenuCallback.getScreen(this.owner), 0);

        // Select the first occupied decoration slot
        while (PondScreen.getDecorIndex(HomeMenuCallback.getScreen(this.owner)) < HomeMenuCallback.getScreen(this.owner).decorations.length) {
            if (HomeMenuCallback.getScreen(this.owner).decorations[PondScreen.getDecorIndex(HomeMenuCallback.getScreen(this.owner))] != null) {
                PondScreen.decorMode = 2;
                HomeMenuCallback.getScreen(this.owner).selectedIndex = PondScreen.getDecorIndex(HomeMenuCallback.getScreen(this.owner));
                HomeMenuCallback.getScreen(this.owner).cursorX = PondScreen.getDecorCursorX(HomeMenuCallback.getScreen(this.owner));
                HomeMenuCallback.getScreen(this.owner).cursorY = PondScreen.getDecorCursorY(HomeMenuCallback.getScreen(this.owner));
                HomeMenuCallback.getScreen(this.owner).cursorFrame = PondScreen.getDecorCursorFrame(HomeMenuCallback.getScreen(this.owner));
                return;
            }

            PondScreen.nextDecorIndex(HomeMenuCallback.getScreen(this.owner));
        }

        if (ItemFactory.getInstance().storedDecorations.size() > 0) {
            GameCanvas.showConfirm("Mời bạn vào kho để thả đồ trang trí", new ExitConfirmAction(this));
        } else {
            GameCanvas.showConfirm("Bạn chưa có đồ trang trí, mời bạn vào cửa hàng để mua", new StartGameAction2(this));
        }

    }

    static HomeMenuCallback getOwner(DecorListAction action) {
        return action.owner;
    }
}
