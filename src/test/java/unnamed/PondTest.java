/*
 * Exercises the pond screen end to end against the harness's server. Each test writes the
 * account's stock, fish slots and decorations straight into the server's objects by reflection,
 * reloads the pond, and then drives the client with key codes, menu choices and popup answers. It
 * checks both client state and the server's fields. A separate pondtest account is created and
 * logged in once, and emptyPond puts server and client back to 5000 Gold, 50 Xu and an empty pond
 * before every test. The class ends by logging demo back in. Tests run in name order, and the
 * helpers poll with timeouts because replies and animation arrive over later frames.
 */
package unnamed;

import static unnamed.GameHarness.*;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import main.FishMidlet;
import main.GameCanvas;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The pond's actions as a player does them with the soft keys and menus,
 * against the stand-in server. A fresh account of its own is used; each test first sets that
 * account's pond and stock on the stand-in and reloads the pond (-7).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PondTest {
    /**
     * GOLDFISH and CARP are fish ids. MALE and FEMALE serve both as inventory types and as a
     * slot's cat value, and FOOD, GROCERY, TOY and AVATAR are the other inventory types.
     */
    static final int GOLDFISH = 0, CARP = 1, MALE = 0, FEMALE = 8, FOOD = 5, GROCERY = 4, TOY = 3, AVATAR = 7;
    /**
     * An item id within the GROCERY type, not a type of its own.
     */
    static final int MEDICINE = 7;
    /**
     * The server's account object for pondtest, reached only by reflection.
     */
    static Object me;
    /**
     * The client's pond screen, captured after login and reused by every test.
     */
    static PondScreen pond;

    @BeforeClass
    public static void logIn() throws Exception {
        start();
        // The server's world object is read reflectively, and its private create method is called
        // to make a fresh account for this class.
        Object world = field(server, "world");
        Method create = world.getClass().getDeclaredMethod("create", new Class[] {String.class, String.class});
        create.setAccessible(true);
        me = create.invoke(world, new Object[] {"pondtest", "12345"});
        set(me, "quest", 99); // no mission-complete boxes over the pond's own messages
        LoginTest.loginScreen("pondtest", "12345");
        login("pondtest", "12345");
        pond = GameCanvas.pondScreen;
        // Login counts as done only when the client shows its own pond, that is, when the owner id
        // equals the player id and the slots have arrived.
        check(waitFor(new Condition() {
            public boolean holds() {
                return PondScreen.ownerId == FishMidlet.myPlayerInfo.id && pond.slots != null;
            }
        }, 10000), "the own pond did not open");
    }

    /** The other test classes play as demo. */
    @AfterClass
    public static void backToDemo() throws Exception {
        LoginTest.loginScreen("demo", "12345");
        login("demo", "12345");
    }

    /** Each test starts at the own pond with an empty stock, empty slots and no decoration. */
    @Before
    public void emptyPond() throws Exception {
        // Pellets left over from a feeding test are dropped so they cannot be eaten in the next
        // test.
        for (int i = 0; i < PondScreen.pellets.length; i++) {
            PondScreen.pellets[i] = null;
        }
        frames(10); // late replies of the last test
        // Any popup, menu, numpad and mode are closed before the pond is shown again, so the next
        // test's key presses reach the pond itself.
        GameCanvas.closeDialog();
        GameCanvas.menu.hide();
        pond.numpadOpen = false;
        pond.closeMenu.action.run(); // "Đóng" of any mode
        pond.show();
        ((Map) field(me, "stock")).clear();
        List slots = (List) field(field(me, "pond"), "slots");
        for (int i = 0; i < slots.size(); i++) {
            set(slots.get(i), "fish", -1);
        }
        Object[] cells = (Object[]) field(field(me, "pond"), "cells");
        for (int i = 0; i < cells.length; i++) {
            cells[i] = null;
        }
        // Both timers restart now; tests that want dirt or coins move them back themselves.
        long now = System.currentTimeMillis();
        set(field(me, "pond"), "lastClean", now);
        set(field(me, "pond"), "lastCollect", now);
        // The same money on both sides, once any counting-up of earlier changes has ended.
        final PlayerInfo player = FishMidlet.myPlayerInfo;
        // The result of this wait is not checked, so after the timeout the reset carries on; a
        // failed field read counts as not yet settled.
        waitFor(new Condition() {
            public boolean holds() {
                try {
                    int[] pending = (int[]) field(player, "pendingDelta");
                    return pending[0] == 0 && pending[1] == 0;
                } catch (Exception e) {
                    return false;
                }
            }
        }, 5000);
        set(me, "gold", 5000);
        set(me, "xu", 50);
        // The client stats are also set directly, so both sides agree without a reload.
        player.stats[0] = 5000;
        player.stats[1] = 50;
        Fish.coins = 0;
    }

    /**
     * Writes a private field declared on the object's own class. A long field takes the value as
     * is; any other field goes through setInt after a cast to int, so a value beyond the int range
     * would wrap.
     */
    static void set(Object owner, String name, long value) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        if (f.getType() == long.class) f.setLong(owner, value);
        else f.setInt(owner, (int) value);
    }

    /** Stock on the stand-in: type as in the -7 inventory (0 male fish, 8 female, 3 toy, 4 grocery, 5 food, 7 avatar). */
    static void give(int type, int id, int n) throws Exception {
        // Calls the account's private add(type, id, count) on the server; the client sees the
        // change only after a reload.
        Method add = me.getClass().getDeclaredMethod("add", new Class[] {int.class, int.class, int.class});
        add.setAccessible(true);
        add.invoke(me, new Object[] {new Integer(type), new Integer(id), new Integer(n)});
    }

    /** A fish in slot i of the stand-in's pond, put there minutes ago, eaten `eat` times. */
    static void fishIn(int i, int fish, int cat, long minutes, int eat, int sick) throws Exception {
        // placedAt becomes now minus the given minutes; for example, 60 minutes gives an age of
        // 3600000 ms, which the selling test treats as sellable.
        Object s = ((List) field(field(me, "pond"), "slots")).get(i);
        set(s, "fish", fish);
        set(s, "cat", cat);
        set(s, "placedAt", System.currentTimeMillis() - minutes * 60000L);
        set(s, "eat", eat);
        set(s, "sick", sick);
    }

    /** Asks for the own pond again (-7) and waits until the reply is shown and a second has ticked. */
    static void reload() throws Exception {
        // The old slots array is kept by identity. A new array, with the pond on screen, marks the
        // reload as done, and the 25 frames that follow let the pond's timers run.
        final Object old = pond.slots;
        PacketSender.getInstance().sendPondRequest(FishMidlet.myPlayerInfo.id);
        check(waitFor(new Condition() {
            public boolean holds() {
                return pond.slots != old && GameCanvas.currentScreen == pond;
            }
        }, 10000), "the pond did not reload");
        frames(25);
    }

    /**
     * Returns the count of the first item with this id, or 0 when no item has it.
     */
    static int stock(java.util.Vector list, int id) {
        for (int i = 0; i < list.size(); i++) {
            if (((Item) list.elementAt(i)).id == id) return ((Item) list.elementAt(i)).count;
        }
        return 0;
    }

    static void waitMoney(final int currency, final int value) throws Exception {
        // As in expectMoney, the failure text reads the value only after the wait has ended.
        check(waitFor(new Condition() {
            public boolean holds() {
                return FishMidlet.myPlayerInfo.stats[currency] == value;
            }
        }, 5000), "money " + currency + " is " + FishMidlet.myPlayerInfo.stats[currency] + ", not " + value);
    }

    static void until(Condition c, String what) throws Exception {
        // Every UI wait in this class uses this one limit of 10000.
        check(waitFor(c, 10000), what);
    }

    /** "Chức năng" → "Cá" → entry. */
    static void fishMenu(String entry) throws Exception {
        key(-7);
        chooseMenu("C\u00e1");
        chooseMenu(entry);
    }

    @Test
    public void a_ownPondSwimsAndTicks() throws Exception {
        // One male goldfish placed 3 minutes ago and never fed.
        fishIn(0, GOLDFISH, MALE, 3, 0, 0);
        reload();
        PlayerInfo player = FishMidlet.myPlayerInfo;
        // A fresh account must show its name, 5000 Gold, 50 Xu and level 0.
        check(player.name.equals("pondtest") && player.stats[0] == 5000 && player.stats[1] == 50 && player.level == 0
            && GameCanvas.currentScreen == pond,
            "HUD player: " + player.name + " " + player.stats[0] + " Gold " + player.stats[1] + " Xu");
        check(pond.leftCommand.caption.equals("Menu") && pond.centerCommand.caption.equals("Ch\u1ecdn")
            && pond.rightCommand.caption.equals("Ch\u1ee9c n\u0103ng"), "the pond's soft keys");
        final Fish fish = pond.slots[0].fish;
        // Both the position and the shared Fish.clock must change, which shows that the animation
        // and the pond's clock both run.
        final int x = fish.position.x, y = fish.position.y, clock = Fish.clock;
        until(new Condition() {
            public boolean holds() {
                return (fish.position.x != x || fish.position.y != y) && Fish.clock != clock;
            }
        }, "the fish does not swim or the pond does not tick");
    }

    @Test
    public void b_releaseFish() throws Exception {
        // With an empty stock, releasing only offers a hint, and accepting it must open the shop
        // on tab 0.
        key(-5);
        chooseMenu("Th\u1ea3 c\u00e1");
        expectPopup("Vui l\u00f2ng mua t\u1ea1i c\u1eeda h\u00e0ng");
        answerPopup("C\u00f3");
        check(GameCanvas.currentScreen == ShopScreen.getInstance() && ShopScreen.getInstance().tabIndex == 0, "the hint did not open the shop's fish");
        ShopScreen.getInstance().collapse();
        // After two male goldfish are given, the submenu caption carries the count 2, and
        // releasing one must leave 1 in the client's male stock.
        give(MALE, GOLDFISH, 2);
        reload();
        key(-5);
        chooseMenu("Th\u1ea3 c\u00e1");
        chooseMenu("C\u00e1 V\u00e0ng-\u0110\u1ef1c(2)");
        until(new Condition() {
            public boolean holds() {
                return pond.slots[0].fish != null && stock(ItemFactory.getInstance().maleFishStock, GOLDFISH) == 1;
            }
        }, "the fish was not released");
        check(pond.slots[0].fish.gender == MALE && pond.slots[0].fish.name.equals("C\u00e1 V\u00e0ng"), "wrong fish released");
    }

    @Test
    public void c_feed() throws Exception {
        // A fish with eat already at 2 is expected to be refused food.
        fishIn(0, GOLDFISH, MALE, 1, 2, 0);
        reload();
        key(-5);
        chooseMenu("Cho \u0103n");
        expectPopup("Kh\u00f4ng th\u1ec3 cho \u0103n");
        GameCanvas.closeDialog();
        // The fish is set back to hungry and 3 food are given; choosing again must switch the pond
        // into the feeding mode with new soft-key captions.
        fishIn(0, GOLDFISH, MALE, 1, 0, 0);
        give(FOOD, 1, 3);
        reload();
        key(-5);
        chooseMenu("Cho \u0103n");
        check(pond.centerCommand.caption.equals("Cho \u0103n") && pond.leftCommand.caption.equals("S\u1ed1 th\u1ee9c \u0103n"), "not in feeding mode");
        // Key -6 opens the amount entry, and feedCount is then set directly: 31 must be refused,
        // and 2 must be taken as the pellet count and close the numpad.
        key(-6); // the amount: out of range is refused
        pond.feedCount = 31;
        key(-5);
        expectPopup("S\u1ed1 l\u01b0\u1ee3ng th\u1ee9c \u0103n ph\u1ea3i t\u1eeb 1 \u0111\u1ebfn 30");
        GameCanvas.closeDialog();
        pond.feedCount = 2;
        key(-5);
        check(!pond.numpadOpen && pond.pelletCount == 2, "the amount was not taken");
        final int exp = FishMidlet.myPlayerInfo.exp;
        Condition fed = new Condition() {
            public boolean holds() {
                return !pond.slots[0].fish.isHungry() && FishMidlet.myPlayerInfo.exp > exp;
            }
        };
        // Pellets that sink past the fish are lost; the player drops more.
        for (int i = 0; i < 3 && !fed.holds(); i++) {
            // Each round reopens the menu, picks its first entry and waits up to 6000 for the fish
            // to stop being hungry and for exp to rise, for at most three rounds.
            key(-5);
            chooseMenu(((MenuItem) menuItems().elementAt(0)).caption);
            waitFor(fed, 6000);
        }
        check(fed.holds(), "the hungry fish did not eat");
        // Some of the 3 food must be used up, and key -5 with no hungry fish then gives the final
        // popup.
        check(stock(ItemFactory.getInstance().foodStock, 1) < 3, "no food was used");
        key(-5);
        expectPopup("Kh\u00f4ng c\u00f3 c\u00e1 \u0111\u00f3i");
    }

    @Test
    public void d_sellOneAndAll() throws Exception {
        // Slot 0 holds a goldfish 60 minutes old and fed twice, and slot 1 a one-minute-old carp
        // that was never fed; selling must start on slot 0.
        fishIn(0, GOLDFISH, MALE, 60, 2, 0);
        fishIn(1, CARP, FEMALE, 1, 0, 0);
        reload();
        key(-5);
        chooseMenu("B\u00e1n");
        check(PondScreen.mode == 1 && pond.selectedIndex == 0, "not selling the grown fish");
        // The unfed carp must be refused, while the goldfish sells for 180 Gold, raising 5000 to
        // 5180.
        pond.selectedIndex = 1;
        key(-5);
        expectPopup("C\u00e1 \u0111\u00f3i, kh\u00f4ng b\u00e1n \u0111\u01b0\u1ee3c");
        GameCanvas.closeDialog();
        pond.selectedIndex = 0;
        key(-5);
        waitMoney(0, 5180);
        check(pond.slots[0].fish == null, "the sold fish is still there");
        // Key -7 leaves the selling mode before two grown goldfish are put in slots 0 and 2.
        key(-7);
        fishIn(0, GOLDFISH, MALE, 60, 2, 0);
        fishIn(2, GOLDFISH, FEMALE, 60, 2, 0);
        reload();
        key(-5);
        chooseMenu("B\u00e1n");
        // Selling all with key -6 costs 2 Xu here. With Xu forced to 1 the confirm is refused;
        // with 50 restored it ends at 48 and leaves the carp in slot 1.
        key(-6);
        expectPopup("B\u00e1n t\u1ea5t c\u1ea3 c\u1ea7n 2 Xu");
        FishMidlet.myPlayerInfo.stats[1] = 1;
        answerPopup("C\u00f3");
        expectPopup("B\u1ea1n kh\u00f4ng \u0111\u1ee7 Xu");
        GameCanvas.closeDialog();
        FishMidlet.myPlayerInfo.stats[1] = 50;
        key(-6);
        answerPopup("C\u00f3");
        expectPopup("Thu ho\u1ea1ch th\u00e0nh c\u00f4ng");
        waitMoney(1, 48);
        check(pond.slots[0].fish == null && pond.slots[2].fish == null && pond.slots[1].fish != null, "harvest took the wrong fish");
    }

    @Test
    public void e_cureOneAndAll() throws Exception {
        // A sick fish and no medicine: the popup's OK must open the shop on tab 4 with the
        // medicine selected.
        fishIn(0, GOLDFISH, MALE, 1, 0, 1);
        reload();
        fishMenu("Ch\u1eefa b\u1ec7nh");
        key(-5);
        expectPopup("B\u1ea1n ch\u01b0a c\u00f3 thu\u1ed1c ch\u1eefa b\u1ec7nh");
        answerPopup("OK");
        check(GameCanvas.currentScreen == ShopScreen.getInstance() && ShopScreen.getInstance().tabIndex == 4
            && ShopScreen.getInstance().getSelected().id == MEDICINE, "the shop did not open on the medicine");
        ShopScreen.getInstance().collapse();
        key(-7); // "Đóng" ends the cure mode
        // Two medicines and three sick fish: curing one with key -5 leaves one medicine, so curing
        // all of the two still sick is refused.
        give(GROCERY, MEDICINE, 2);
        fishIn(1, CARP, FEMALE, 1, 0, 1);
        fishIn(2, CARP, MALE, 1, 0, 1);
        reload();
        fishMenu("Ch\u1eefa b\u1ec7nh");
        key(-5);
        until(new Condition() {
            public boolean holds() {
                return !pond.slots[0].fish.isSick() && stock(ItemFactory.getInstance().groceryStock, MEDICINE) == 1;
            }
        }, "the fish was not cured");
        key(-6);
        expectPopup("Ch\u1eefa b\u1ec7nh t\u1ea5t c\u1ea3 c\u1ea7n 2 vi\u00ean thu\u1ed1c");
        answerPopup("C\u00f3");
        expectPopup("B\u1ea1n kh\u00f4ng \u0111\u1ee7 thu\u1ed1c ch\u1eefa b\u1ec7nh");
        GameCanvas.closeDialog();
        key(-7);
        // One more medicine makes two, and curing all then heals slots 1 and 2.
        give(GROCERY, MEDICINE, 1);
        reload();
        fishMenu("Ch\u1eefa b\u1ec7nh");
        key(-6);
        expectPopup("Ch\u1eefa b\u1ec7nh t\u1ea5t c\u1ea3 c\u1ea7n 2 vi\u00ean thu\u1ed1c");
        answerPopup("C\u00f3");
        expectPopup("Ch\u1eefa b\u1ec7nh th\u00e0nh c\u00f4ng");
        check(!pond.slots[1].fish.isSick() && !pond.slots[2].fish.isSick(), "still sick");
    }

    @Test
    public void f_crossbreed() throws Exception {
        // A grown pair of goldfish and one each of grocery items 1, 6 and 8; breeding must use up
        // item 6 and mark the fish in slot 0 as hybridised.
        fishIn(0, GOLDFISH, MALE, 60, 2, 0);
        fishIn(1, GOLDFISH, FEMALE, 60, 2, 0);
        give(GROCERY, 1, 1);
        give(GROCERY, 6, 1);
        give(GROCERY, 8, 1);
        reload();
        fishMenu("Lai c\u00e1");
        final BreedScreen breed = BreedScreen.getInstance();
        check(GameCanvas.currentScreen == breed, "the breeding screen did not open");
        key(-1); // Up on the females' page keeps it; the centre key picks, Right goes to the males
        check(breed.selectedPage == 0, "Up left the females' page");
        key(-5);
        key(-4);
        key(-5);
        check(breed.femaleSlot == 1 && breed.maleSlot == 0, "the pair was not picked");
        // The left command's action is run directly rather than through a key.
        breed.leftCommand.action.run();
        // Only the start of the popup text is given here.
        expectPopup("Lai c\u00e1 th");
        until(new Condition() {
            public boolean holds() {
                return stock(ItemFactory.getInstance().groceryStock, 6) == 0 && pond.slots[0].fish.hybridised == 1;
            }
        }, "the fish stone was not used");
    }

    @Test
    public void g_inspectFish() throws Exception {
        // A one-minute-old sick female carp; the tooltip must contain each of the four fragments
        // checked below.
        fishIn(0, CARP, FEMALE, 1, 0, 1);
        reload();
        fishMenu("Xem th\u00f4ng tin");
        // Mode 5 is the inspect mode as this check expects.
        check(PondScreen.mode == 5 && pond.rightCommand.caption.equals("\u0110\u00f3ng"), "not in the inspect mode");
        // Painting once into an off-screen image builds the fish's info tooltip, whose lines are
        // then read by reflection.
        pond.paint(javax.microedition.lcdui.Image.createImage(GameCanvas.width, GameCanvas.height).getGraphics());
        String lines = ((InfoItem) field(pond.slots[0].fish, "info")).lines.toString();
        check(lines.indexOf("C\u00e1 Ch\u00e9p") >= 0 && lines.indexOf("Gi\u1edbi t\u00ednh C\u00e1i") >= 0
            && lines.indexOf("gi\u1edd") >= 0 && lines.indexOf("C\u00e1 b\u1ec7nh") >= 0, "tooltip: " + lines);
        key(-7);
        check(PondScreen.mode == 0 && pond.leftCommand.caption.equals("Menu"), "Đóng did not end the inspect mode");
    }

    @Test
    public void h_pickUpCoinsAndCleanTank() throws Exception {
        // A carp 600 minutes old and fed four times, in a tank last cleaned 13 hours ago with
        // coins last collected 2 hours ago; the reload must show the dirt overlay.
        fishIn(0, CARP, MALE, 600, 4, 0);
        set(field(me, "pond"), "lastClean", System.currentTimeMillis() - 13 * 3600000L);
        set(field(me, "pond"), "lastCollect", System.currentTimeMillis() - 2 * 3600000L);
        reload();
        check(pond.overlay != null, "no dirt on a tank not cleaned for 13 hours");
        key(-7);
        chooseMenu("L\u01b0\u1ee3m ti\u1ec1n");
        check(pond.effects.size() > 0 && GameCanvas.popup == null, "no coins: \"Hết rồi\" is not shown");
        // With 10 coins set on the client, collecting must bring them to 0 and raise Gold above
        // 5000.
        Fish.coins = 10;
        key(-7);
        chooseMenu("L\u01b0\u1ee3m ti\u1ec1n");
        until(new Condition() {
            public boolean holds() {
                return Fish.coins == 0 && FishMidlet.myPlayerInfo.stats[0] > 5000;
            }
        }, "the coins were not picked up");
        // Cleaning must remove the overlay and add exactly 5 exp.
        final int exp = FishMidlet.myPlayerInfo.exp;
        key(-7);
        chooseMenu("V\u1ec7 sinh b\u1ec3");
        until(new Condition() {
            public boolean holds() {
                return pond.overlay == null && FishMidlet.myPlayerInfo.exp == exp + 5;
            }
        }, "the tank was not cleaned");
    }

    @Test
    public void i_decorations() throws Exception {
        // Two toys with ids 1 and 2; the decoration entry first offers the storage, which must
        // open on tab 2.
        give(TOY, 1, 1);
        give(TOY, 2, 1);
        reload();
        key(-7);
        chooseMenu("Trang tr\u00ed");
        expectPopup("M\u1eddi b\u1ea1n v\u00e0o kho \u0111\u1ec3 th\u1ea3 \u0111\u1ed3 trang tr\u00ed");
        answerPopup("C\u00f3");
        StorageScreen storage = StorageScreen.getInstance();
        check(GameCanvas.currentScreen == storage && storage.selectedTab == 2, "the storage did not open on decorations");
        key(-1); // Up wraps from the castle to San hô; the centre key places it, then Up, the castle
        key(-5);
        until(new Condition() {
            public boolean holds() {
                return pond.cells[0] != null && ItemFactory.getInstance().toyStock.size() == 1;
            }
        }, "the decoration was not placed");
        key(-1);
        key(-5);
        until(new Condition() {
            public boolean holds() {
                return pond.cells[1] != null && ItemFactory.getInstance().toyStock.size() == 0;
            }
        }, "the second decoration was not placed");
        check(pond.cells[0].id == 1 && pond.cells[1].id == 0, "placed the wrong decorations");
        storage.hide();
        key(-7);
        chooseMenu("Trang tr\u00ed");
        // Mode 2 chooses decorations starting at index 0, and key -5 picks that one.
        check(PondScreen.mode == 2 && pond.selectedIndex == 0, "not choosing a decoration");
        key(-5);
        final ToyItem cell = pond.cells[0];
        int slot = cell.slot;
        // keys[6] is held for 3 frames to move the decoration one slot on, and key -5 then drops
        // it; the move counts as saved once savedSlot catches up with slot.
        GameCanvas.keys[6] = true;
        frames(3);
        key(-5);
        check(cell.slot == slot + 1, "the decoration did not move");
        until(new Condition() {
            public boolean holds() {
                return cell.savedSlot == cell.slot;
            }
        }, "the move was not saved");
        // Extending with 0 Gold is refused; with 5000 it costs 300 * 2 / 3 = 200 Gold, leaving
        // 4800.
        key(-6);
        chooseMenu("Gia h\u1ea1n");
        FishMidlet.myPlayerInfo.stats[0] = 0;
        answerPopup("Gold");
        expectPopup("Kh\u00f4ng \u0111\u1ee7 ti\u1ec1n");
        GameCanvas.closeDialog();
        FishMidlet.myPlayerInfo.stats[0] = 5000;
        key(-6);
        chooseMenu("Gia h\u1ea1n");
        answerPopup("Gold");
        expectPopup("Gia h\u1ea1n th\u00e0nh c\u00f4ng");
        waitMoney(0, 5000 - 300 * 2 / 3);
        GameCanvas.closeDialog();
        key(-6);
        // Removing must clear cell 0 on both sides, while the other decoration stays on the server
        // with toy 1.
        chooseMenu("X\u00f3a b\u1ecf");
        until(new Condition() {
            public boolean holds() {
                return pond.cells[0] == null;
            }
        }, "the decoration was not removed");
        Object[] cells = (Object[]) field(field(me, "pond"), "cells");
        check(pond.cells[1] != null && cells[0] == null && ((Integer) field(cells[1], "toy")).intValue() == 1, "the castle went");
    }

    @Test
    public void j_storageAndAvatar() throws Exception {
        // Avatar items 1 and 3; key -6 inside the shop opens the storage, which must have 7 lists.
        give(AVATAR, 1, 1);
        give(AVATAR, 3, 1);
        reload();
        key(-5);
        chooseMenu("C\u1eeda h\u00e0ng");
        key(-6); // the shop's "Kho"
        StorageScreen storage = StorageScreen.getInstance();
        check(GameCanvas.currentScreen == storage && storage.itemLists.length == 7, "the storage did not open");
        key(49); // digit 1 picks the first tab, Left wraps to the last, the centre key acts
        key(-3);
        // The last tab, index 6, must hold a single entry and offer the avatar change.
        check(storage.selectedTab == 6 && storage.itemLists[6].size() == 1 && storage.centerCommand.caption.equals("\u0110\u1ed5i Avatar"), "avatar tab");
        key(-5);
        answerPopup("C\u00f3");
        // Confirming sets the client's avatarIndex to 2 at once, while the server's avatar field
        // must reach 3 later.
        check(FishMidlet.myPlayerInfo.avatarIndex == 2, "the avatar was not changed");
        until(new Condition() {
            public boolean holds() {
                try {
                    return ((Integer) field(me, "avatar")).intValue() == 3;
                } catch (Exception e) {
                    return false;
                }
            }
        }, "the stand-in did not get the avatar (-51)");
        storage.hide();
    }

    @Test
    public void k_shop() throws Exception {
        key(-5);
        chooseMenu("C\u1eeda h\u00e0ng");
        final ShopScreen shop = ShopScreen.getInstance();
        // Six tabs; on tab 3, key -5 enters a quantity step that starts at 1.
        check(GameCanvas.currentScreen == shop && shop.tabs.length == 6, "the shop did not open");
        shop.goTo(3);
        key(-5);
        check(shop.quantityStep && shop.quantity == 1, "no quantity step");
        key(52); // digit 4: the quantity is typed
        check(shop.quantity == 4, "the typed quantity is " + shop.quantity);
        frames(25); // a pause starts a new number
        // Key 48 after the pause starts over and gives 0, which the purchase must refuse.
        key(48);
        check(shop.quantity == 0, "the typed quantity is " + shop.quantity);
        key(-5);
        answerPopup("Gold");
        expectPopup("S\u1ed1 l\u01b0\u1ee3ng mua ph\u1ea3i l\u1edbn h\u01a1n 0");
        GameCanvas.closeDialog();
        // Two units with only 10 Gold are refused; with 5000 Gold they cost 40, leaving 4960, and
        // the food stock shows 2.
        shop.quantity = 2;
        FishMidlet.myPlayerInfo.stats[0] = 10;
        key(-5);
        answerPopup("Gold");
        expectPopup("Kh\u00f4ng \u0111\u1ee7 ti\u1ec1n");
        GameCanvas.closeDialog();
        FishMidlet.myPlayerInfo.stats[0] = 5000;
        shop.quantity = 2;
        key(-5);
        answerPopup("Gold");
        waitMoney(0, 4960);
        check(stock(ItemFactory.getInstance().foodStock, 1) == 2 && !shop.quantityStep, "the food was not bought");
        // On tab 0, key -5 first asks for the sex; after the Xu answer, Xu drops by 1 and one
        // female goldfish is in stock.
        shop.goTo(0);
        key(-5);
        answerPopup("C\u00e1i");
        key(-5);
        answerPopup("Xu");
        waitMoney(1, 49);
        check(stock(ItemFactory.getInstance().femaleFishStock, GOLDFISH) == 1, "the female fish was not bought");
        key(-7);
        check(GameCanvas.currentScreen == pond, "Đóng did not close the shop");
    }

    @Test
    public void l_expandPond() throws Exception {
        // Entry id 5 of tab 4 is found by search and selected; two confirms must add 3 slots and
        // take 2000 Gold, from 5000 to 3000.
        reload();
        final int slots = pond.slots.length;
        key(-5);
        chooseMenu("C\u1eeda h\u00e0ng");
        ShopScreen shop = ShopScreen.getInstance();
        shop.goTo(4);
        for (int i = 0; i < shop.tabs[4].size(); i++) {
            if (((Entry) shop.tabs[4].elementAt(i)).id == 5) shop.selectedIndex = i;
        }
        key(-5);
        answerPopup("C\u00f3");
        expectPopup("Gi\u00e1 gi\u1ea5y ph\u00e9p lo\u1ea1i 1 nu\u00f4i \u0111\u01b0\u1ee3c 9 con c\u00e1");
        answerPopup("C\u00f3");
        expectPopup("B\u1ea1n \u0111\u00e3 m\u1edf r\u1ed9ng ao th\u00e0nh c\u00f4ng");
        answerPopup("OK");
        check(pond.slots.length == slots + 3, "the pond has " + pond.slots.length + " slots");
        waitMoney(0, 3000);
        shop.collapse();
    }

    @Test
    public void m_releasedFishSwimsInTheWater() throws Exception {
        give(MALE, GOLDFISH, 1);
        reload();
        key(-5);
        chooseMenu("Th\u1ea3 c\u00e1");
        chooseMenu("C\u00e1 V\u00e0ng-\u0110\u1ef1c(1)");
        until(new Condition() {
            public boolean holds() {
                return pond.slots[0].fish != null;
            }
        }, "the fish was not released");
        // The released fish is sampled ten times, two frames apart, and its y must never be above
        // GameCanvas.height - waterHeight.
        for (int i = 0; i < 10; i++) {
            check(pond.slots[0].fish.position.y >= GameCanvas.height - GameCanvas.waterHeight,
                "the released fish is above the water, y " + pond.slots[0].fish.position.y);
            frames(2);
        }
    }

    @Test
    public void n_goldOnlyPriceListedOnce() throws Exception {
        // Only stats[0] is set, to 100. The toy tooltip is built with buildLines and the others
        // with rebuildLines, and each one's second line must then be empty.
        InfoItem[] items = {new GroceryInfoTooltip(), new FoodInfoTooltip(), new ToyInfoTooltip()};
        for (int i = 0; i < items.length; i++) {
            items[i].stats[0] = 100;
            if (i == 2) ((ToyInfoTooltip) items[i]).buildLines(); else items[i].rebuildLines();
            check("".equals(items[i].lines.elementAt(1)), items[i].getClass() + " second price line: " + items[i].lines.elementAt(1));
        }
    }
}
