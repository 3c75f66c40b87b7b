/*
 * Loads every item catalogue into the client, then checks what ItemFactory builds from them. It
 * checks the looked-up entries and their stats, the same entries rebuilt from the record store,
 * and the per-kind stock lists an inventory is split into. It also checks PlayerInfo's
 * pending-money and level rules and Fish's hunger rule. The catalogues are loaded once for the
 * class, and the last test parses a pond message, so the factory singleton's state is shared by
 * every test here.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The item catalogues, the stock, and the money and fish rules the pond and the shop rest on.
 * The catalogues are the stand-in server's -5 bodies, fed to the client's PacketHandler.
 */
public class ItemsTest {
    @BeforeClass
    public static void start() throws Exception {
        GameHarness.start();
        // Kinds 0 to 7 are the eight catalogue bodies. body is private and static, so it is
        // reached by reflection and invoked with a null target. Each result goes through
        // PacketHandler as a -5 message, exactly as a server reply would.
        for (int kind = 0; kind <= 7; kind++) {
            Method body = Class.forName("stubserver.Catalog").getDeclaredMethod("body", new Class[] {int.class});
            body.setAccessible(true);
            byte[] data = (byte[]) body.invoke(null, new Object[] {new Integer(kind)});
            PacketHandler.getInstance().onMessage(new Message((byte) -5, data));
        }
    }

    /**
     * Used twice: once on the catalogues as received, and once after they are reloaded. Both paths
     * must yield the same entries and stats.
     */
    private static void checkCatalogues(ItemFactory f) {
        assertEquals(11, f.getFish().size());
        FishInfoTooltip carp = f.findFish(1, (short) 0);
        assertEquals("C\u00e1 Ch\u00e9p", carp.name);
        assertEquals(150, carp.stats[0]);
        assertEquals(15, carp.growthTime);
        assertEquals(10, f.findFish(8, (short) 8).value);
        ToyInfoTooltip castle = f.findToy(1);
        assertEquals("L\u00e2u \u0111\u00e0i", castle.name);
        assertEquals(30, castle.usageDays);
        assertEquals(800, castle.stats[0]);
        GroceryInfoTooltip medicine = f.findGrocery(7);
        assertEquals("Thu\u1ed1c ch\u1eefa b\u1ec7nh", medicine.name);
        assertEquals(100, medicine.stats[0]);
        assertEquals(2, f.findFood(2).value);
        assertEquals("Ng\u01b0 d\u00e2n", f.findAvatar(3).name);
        assertEquals(1000, f.findAvatar(3).stats[0]);
        assertEquals("S\u1ee9a", f.findAnimal(2).name);
    }

    @Test
    public void cataloguesReachTheShopAndComeBackFromTheRecordStore() throws Exception {
        ItemFactory f = ItemFactory.getInstance();
        checkCatalogues(f);
        assertTrue(f.findFish(1, (short) 0).lines.contains("Gold 150"));
        String[] lists = {"fish", "toys", "groceries", "foods", "avatars", "animals"};
        for (int i = 0; i < lists.length; i++) {
            // Nulling the six lists by reflection forces each load method below to rebuild its
            // list from what the record store kept when the catalogues arrived.
            Field list = ItemFactory.class.getDeclaredField(lists[i]);
            list.setAccessible(true);
            list.set(f, null);
        }
        f.loadFish();
        f.loadToys();
        f.loadGroceries();
        f.loadFoods();
        f.loadAvatars();
        f.loadAnimals();
        checkCatalogues(f);
    }

    @Test
    public void stockTakesNamesFromTheCataloguesAndCounts() {
        ItemFactory f = ItemFactory.getInstance();
        Vector inventory = new Vector();
        Item fish = new Fish();
        fish.type = 0;
        fish.id = 1;
        fish.count = 2;
        inventory.addElement(fish);
        Item medicine = new GroceryItem();
        medicine.type = 4;
        medicine.id = 7;
        medicine.count = 1;
        inventory.addElement(medicine);
        // distributeItems sorts the inventory into stock lists by type and fills each item's name
        // from the catalogue. Type 0 id 1 lands in maleFishStock with catalogue fish 1's name, and
        // type 4 id 7 lands in groceryStock.
        f.distributeItems(inventory);
        assertEquals("C\u00e1 Ch\u00e9p", ((Item) f.maleFishStock.elementAt(0)).name);
        assertEquals("Thu\u1ed1c ch\u1eefa b\u1ec7nh", ((Item) f.groceryStock.elementAt(0)).name);
        // Taking away the single medicine removes the entry rather than leaving it at count zero.
        f.reduceStock(4, 7, 1);
        assertEquals(0, f.groceryStock.size());
        // Food stock merges by id, so amounts 2 then 3 give one entry of count 5. Animals, added
        // twice below with amount 4, stay one entry of count 1.
        f.addStock(5, 1, 2);
        f.addStock(5, 1, 3);
        assertEquals(5, ((FoodItem) f.foodStock.elementAt(0)).count);
        f.addStock(2, 1, 4);
        f.addStock(2, 1, 4);
        assertEquals(1, f.animalStock.size());
        assertEquals(1, ((Item) f.animalStock.elementAt(0)).count);
    }

