package unnamed;

import main.GameCanvas;

final class BonusInfoAction implements Action {
    private final int price;

    BonusInfoAction(PondScreen ps, int bonus) {
        this.price = bonus;
    }

    public final void run() {
        GameCanvas.showConfirm("Hệ thống sẽ giúp bạn hoàn thành nhiệm vụ với " + this.price + " " + "Xu", new AutoCompleteAction(this));
    }

    static int getPrice(BonusInfoAction action) {
        return action.price;
    }
}
