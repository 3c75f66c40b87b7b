/*
 * Opens ScrollableMenu as a list and as an icon strip, and ChoicePopup as confirm, message,
 * waiting and reward boxes. It presses phone keys, then checks the menu's private selection and
 * scroll fields or which actions ran. items builds menus whose entries each own a Count, so a test
 * can tell which entry fired and how often.
 */
package unnamed;

import static unnamed.GameHarness.*;

import java.util.Vector;

import main.GameCanvas;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The one menu (ScrollableMenu) and the boxes (ChoicePopup, MissionCompleteDialog) as GameCanvas
 * drives them, worked with the phone's keys over the login screen.
 */
public class MenuAndPopupTest {
    static final class Count implements Action {
        int runs;

        public void run() {
            runs++;
        }
    }

    /**
     * Replaced on every items call, so it always belongs to the menu built last.
     */
    static Count[] counts;

    @BeforeClass
    public static void startGame() throws Exception {
        start();
    }

    static Vector items(int n) {
        counts = new Count[n];
        Vector items = new Vector();
        for (int i = 0; i < n; i++) {
            counts[i] = new Count();
            items.addElement(new MenuItem("Item " + i, counts[i]));
        }
        return items;
    }

    static int menuInt(String name) throws Exception {
        // Reads a private int field of the shared menu by reflection.
        return ((Integer) field(GameCanvas.menu, name)).intValue();
    }

    @Test
    public void listMenuMovesWrapsKeepsTheSelectionInViewAndRunsIt() throws Exception {
        // One text row in pixels, the unit the vertical scroll fields are measured in.
        int row = Screen.lineHeight;
        GameCanvas.menu.showList(items(8), 0);
        key(-2);
        key(-2);
        key(-2);
        // After three downs on eight rows, the scroll target is one row, which leaves row 3 two
        // rows below the top visible row.
        check(menuInt("selectedIndex") == 3 && menuInt("scrollTargetV") == row, "down x3: row 3 should sit two rows below the top");
        key(-1);
        key(-1);
        key(-1);
        // This checks scrollOffsetV, the applied offset; returning to row 0 must bring it to 0.
        check(menuInt("selectedIndex") == 0 && menuInt("scrollOffsetV") == 0, "up to the first row should show the top");
        key(-1);
        // Wrapping up from row 0 selects row 7 and scrolls three rows, the end of this eight-row
        // list.
        check(menuInt("selectedIndex") == 7 && menuInt("scrollOffsetV") == 3 * row, "up from the first row should wrap to the last, scrolled to the end");
        key(-5);
        check(!GameCanvas.menu.isActive && counts[7].runs == 1, "fire should close the menu and run the selected entry");

        GameCanvas.menu.showList(items(3), 0);
        key(-7);
        check(!GameCanvas.menu.isActive && counts[0].runs == 0, "the right soft key should close without running");
        GameCanvas.menu.showList(items(3), 0);
        GameCanvas.menu.hide();
        check(!GameCanvas.menu.isActive && !GameCanvas.menu.iconStrip, "hide should close the menu");
        frames(2);
    }

    @Test
    public void iconStripScrollsWithTheSelectionWithinItsBounds() throws Exception {
        // Twelve icons of 32 pixels, centred and placed 65 pixels above the bottom. scrollMax is
        // the furthest the strip can scroll.
        GameCanvas.menu.showAt(items(12), GameCanvas.centerX, GameCanvas.height - 65, 32);
        int scrollMax = menuInt("scrollMax");
        check(scrollMax > 0, "12 icons of 32 pixels should scroll on a " + GameCanvas.width + " pixel screen");
        key(-3);
        check(menuInt("selectedIndex") == 11 && menuInt("scrollTarget") == scrollMax, "left from the first icon should wrap to the last, scrolled to the end");
        key(-4);
        check(menuInt("selectedIndex") == 0 && menuInt("scrollTarget") == 0, "right from the last icon should wrap to the first, scrolled to the start");
        key(-4);
        key(-4);
        // Two rights from icon 0 select icon 2, which the left soft key then runs.
        key(-6);
        check(!GameCanvas.menu.isActive && counts[2].runs == 1, "the left soft key should run the selected icon");
        frames(2);
    }

    @Test
    public void confirmBoxRunsTheChosenButton() throws Exception {
        Count yes = new Count();
        GameCanvas.showConfirm("Sure?", yes);
        key(-5);
        check(yes.runs == 1, "fire should run the first choice, C\u00f3");
        GameCanvas.showConfirm("Sure?", yes);
        // items holds the box's buttons, and index 1 is the second one.
        MenuItem no = (MenuItem) ((Vector) field(GameCanvas.popup, "items")).elementAt(1);
        key(-4);
        // middleItem is the selected button. Comparing actions shows that right moved the
        // selection to the second choice.
        check(((MenuItem) field(GameCanvas.popup, "middleItem")).action == no.action, "right should select " + no.caption);
        key(-5);
        check(yes.runs == 1 && GameCanvas.popup == null, "Kh\u00f4ng should only close the box");
        GameCanvas.showConfirm("Sure?", yes);
        key(-4);
        // Right then left returns to the first choice, so fire runs yes a second time.
        key(-3);
        key(-5);
        check(yes.runs == 2, "left should move back to C\u00f3");
        GameCanvas.closeDialog();
    }

    @Test
    public void messageRewardAndWaitingBoxes() throws Exception {
        Count ok = new Count();
        GameCanvas.showMessage("Hello", ok);
        key(-5);
        check(ok.runs == 1, "OK should run the message's action");
        GameCanvas.showMessage("Hello");
        key(-5);
        check(GameCanvas.popup == null, "OK of a plain message should close it");

        // A waiting box ignores fire and both soft keys, so it stays the choicePopup until
        // closeDialog.
        GameCanvas.showWaiting("Xin ch\u1edd");
        key(-5);
        key(-6);
        key(-7);
        check(GameCanvas.popup == GameCanvas.choicePopup, "a waiting box has no button to close it");
        GameCanvas.closeDialog();

        // The MenuItem passed last is the reward box's button. Two frames pass before fire is
        // pressed.
        GameCanvas.showReward(3, 100, 2, 50, null, new MenuItem("OK", ok));
        frames(2);
        key(-5);
        check(ok.runs == 2, "the reward box's button should run its action");
        GameCanvas.closeDialog();
    }
}