    @Test
    public void pendingMoneyCountsUpInFifthsAndLevelsFollowExperience() {
        PlayerInfo p = new PlayerInfo();
        p.stats[0] = 500;
        p.stats[1] = 10;
        // 23 of the first stat and 3 of the second wait as pending amounts, and each increment
        // call moves part of them into stats. The first call adds 4 and takes 1. After eleven
        // calls all 23 and all 3 have been applied.
        p.addPending(23, 0);
        p.subtractPending(3, 1);
        p.increment();
        assertEquals(504, p.stats[0]);
        assertEquals(9, p.stats[1]);
        for (int i = 0; i < 10; i++) {
            p.increment();
        }
        assertEquals(523, p.stats[0]);
        assertEquals(7, p.stats[1]);
        // An experience of 1999 is level 1 and 2000 is level 2. updateLevel returns true only when
        // the level changes, so the repeat call at the same experience returns false.
        p.exp = 1999;
        assertTrue(p.updateLevel());
        assertEquals(1, p.getLevel());
        assertFalse(p.updateLevel());
        p.exp = 2000;
        assertTrue(p.updateLevel());
        assertEquals(2, p.getLevel());
    }

    @Test
    public void hungerFollowsMealsPerHalfOfTheGrowth() {
        Fish f = new Fish();
        // Growth is 100 with two meals allowed per half. At 80 left (20 elapsed, first half) the
        // fish is hungry until two meals are eaten. At 40 left (second half) it is hungry again
        // until the count reaches four. A maxEat of 0 is never hungry.
        f.maxEat = 2;
        f.totalTime = 100;
        f.timeLeft = 80;
        f.eatCount = 0;
        assertTrue(f.isHungry());
        f.eatCount = 1;
        assertTrue(f.isHungry());
        f.eatCount = 2;
        assertFalse(f.isHungry());
        f.timeLeft = 40;
        assertTrue(f.isHungry());
        f.eatCount = 4;
        assertFalse(f.isHungry());
        f.maxEat = 0;
        f.eatCount = 0;
        assertFalse(f.isHungry());
        f.sick = 1;
        assertTrue(f.isSick());
    }

    @Test
    public void aCatalogueEntryPopupDrawsTheEntrysOwnIcon() {
        final boolean[] drawn = {false};
        // The subclass only records that drawIcon ran, which shows that paint draws the entry's
        // own icon.
        InfoItem entry = new InfoItem() {
            public void drawIcon(Graphics g, int x, int y, boolean selected) {
                drawn[0] = true;
            }
        };
        entry.lines = new Vector();
        entry.width = 60;
        entry.height = 30;
        entry.paint(Image.createImage(100, 100).getGraphics(), 0, 0);
        assertTrue(drawn[0]);
        // An id absent from the toy catalogue yields null.
        assertNull(ItemFactory.getInstance().findToy(99));
    }

    @Test
    public void aPondFishMissingFromTheCatalogueLeavesTheNextSlotsFishIntact() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(-5); // another player's pond, so no stock follows
        out.writeShort(2);
        // Every slot record has the same layout. The unknown fish in slot 0 must still have its
        // whole record consumed for slot 1 to be read from the right place.
        for (int slot = 0; slot < 2; slot++) {
            out.writeLong(slot);
            out.writeShort(slot == 0 ? 99 : 1); // fish 99 is not in the catalogue, fish 1 is the carp
            out.writeByte(0);
            out.writeInt(5);
            out.writeInt(0);
            out.writeInt(0);
            out.writeByte(0);
            out.writeShort(0);
            out.writeByte(1);
        }
        out.writeShort(0);
        out.writeLong(0);
        out.writeLong(0);
        out.writeShort(0);
        PacketHandler.getInstance().onMessage(new Message((byte) -7, bytes.toByteArray()));
        // Both slots are captured before the login screen is shown again. Showing it moves the
        // display off the pond, so later tests do not start there even if an assertion below
        // fails.
        Fish first = GameCanvas.pondScreen.slots[0].fish, second = GameCanvas.pondScreen.slots[1].fish;
        GameCanvas.loginScreen.show();
        assertNull(first);
        assertEquals("C\u00e1 Ch\u00e9p", second.name);
    }
}
