/*
 * Drives the demo account through the pond menu's money and account entries with simulated key
 * presses, popup answers and messages injected into the client, then checks the player's stats,
 * screens and stored settings. The tests run in name order and share one login, so each test
 * inherits the money and settings the earlier ones leave. For example, the daily task and the
 * exchange spend Xu, and the password test ends logged in with a changed password. The waiting
 * helpers poll client state instead of assuming that replies arrive within a fixed time.
 */
package unnamed;

import static unnamed.FriendsTest.expectScreen;
import static unnamed.FriendsTest.home;
import static unnamed.FriendsTest.push;
import static unnamed.GameHarness.*;

import main.FishMidlet;
import main.GameCanvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The pond's "Menu" entries as the player demo (5000 Gold, 50 Xu) uses them,
 * with the checks of the forms: Xu amount, card code, profile and password.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MoneyTest {
    /**
     * Logs in once for the whole class; every test relies on this session and on the order that
     * NAME_ASCENDING fixes.
     */
    @BeforeClass
    public static void logIn() throws Exception {
        login("demo", "12345");
    }

    /**
     * Returns to the pond with home(), presses key -6 and picks the entry by its caption, so each
     * test reaches its entry the same way whatever screen the last one left.
     */
    static void menu(String entry) throws Exception {
        home();
        key(-6);
        chooseMenu(entry);
    }

    /** Waits for the player's Gold (0) or Xu (1) to settle at the value. */
    static void expectMoney(final int currency, final int value) throws Exception {
        // The failure text is built only after waitFor returns, so it reports the value that was
        // left when the wait gave up.
        check(waitFor(new Condition() {
            public boolean holds() {
                return FishMidlet.myPlayerInfo.stats[currency] == value;
            }
        }, 5000), "money " + currency + " is " + FishMidlet.myPlayerInfo.stats[currency] + ", not " + value);
    }

    @Test
    public void a_tasksAndMissionComplete() throws Exception {
        // Opening the entry shows a RewardDialog, and key -5 closes it back to the pond.
        menu("Nhi\u1ec7m v\u1ee5");
        expectScreen(RewardDialog.class);
        key(-5);
        expectScreen(PondScreen.class);
        // Injects a -9 message with these eight values straight into the client and expects it to
        // raise the reward dialog as the popup.
        push(-9, new Object[] {new Short((short) 1), new Short((short) 100), new Short((short) 1), new Short((short) 10),
            new Short((short) 0), new Short((short) 0), new Integer(0), new Short((short) 0)});
        check(GameCanvas.popup == GameCanvas.rewardDialog, "no mission-complete box");
    }

    @Test
    public void b_dailyTask() throws Exception {
        menu("Nhi\u1ec7m v\u1ee5 m\u1ed7i ng\u00e0y");
        expectScreen(RewardDialog.class);
        // The accept key offers Gold and Xu; the currency with a price is refused when it runs out.
        AcceptTaskAction price = (AcceptTaskAction) RewardDialog.getInstance().rightCommand.action;
        // The task's gold price picks the currency: 0 (Gold) when that price is above zero,
        // otherwise 1 (Xu).
        int currency = AcceptTaskAction.getGoldPrice(price) > 0 ? 0 : 1;
        // money is the player's own stats array, not a copy, so writing to it changes what the
        // client checks; the saved value is put back once the refusal has been seen.
        final int[] money = FishMidlet.myPlayerInfo.stats;
        int saved = money[currency];
        // With that currency at zero, accepting must be refused.
        money[currency] = 0;
        key(-7);
        answerPopup(currency == 0 ? "Gold" : "Xu");
        expectPopup("Kh\u00f4ng \u0111\u1ee7 ti\u1ec1n");
        GameCanvas.closeDialog();
        money[currency] = saved;
        // Gold is read after the restore, so the later wait compares against the real balance.
        final int gold = money[0];
        key(-7);
        answerPopup(currency == 0 ? "Gold" : "Xu");
        expectPopup("Nh\u1eadn nhi\u1ec7m v\u1ee5 th\u00e0nh c\u00f4ng");
        answerPopup("OK");
        // The price is taken through a later money update, so the drop is polled rather than read
        // at once.
        check(waitFor(new Condition() {
            public boolean holds() {
                return money[0] < gold;
            }
        }, 5000), "the task's price was not taken");
        // Once the task is accepted, the dialog's accept command is gone.
        check(RewardDialog.getInstance().rightCommand == null, "the accept key is still there");
        // Once accepted, the system can finish the task for Xu.
        menu("Nhi\u1ec7m v\u1ee5 m\u1ed7i ng\u00e0y");
        expectScreen(RewardDialog.class);
        // Key -6 on the accepted task offers to finish it for 5 Xu; confirming must lower Xu by
        // exactly 5, for example from 45 to 40.
        key(-6);
        expectPopup("v\u1edbi 5 Xu");
        int xu = money[1];
        answerPopup("C\u00f3");
        expectMoney(1, xu - 5);
        GameCanvas.closeDialog();
        // A -40 message carrying -1 is injected, and the client must answer it with the popup
        // expected below.
        push(-40, new Object[] {new Byte((byte) -1)});
        expectPopup("B\u1ea1n \u0111\u00e3 ho\u00e0n th\u00e0nh h\u1ebft nhi\u1ec7m v\u1ee5 trong ng\u00e0y!");
    }

    @Test
    public void c_topUp() throws Exception {
        menu("N\u1ea1p Ti\u1ec1n");
        expectScreen(ItemListScreen.class);
        // Exactly two top-up options are expected, and the steps below rely on their order.
        check(ItemListScreen.getInstance().getItemCount() == 2, "no top-up options");
        // The second option carries a short code: the SMS path, which cannot send here.
        key(-2);
        key(-5);
        expectPopup("G\u1eedi tin nh\u1eafn th\u1ea5t b\u1ea1i");
        GameCanvas.closeDialog();
        // The first option has no short code: the card form.
        menu("N\u1ea1p Ti\u1ec1n");
        expectScreen(ItemListScreen.class);
        key(-5);
        expectScreen(TopUpDialog.class);
        InputField code = TopUpDialog.getFields(TopUpDialog.getInstance())[0];
        // An empty code, a blank code and a 16-digit code must each be refused by the form, and
        // each refusal popup is closed before the next try.
        String[] bad = {"", "   ", "1234567890123456"};
        for (int i = 0; i < bad.length; i++) {
            code.setText(bad[i]);
            key(-7);
            expectPopup("M\u00e3 s\u1ed1 th\u1ebb kh\u00f4ng h\u1ee3p l\u1ec7");
            GameCanvas.closeDialog();
        }
        int gold = FishMidlet.myPlayerInfo.stats[0];
        // A 12-digit code passes the form's check and reaches the confirmation, but the reply
        // refuses the top-up, so Gold must stay at the value read before.
        code.setText("123456789012");
        key(-7);
        expectPopup("B\u1ea1n th\u1ef1c s\u1ef1 mu\u1ed1n n\u1ea1p ti\u1ec1n");
        answerPopup("C\u00f3");
        expectPopup("kh\u00f4ng h\u1ed7 tr\u1ee3 n\u1ea1p ti\u1ec1n");
        check(FishMidlet.myPlayerInfo.stats[0] == gold, "money was credited");
    }

    @Test
    public void d_exchangeXu() throws Exception {
        menu("\u0110\u1ed5i Xu sang Gold");
        expectScreen(ExchangeXuDialog.class);
        InputField amount = ExchangeXuDialog.getFields(ExchangeXuDialog.getInstance())[0];
        // Each pair is an input and the popup it must raise: empty, zero, non-numeric, and 1000,
        // which is more Xu than this account holds.
        String[][] cases = {{"", "Nh\u1eadp s\u1ed1 Xu c\u1ea7n \u0111\u1ed5i"}, {"0", "ph\u1ea3i l\u1edbn h\u01a1n 0"},
            {"abc", "S\u1ed1 Xu kh\u00f4ng h\u1ee3p l\u1ec7"}, {"1000", "Kh\u00f4ng th\u1ebf \u0111\u1ed5i qu\u00e1 s\u1ed1 Xu"}};
        for (int i = 0; i < cases.length; i++) {
            amount.setText(cases[i][0]);
            key(-7);
            expectPopup(cases[i][1]);
            GameCanvas.closeDialog();
        }
        // Exchanging 2 Xu must take 2 Xu and add 200 Gold, that is 100 Gold per Xu as this test
        // expects; for example, 5000 Gold and 45 Xu become 5200 and 43.
        int gold = FishMidlet.myPlayerInfo.stats[0], xu = FishMidlet.myPlayerInfo.stats[1];
        amount.setText("2");
        key(-7);
        answerPopup("C\u00f3");
        expectMoney(1, xu - 2);
        expectMoney(0, gold + 200);
        // A successful exchange closes the dialog.
        check(!(GameCanvas.currentScreen instanceof ExchangeXuDialog), "the dialog stayed open");
    }

    @Test
    public void e_profile() throws Exception {
        menu("C\u00e1 Nh\u00e2n");
        expectScreen(ProfileScreen.class);
        InputField[] rows = ProfileScreen.getFields(ProfileScreen.getInstance());
        // The first three rows take the name, status and phone text, but the check below reads
        // back only the name and status.
        rows[0].setText("Nguyen Van Demo");
        rows[1].setText("vui");
        rows[2].setText("0900000000");
        // Down to "Giới tính", choose; down to "Kết bạn", choose.
        key(-2);
        key(-2);
        key(-2);
        key(-5);
        // The option chosen here must end as sex 1 in the player info.
        chooseMenu("N\u1eef");
        key(-2);
        key(-5);
        // This choice must set refuseRequests to 1, both in memory and as the addFriendStatus byte
        // in the record store.
        chooseMenu("Kh\u00f4ng \u0110\u1ed3ng \u00fd");
        key(-7);
        answerPopup("C\u00f3");
        expectPopup("Th\u00f4ng tin c\u00e1 nh\u00e2n c\u1ee7a b\u1ea1n \u0111\u00e3 \u0111\u01b0\u1ee3c c\u1eadp nh\u1eadt");
        PlayerInfo me = FishMidlet.myPlayerInfo;
        check("Nguyen Van Demo".equals(me.fullName) && "vui".equals(me.status) && me.sex == 1 && me.refuseRequests == 1,
            "the profile was not saved");
        check(RecordUtil.loadByte("addFriendStatus") == 1, "the friend-request setting was not stored");
        // Only the in-memory flag is put back; the stored byte and the profile text stay as saved.
        me.refuseRequests = 0;
    }

    @Test
    public void f_diary() throws Exception {
        menu("Nh\u1eadt k\u00fd");
        expectScreen(ItemListScreen.class);
        // Passes as long as the diary list exists and shows at least one line; the content of the
        // lines is not checked.
        check(ItemFactory.getInstance().diary != null && ItemListScreen.getInstance().getItemCount() > 0, "no diary lines");
    }

    @Test
    public void g_changePassword() throws Exception {
        check(FishMidlet.myPlayerInfo.passwordHash.equals(PasswordHasher.hash("12345")), "the login check value differs from the hash");
        // Each case gives the old, new and repeated password and the popup it must raise: too
        // short, wrong old password, mismatched repeat, and then a valid set that reaches the
        // confirmation.
        String[][] cases = {{"12345", "abc", "abc", "M\u1eadt kh\u1ea9u ph\u1ea3i nhi\u1ec1u h\u01a1n 5 k\u00ed t\u1ef1"},
            {"54321", "abcdef", "abcdef", "M\u1eadt kh\u1ea9u c\u0169 kh\u00f4ng ch\u00ednh x\u00e1c"},
            {"12345", "abcdef", "abcdeg", "M\u1eadt kh\u1ea9u nh\u1eadp l\u1ea1i kh\u00f4ng kh\u1edbp"},
            {"12345", "abcdef", "abcdef", "B\u1ea1n ch\u1eafc ch\u1eafn mu\u1ed1n thay \u0111\u1ed5i m\u1eadt kh\u1ea9u"}};
        menu("\u0110\u1ed5i m\u1eadt kh\u1ea9u");
        expectScreen(ChangePasswordScreen.class);
        InputField[] rows = ChangePasswordScreen.getRows(ChangePasswordScreen.getInstance());
        for (int i = 0; i < cases.length; i++) {
            // From the second case on, the previous case's popup is still open and is closed
            // first; the last popup stays open for the confirm answer.
            if (i > 0) GameCanvas.closeDialog();
            for (int j = 0; j < 3; j++) rows[j].setText(cases[i][j]);
            key(-7);
            expectPopup(cases[i][3]);
        }
        answerPopup("C\u00f3");
        expectPopup("\u0110\u1ed5i m\u1eadt kh\u1ea9u th\u00e0nh c\u00f4ng");
        check(!(GameCanvas.currentScreen instanceof ChangePasswordScreen), "the panel stayed open");
        // Logging out and back in with the new password shows that login now accepts it and keeps
        // its hash.
        menu("Tho\u00e1t");
        answerPopup("C\u00f3");
        login("demo", "abcdef");
        check(FishMidlet.myPlayerInfo.passwordHash.equals(PasswordHasher.hash("abcdef")), "the next login did not take the new password");
    }

    /** Two money changes (-21) of one currency that reach the client together. */
    static void change(int currency, int first, int then) throws Exception {
        int[] amounts = {first, then};
        for (int i = 0; i < 2; i++) {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            java.io.DataOutputStream out = new java.io.DataOutputStream(bytes);
            out.writeByte(currency);
            out.writeInt(amounts[i]);
            PacketHandler.getInstance().onMessage(new Message((byte) -21, bytes.toByteArray()));
        }
    }

    @Test
    public void h_smallPendingChangesSettle() throws Exception {
        home();
        // Gold gets +10 then -7, net +3, and Xu gets -3 then +1, net -2; for example, 5000 and 45
        // must settle at 5003 and 43.
        int gold = FishMidlet.myPlayerInfo.stats[0], xu = FishMidlet.myPlayerInfo.stats[1];
        change(0, 10, -7);
        change(1, -3, 1);
        expectMoney(0, gold + 3);
        expectMoney(1, xu - 2);
        // Ten more frames must then leave both values unchanged, showing that the counting stops
        // at the net sum.
        frames(10);
        check(FishMidlet.myPlayerInfo.stats[0] == gold + 3 && FishMidlet.myPlayerInfo.stats[1] == xu - 2, "the money kept changing");
    }
}
