/*
 * Pond's main menu. run builds a new list of eleven labelled entries, each paired with an action
 * object that is given this menu, and passes it to GameCanvas.menu.showList with 0. The pond is
 * held so that actions can reach it through getPond.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class MainMenu implements Action
{
    private final PondScreen pond;

    MainMenu(final PondScreen pond)
    {
        this.pond = pond;
    }

    public final void run()
    {
        // The Vector and its actions are rebuilt on every run, and the order of addElement calls
        // is the order the entries are listed.
        final Vector menuButtons = new Vector();
        menuButtons.addElement(new MenuItem("Tin nhắn", new MainMenuMessagesAction(this)));
        menuButtons.addElement(new MenuItem("Nhiệm vụ", new TaskListAction(this)));
        menuButtons.addElement(new MenuItem("Nhiệm vụ mỗi ngày", new DailyTaskListAction(this)));
        menuButtons.addElement(new MenuItem("Nạp Tiền", new PurchaseTopUpAction(this)));
        menuButtons.addElement(new MenuItem("Cá Nhân", new OpenProfileAction(this)));
        menuButtons.addElement(new MenuItem("Đổi Xu sang Gold", new ExchangeGoldAction(this)));
        menuButtons.addElement(new MenuItem("Đổi mật khẩu", new OpenChangePasswordAction(this)));
        menuButtons.addElement(new MenuItem("Nhật ký", new OpenDiaryAction(this)));
        menuButtons.addElement(new MenuItem("Bảng Xếp Hạng", new OpenRankingAction(this)));
        menuButtons.addElement(new MenuItem("Diễn đàn", new ForumTransferAction(this)));
        menuButtons.addElement(new MenuItem("Thoát", new ExitConfirmAction(this)));
        GameCanvas.menu.showList(menuButtons, 0);
    }

    /**
     * Static accessor used by actions such as OpenRankingAction, which set the pond's tab and open
     * its ranking list.
     */
    static PondScreen getPond(MainMenu menu)
    {
        return menu.pond;
    }
}
