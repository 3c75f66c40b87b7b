/*
 * Drives the social screens as the player demo, whose only friend is demo2, by pressing raw key
 * codes and choosing menu captions. Login happens once, and the tests run in name order because
 * later ones rely on state left by earlier ones; deleting the friend comes near the end. The push
 * helper encodes fields with DataOutputStream and hands them to PacketHandler as one message, and
 * expectScreen and expectPopup poll until the user interface settles.
 */
package unnamed;

import static unnamed.GameHarness.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.FishMidlet;
import main.GameCanvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The social features as the player demo (friend of demo2) uses them: friend list, visit,
 * chat, search, friend requests, player info, gift, rankings and deleting a friend (last: it
 * changes the stand-in's state).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FriendsTest {
    @BeforeClass
    public static void logIn() throws Exception {
        // GameHarness.start runs only once per JVM, so this only logs in.
        login("demo", "12345");
    }

    /** Waits until the current screen is of the class. */
    static void expectScreen(final Class type) throws Exception {
        check(waitFor(new Condition() {
            public boolean holds() {
                // A screen that is covered by a box does not count as reached.
                return type.isInstance(GameCanvas.currentScreen) && GameCanvas.popup == null;
            }
        }, 10000), "expected " + type.getName() + " but " + GameCanvas.currentScreen + " is showing, box " + popupText());
    }

    /** Back to the own pond with nothing open. */
    static void home() throws Exception {
        // This closes any box, drops the menu and shows the own pond, and frames(2) lets the loop
        // repaint before the next step.
        GameCanvas.closeDialog();
        GameCanvas.menu.isActive = false;
        GameCanvas.pondScreen.show();
        frames(2);
    }

    /** The own pond's "Chọn" → "Bạn bè": the friend list. */
    static ItemListScreen openFriends() throws Exception {
        home();
        key(-5);
        chooseMenu("B\u1ea1n b\u00e8");
        expectScreen(ItemListScreen.class);
        return ItemListScreen.getInstance();
    }

    /** A server push, handed to the client as its socket reader does. */
    static void push(int command, Object[] fields) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (int i = 0; i < fields.length; i++) {
            Object f = fields[i];
            // Strings take writeUTF's 2-byte length plus the bytes, Byte takes 1 byte, Short 2,
            // Boolean 1, and anything else is cast to Integer and written as 4 bytes.
            if (f instanceof String) out.writeUTF((String) f);
            else if (f instanceof Byte) out.writeByte(((Byte) f).intValue());
            else if (f instanceof Short) out.writeShort(((Short) f).intValue());
            else if (f instanceof Boolean) out.writeBoolean(((Boolean) f).booleanValue());
            else out.writeInt(((Integer) f).intValue());
        }
        // The command is cast to a byte; -34, for example, fits as is.
        PacketHandler.getInstance().onMessage(new Message((byte) command, bytes.toByteArray()));
        frames(2);
    }

    @Test
    public void a_friendListInfoAndVisit() throws Exception {
        ItemListScreen list = openFriends();
        // The list must hold exactly one entry, and it must be demo2.
        check(list.getItemCount() == 1 && ((PlayerInfo) list.getSelectedItem()).name.equals("demo2"), "demo2 is not listed");
        key(-6);
        chooseMenu("Xem th\u00f4ng tin");
        expectScreen(PlayerInfoScreen.class);
        // The private player field is read by reflection.
        check(((PlayerInfo) field(PlayerInfoScreen.getInstance(), "player")).id == 2, "the info screen shows someone else");
        key(-7);
        expectScreen(PondScreen.class);
        openFriends();
        key(-7);
        check(waitFor(new Condition() {
            public boolean holds() {
                return PondScreen.ownerId == 2 && GameCanvas.currentScreen instanceof PondScreen;
            }
        }, 10000), "demo2's pond did not open");
        // Asking for the pond of the own id (1) brings demo back home.
        PacketSender.getInstance().sendPondRequest(FishMidlet.myPlayerInfo.id);
        check(waitFor(new Condition() {
            public boolean holds() {
                return PondScreen.ownerId == 1;
            }
        }, 10000), "did not get back home");
    }

    @Test
    public void b_chatAndMessages() throws Exception {
        home();
        key(-6);
        chooseMenu("Tin nh\u1eafn");
        expectPopup("Kh\u00f4ng c\u00f3 tin nh\u1eafn \u0111\u1ebfn");
        openFriends();
        key(-5);
        expectScreen(ChatScreen.class);
        ChatScreen chat = ChatScreen.getInstance();
        ChatLog channel = chat.getChannel(chat.currentIndex);
        check(channel.channelId == 2 && channel.title.equals("demo2"), "no conversation with demo2");
        ((InputField) field(chat, "inputField")).setText("xin chao");
        key(-6);
        // A sent line is shown locally as "name: text".
        check(channel.lines.contains("demo: xin chao"), "the sent line is not shown: " + channel.lines);
        home();
        int unread = PondScreen.unreadMessages;
        // The pushed fields 2, "demo2" and "chao ban" must add one unread message and append to
        // the same ChatLog object.
        push(-34, new Object[] {new Integer(2), "demo2", "chao ban"});
        check(PondScreen.unreadMessages == unread + 1 && channel.lines.contains("demo2: chao ban"), "the incoming line is not counted");
        key(-6);
        chooseMenu("Tin nh\u1eafn");
        expectScreen(ChatScreen.class);
        // Opening the message list resets the unread count to 0.
        check(PondScreen.unreadMessages == 0, "the unread count was not cleared");
    }

    @Test
    public void c_searchAndFriendRequest() throws Exception {
        openFriends();
        key(-6);
        chooseMenu("T\u00ecm ki\u1ebfm");
        expectScreen(FriendSearchScreen.class);
        InputField[] fields = FriendSearchScreen.getFields(FriendSearchScreen.instance);
        fields[0].setText("Demo");
        key(-7);
        // "Demo" has to bring up the invalid-name box.
        expectPopup("T\u00ean t\u00ecm ki\u1ebfm kh\u00f4ng h\u1ee3p l\u1ec7");
        GameCanvas.closeDialog();
        // Only players online are listed, and demo is the only one here.
        fields[0].setText("demo2");
        key(-7);
        expectPopup("Kh\u00f4ng t\u00ecm th\u1ea5y b\u1ea1n");
        home();
        // A pushed list of one player, with id 2 and name demo2, opens the list screen with that
        // player selected.
        push(-35, new Object[] {new Short((short) 1), new Integer(2), "demo2", new Integer(1), new Integer(3000),
            new Integer(20), Boolean.TRUE, new Integer(1)});
        expectScreen(ItemListScreen.class);
        check(((PlayerInfo) ItemListScreen.getInstance().getSelectedItem()).id == 2, "demo2 not listed");
        key(-5);
        // Picking someone who is already a friend only brings up a box.
        expectPopup("\u0111\u00e3 l\u00e0 b\u1ea1n c\u1ee7a b\u1ea1n");
    }

    @Test
    public void d_answerFriendRequest() throws Exception {
        home();
        int unread = PondScreen.unreadMessages;
        // A request from id 7 must create a channel flagged pendingRequest and count one unread
        // message.
        push(-32, new Object[] {new Integer(7), "ghost", new Integer(3), new Integer(10), new Integer(1), new Integer(9)});
        ChatLog channel = ChatScreen.getInstance().findChannel(7);
        check(channel != null && channel.pendingRequest && PondScreen.unreadMessages == unread + 1, "the request is not shown");
        ChatScreen.getInstance().open(GameCanvas.pondScreen);
        ChatScreen.getInstance().openChannel(7, "ghost");
        // updateCommands is called so the soft keys reflect the pending request before the check.
        ChatScreen.getInstance().updateCommands();
        frames(2);
        check("C\u00f3".equals(ChatScreen.getInstance().leftCommand.caption), "no Yes key on the request");
        key(-7);
        check(!channel.pendingRequest, "the request was not answered");
        // With "Kết bạn" set to "Không Đồng ý" a request is refused without being shown.
        FishMidlet.myPlayerInfo.refuseRequests = 1;
        push(-32, new Object[] {new Integer(8), "ghost2", new Integer(3), new Integer(10), new Integer(1), new Integer(9)});
        FishMidlet.myPlayerInfo.refuseRequests = 0;
        check(ChatScreen.getInstance().findChannel(8) == null, "a refused request was shown");
    }

    @Test
    public void e_giftToFriend() throws Exception {
        home();
        PondScreen.getInstance().openChooseMenu();
        expectScreen(StorageScreen.class);
        StorageScreen storage = StorageScreen.getInstance();
        int tab = 0;
        while (storage.itemLists[tab].size() == 0) tab++;
        storage.selectTab(tab);
        Entry entry = (Entry) storage.itemLists[tab].elementAt(0);
        key(-6);
        chooseMenu("G\u1eedi t\u1eb7ng b\u1ea1n b\u00e8");
        expectScreen(GiftScreen.class);
        GiftScreen gift = GiftScreen.getInstance();
        // The gift form must carry that entry's id and category.
        check(gift.giftItemId == entry.id && gift.giftCategory == entry.type, "the gift form holds another item");
        GiftScreen.getRows(gift)[0].setText("demo2");
        // A quantity of 0 must be rejected.
        GiftScreen.getRows(gift)[1].setText("0");
        key(-7);
        expectPopup("S\u1ed1 l\u01b0\u1ee3ng kh\u00f4ng h\u1ee3p l\u1ec7");
        GameCanvas.closeDialog();
        GiftScreen.getRows(gift)[1].setText("1");
        // The Xu balance is stats[1]; a successful gift lowers it by exactly 5, for example from
        // 3000 to 2995.
        final int xu = FishMidlet.myPlayerInfo.stats[1];
        key(-7);
        expectPopup("G\u1eedi t\u1eb7ng th\u00e0nh c\u00f4ng");
        final int fee = xu - 5;
        check(waitFor(new Condition() {
            public boolean holds() {
                return FishMidlet.myPlayerInfo.stats[1] == fee;
            }
        }, 3000), "the 5 Xu fee was not taken");
        // The receiver's side: the gift notice arrives in the "Admin" channel.
        push(-16, new Object[] {"demo2", new Byte((byte) entry.type), new Integer(1), new Integer(entry.id)});
        ChatLog admin = ChatScreen.getInstance().findChannel(-9999);
        // The notice must be the last line of channel -9999, with "từ demo2" after its start.
        check(admin != null && ((String) admin.lines.lastElement()).indexOf("t\u1eeb demo2") > 0, "no gift notice");
    }

    @Test
    public void f_rankings() throws Exception {
        home();
        key(-6);
        chooseMenu("B\u1ea3ng X\u1ebfp H\u1ea1ng");
        expectScreen(ItemListScreen.class);
        check(PondScreen.getInstance().tabIndex == 0 && ItemFactory.getInstance().levelRanking != null, "tab 0 not shown");
        key(-6);
        chooseMenu("\u0110\u1ea1i ng\u01b0 hi\u1ec7u");
        check(waitFor(new Condition() {
            public boolean holds() {
                // The second ranking arrives later, so the test polls for it.
                return ItemFactory.getInstance().goldRanking != null && GameCanvas.currentScreen instanceof ItemListScreen;
            }
        }, 10000), "tab 1 not shown");
        key(-7);
        expectScreen(PlayerInfoScreen.class);
        key(-7);
        expectScreen(PondScreen.class);
        key(-6);
        chooseMenu("B\u1ea3ng X\u1ebfp H\u1ea1ng");
        expectScreen(ItemListScreen.class);
        PlayerInfo first = (PlayerInfo) ItemListScreen.getInstance().getSelectedItem();
        key(-5);
        expectScreen(ChatScreen.class);
        // The conversation is keyed by the id of the first ranked player.
        check(ChatScreen.getInstance().findChannel(first.id) != null, "no conversation opened from the ranking");
    }

    @Test
    public void g_deleteFriend() throws Exception {
        openFriends();
        key(-6);
        chooseMenu("X\u00f3a");
        // The delete removes demo2 from the open list at once.
        check(ItemListScreen.getInstance().getItemCount() == 0, "demo2 is still listed");
        key(-6);
        chooseMenu("\u0110\u00f3ng");
        expectScreen(PondScreen.class);
        // The cached friend list is dropped so the next open cannot reuse it; the empty-list box
        // shows the deletion held.
        ItemFactory.getInstance().friends = null;
        key(-5);
        chooseMenu("B\u1ea1n b\u00e8");
        expectPopup("Kh\u00f4ng c\u00f3 b\u1ea1n b\u00e8");
    }

    /** A list row that notes where it was last drawn. */
    static final class Row extends Entry {
        /**
         * A value of -1 means the row has never been drawn.
         */
        int drawnAt = -1;

        public void drawCell(Graphics g, int x, int y, int width, int height, boolean selected) {
            // Only the y position is recorded; nothing is painted.
            drawnAt = y;
        }
    }

    @Test
    public void h_longListShowsItsLastRowInPlace() throws Exception {
        home();
        Vector rows = new Vector();
        // Nine rows are added; removing one leaves eight, with indexes 0 to 7.
        for (int i = 0; i < 9; i++) rows.addElement(new Row());
        ItemListScreen list = ItemListScreen.getInstance();
        list.setItems(rows);
        list.open("B\u1ea1n b\u00e8", null, null, null);
        // Deleting a friend lays the list out with 50-high rows, 54 apart.
        list.removeItem((Entry) rows.lastElement());
        // Seven presses move the selection from 0 to 7, so the last row sits at 7 * 54 = 378.
        for (int i = 0; i < 7; i++) key(-2);
        // Ten frames give TouchScroller time to ease: it closes half the gap each frame and snaps
        // when within 1.
        frames(10);
        Row last = (Row) rows.lastElement();
        check(list.selectedIndex == 7 && last.drawnAt == 7 * 54, "the last row is drawn at " + last.drawnAt);
        check(last.drawnAt + 50 - TouchScroller.scrollOffset <= GameCanvas.height - 50 - Screen.topMargin, "the last row is not scrolled into view");
        // The rows are cleared so later tests do not see them.
        list.clear();
    }

    @Test
    public void i_gaugeOfContentThatJustFits() throws Exception {
        // The content is exactly as tall as the view, and the test passes as long as update does
        // not throw.
        VerticalGauge.getInstance().setValue(100, 100, 0);
        VerticalGauge.getInstance().update(0, 1);
    }
}
