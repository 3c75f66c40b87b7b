/*
 * Runs the pond screen as one shared instance. It keeps the fish slots, decoration cells,
 * wandering animals, food pellets, rising bubbles and short-lived effects of the pond being shown.
 * enterPond installs a pond's arrays after clearCells has released the previous ones, and update
 * then advances everything once per tick while paint eases the scroll and draws it. The static
 * mode byte is shared by paint, update and handleInput: 1, 4 and 5 work on a selected fish slot
 * (ready, sick and any fish), 2 and 3 on a selected cell, and 0 draws the whole pond. The start
 * methods switch mode and soft-key commands. The on and show methods apply answers by changing
 * ItemFactory stock, the pending currency on FishMidlet.myPlayerInfo and the effects list.
 */
package unnamed;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.FishMidlet;
import main.GameCanvas;

public final class PondScreen extends Screen
{
    /**
     * Shown in a confirm dialog by the next enterPond, but only while hasPendingPrompt is set.
     */
    public static String pendingPrompt;
    public static String pendingText;
    /**
     * Created in the constructor and started at once with a 1000 ms period, so GameTimerTask runs
     * for as long as the single instance lives.
     */
    private Timer tickTimer;
    /**
     * Built once in the constructor at the screen size of that moment. Paint draws it each frame
     * before anything else, so every other layer lies on top.
     */
    public Image background;
    /**
     * When non-null, paint and handleInput treat the pond as another player's. Their stats go to
     * the top-right and the message counter moves to the left side.
     */
    public PlayerInfo visitedPlayer = null;
    /**
     * Applied as a positive vertical translation in paint, so a world y is drawn at y + scrollY.
     * Hit tests in handleInput add scrollY in the same way.
     */
    public static int scrollY = 0;
    /**
     * Paint moves scrollY toward this value a fraction at a time and clamps both to 0..maxScrollY.
     * Keys, drags and selection changes only set the target.
     */
    private int targetScrollY = 0;
    /**
     * Applied as a negative horizontal translation in paint, so a world x is drawn at x - scrollX,
     * matching the position.x - scrollX used by the hit tests.
     */
    public static int scrollX = 0;
    int targetScrollX = 0;
    /**
     * Equal to the screen width, and assigned only in the constructor. The horizontal clamp in
     * paint therefore limits scrollX to mapWidth - width = 0, so any horizontal target settles
     * back at 0.
     */
    private int mapWidth;
    /**
     * Set in enterPond from the map and screen heights. For example, mapHeight 480 and height 320
     * let scrollY range over 0..160.
     */
    private static int maxScrollY;
    /**
     * Created on the first getInstance call. Everything static here, such as mode, scrollX and
     * scrollY, belongs to this one pond view.
     */
    private static PondScreen instance = null;
    /**
     * Fish slots. Each PotItem may hold a fish or null. Several loops dereference every element
     * without a null check, so enterPond and growSlots are expected to supply arrays with no null
     * entries.
     */
    public PotItem[] slots;
    /**
     * Decoration cells, indexed by slot. Entries may be null, and every loop over cells checks for
     * that.
     */
    public ToyItem[] cells;
    /**
     * Indexes slots in modes 1, 4 and 5 and cells in modes 2 and 3. It starts at -1, so a mode
     * that uses it must first be entered through a method that sets it.
     */
    int selectedIndex = -1;
    /**
     * Compared with FishMidlet.myPlayerInfo.id to tell the player's own pond from a visited one,
     * both for the centre command and for the special-event icon.
     */
    public static int ownerId;
    /**
     * Soft-key commands built once in the constructor. resetState and the start methods swap them
     * into leftCommand, centerCommand and rightCommand as the mode changes.
     */
    MenuItem primaryMenu;
    MenuItem optionsMenu;
    MenuItem friendOptionsMenu;
    MenuItem closeMenu;
    MenuItem moveMenu;
    MenuItem decorMenu;
    MenuItem ownerChooseMenu;
    MenuItem guestChooseMenu;
    MenuItem chooseMenu;
    /**
     * Rebuilt by each showTaskList call, and left null unless the daily task has already been
     * accepted.
     */
    MenuItem rescueMenu;
    /**
     * Replaced wholesale by enterPond with the caller's vector. In the player's own pond the same
     * vector is also stored as ItemFactory's animal stock, so changes through either reference
     * show in both.
     */
    private Vector animals = new Vector();
    /**
     * Short-lived sprites such as float texts and particle bursts. update drops each one once it
     * is no longer visible, and paintEffects draws the rest after the pond.
     */
    Vector effects = new Vector();
    /**
     * Counts incoming messages while the chat screen is not showing. Paint shows it next to a coin
     * icon, and opening the chat through a tap on it resets it to 0.
     */
    public static int unreadMessages = 0;
    /**
     * Selects which ranking vector openRankingList stores and which title it opens with. Only 0, 1
     * and 2 lead to an open list.
     */
    public int tabIndex = -1;
    /**
     * One counter shared by all fish and pellets, so steering is recomputed on every fourth
     * far-away pass in total rather than per fish.
     */
    private short steerCounter = 0;
    /**
     * Static, so any screen can change what this one paints and how its keys act. resetState
     * returns it to 0.
     */
    public static byte mode = 0;
    /**
     * Present only after enterPond receives dirt state 2. It is cleared by clearCells and
     * onPondCleaned, and update and paint skip it while it is null.
     */
    DirtOverlay overlay;
    /**
     * One shared loop counter used by nearly every method. A method must not call another method
     * of this class from inside a loop on it, because the callee would restart the counter.
     */
    int loopIndex;
    /**
     * Set elsewhere together with pendingPrompt. enterPond shows the prompt once and clears the
     * flag.
     */
    public static boolean hasPendingPrompt = false;
    /**
     * While set, handleInput only changes feedCount, handleKey accepts digits, and paint draws the
     * amount panel in mode 0.
     */
    boolean numpadOpen;
    /**
     * Counts handleInput calls since the last digit. handleKey starts a new number once it passes
     * 40.
     */
    private int digitTimer = 0;
    /**
     * The number being typed on the digit keys. It starts at 1 and holds at most two digits.
     */
    private int digitInput = 1;
    /**
     * The amount of food chosen for feeding. changeFeedAmount keeps it in 1..maxFeed by wrapping
     * round.
     */
    int feedCount = 1;
    /**
     * How many entries at the front of the 50-entry pellets array are scanned by update and paint.
     * Pellets beyond it are ignored.
     */
    int pelletCount = 5;
    int maxFeed = 30;
    final MenuItem releaseMenu;
    /**
     * Picks which shop placeFish reopens when both male and female stock remain: the male list
     * when set, the female list otherwise.
     */
    boolean autoAssign;
    /**
     * Set by enterPond when grocery id 9 is in stock. Paint then draws an extra small icon beside
     * the owner's stats.
     */
    boolean hasSpecialEvent;
    private static SpriteSheet splashSprite;
    /**
     * Frame order for the splash: it plays frames 0 to 3 and back down to 0. Its 7 entries bound
     * splashFrame in paint.
     */
    private static byte[] animSequence =
    {
        0, 1, 2, 3, 2, 1, 0
    };
    /**
     * Counts update ticks toward the next restart of the splash.
     */
    private short splashTimer = 0;
    /**
     * Index into animSequence. Paint advances it, and it stays at 7, drawing nothing, until update
     * resets it.
     */
    private byte splashFrame = 0;
    /**
     * Counts paints on the current splash frame. Each frame is held for three paints before
     * splashFrame moves on.
     */
    private byte splashHold = 0;
    /**
     * Static placement of the coin pile, worked out once in the static block from the screen size
     * and the coin pile animation size.
     */
    private static int coinPileX;
    private static int coinPileY;
    private static int cellHeight;
    private static int cellWidth;
    /**
     * Set when the coin pile is emptied, by the sale of the last grown fish or by collecting
     * coins.
     */
    public static boolean coinPileCleared = false;
    private static SpriteSheet bubbleSprite;

    /**
     * Installs a pond for user userId. The old arrays are released, the new ones stored as given,
     * the animals spread out, the scroll limit and soft keys chosen, the dirt overlay set from
     * dirtState, and countdown reset. Call it on every pond change, including a return to the
     * player's own pond.
     */
    public final void enterPond(final int userId, final PotItem[] slotArray, Vector pondAnimals, final ToyItem[] decorations, final short dirtState, final long dirtHours)
    {
        coinPileFrame = 0;
        ownerId = userId;
        targetScrollY = 0;
        // Both halves are equal, so the horizontal target is always 0 and the view starts at the
        // left edge.
        targetScrollX = GameCanvas.width / 2 - GameCanvas.width / 2;
        // Must run before the new arrays are stored: clearCells releases and nulls every entry of
        // the current slots and cells, so calling it afterwards would tear down the pond just
        // received.
        clearCells();
        slots = slotArray;
        cells = decorations;
        animals = pondAnimals;
        int dir = -1;
        // The animal count is read once, so the loop reflects the vector as received.
        int count = animals.size();
        // Alternates the sign of each animal's velocity, so neighbouring animals drift in opposite
        // directions. For example, animals 0, 1, 2 get multipliers -1, +1, -1.
        for (loopIndex = 0; loopIndex < count; loopIndex++)
        {
            WanderingSprite animal = (WanderingSprite)animals.elementAt(loopIndex);
            animal.physics.stepX *= dir;
            animal.physics.speed *= dir;
            dir = -dir;
        }
        // Recomputed on each entry because paint clamps scrollY to it. A map shorter than the
        // screen makes it negative, and paint's second clamp then holds scrollY at 0.
        maxScrollY = GameCanvas.mapHeight - GameCanvas.height;
        // Any open dialog is closed first, so the confirm opened just below is the one left on
        // screen.
        GameCanvas.closeDialog();
        if (hasPendingPrompt)
        {
            GameCanvas.showConfirm(pendingPrompt, new PlatformLinkAction(this));
            hasPendingPrompt = false;
        }
        // Only the owner's pond publishes its animals as ItemFactory's animal stock and gets the
        // owner centre command. Visitors get the other command.
        if (ownerId == FishMidlet.myPlayerInfo.id)
        {
            ItemFactory.getInstance().animalStock = pondAnimals;
            centerCommand = ownerChooseMenu;
        }
        else
        {
            centerCommand = guestChooseMenu;
        }
        // The field is named like the parameter, so this. is needed to store the value rather than
        // reassign the argument.
        this.dirtHours = dirtHours;
        // A dirtState of 2 is the only one that creates the dirt overlay. Any other value clears it.
        if (dirtState == 2)
        {
            overlay = new DirtOverlay();
            overlayActive = true;
        }
        else
        {
            overlay = null;
            overlayActive = false;
        }
        hasSpecialEvent = false;
        // Scans the groceries in stock for id 9. Its presence turns on the extra icon drawn in mode
        // 0 for the owner.
        for (loopIndex = 0; loopIndex < ItemFactory.getInstance().groceryStock.size(); loopIndex++)
        {
            Entry grocery = (Entry)ItemFactory.getInstance().groceryStock.elementAt(loopIndex);
            if (grocery.id == 9)
            {
                hasSpecialEvent = true;
            }
        }
        // Restarted from 3600 on every entry, whatever the previous pond left in it.
        countdown = 3600;
    }

    /**
     * Lazily creates the single instance. The first call also builds the background and bubbles
     * and starts the timer, so GameCanvas and Assets must already be set up.
     */
    public static PondScreen getInstance()
    {
        if (instance == null)
        {
            instance = new PondScreen();
        }
        return instance;
    }

    /**
     * Builds the static parts of the screen: the bubbles, the background, every fixed soft-key
     * command wired to actions holding this, the owner's default commands, and the one-second
     * timer. Dynamic state waits for enterPond.
     */
    public PondScreen()
    {
        // The bubbles are placed from GameCanvas.width and height as they are at construction
        // time.
        initBubbles();
        mapWidth = GameCanvas.width;
        background = buildBackground();
        chooseMenu = new MenuItem("Chọn", new DecorChooseAction(this));
        moveMenu = new MenuItem("Di chuyển", new DecorMoveAction(this));
        decorMenu = new MenuItem("Menu", new DecorMenuAction(this));
        primaryMenu = new MenuItem("Menu", new MainMenu(this));
        friendOptionsMenu = new MenuItem("Chức năng", new FriendPondOptionsAction(this));
        closeMenu = new MenuItem("Đóng", new CancelPondAction(this));
        optionsMenu = new MenuItem("Chức năng", new PondOptionsAction(this));
        releaseMenu = new ReleaseFishMenuItem(this, "Thả cá", new ChooseGenderAction(this));
        ownerChooseMenu = new MenuItem("Chọn", new PondMenuAction(this));
        guestChooseMenu = new MenuItem("Chọn", new GuestPondMenuAction(this));
        // Defaults for the player's own pond. enterPond swaps the centre command for visitors, and
        // resetState restores left and right while clearing the centre.
        leftCommand = primaryMenu;
        centerCommand = ownerChooseMenu;
        rightCommand = optionsMenu;
        tickTimer = new Timer();
        // Zero delay, so the first run of the task can start before the constructor returns.
        tickTimer.schedule(new GameTimerTask(this), 0L, 1000L);
    }

    /**
     * The water and the sea floor behind the pond, from the login screen's tiles without its logo:
     * water down to the floor, which lies just above the soft keys.
     */
    private static Image buildBackground()
    {
        Image waterTile = Assets.instance.waterTile;
        Image groundTile = Assets.instance.groundTile;
        // The background stops at the bottom inset. Paint draws it at y = height - (height -
        // bottomInset) - bottomInset = 0, so it always starts at the top of the map.
        int height = GameCanvas.height - GameCanvas.bottomInset;
        int floorY = height - groundTile.getHeight();
        Image image = Image.createImage(GameCanvas.width, height);
        Graphics g = image.getGraphics();
        // Water rows are tiled upward from the floor line until a row lies entirely above the top.
        // Each row is drawn 10 px lower than a plain stack, so the lowest row overlaps the floor
        // by 10 px. With tile height 40 and floorY 300, the first row covers 270..310.
        for (int y = floorY; y > -waterTile.getHeight(); y -= waterTile.getHeight())
        {
            for (int x = 0; x < GameCanvas.width; x += waterTile.getWidth())
            {
                g.drawImage(waterTile, x, y - waterTile.getHeight() + 10, 0);
            }
        }
        // Drawn after the water, so the ground hides the 10 px of water that overlap the floor.
        for (int x = 0; x < GameCanvas.width; x += groundTile.getWidth())
        {
            g.drawImage(groundTile, x, floorY, 0);
        }
        return image;
    }

    /**
     * Offers one menu entry per male fish in stock, labelled with its name and count, each
     * releasing that fish. With no male stock it asks whether to open the shop instead. placeFish
     * calls it again to keep the menu up while stock remains.
     */
    void showMaleFishShop()
    {
        Vector nodes = new Vector();
        int count = ItemFactory.getInstance().maleFishStock.size();
        for (loopIndex = 0; loopIndex < count; loopIndex++)
        {
            Fish fish = (Fish)ItemFactory.getInstance().maleFishStock.elementAt(loopIndex);
            // Looks up the catalogue entry of this stock fish by id and type for the entry's info
            // panel.
            FishInfoTooltip info = ItemFactory.getInstance().findFish(fish.id, fish.type);
            nodes.addElement(new MaleFishMenuItem(this, fish.name + "-Đực(" + fish.count + ")", new ReleaseMaleFishAction(this, fish), info));
        }
        if (nodes.size() > 0)
        {
            // Shown centred horizontally, 65 px above the bottom of the screen. The early return
            // keeps the shop prompt from also opening.
            GameCanvas.menu.showAt(nodes, GameCanvas.centerX, GameCanvas.height - 65, 32);
            return;
        }
        GameCanvas.showConfirm("Vui lòng mua tại cửa hàng", new ShopForMaleFishAction(this));
    }

    /**
     * Mirror of showMaleFishShop over the female stock, with its own labels, actions and
     * empty-stock prompt.
     */
    void showFemaleFishShop()
    {
        Vector nodes = new Vector();
        int count = ItemFactory.getInstance().femaleFishStock.size();
        for (loopIndex = 0; loopIndex < count; loopIndex++)
        {
            Fish fish = (Fish)ItemFactory.getInstance().femaleFishStock.elementAt(loopIndex);
            FishInfoTooltip info = ItemFactory.getInstance().findFish(fish.id, fish.type);
            nodes.addElement(new FishIconMenuItem(this, fish.name + "-Cái(" + fish.count + ")", new ReleaseFemaleFishAction(this, fish), info));
        }
        if (nodes.size() > 0)
        {
            GameCanvas.menu.showAt(nodes, GameCanvas.centerX, GameCanvas.height - 65, 32);
            return;
        }
        GameCanvas.showConfirm("Vui lòng mua tại cửa hàng", new ShopForFemaleFishAction(this));
    }

    /**
     * Enters feeding in mode 0 only if some fish is hungry, and swaps in the feeding, amount and
     * close commands. With no hungry fish it shows a message and leaves mode 0 and the commands
     * otherwise as they were.
     */
    public final void startFeeding()
    {
        mode = 0;
        // check for hungry fish
        boolean hungry = false;
        // Unlike startPlacing, this loop reads .fish on every slot, so slots must hold no null
        // entries here.
        for (loopIndex = 0; loopIndex < slots.length; loopIndex++)
        {
            if ((slots[loopIndex].fish != null) && (slots[loopIndex].fish.isHungry()))
            {
                hungry = true;
                break;
            }
        }
        if (!hungry)
        {
            GameCanvas.showMessage("Không thể cho ăn");
            return;
        }
        centerCommand = new MenuItem("Cho ăn", new ShowFoodMenuAction(this));
        // The left command opens the food amount choice, which later drives feedCount and
        // numpadOpen.
        leftCommand = new MenuItem("Số thức ăn", new FeedCountAction(this));
        rightCommand = closeMenu;
    }

    /**
     * Selects the first slot holding a fish and enters mode 5 with only the close command. With no
     * fish at all it falls back to showNoFishHint.
     */
    public final void startPlacing()
    {
        // select the first slot holding a fish
        for (loopIndex = 0; loopIndex < slots.length; loopIndex++)
        {
            if ((slots[loopIndex] != null) && (slots[loopIndex].fish != null))
            {
                selectedIndex = loopIndex;
                mode = 5;
                // Cleared in modes 4 and 5 and set in mode 1, so the fish code can tell selling
                // from the other selection modes.
                Fish.pendingStatus = false;
                needsRefresh = true;
                rightCommand = closeMenu;
                leftCommand = null;
                centerCommand = null;
                return;
            }
        }
        showNoFishHint();
    }

    /**
     * The outer loop only proves that some fish exists. The inner scan then looks for the first
     * ready fish from index 0. When no slot holds a ready fish, the scan wraps to index 0, and the
     * message depends on slot 0: no fish there gives the first message, an unready fish the
     * second.
     */
    public final void startSelling()
    {
        // check if any fish exists
        for (loopIndex = 0; loopIndex < slots.length; loopIndex++)
        {
            if ((slots[loopIndex] != null) && (slots[loopIndex].fish != null))
            {
                selectedIndex = 0;
                while ((slots[selectedIndex].fish == null) || (!slots[selectedIndex].fish.isReady()))
                {
                    selectedIndex++;
                    if (selectedIndex > slots.length - 1)
                    {
                        selectedIndex = 0;
                        break;
                    }
                }
                if (slots[selectedIndex].fish == null)
                {
                    GameCanvas.showMessage("Không có cá bán");
                    return;
                }
                if (!slots[selectedIndex].fish.isReady())
                {
                    GameCanvas.showMessage("Cá chưa bán được");
                    return;
                }
                // Mode 1 paints only ready fish. Its commands are sell one, sell all and close.
                mode = 1;
                Fish.pendingStatus = true;
                needsRefresh = true;
                centerCommand = new MenuItem("Bán", new SellFishAction(this));
                rightCommand = closeMenu;
                leftCommand = new MenuItem("Bán tất cả", new SellAllFishAction(this));
                return;
            }
        }
        showNoFishHint();
    }

    /**
     * Selects the first sick fish and enters mode 4 with cure, cure all and close. existing counts
     * the fish checked before a sick one is found. If none is sick, it counts every fish and
     * decides between the no-sick-fish message and showNoFishHint.
     */
    public final void startHealing()
    {
        // count existing fish and select the first sick one
        int existing = 0;
        for (loopIndex = 0; loopIndex < slots.length; loopIndex++)
        {
            if ((slots[loopIndex] != null) && (slots[loopIndex].fish != null))
            {
                if (slots[loopIndex].fish.isSick())
                {
                    selectedIndex = loopIndex;
                    mode = 4;
                    Fish.pendingStatus = false;
                    needsRefresh = true;
                    leftCommand = new MenuItem("Chữa tất cả", new CureAllFishAction(this));
                    rightCommand = closeMenu;
                    centerCommand = new MenuItem("Chữa bệnh", new CureAction(this));
                    return;
                }
                existing++;
            }
        }
        if (existing > 0)
        {
            GameCanvas.showMessage("Không có cá bệnh");
            return;
        }
        showNoFishHint();
    }

    /**
     * Shown when there are no fish in the pond. It points to female storage first, then male
     * storage, and only when both stocks are empty to the shop.
     */
    private void showNoFishHint()
    {
        if (ItemFactory.getInstance().femaleFishStock.size() > 0)
        {
            GameCanvas.showConfirm("Bạn chưa thả cá vào bể, Mời bạn vào kho để thả", new OpenFemaleFishStorageAction(this));
            return;
        }
        if (ItemFactory.getInstance().maleFishStock.size() > 0)
        {
            GameCanvas.showConfirm("Bạn chưa thả con cá nào, Mời bạn vào kho để thả", new OpenMaleFishStorageAction(this));
            return;
        }
        GameCanvas.showConfirm("Bạn chưa có cá, mời bạn vào cửa hàng để mua", new ShopForFishAction(this));
    }

    /**
     * Only result 1 completes a gift. It removes the gifted stock recorded on GiftScreen
     * and deducts 5 of currency 1.
     */
    public static void confirmGift(final short result)
    {
        if (result == 1)
        {
            GameCanvas.showMessage("Gửi tặng thành công");
            ItemFactory.getInstance().reduceStock(GiftScreen.getInstance().giftCategory, GiftScreen.getInstance().giftItemId, GiftScreen.getInstance().giftAmount);
            FishMidlet.myPlayerInfo.subtractPending(5, 1);
        }
    }

    /**
     * The six tab vectors are passed in a fixed order. buyItem relies on it by treating tabIndex 5
     * as the avatar tab.
     */
    public final void openBuyMenu()
    {
        ShopScreen.getInstance().show();
        ShopScreen.getInstance().open(new Vector[]
        {
            ItemFactory.getInstance().getFish(), ItemFactory.getInstance().getToys(), ItemFactory.getInstance().getAnimals(), ItemFactory.getInstance().getFoods(), ItemFactory.getInstance().getGroceries(), ItemFactory.getInstance().getAvatars()
        }, new MenuItem("Mua", new ShopBuyAction(this)));
    }

    /**
     * Collects the fish allowed to breed. A fish is skipped if it has time left, a state other
     * than -51, one of the last three stages, sickness, hunger, or a non-zero hybridised flag.
     * Gender 0 goes to the males list and every other value to the females, and BreedScreen gets
     * females first.
     */
    public final void startHybridSelect()
    {
        Vector males = new Vector();
        Vector females = new Vector();
        // filter eligible fish for hybrid
        for (loopIndex = 0; loopIndex < slots.length; loopIndex++)
        {
            // This loop reads .fish on every slot without a slot null check, like startFeeding.
            if (slots[loopIndex].fish != null)
            {
                if ((slots[loopIndex].fish.timeLeft > 0) || (slots[loopIndex].fish.state != -51) || (slots[loopIndex].fish.stage == Fish.stageCount - 1) || (slots[loopIndex].fish.stage == Fish.stageCount - 2) || (slots[loopIndex].fish.stage == Fish.stageCount - 3) || (slots[loopIndex].fish.isSick()) || (slots[loopIndex].fish.isHungry()) || (slots[loopIndex].fish.hybridised != 0))
                {
                    continue;
                }
                if (slots[loopIndex].fish.gender == 0)
                {
                    males.addElement(slots[loopIndex].fish);
                    continue;
                }
                females.addElement(slots[loopIndex].fish);
            }
        }
        BreedScreen.getInstance().show();
        BreedScreen.getInstance().open(new Vector[]
        {
            females, males
        }, new MenuItem("Chọn cá lai", new ChooseBreedingFishAction(this, females, males)));
    }

    /**
     * Opens storage with seven stock vectors. onChooseItem maps the selected tab back by this
     * order: 0 female fish, 1 male fish, 2 toys, 3 animals and 6 avatars.
     */
    public final void openChooseMenu()
    {
        StorageScreen.getInstance().show();
        StorageScreen.getInstance().open(new Vector[]
        {
            ItemFactory.getInstance().femaleFishStock, ItemFactory.getInstance().maleFishStock, ItemFactory.getInstance().toyStock, ItemFactory.getInstance().animalStock, ItemFactory.getInstance().foodStock, ItemFactory.getInstance().groceryStock, ItemFactory.getInstance().avatarStock
        }, new MenuItem("Chọn", new StorageChooseAction(this)));

    }

    /**
     * Returns the pond to mode 0 with the default left and right commands and no centre command.
     * It also closes the amount panel, menu, chat menu, popup, list scroll and dialog, and flushes
     * PacketSender. It writes through GameCanvas.pondScreen, so it assumes that reference is this
     * instance.
     */
    public final void resetState()
    {
        GameCanvas.pondScreen.centerCommand = null;
        GameCanvas.pondScreen.rightCommand = optionsMenu;
        GameCanvas.pondScreen.leftCommand = primaryMenu;
        GameCanvas.pondScreen.numpadOpen = false;
        mode = 0;
        GameCanvas.menu.isActive = false;
        GameCanvas.chatMenu.visible = false;
        GameCanvas.popup = null;
        PacketSender.getInstance().flush();
        GameCanvas.listScroller.reset();
        GameCanvas.closeDialog();
    }

    public static void showChangePassword()
    {
        ChangePasswordScreen.getInstance().show();
        GameCanvas.closeDialog();
    }

    /**
     * Acts on the selected storage entry. entry is null when the index is past the end of the
     * tab's list, and the instanceof test then skips everything. Tabs 0 and 1 send a release with
     * categories 8 and 0, the same category numbers showGiftMessage uses for fish. Tab 2 places
     * the toy and tab 6 asks before changing the avatar.
     */
    public final void onChooseItem()
    {
        StorageScreen categoryPanel = StorageScreen.getInstance();
        Entry entry = (categoryPanel.selectedIndex < categoryPanel.itemLists[categoryPanel.selectedTab].size()) ? (Entry)categoryPanel.itemLists[categoryPanel.selectedTab].elementAt(categoryPanel.selectedIndex) : null;
        if (entry instanceof Item)
        {
            switch (StorageScreen.getInstance().selectedTab)
            {
                case 0:
                    PacketSender.getInstance().sendReleaseFish(((Item)entry).id, (short)8);
                    return;
                case 1:
                    PacketSender.getInstance().sendReleaseFish(((Item)entry).id, (short)0);
                    return;
                case 2:
                    // Reads toyStock directly at the storage index rather than using entry. The
                    // two agree because tab 2 lists toyStock itself.
                    ToyItem toy = (ToyItem)ItemFactory.getInstance().toyStock.elementAt(StorageScreen.getInstance().selectedIndex);
                    PacketSender.getInstance().sendPlaceDecoration(0, toy.id);
                    return;
                case 3:
                    return;
                case 6:
                    GameCanvas.showConfirm("Bạn có muốn đổi Avatar này không?", new ChangeAvatarConfirmAction(this, entry));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Buying runs in steps across calls. A first call on an ordinary item only sets
     * ShopScreen.quantityStep. A fish first asks for a gender unless sexChosen is set. Once
     * quantityStep is set, or at once for pets and avatars, a currency menu opens with the current
     * quantity. Item kind 4 id 5 and fish above the player's level are handled before any step.
     */
    public final void buyItem()
    {
        ShopScreen categoryPanel = ShopScreen.getInstance();
        // entry is null when the index is past the end of the current tab's list. Such a call only
        // returns, at the null check below.
        Entry entry = (categoryPanel.selectedIndex < categoryPanel.tabs[categoryPanel.tabIndex].size()) ? (Entry)categoryPanel.tabs[categoryPanel.tabIndex].elementAt(categoryPanel.selectedIndex) : null;
        // Avatars are matched by position: the entry at shop index i is taken to have id i + 1.
        // For example, selecting index 2 blocks the purchase if avatar id 3 is already owned.
        if (ShopScreen.getInstance().tabIndex == 5)
        {
            boolean owned = false;
            int count = ItemFactory.getInstance().avatarStock.size();
            for (loopIndex = 0; loopIndex < count; loopIndex++)
            {
                Entry avatar = (Entry)ItemFactory.getInstance().avatarStock.elementAt(loopIndex);
                if (avatar.id == ShopScreen.getInstance().selectedIndex + 1)
                {
                    GameCanvas.showMessage("Bạn đã mua avatar này rồi!");
                    owned = true;
                    break;
                }
            }
            if (owned)
            {
                return;
            }
        }
        // Casting null is allowed in Java, so the cast comes before the null check without risk of
        // a cast error.
        InfoItem buyTarget = (InfoItem)entry;
        short quantityOption = ShopScreen.getInstance().quantity;
        if (buyTarget == null)
        {
            return;
        }
        if (buyTarget.kind == 4)
        {
            InfoItem info = buyTarget;
            // Item id 5 gets a plain confirmation, and the quantity is reset to 1.
            if (info.id == 5)
            {
                GameCanvas.showConfirm(" Bạn có muốn mua " + info.name, new AskPondExpansionPriceAction(this));
                ShopScreen.getInstance().quantity = 1;
                return;
            }
        }
        if (buyTarget instanceof FishInfoTooltip)
        {
            FishInfoTooltip fishInfo = (FishInfoTooltip)buyTarget;
            // The level check resets the quantity too, so an aborted fish purchase does not carry
            // its quantity into the next item.
            if (FishMidlet.myPlayerInfo.getLevel() < fishInfo.level)
            {
                GameCanvas.showMessage("Bạn chưa đủ cấp độ để mua " + fishInfo.name);
                ShopScreen.getInstance().quantity = 1;
                return;
            }
        }
        // Pets and avatars skip the quantity step and always buy a quantity of 1.
        if ((ShopScreen.getInstance().quantityStep) || ((buyTarget instanceof AnimalItem)) || ((buyTarget instanceof AvatarInfoTooltip)))
        {
            if (((buyTarget instanceof AnimalItem)) || ((buyTarget instanceof AvatarInfoTooltip)))
            {
                quantityOption = 1;
            }
            // Gold is offered only when stats[0] is positive and Xu only when stats[1] is
            // positive. The close entry is always added, so the dialog never opens empty.
            Vector menu = new Vector();
            if (buyTarget.stats[0] > 0)
            {
                menu.addElement(new MenuItem("Gold", new BuyItemWithGoldAction(this, quantityOption, buyTarget)));
            }
            if (buyTarget.stats[1] > 0)
            {
                menu.addElement(new MenuItem("Xu", new BuyItemWithXuAction(this, quantityOption, buyTarget)));
            }
            menu.addElement(new MenuItem("Đóng", new CloseBuyDialogAction(this)));
            GameCanvas.showConfirm("Mua vật phẩm", menu);
        }
        else
        {
            // Outside the quantity step a fish first asks for a gender unless sexChosen is set. Other
            // items only open the quantity step and wait for the next call.
            if ((buyTarget instanceof FishInfoTooltip))
            {
                if (!ShopScreen.getInstance().sexChosen)
                {
                    Vector options = new Vector();
                    options.addElement(new MenuItem("Đực", new ChooseMaleToBuyAction(this, buyTarget)));
                    options.addElement(new MenuItem("Cái", new ChooseFemaleToBuyAction(this, buyTarget)));
                    options.addElement(new MenuItem("Đóng", new CloseBuyFishGenderAction(this)));
                    GameCanvas.showConfirm("Chọn giới tính cá", options);
                    return;
                }
                // After the gender is chosen, a fish enters the quantity step like any other item,
                // and the next call shows the currency menu.
                ShopScreen.getInstance().quantityStep = true;
            }
            else
            {
                ShopScreen.getInstance().quantityStep = true;
                return;
            }
        }
    }

    /**
     * One simulation tick: cells animate, fish update and hungry ones chase pellets, pellets fall,
     * animals, bubbles and effects advance, the splash timer and dirt overlay tick, and a pending
     * drag becomes a scroll target. Modes 1, 4 and 5 skip the pellet chase, so fish being selected
     * are not steered away.
     */
    public final void update()
    {
        if (cells != null)
        {
            int cellCount = cells.length;
            for (loopIndex = 0; loopIndex < cellCount; loopIndex++)
            {
                if (cells[loopIndex] != null)
                {
                    cells[loopIndex].advanceFrame();
                }
            }
        }
        if ((mode != 1) && (mode != 4) && (mode != 5))
        {
            if (slots != null)
            {
                for (loopIndex = 0; loopIndex < slots.length; loopIndex++)
                {
                    if ((slots[loopIndex] != null) && (slots[loopIndex].fish != null))
                    {
                        if (slots[loopIndex].fish.isHungry())
                        {
                            if (!slots[loopIndex].fish.isSick())
                            {
                                // Hungry, healthy fish chase pellets. Only the first pelletCount
                                // entries of the 50-entry pellet array are scanned, here and in
                                // the pellet update and draw loops.
                                for (short j = 0; j < pelletCount; j++)
                                {
                                    if ((pellets[j] != null) && (slots[loopIndex].fish.canEat))
                                    {
                                        int fishX = slots[loopIndex].fish.position.x;
                                        int fishY = slots[loopIndex].fish.position.y;
                                        // A fish keeps its target pellet until that pellet is
                                        // gone, then adopts the current index j. Target ids are
                                        // never reset to -1 here.
                                        if (slots[loopIndex].fish.targetId == -1)
                                        {
                                            slots[loopIndex].fish.targetId = j;
                                        }
                                        else
                                        {
                                            if (pellets[slots[loopIndex].fish.targetId] == null)
                                            {
                                                slots[loopIndex].fish.targetId = j;
                                            }
                                        }
                                        short targetIndex = slots[loopIndex].fish.targetId;
                                        int distance;
                                        int pelletX;
                                        int pelletY;
                                        // If the kept target was eaten meanwhile, the fish heads
                                        // for pellet j this pass instead.
                                        if (pellets[targetIndex] != null)
                                        {
                                            pelletX = pellets[targetIndex].position.x;
                                            pelletY = pellets[targetIndex].position.y;
                                        }
                                        else
                                        {
                                            pelletX = pellets[j].position.x;
                                            pelletY = pellets[j].position.y;
                                        }
                                        boolean inTarget = false;
                                        distance = (int)Math.sqrt((fishX - pelletX) * (fishX - pelletX) + (fishY - pelletY) * (fishY - pelletY));
                                        // Every pellet whose point lies inside the fish's bounding
                                        // box is eaten, not only the target. A fish crossing two
                                        // pellets can eat both in one pass.
                                        for (short k = 0; k < pelletCount; k++)
                                        {
                                            if ((pellets[k] != null) && (pellets[k].position.x >= slots[loopIndex].fish.position.x) && (pellets[k].position.x <= slots[loopIndex].fish.position.x + slots[loopIndex].fish.width) && (pellets[k].position.y >= slots[loopIndex].fish.position.y) && (pellets[k].position.y <= (slots[loopIndex].fish.position.y + slots[loopIndex].fish.height)))
                                            {
                                                if (slots[loopIndex].fish.canEat)
                                                {
                                                    pellets[k] = null;
                                                    slots[loopIndex].fish.sendEat();
                                                }
                                                if (k == targetIndex)
                                                {
                                                    inTarget = true;
                                                }
                                            }
                                        }
                                        // If the target itself was eaten, scanning stops once the
                                        // fish is full. Otherwise it goes on to the next pellet
                                        // index.
                                        if (inTarget)
                                        {
                                            if ((slots[loopIndex].fish != null) && (!slots[loopIndex].fish.isHungry()))
                                            {
                                                break;
                                            }
                                            continue;
                                        }
                                        if (Math.abs(distance) >= 3)
                                        {
                                            steerCounter++;
                                            if (steerCounter > 3)
                                            {
                                                // The horizontal step is chosen first: 4 px toward
                                                // the pellet when more than 2 px apart, otherwise
                                                // stop, so the fish does not jitter around the
                                                // pellet's x.
                                                if (Math.abs(fishX - pelletX) > 2)
                                                {
                                                    if (fishX > pelletX)
                                                    {
                                                        slots[loopIndex].fish.position.stepX = -4;
                                                    }
                                                    else
                                                    {
                                                        slots[loopIndex].fish.position.stepX = 4;
                                                    }
                                                }
                                                else
                                                {
                                                    slots[loopIndex].fish.position.stepX = 0;
                                                }
                                                // The vertical speed is 4 when the fish is within
                                                // one fish width of the pellet horizontally and 2
                                                // otherwise. For example, fishX 100, pelletX 130 and
                                                // width 40 give a gap of 30 < 40, so speed 4 toward
                                                // the pellet.
                                                if (Math.abs(fishY - pelletY) > 3)
                                                {
                                                    if (Math.abs(fishX - pelletX) < slots[loopIndex].fish.width)
                                                    {
                                                        if (fishY > pelletY)
                                                        {
                                                            slots[loopIndex].fish.position.speed = -4;
                                                        }
                                                        else
                                                        {
                                                            slots[loopIndex].fish.position.speed = 4;
                                                        }
                                                    }
                                                    else
                                                    {
                                                        if (fishY > pelletY)
                                                        {
                                                            slots[loopIndex].fish.position.speed = -2;
                                                        }
                                                        else
                                                        {
                                                            slots[loopIndex].fish.position.speed = 2;
                                                        }
                                                    }
                                                }
                                                else
                                                {
                                                    slots[loopIndex].fish.position.speed = 0;
                                                }
                                                steerCounter = 0;
                                            }
                                        }
                                        else
                                        {
                                            // The target is only consumed when the fish can eat. A
                                            // fish that cannot eat yet stays hungry and keeps its
                                            // target.
                                            if (slots[loopIndex].fish.canEat)
                                            {
                                                pellets[targetIndex] = null;
                                                slots[loopIndex].fish.sendEat();
                                            }
                                            if (!slots[loopIndex].fish.isHungry())
                                            {
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            else
                            {
                                // A sick, hungry fish cannot eat. For each pellet in range it may
                                // show a complaint when the random value is a multiple of 4.
                                // Complaints are counted in the shared Fish.actionCount, and after
                                // Fish.maxActions Fish.paused stops all further ones.
                                for (short l = 0; l < pelletCount; l++)
                                {
                                    if ((pellets[l] != null) && (!Fish.paused))
                                    {
                                        if (RecordUtil.randomRange(0, 100) % 4 == 0)
                                        {
                                            if (Fish.actionCount < Fish.maxActions)
                                            {
                                                if (!slots[loopIndex].fish.speaking)
                                                {
                                                    // The speech clock and frame counter reset only when
                                                    // the fish starts speaking, so a fish already
                                                    // speaking keeps its timing while its message text
                                                    // is refreshed.
                                                    slots[loopIndex].fish.speaking = true;
                                                    Fish.clock = 0;
                                                    slots[loopIndex].fish.frameCounter = 0;
                                                }
                                                slots[loopIndex].fish.message = "Tớ bệnh, k ăn đc";
                                                Fish.actionCount++;
                                                break;
                                            }
                                            else
                                            {
                                                Fish.paused = true;
                                            }
                                        }
                                    }
                                }
                            }
                            // burstPending on a hungry fish spawns one particle burst centred on
                            // the fish, then clears the flag so the burst is not repeated.
                            if ((slots[loopIndex].fish != null) && (slots[loopIndex].fish.burstPending))
                            {
                                ParticleBurst effect = new ParticleBurst();
                                effects.addElement(effect);
                                effect.setPosition(slots[loopIndex].fish.position.x + slots[loopIndex].fish.width / 2, slots[loopIndex].fish.position.y + slots[loopIndex].fish.height / 2);
                                slots[loopIndex].fish.burstPending = false;
                            }
                        }
                        // Runs for every fish, hungry or not, after any steering above has changed
                        // its velocity.
                        slots[loopIndex].updateFish();
                    }
                }
            }
        }
        else
        {
            if (slots != null)
            {
                for (loopIndex = 0; loopIndex < slots.length; loopIndex++)
                {
                    if (slots[loopIndex] != null)
                    {
                        slots[loopIndex].updateFish();
                    }
                }
            }
        }
        if (pellets != null)
        {
            for (loopIndex = 0; loopIndex < pelletCount; loopIndex++)
            {
                if (pellets[loopIndex] != null)
                {
                    // A pellet that has fallen past the bottom of the screen is dropped before it
                    // can be updated again.
                    if (pellets[loopIndex].position.y > GameCanvas.height)
                    {
                        pellets[loopIndex] = null;
                    }
                    if (pellets[loopIndex] != null)
                    {
                        pellets[loopIndex].update();
                    }
                }
            }
        }
        int count = animals.size();
        for (loopIndex = 0; loopIndex < count; loopIndex++)
        {
            WanderingSprite animal = (WanderingSprite)animals.elementAt(loopIndex);
            animal.update();
        }
        updateBubbles();
        // effects.size() is re-read each pass, and the index steps back after a removal. Otherwise
        // the element that slides into the freed index would be skipped. For example, removing
        // index 2 moves index 3 down, and loopIndex-- makes the next pass read 2 again.
        for (loopIndex = 0; loopIndex < effects.size(); loopIndex++)
        {
            SpriteBase particle = (SpriteBase)effects.elementAt(loopIndex);
            particle.update();
            if (!particle.visible)
            {
                effects.removeElement(particle);
                loopIndex--;
            }
        }
        if (cells != null)
        {
            for (loopIndex = 0; loopIndex < cells.length; loopIndex++)
            {
                if ((cells != null) && (cells[loopIndex] != null))
                {
                    cells[loopIndex].advanceFrame();
                }
            }
        }
        // splashTimer counts ticks. Every 150 ticks the splash animation restarts by resetting
        // splashFrame to 0.
        splashTimer++;
        // With a one-second timer driving update, this restarts the splash about every 151 ticks.
        if (splashTimer > 150)
        {
            splashTimer = 0;
            splashFrame = 0;
        }
        if (overlay != null)
        {
            overlay.update();
        }
        // Called on every tick, and again in onCoinsCollected.
        FishMidlet.myPlayerInfo.increment();
        // A drag moves the targets by how far the pointer has moved since the press, relative to
        // the current scroll. Dragging down by 30 px sets targetScrollY to scrollY + 30.
        // needsRefresh is cleared so handleInput does not snap the view back to the selection.
        if ((GameCanvas.canvas.hasPointerEvents()) && (GameCanvas.touchEvents.size() > 0) && (!GameCanvas.menu.isActive) && (!GameCanvas.chatMenu.visible) && (GameCanvas.popup == null))
        {
            int dy = -GameCanvas.pressY + GameCanvas.pointerY;
            int dx = GameCanvas.pressX - GameCanvas.pointerX;
            targetScrollY = scrollY + dy;
            targetScrollX = scrollX + dx;
            needsRefresh = false;
        }
    }

    /**
     * Eases the scroll, translates to world coordinates, draws the background and the layers for
     * the current mode, resets the translation for screen-space panels, and lets the base class
     * draw last on top.
     */
    public final void paint(Graphics g)
    {
        try
        {
            // ease the scroll position towards its target
            if (scrollY != targetScrollY)
            {
                // The move is a fixed-point step: twice the distance is added to a 4-bit
                // remainder, and the whole part of the sum over 16 is applied. From 0 toward 100,
                // the sum 200 moves 12 and keeps 8. The next sum 176 + 8 = 184 moves 11, so each
                // paint covers about an eighth of the distance left.
                scrollStepY = targetScrollY - scrollY << 1;
                scrollRemainderY += scrollStepY;
                scrollY += scrollRemainderY >> 4;
                scrollRemainderY &= 15;
                // Clamping also rewrites the target, so a target past the limit cannot keep the
                // easing going forever.
                if (scrollY > maxScrollY)
                {
                    scrollY = (targetScrollY = maxScrollY);
                }
                if (scrollY < 0)
                {
                    targetScrollY = 0;
                    scrollY = 0;
                }
            }
            if (scrollX != targetScrollX)
            {
                scrollStepX = targetScrollX - scrollX << 1;
                scrollRemainderX += scrollStepX;
                scrollX += scrollRemainderX >> 4;
                scrollRemainderX &= 15;
                if (scrollX + GameCanvas.width > mapWidth)
                {
                    scrollX = (targetScrollX = mapWidth - GameCanvas.width);
                }
                if (scrollX < 0)
                {
                    targetScrollX = 0;
                    scrollX = 0;
                }
            }
            // Vertical scroll is added and horizontal scroll subtracted, which is why every
            // world-to-screen conversion here uses y + scrollY and x - scrollX.
            g.translate(-scrollX, scrollY);
            g.drawImage(background, 0, GameCanvas.height - background.getHeight() - GameCanvas.bottomInset, 0);
            // Later draws land on top. Mode 0 draws cells and animals, pellets, fish, bubbles, the
            // dirt overlay, the coin pile, the splash and effects in that order, then the
            // screen-space panels.
            switch (mode)
            {
            case 0:
                paintCells(g);
                for (loopIndex = 0; loopIndex < pelletCount; loopIndex++)
                {
                    if (pellets[loopIndex] != null)
                    {
                        pellets[loopIndex].draw(g);
                    }
                }
                paintFishes(g);
                paintBubbles(g);
                if (overlay != null)
                {
                    overlay.paint(g);
                }
                // Drawn in world coordinates at the corner fixed by the static block, so it
                // scrolls with the pond.
                Assets.instance.drawCoinPile(g, coinPileFrame, coinPileX, coinPileY, 0);
                // The splash runs through the 7 frames of animSequence (0 to 3 and back). Each
                // frame is held for 3 paints, then splashFrame goes to 7 and stops drawing until
                // update resets it.
                if (splashFrame < 7)
                {
                    // Six copies of the current splash frame around the centre of the coin pile.
                    // Three are offset down-right and three up-left by random amounts up to half a
                    // cell, chosen again on each paint, so the splash jitters.
                    splashSprite.draw(animSequence[splashFrame], coinPileX + RecordUtil.randomRange(0, cellWidth / 2) + cellWidth / 2, coinPileY + RecordUtil.randomRange(0, cellHeight / 2) + cellHeight / 2, 0, g);
                    splashSprite.draw(animSequence[splashFrame], coinPileX + RecordUtil.randomRange(0, cellWidth / 2) + cellWidth / 2, coinPileY + RecordUtil.randomRange(0, cellHeight / 2) + cellHeight / 2, 0, g);
                    splashSprite.draw(animSequence[splashFrame], coinPileX + RecordUtil.randomRange(0, cellWidth / 2) + cellWidth / 2, coinPileY + RecordUtil.randomRange(0, cellHeight / 2) + cellHeight / 2, 0, g);
                    splashSprite.draw(animSequence[splashFrame], coinPileX - RecordUtil.randomRange(0, cellWidth / 2) + cellWidth / 2, coinPileY - RecordUtil.randomRange(0, cellHeight / 2) + cellHeight / 2, 0, g);
                    splashSprite.draw(animSequence[splashFrame], coinPileX - RecordUtil.randomRange(0, cellWidth / 2) + cellWidth / 2, coinPileY - RecordUtil.randomRange(0, cellHeight / 2) + cellHeight / 2, 0, g);
                    splashSprite.draw(animSequence[splashFrame], coinPileX - RecordUtil.randomRange(0, cellWidth / 2) + cellWidth / 2, coinPileY - RecordUtil.randomRange(0, cellHeight / 2) + cellHeight / 2, 0, g);
                    splashHold++;
                    if (splashHold > 2)
                    {
                        splashFrame++;
                        splashHold = 0;
                    }
                }
                paintEffects(g);
                // Undoes whatever translation is in force, so the stats, icons and amount panel
                // below are placed in screen coordinates.
                g.translate(-g.getTranslateX(), -g.getTranslateY());
                int msgX;
                // The stats panel and the message counter swap sides. In a friend's pond the
                // visited player's stats are on the right and the counter on the left, otherwise
                // the reverse.
                if (visitedPlayer != null)
                {
                    visitedPlayer.drawStats(g, GameCanvas.width - visitedPlayer.width, 2);
                    msgX = 20;
                }
                else
                {
                    FishMidlet.myPlayerInfo.drawStats(g, 2, 2);
                    msgX = GameCanvas.width - 20;
                }
                if (hasSpecialEvent && ownerId == FishMidlet.myPlayerInfo.id)
                {
                    // Placed just to the right of the player's own stats panel, and only in the
                    // player's own pond.
                    Assets.instance.drawSmallIcon(g, 8, 3 + FishMidlet.myPlayerInfo.width, 10, 0);
                }
                if (unreadMessages > 0)
                {
                    // The count is drawn below the stats panel at msgX, on the side opposite the
                    // stats, with the coin icon at the same x.
                    TextRenderer.drawText(g, "" + unreadMessages + " ", msgX, FishMidlet.myPlayerInfo.height + 20, 16776960, 0, 10);
                    g.drawImage(Assets.instance.coinIcon, msgX, FishMidlet.myPlayerInfo.height + 13, 0);
                }
                if (numpadOpen)
                {
                    g.translate(-g.getTranslateX(), -g.getTranslateY());
                    int startY = GameCanvas.height - 140;
                    // The clip limits the amount panel to a 214 by 60 area 140 px above the bottom
                    // of the screen.
                    g.setClip(13, startY, 214, 60);
                    PanelRenderer.drawRoundedPanel(g, 76, startY, 100, 60);
                    startY += 30;
                    String amtText = feedCount + "";
                    int amtWidth = TextRenderer.font.stringWidth(amtText);
                    TextRenderer.drawText(g, amtText, 130, startY - 25, 16776960, 0, 1);
                    // blinkPhase flips between 2 and 0 on each paint (2 - 2 = 0, 2 - 0 = 2), so
                    // the separators around the amount alternate between two looks.
                    PanelRenderer.drawSeparators(g, 120 - (amtWidth >> 1), startY - 25, amtWidth + 20, blinkPhase);
                    blinkPhase = 2 - blinkPhase;
                    TextRenderer.drawText(g, "Số lượng thức", 125, startY - 10, 16776960, 0, 1);
                    TextRenderer.drawText(g, "ăn cần thả", 125, startY + 5, 16776960, 0, 1);
                }
                break;
            // Mode 1 draws only ready fish, with no cells, pellets or animals, so the sellable
            // fish stand out. The tooltip is drawn only while the selected fish is still ready.
            case 1:
                int index = selectedIndex;
                if (slots != null)
                {
                    for (loopIndex = 0; loopIndex < slots.length; loopIndex++)
                    {
                        if ((slots[loopIndex].fish != null) && (slots[loopIndex].fish.isReady()))
                        {
                            slots[loopIndex].fish.draw(g);
                        }
                    }
                    if (overlay != null)
                    {
                        overlay.paint(g);
                    }
                    paintBubbles(g);
                    if ((slots[index].fish != null) && (slots[index].fish.isReady()))
                    {
                        slots[index].fish.drawTooltip(g);
                    }
                }
                paintEffects(g);
                break;
            // Both cell modes draw the overlay before the cells, so cells show above the dirt.
            // Mode 2 passes 0 to paintTooltip and mode 3 passes 1.
            case 2:
                if (overlay != null)
                {
                    overlay.paint(g);
                }
                paintCells(g);
                index = selectedIndex;
                if ((cells != null) && (cells[index] != null))
                {
                    cells[index].paintTooltip(g, 0);
                }
                paintBubbles(g);
                paintEffects(g);
                g.translate(-g.getTranslateX(), -g.getTranslateY());
                if (visitedPlayer != null)
                {
                    visitedPlayer.drawStats(g, GameCanvas.width - visitedPlayer.width, 2);
                }
                else
                {
                    FishMidlet.myPlayerInfo.drawStats(g, 2, 2);
                }
                break;
            case 3:
                if (overlay != null)
                {
                    overlay.paint(g);
                }
                paintCells(g);
                index = selectedIndex;
                if (cells[index] != null)
                {
                    cells[index].paintTooltip(g, 1);
                }
                paintBubbles(g);
                paintEffects(g);
                g.translate(-g.getTranslateX(), -g.getTranslateY());
                if (visitedPlayer != null)
                {
                    visitedPlayer.drawStats(g, GameCanvas.width - visitedPlayer.width, 2);
                }
                else
                {
                    FishMidlet.myPlayerInfo.drawStats(g, 2, 2);
                }
                break;
            // Mode 4 draws only sick fish, and a tooltip only while the selected fish is still
            // sick.
            case 4:
                index = selectedIndex;
                if (slots != null)
                {
                    for (loopIndex = 0; loopIndex < slots.length; loopIndex++)
                    {
                        if ((slots[loopIndex].fish != null) && (slots[loopIndex].fish.isSick()))
                        {
                            slots[loopIndex].fish.draw(g);
                        }
                    }
                    if (overlay != null)
                    {
                        overlay.paint(g);
                    }
                    paintBubbles(g);
                    if ((slots[index].fish != null) && (slots[index].fish.isSick()))
                    {
                        slots[index].fish.drawTooltip(g);
                    }
                }
                paintEffects(g);
                break;
            // Mode 5 draws every fish through paintFishes, and the tooltip for any selected fish.
            case 5:
                index = selectedIndex;
                if (slots != null)
                {
                    paintFishes(g);
                    if (overlay != null)
                    {
                        overlay.paint(g);
                    }
                    paintBubbles(g);
                    if (slots[index].fish != null)
                    {
                        slots[index].fish.drawTooltip(g);
                    }
                }
                paintEffects(g);
                break;
            default:
                break;
            }
            // Called after the pond is drawn, so whatever the base class paints lies on top of it.
            super.paint(g);
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * Two passes: fish that are not speaking first, then speaking ones, so a fish showing a
     * message is always drawn above the others.
     */
    private void paintFishes(Graphics g)
    {
        if (slots != null)
        {
            for (loopIndex = 0; loopIndex < slots.length; loopIndex++)
            {
                if ((slots[loopIndex] != null) && (slots[loopIndex].fish != null) && (!slots[loopIndex].fish.speaking))
                {
                    slots[loopIndex].fish.draw(g);
                }
            }
            for (loopIndex = 0; loopIndex < slots.length; loopIndex++)
            {
                if ((slots[loopIndex] != null) && (slots[loopIndex].fish != null) && (slots[loopIndex].fish.speaking))
                {
                    slots[loopIndex].fish.draw(g);
                }
            }
        }
    }

    private void paintCells(Graphics g)
    {
        // Layers are painted from rowCount down to 0, so higher layer numbers sit behind lower
        // ones. Within a layer, cells come first and animals after them.
        for (loopIndex = ToyItem.rows; loopIndex >= 0; loopIndex--)
        {
            for (int idx = 0; idx < cells.length; idx++)
            {
                if ((cells[idx] != null) && (cells[idx].position.row == loopIndex))
                {
                    cells[idx].paint(g);
                }
            }
            // Animals are painted in ascending order 0 to 30 inside each layer. An animal with an
            // order outside 0..30 is never drawn.
            for (int idx = 0; idx <= 30; idx++)
            {
                for (int it = 0; it < animals.size(); it++)
                {
                    WanderingSprite animal = (WanderingSprite)animals.elementAt(it);
                    if ((animal.physics.row == loopIndex) && (animal.offsetY == idx))
                    {
                        animal.paint(g);
                    }
                }
            }
        }
    }

    /**
     * Straight-line distance between two fish centres. It reads centerX and centerY as they stand,
     * which is why the key handlers call updateCenter on both fish first.
     */
    private static float fishDistance(Fish f1, Fish f2)
    {
        int ax = f1.centerX;
        int ay = f1.centerY;
        int bx = f2.centerX;
        int by = f2.centerY;
        return (float)Math.sqrt((bx - ax) * (bx - ax) + (by - ay) * (by - ay));
    }

    /**
     * Distance measured in grid columns and rows rather than pixels. Callers refresh col and row
     * with updatePosition before using it.
     */
    private static float cellDistance(ToyItem c1, ToyItem c2)
    {
        int ax = c1.col;
        int ay = c1.row;
        int bx = c2.col;
        int by = c2.row;
        return (float)Math.sqrt((bx - ax) * (bx - ax) + (by - ay) * (by - ay));
    }

    /**
     * The count is read once, so an effect added while painting waits until the next frame to be
     * drawn.
     */
    private void paintEffects(Graphics g)
    {
        int count = effects.size();
        for (loopIndex = 0; loopIndex < count; loopIndex++)
        {
            SpriteBase effect = (SpriteBase)effects.elementAt(loopIndex);
            effect.paint(g);
        }
    }

    /**
     * Turns input into state changes. With the amount panel open, only feedCount changes.
     * Otherwise taps select fish or cells or move a cell, direction keys scroll or move the
     * selection per mode, and a set needsRefresh recentres the view once. Each key flag used is
     * cleared so one press acts once.
     */
    public final void handleInput()
    {
        if (numpadOpen)
        {
            if (GameCanvas.pointerDown)
            {
                int ty = GameCanvas.height - 140;
                // The two tap zones are 40 by 10 px boxes just left and right of tx. The left one
                // lowers the amount by 1 and the right one raises it.
                int tx = x + (GameCanvas.dialogWidth >> 1) + 10;
                if (GameCanvas.isPointerIn(tx - 40, ty, 40, 10))
                {
                    changeFeedAmount(-1);
                }
                else
                {
                    if (GameCanvas.isPointerIn(tx, ty, 40, 10))
                    {
                        changeFeedAmount(1);
                    }
                }
            }
            else
            {
                // The same keys that move the selection elsewhere step the amount here. Their
                // flags are cleared so a held flag does not repeat the step.
                if (GameCanvas.keys[4])
                {
                    GameCanvas.keys[4] = false;
                    changeFeedAmount(-1);
                }
                else
                {
                    if (GameCanvas.keys[6])
                    {
                        GameCanvas.keys[6] = false;
                        changeFeedAmount(1);
                    }
                }
            }
            // Counts the calls since the last digit, for the two-digit entry in handleKey.
            digitTimer++;
        }
        else
        {
            if (GameCanvas.pointerDown)
            {
                if (Math.abs(scrollY - targetScrollY) < 40)
                {
                    // the drag position is adjusted and then restored, leaving it unchanged
                    int savedDragY = GameCanvas.pointerY;
                    GameCanvas.pointerY -= scrollY;
                    GameCanvas.pointerY = savedDragY;
                }
                // Picks the first fish whose on-screen box contains the tap. The box converts
                // world to screen with -scrollX and +scrollY, as paint does. A fish hidden in the
                // current mode can still be picked by a tap.
                if ((mode == 1) || (mode == 4) || (mode == 5))
                {
                    if (slots != null)
                    {
                        for (loopIndex = 0; loopIndex < slots.length; loopIndex++)
                        {
                            if ((slots[loopIndex].fish != null) && (GameCanvas.isPointerIn(slots[loopIndex].fish.position.x - scrollX, slots[loopIndex].fish.position.y + scrollY, slots[loopIndex].fish.width, slots[loopIndex].fish.height)))
                            {
                                selectedIndex = loopIndex;
                                needsRefresh = true;
                                break;
                            }
                        }
                    }
                }
                else
                {
                    if (mode == 2)
                    {
                        for (loopIndex = 0; loopIndex < cells.length; loopIndex++)
                        {
                            if (cells[loopIndex] != null)
                            {
                                if (GameCanvas.isPointerIn(cells[loopIndex].position.x - scrollX, cells[loopIndex].position.y + scrollY, cells[loopIndex].sprite.width, cells[loopIndex].sprite.height))
                                {
                                    // A second tap on the selected cell sets keys[5], so the base
                                    // handling acts as if that key had been pressed on it.
                                    if (selectedIndex == loopIndex)
                                    {
                                        GameCanvas.keys[5] = true;
                                        needsRefresh = true;
                                    }
                                    else
                                    {
                                        selectedIndex = loopIndex;
                                        needsRefresh = true;
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    else
                    {
                        if (mode == 3)
                        {
                            if (!GameCanvas.isPointerIn(0, GameCanvas.height - GameCanvas.bottomInset, GameCanvas.width, GameCanvas.bottomInset))
                            {
                                // In mode 3, a tap on the selected cell sets keys[5]. A tap
                                // elsewhere in the bottom grid band moves the cell to the tapped
                                // grid square.
                                if (GameCanvas.isPointerIn(cells[selectedIndex].position.x - scrollX, cells[selectedIndex].position.y + scrollY, cells[selectedIndex].sprite.width, cells[selectedIndex].sprite.height))
                                {
                                    GameCanvas.keys[5] = true;
                                    needsRefresh = true;
                                }
                                else
                                {
                                    if (GameCanvas.pointerY > GameCanvas.mapHeight - ToyItem.gridHeight - GameCanvas.bottomInset)
                                    {
                                        // Rows are counted up from the bottom of the map. With
                                        // mapHeight 320, inset 20, 30 by 30 cells, 8 columns and a
                                        // tap at (95, 250) with scrollX 0: col 95 / 30 = 3, row
                                        // (320 - 250 - 20) / 30 = 1, so slot 1 * 8 + 3 = 11.
                                        int col = (GameCanvas.pointerX + scrollX) / cells[selectedIndex].width;
                                        int row = (GameCanvas.mapHeight - GameCanvas.pointerY - GameCanvas.bottomInset) / cells[selectedIndex].height;
                                        cells[selectedIndex].slot = row * ToyItem.columns + col;
                                        cells[selectedIndex].update();
                                        needsRefresh = true;
                                    }
                                }
                            }
                            else
                            {
                                int msgX;
                                if (visitedPlayer != null)
                                {
                                    // Opens the visited player's info when the tap is near the
                                    // top-right corner, and the inventory when the player's own stats at
                                    // top-left are tapped.
                                    if (GameCanvas.isPointerIn(GameCanvas.width - 23, 2, visitedPlayer.width, visitedPlayer.height))
                                    {
                                        PlayerInfoScreen.getInstance().open(visitedPlayer);
                                    }
                                    msgX = 20;
                                }
                                else
                                {
                                    if (GameCanvas.isPointerIn(2, 2, FishMidlet.myPlayerInfo.width, FishMidlet.myPlayerInfo.height))
                                    {
                                        openProfile();
                                    }
                                    msgX = GameCanvas.width - 20;
                                }
                                if (unreadMessages > 0)
                                {
                                    if (GameCanvas.isPointerIn(msgX - 10, 10, 30, 30))
                                    {
                                        if (ChatScreen.getInstance().channels.size() > 0)
                                        {
                                            ChatScreen.getInstance().open(GameCanvas.currentScreen);
                                            unreadMessages = 0;
                                        }
                                        else
                                        {
                                            GameCanvas.showMessage("Không có tin nhắn đến");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (GameCanvas.keys[8])
            {
                // In mode 0 this key scrolls by half the screen height. In fish modes it moves to
                // the nearest eligible fish inside a 90-degree cone toward larger y: kept fish
                // satisfy |xx - tx| <= yy - ty. From (100, 50), a fish at (120, 80) qualifies (20
                // <= 30) but one at (150, 60) does not (50 > 10). If none qualifies, the selection
                // stays.
                switch (mode)
                {
                case 0:
                    targetScrollY = scrollY - GameCanvas.centerY;
                    break;
                case 1:
                case 4:
                case 5:
                    if (slots[selectedIndex].fish != null)
                    {
                        slots[selectedIndex].fish.updateCenter();
                        int tx = slots[selectedIndex].fish.centerX;
                        int ty = slots[selectedIndex].fish.centerY;
                        int cnt = 0;
                        float dd = 0.0F;
                        int bestIdx = selectedIndex;
                        for (loopIndex = 0; loopIndex < slots.length; loopIndex++)
                        {
                            if ((loopIndex != selectedIndex) && (slots[loopIndex].fish != null))
                            {
                                // Eligibility follows what the mode draws: ready fish in mode 1,
                                // sick fish in mode 4, any fish in mode 5.
                                if (mode == 1)
                                {
                                    if (!slots[loopIndex].fish.isReady())
                                    {
                                        continue;
                                    }
                                }
                                else
                                {
                                    if ((mode == 4) && (!slots[loopIndex].fish.isSick()))
                                    {
                                        continue;
                                    }
                                }
                                slots[loopIndex].fish.updateCenter();
                                int xx = slots[loopIndex].fish.centerX;
                                int yy = slots[loopIndex].fish.centerY;
                                if ((yy < ty) || ((xx > tx) || (xx < tx - yy + ty)) && ((xx < tx) || (xx > tx + yy - ty)) || ((xx == tx) && (yy == ty)))
                                {
                                    continue;
                                }
                                // The first candidate in the cone only starts the running best.
                                // Later candidates replace it only when strictly closer, so ties
                                // keep the earlier slot.
                                if (cnt == 0)
                                {
                                    bestIdx = loopIndex;
                                    cnt++;
                                    dd = fishDistance(slots[selectedIndex].fish, slots[loopIndex].fish);
                                    continue;
                                }
                                float d = fishDistance(slots[selectedIndex].fish, slots[loopIndex].fish);
                                if (d < dd)
                                {
                                    bestIdx = loopIndex;
                                    dd = d;
                                }
                            }
                        }
                        selectedIndex = bestIdx;
                    }
                    needsRefresh = true;
                    break;
                case 2:
                    // The same cone search over cells, using grid columns and rows instead of
                    // pixel centres.
                    if (cells[selectedIndex] != null)
                    {
                        cells[selectedIndex].updatePosition();
                        int cx = cells[selectedIndex].col;
                        int cy = cells[selectedIndex].row;
                        int cnt = 0;
                        float dd = 0.0F;
                        int bestIdx = selectedIndex;
                        for (loopIndex = 0; loopIndex < cells.length; loopIndex++)
                        {
                            if ((loopIndex != selectedIndex) && (cells[loopIndex] != null))
                            {
                                cells[loopIndex].updatePosition();
                                int xx = cells[loopIndex].col;
                                int yy = cells[loopIndex].row;
                                if ((yy < cy) || ((xx > cx) || (xx < cx - yy + cy)) && ((xx < cx) || (xx > cx + yy - cy)) || ((xx == cx) && (yy == cy)))
                                {
                                    continue;
                                }
                                if (cnt == 0)
                                {
                                    bestIdx = loopIndex;
                                    cnt++;
                                    dd = cellDistance(cells[selectedIndex], cells[loopIndex]);
                                    continue;
                                }
                                float d = cellDistance(cells[selectedIndex], cells[loopIndex]);
                                if (d < dd)
                                {
                                    bestIdx = loopIndex;
                                    dd = d;
                                }
                            }
                        }
                        selectedIndex = bestIdx;
                    }
                    needsRefresh = true;
                    break;
                case 3:
                    // In mode 3 a null selection is first moved to the first non-null cell. The
                    // key then moves the selected cell one row down in slot order, to slot -
                    // columns, unless it is already in row 0.
                    if (cells[selectedIndex] == null)
                    {
                        selectedIndex = 0;
                        while ((cells[selectedIndex] == null) && (selectedIndex < cells.length - 1))
                        {
                            selectedIndex++;
                        }
                    }
                    if (cells[selectedIndex] != null)
                    {
                        if (cells[selectedIndex].slot >= ToyItem.columns)
                        {
                            cells[selectedIndex].slot -= ToyItem.columns;
                        }
                    }
                    if (cells[selectedIndex] != null)
                    {
                        cells[selectedIndex].update();
                    }
                    needsRefresh = true;
                    break;
                default:
                    break;
                }
                // The flag is consumed so the move happens once per press, not on every call while
                // the flag stays set.
                GameCanvas.keys[8] = false;
            }
            else if (GameCanvas.keys[2])
            {
                // Mirror of the previous key: mode 0 scrolls by half the screen the other way, and
                // the cone search takes candidates with smaller y, where |xx - tx| <= ty - yy.
                switch (mode)
                {
                case 0:
                    targetScrollY = scrollY + GameCanvas.centerY;
                    break;
                case 1:
                case 4:
                case 5:
                    if (slots[selectedIndex].fish != null)
                    {
                        slots[selectedIndex].fish.updateCenter();
                        int tx = slots[selectedIndex].fish.centerX;
                        int ty = slots[selectedIndex].fish.centerY;
                        int cnt = 0;
                        float dd = 0.0F;
                        int bestIdx = selectedIndex;
                        for (loopIndex = 0; loopIndex < slots.length; loopIndex++)
                        {
                            if ((loopIndex != selectedIndex) && (slots[loopIndex].fish != null))
                            {
                                if (mode == 1)
                                {
                                    if (!slots[loopIndex].fish.isReady())
                                    {
                                        continue;
                                    }
                                }
                                else
                                {
                                    if ((mode == 4) && (!slots[loopIndex].fish.isSick()))
                                    {
                                        continue;
                                    }
                                }
                                slots[loopIndex].fish.updateCenter();
                                int xx = slots[loopIndex].fish.centerX;
                                int yy = slots[loopIndex].fish.centerY;
                                if ((yy > ty) || ((xx > tx) || (xx < tx - ty + yy)) && ((xx < tx) || (xx > tx + ty - yy)) || ((xx == tx) && (yy == ty)))
                                {
                                    continue;
                                }
                                if (cnt == 0)
                                {
                                    bestIdx = loopIndex;
                                    cnt++;
                                    dd = fishDistance(slots[selectedIndex].fish, slots[loopIndex].fish);
                                    continue;
                                }
                                float d = fishDistance(slots[selectedIndex].fish, slots[loopIndex].fish);
                                if (d < dd)
                                {
                                    bestIdx = loopIndex;
                                    dd = d;
                                }
                            }
                        }
                        selectedIndex = bestIdx;
                    }
                    needsRefresh = true;
                    break;
                case 2:
                    if (cells[selectedIndex] != null)
                    {
                        cells[selectedIndex].updatePosition();
                        int cx = cells[selectedIndex].col;
                        int cy = cells[selectedIndex].row;
                        int cnt = 0;
                        float dd = 0.0F;
                        int bestIdx = selectedIndex;
                        for (loopIndex = 0; loopIndex < cells.length; loopIndex++)
                        {
                            if ((loopIndex != selectedIndex) && (cells[loopIndex] != null))
                            {
                                cells[loopIndex].updatePosition();
                                int xx = cells[loopIndex].col;
                                int yy = cells[loopIndex].row;
                                if ((yy > cy) || ((xx > cx) || (xx < cx - cy + yy)) && ((xx < cx) || (xx > cx + cy - yy)) || ((xx == cx) && (yy == cy)))
                                {
                                    continue;
                                }
                                if (cnt == 0)
                                {
                                    bestIdx = loopIndex;
                                    cnt++;
                                    dd = cellDistance(cells[selectedIndex], cells[loopIndex]);
                                    continue;
                                }
                                float d = cellDistance(cells[selectedIndex], cells[loopIndex]);
                                if (d < dd)
                                {
                                    bestIdx = loopIndex;
                                    dd = d;
                                }
                            }
                        }
                        selectedIndex = bestIdx;
                    }
                    needsRefresh = true;
                    break;
                case 3:
                    if (cells[selectedIndex] == null)
                    {
                        // Mode 3 searches backward from the last index for a placed cell, then
                        // moves it one row up in slot order, to slot + columns, only while it is
                        // below the last row.
                        selectedIndex = cells.length - 1;
                        while ((cells[selectedIndex] == null) && (selectedIndex > 0))
                        {
                            selectedIndex--;
                        }
                    }
                    if (cells[selectedIndex] != null)
                    {
                        if (cells[selectedIndex].slot < (ToyItem.rows - 1) * ToyItem.columns)
                        {
                            cells[selectedIndex].slot += ToyItem.columns;
                        }
                    }
                    if (cells[selectedIndex] != null)
                    {
                        cells[selectedIndex].update();
                    }
                    needsRefresh = true;
                    break;
                default:
                    break;
                }
                GameCanvas.keys[2] = false;
            }
            else if (GameCanvas.keys[4])
            {
                // Horizontal counterpart: mode 0 scrolls by half the screen width, and the cone
                // takes candidates with xx <= tx and |yy - ty| <= tx - xx.
                switch (mode)
                {
                case 0:
                    targetScrollX = scrollX - GameCanvas.width / 2;
                    break;
                case 1:
                case 4:
                case 5:
                    if (slots[selectedIndex].fish != null)
                    {
                        slots[selectedIndex].fish.updateCenter();
                        int tx = slots[selectedIndex].fish.centerX;
                        int ty = slots[selectedIndex].fish.centerY;
                        int cnt = 0;
                        float dd = 0.0F;
                        int bestIdx = selectedIndex;
                        for (loopIndex = 0; loopIndex < slots.length; loopIndex++)
                        {
                            if ((loopIndex != selectedIndex) && (slots[loopIndex].fish != null))
                            {
                                if (mode == 1)
                                {
                                    if (!slots[loopIndex].fish.isReady())
                                    {
                                        continue;
                                    }
                                }
                                else
                                {
                                    if ((mode == 4) && (!slots[loopIndex].fish.isSick()))
                                    {
                                        continue;
                                    }
                                }
                                slots[loopIndex].fish.updateCenter();
                                int xx = slots[loopIndex].fish.centerX;
                                int yy = slots[loopIndex].fish.centerY;
                                if ((xx > tx) || ((yy > ty) || (yy < ty - tx + xx)) && ((yy < ty) || (yy > ty + tx - xx)) || ((xx == tx) && (yy == ty)))
                                {
                                    continue;
                                }
                                if (cnt == 0)
                                {
                                    bestIdx = loopIndex;
                                    cnt++;
                                    dd = fishDistance(slots[selectedIndex].fish, slots[loopIndex].fish);
                                    continue;
                                }
                                float d = fishDistance(slots[selectedIndex].fish, slots[loopIndex].fish);
                                if (d < dd)
                                {
                                    bestIdx = loopIndex;
                                    dd = d;
                                }
                            }
                        }
                        selectedIndex = bestIdx;
                    }
                    needsRefresh = true;
                    break;
                case 2:
                    if (cells[selectedIndex] != null)
                    {
                        cells[selectedIndex].updatePosition();
                        int cx = cells[selectedIndex].col;
                        int cy = cells[selectedIndex].row;
                        int cnt = 0;
                        float dd = 0.0F;
                        int bestIdx = selectedIndex;
                        for (loopIndex = 0; loopIndex < cells.length; loopIndex++)
                        {
                            if ((loopIndex != selectedIndex) && (cells[loopIndex] != null))
                            {
                                cells[loopIndex].updatePosition();
                                int xx = cells[loopIndex].col;
                                int yy = cells[loopIndex].row;
                                if ((xx > cx) || ((yy > cy) || (yy < cy - cx + xx)) && ((yy < cy) || (yy > cy + cx - xx)) || ((xx == cx) && (yy == cy)))
                                {
                                    continue;
                                }
                                if (cnt == 0)
                                {
                                    bestIdx = loopIndex;
                                    cnt++;
                                    dd = cellDistance(cells[selectedIndex], cells[loopIndex]);
                                    continue;
                                }
                                float d = cellDistance(cells[selectedIndex], cells[loopIndex]);
                                if (d < dd)
                                {
                                    bestIdx = loopIndex;
                                    dd = d;
                                }
                            }
                        }
                        selectedIndex = bestIdx;
                    }
                    needsRefresh = true;
                    break;
                case 3:
                    if (cells[selectedIndex] == null)
                    {
                        // walk backwards, wrapping around, to the nearest placed cell
                        final int slotStart = selectedIndex;
                        do
                        {
                            if (cells[selectedIndex] != null)
                            {
                                break;
                            }
                            selectedIndex--;
                            if (selectedIndex < 0)
                            {
                                selectedIndex = cells.length - 1;
                            }
                        }
                        while (slotStart != selectedIndex);
                    }
                    if (cells[selectedIndex] != null)
                    {
                        // Moves the cell one slot back in slot order. Slot 0 is the lower bound,
                        // and it does not wrap.
                        if (cells[selectedIndex].slot > 0)
                        {
                            cells[selectedIndex].slot--;
                        }
                    }
                    if (cells[selectedIndex] != null)
                    {
                        cells[selectedIndex].update();
                    }
                    needsRefresh = true;
                    break;
                default:
                    break;
                }
                GameCanvas.keys[4] = false;
            }
            else if (GameCanvas.keys[6])
            {
                // Mirror of the previous key: the cone takes candidates with xx >= tx, and in mode
                // 3 the cell moves one slot forward, up to columns * rows - 1.
                switch (mode)
                {
                case 0:
                    targetScrollX = scrollX + GameCanvas.width / 2;
                    break;
                case 1:
                case 4:
                case 5:
                    if (slots[selectedIndex].fish != null)
                    {
                        slots[selectedIndex].fish.updateCenter();
                        int tx = slots[selectedIndex].fish.centerX;
                        int ty = slots[selectedIndex].fish.centerY;
                        int cnt = 0;
                        float dd = 0.0F;
                        int bestIdx = selectedIndex;
                        for (loopIndex = 0; loopIndex < slots.length; loopIndex++)
                        {
                            if ((loopIndex != selectedIndex) && (slots[loopIndex].fish != null))
                            {
                                if (mode == 1)
                                {
                                    if (!slots[loopIndex].fish.isReady())
                                    {
                                        continue;
                                    }
                                }
                                else
                                {
                                    if ((mode == 4) && (!slots[loopIndex].fish.isSick()))
                                    {
                                        continue;
                                    }
                                }
                                slots[loopIndex].fish.updateCenter();
                                int xx = slots[loopIndex].fish.centerX;
                                int yy = slots[loopIndex].fish.centerY;
                                if ((xx < tx) || ((yy > ty) || (yy < ty - xx + tx)) && ((yy < ty) || (yy > ty + xx - tx)) || ((xx == tx) && (yy == ty)))
                                {
                                    continue;
                                }
                                if (cnt == 0)
                                {
                                    bestIdx = loopIndex;
                                    cnt++;
                                    dd = fishDistance(slots[selectedIndex].fish, slots[loopIndex].fish);
                                    continue;
                                }
                                float d = fishDistance(slots[selectedIndex].fish, slots[loopIndex].fish);
                                if (d < dd)
                                {
                                    bestIdx = loopIndex;
                                    dd = d;
                                }
                            }
                        }
                        selectedIndex = bestIdx;
                    }
                    needsRefresh = true;
                    break;
                case 2:
                    if (cells[selectedIndex] != null)
                    {
                        cells[selectedIndex].updatePosition();
                        int cx = cells[selectedIndex].col;
                        int cy = cells[selectedIndex].row;
                        int cnt = 0;
                        float dd = 0.0F;
                        int bestIdx = selectedIndex;
                        for (loopIndex = 0; loopIndex < cells.length; loopIndex++)
                        {
                            if ((loopIndex != selectedIndex) && (cells[loopIndex] != null))
                            {
                                cells[loopIndex].updatePosition();
                                int xx = cells[loopIndex].col;
                                int yy = cells[loopIndex].row;
                                if ((xx < cx) || ((yy > cy) || (yy < cy - xx + cx)) && ((yy < cy) || (yy > cy + xx - cx)) || ((xx == cx) && (yy == cy)))
                                {
                                    continue;
                                }
                                if (cnt == 0)
                                {
                                    bestIdx = loopIndex;
                                    cnt++;
                                    dd = cellDistance(cells[selectedIndex], cells[loopIndex]);
                                    continue;
                                }
                                float d = cellDistance(cells[selectedIndex], cells[loopIndex]);
                                if (d < dd)
                                {
                                    bestIdx = loopIndex;
                                    dd = d;
                                }
                            }
                        }
                        selectedIndex = bestIdx;
                    }
                    needsRefresh = true;
                    break;
                case 3:
                    if (cells[selectedIndex] == null)
                    {
                        // walk forwards, wrapping around, to the nearest placed cell
                        final int slotStart = selectedIndex;
                        // The first step happens before the loop, so the loop's stop test does not
                        // fire at once. If no cell is placed, the walk ends back at the starting
                        // index.
                        selectedIndex++;
                        if (selectedIndex > cells.length - 1)
                        {
                            selectedIndex = 0;
                        }
                        do
                        {
                            if (cells[selectedIndex] != null)
                            {
                                break;
                            }
                            selectedIndex++;
                            if (selectedIndex > cells.length - 1)
                            {
                                selectedIndex = 0;
                            }
                        }
                        while (slotStart != selectedIndex);
                    }
                    if (cells[selectedIndex] != null)
                    {
                        if (cells[selectedIndex].slot < ToyItem.columns * ToyItem.rows - 1)
                        {
                            cells[selectedIndex].slot++;
                        }
                    }
                    if (cells[selectedIndex] != null)
                    {
                        cells[selectedIndex].update();
                    }
                    needsRefresh = true;
                    break;
                default:
                    break;
                }
                GameCanvas.keys[6] = false;
            }
            // Recentres once after a selection change. Screens wider than 200 px centre the fish
            // horizontally. Narrower ones use fixed offsets of 80 and 20 px. The y target is
            // negated because the vertical scroll is added to world y.
            if (needsRefresh)
            {
                switch (mode)
                {
                case 1:
                case 4:
                case 5:
                    if (GameCanvas.width > 200)
                    {
                        if (slots[selectedIndex].fish != null)
                        {
                            targetScrollX = slots[selectedIndex].fish.position.x - GameCanvas.centerX + slots[selectedIndex].fish.width / 2;
                            targetScrollY = -slots[selectedIndex].fish.position.y + GameCanvas.centerY;
                        }
                        break;
                    }
                    else
                    {
                        if (slots[selectedIndex].fish != null)
                        {
                            targetScrollX = slots[selectedIndex].fish.position.x - GameCanvas.centerX + 80;
                            targetScrollY = -slots[selectedIndex].fish.position.y + GameCanvas.centerY + 20;
                        }
                        break;
                    }
                case 2:
                    if (cells[selectedIndex] != null)
                    {
                        // Cell targets come from the slot: column = slot % columns and row = slot
                        // / columns, with rows stacked up from the bottom. With columns 8, slot
                        // 11, cell 30 px, centerX 120: x target 3 * 30 - 120 + 10 = -20, which
                        // paint clamps to 0.
                        targetScrollX = cells[selectedIndex].slot % ToyItem.columns * cells[selectedIndex].width - GameCanvas.centerX + 10;
                        targetScrollY = -(GameCanvas.height - cells[selectedIndex].slot / ToyItem.columns * cells[selectedIndex].height - cells[selectedIndex].sprite.height - GameCanvas.bottomInset) + GameCanvas.centerY;
                    }
                    break;
                case 3:
                    if (cells[selectedIndex] != null)
                    {
                        targetScrollX = cells[selectedIndex].slot % ToyItem.columns * cells[selectedIndex].width - GameCanvas.centerX + 10;
                        targetScrollY = -(GameCanvas.height - cells[selectedIndex].slot / ToyItem.columns * cells[selectedIndex].height - cells[selectedIndex].sprite.height - GameCanvas.bottomInset) + GameCanvas.centerY;
                    }
                    break;
                default:
                    break;
                }
                // Cleared so the view centres once per change instead of fighting drags and scroll
                // keys on later calls.
                needsRefresh = false;
            }
        }
        // The base class handles input after this screen, so flags such as keys[5] set by taps
        // above reach it in the same call.
        super.handleInput();
    }

    /**
     * Digit entry for the food amount. Character codes 48 to 57 are the digits 0 to 9. A digit
     * starts a new number if over 40 handleInput calls have passed or the current value is 0 or
     * already two digits. Otherwise it is appended. Pressing 1 then 5 quickly gives 15, a 7 after
     * that gives 7, and 0 then 3 gives 3.
     */
    public final void handleKey(final int key)
    {
        if (numpadOpen)
        {
            int numericValue = -1;
            switch (key)
            {
            case 48:
                numericValue = 0;
                break;
            case 49:
                numericValue = 1;
                break;
            case 50:
                numericValue = 2;
                break;
            case 51:
                numericValue = 3;
                break;
            case 52:
                numericValue = 4;
                break;
            case 53:
                numericValue = 5;
                break;
            case 54:
                numericValue = 6;
                break;
            case 55:
                numericValue = 7;
                break;
            case 56:
                numericValue = 8;
                break;
            case 57:
                numericValue = 9;
                break;
            }
            if (numericValue == -1)
            {
                return;
            }
            if (digitTimer > 40)
            {
                digitInput = numericValue;
            }
            else if (digitInput == 0)
            {
                digitInput = numericValue;
            }
            else if (digitInput >= 10)
            {
                digitInput = numericValue;
            }
            else
            {
                digitInput = digitInput * 10 + numericValue;
            }
            digitTimer = 0;
            // The typed value goes into feedCount as is, anywhere from 0 to 99. Only
            // changeFeedAmount wraps it into 1..maxFeed.
            feedCount = (short)digitInput;
        }
    }

    /**
     * Steps the amount and wraps at both ends. With maxFeed 30, 1 - 1 gives 30 and 30 + 1 gives 1.
     */
    private void changeFeedAmount(final int delta)
    {
        feedCount += delta;
        if (feedCount <= 0)
        {
            feedCount = maxFeed;
        }
        if (feedCount > maxFeed)
        {
            feedCount = 1;
        }
    }
    /**
     * Starts at 2 and flips between 2 and 0 on each paint of the amount panel.
     */
    private int blinkPhase = 2;
    /**
     * Requests a single recentring on the selection at the end of handleInput. A drag in update
     * clears it.
     */
    boolean needsRefresh;
    private int scrollStepX;
    private int scrollStepY;
    /**
     * The low 4 bits carried between paints by the scroll easing, so small moves add up instead of
     * being lost to the shift.
     */
    private int scrollRemainderX;
    private int scrollRemainderY;
    /**
     * Follows the overlay field: set with it in enterPond and cleared by onPondCleaned.
     */
    boolean overlayActive = false;
    long dirtHours;
    short countdown;

    /**
     * Applies a decoration change. itemId -1 removes the cell at cellIdx: one item goes back to
     * category 3 stock and the cell's id becomes -1, while the object stays in the array. Any
     * other id builds a new ToyItem at slotIdx, replacing whatever was there, and takes one item
     * of that id from category 3 stock.
     */
    public final void placeCell(final short slotIdx, final short itemId, final short cellIdx)
    {
        if (itemId == -1)
        {
            ItemFactory.getInstance().addStock(3, cells[cellIdx].id, 1);
            cells[cellIdx].id = -1;
            return;
        }
        ToyInfoTooltip toyInfo = ItemFactory.getInstance().findToy(itemId);
        cells[slotIdx] = new ToyItem(toyInfo, slotIdx);
        cells[slotIdx].setOffset(0);
        cells[slotIdx].update();
        ItemFactory.getInstance().reduceStock(3, itemId, 1);
    }

    /**
     * Applies a fish release. itemId -1 releases the fish in slotIdx. Otherwise one item of the
     * category is taken from stock and a new fish is placed within 20 px of the horizontal centre
     * of the view. If the release icon menu is open, it is reopened on the stock that remains, or
     * closed when both stocks are empty.
     */
    public final void placeFish(final short slotIdx, final short itemId, final short category, final short age)
    {
        if (itemId == -1)
        {
            slots[slotIdx].release();
            return;
        }
        ItemFactory.getInstance().reduceStock(category, itemId, 1);
        FishInfoTooltip fishData = ItemFactory.getInstance().findFish(itemId, category);
        slots[slotIdx].fish = new Fish(fishData, age, slotIdx, category);
        slots[slotIdx].fish.position.x = scrollX + GameCanvas.width / 2 + RecordUtil.randomRange(-20, 20);
        if ((GameCanvas.menu.isActive) && (GameCanvas.menu.iconStrip))
        {
            if ((ItemFactory.getInstance().maleFishStock.size() > 0) && (ItemFactory.getInstance().femaleFishStock.size() > 0))
            {
                if (autoAssign)
                {
                    showMaleFishShop();
                }
                else
                {
                    showFemaleFishShop();
                }
            }
            else if (ItemFactory.getInstance().maleFishStock.size() > 0)
            {
                showMaleFishShop();
            }
            else if (ItemFactory.getInstance().femaleFishStock.size() > 0)
            {
                showFemaleFishShop();
            }
            else
            {
                GameCanvas.menu.isActive = false;
                GameCanvas.menu.iconStrip = false;
            }
        }
        // The storage lists change with the stock; they are laid out again if the storage is open.
        if (GameCanvas.currentScreen == StorageScreen.getInstance())
        {
            StorageScreen.getInstance().refresh();
        }
    }

    /**
     * On acceptance the player is marked online and added to the friends list, unless the list
     * already holds it, so repeated replies do not duplicate an entry.
     */
    public static void onFriendRequestReply(PlayerInfo info, boolean accepted)
    {
        if (accepted)
        {
            GameCanvas.showMessage(info.name + " đã nhận lời kết bạn");
            info.online = true;
            if (!ItemFactory.getInstance().friends.contains(info))
            {
                ItemFactory.getInstance().friends.addElement(info);
                return;
            }
        }
        else
        {
            GameCanvas.showMessage(info.name + " không đồng ý");
        }
    }

    /**
     * Replaces the stored friends vector and opens it with menu, chat and visit buttons. The list
     * opens even when empty, with a message on top.
     */
    public final void openFriendList(final Vector friends)
    {
        ItemFactory.getInstance().friends = friends;
        ItemListScreen.getInstance().setItemsAndRefresh(friends);
        MenuItem btnChat = new MenuItem("Chat", new ChatOrGuestFeedAction(this));
        MenuItem btnVisit = new MenuItem("Thăm ao", new VisitFriendAction(this));
        MenuItem btnMore = new MenuItem("Menu", new FriendMenuAction(this));
        ItemListScreen.getInstance().open("Bạn bè", btnMore, btnChat, btnVisit);
        GameCanvas.closeDialog();
        if (friends.size() <= 0)
        {
            GameCanvas.showMessage("Không có bạn bè");
        }
    }

    public final void openRankingList(final Vector rankedPlayers)
    {
        ItemFactory.getInstance().levelRanking = null;
        ItemFactory.getInstance().goldRanking = null;
        ItemFactory.getInstance().xuRanking = null;
        // Only the ranking list matching tabIndex 0..2 is stored. The other two are cleared first.
        // Any other tab stores none and opens no list.
        if (tabIndex == 0)
        {
            ItemFactory.getInstance().levelRanking = rankedPlayers;
        }
        else
        {
            if (tabIndex == 1)
            {
                ItemFactory.getInstance().goldRanking = rankedPlayers;
            }
            else
            {
                if (tabIndex == 2)
                {
                    ItemFactory.getInstance().xuRanking = rankedPlayers;
                }
            }
        }
        // The list items are set for every tab, but a title and buttons open only for tabs 0, 1
        // and 2.
        ItemListScreen.getInstance().setItemsAndRefresh(rankedPlayers);
        MenuItem btnChat = new MenuItem("Chat", new RankingChatAction(this));
        MenuItem btnInfo = new MenuItem("Xem thông tin", new ViewPlayerInfoAction(this));
        MenuItem btnHistory = new MenuItem("Kỷ lục", new RankMenuAction(this));
        if (tabIndex == 0)
        {
            ItemListScreen.getInstance().open("Đại ngư thụ", btnHistory, btnChat, btnInfo);
        }
        else
        {
            if (tabIndex == 1)
            {
                ItemListScreen.getInstance().open("Đại ngư hiệu", btnHistory, btnChat, btnInfo);
            }
            else
            {
                if (tabIndex == 2)
                {
                    ItemListScreen.getInstance().open("Đại ngư phú", btnHistory, btnChat, btnInfo);
                }
            }
        }
        GameCanvas.closeDialog();
    }

    /**
     * Settles a purchase locally: the cost comes off the pending balance of currencyType, and
     * quantity items of itemId are added to the category's stock.
     */
    public static void onItemBought(final short category, final short itemId, final short quantity, final byte currencyType, final int cost)
    {
        FishMidlet.myPlayerInfo.subtractPending(cost, currencyType);
        ItemFactory.getInstance().addStock(category, itemId, quantity);
    }

    /**
     * Records the cell's current slot as its saved slot, so later moves can be told from the
     * committed position.
     */
    public final void markCellPlaced()
    {
        cells[selectedIndex].savedSlot = cells[selectedIndex].slot;
    }

    /**
     * A renewal resets the cell's offset to 0 and charges the cost in the given currency.
     */
    public final void renewCell(final short slotIdx, final short currencyType, final int cost)
    {
        cells[slotIdx].setOffset(0);
        FishMidlet.myPlayerInfo.subtractPending(cost, currencyType);
        GameCanvas.showMessage("Gia hạn thành công");
    }

    /**
     * Removes the cell and selects the first cell still present. If none remains, the scan stops
     * at the last index, whose cell is null, and the mode 2 paint and key code check for that. The
     * view returns to mode 2.
     */
    public final void removeCell(final int cellIdx)
    {
        if (cells[cellIdx] != null)
        {
            cells[cellIdx] = null;
        }
        selectedIndex = 0;
        while ((cells[selectedIndex] == null) && (selectedIndex < cells.length - 1))
        {
            selectedIndex++;
        }
        mode = 2;
    }

    public static void openProfile()
    {
        ProfileScreen.getInstance().showPlayer(FishMidlet.myPlayerInfo);
    }

    public static void showExchangeXu()
    {
        ExchangeXuDialog.getInstance().show();
    }

    /**
     * Messages that arrive while the chat screen is showing clear the counter instead of raising
     * it. The message is forwarded to the chat either way.
     */
    public static void receiveMessage(final int senderId, final String senderName, final String text)
    {
        if (GameCanvas.currentScreen != ChatScreen.getInstance())
        {
            unreadMessages++;
        }
        else
        {
            unreadMessages = 0;
        }
        ChatScreen.getInstance().receiveMessage(senderId, senderName, text);
    }

    /**
     * A non-empty result replaces the stored search vector, after emptying the old one, and opens
     * it with only an add-friend button. An empty result shows a message and keeps the previous
     * results.
     */
    public final void showSearchResults(Vector results)
    {
        if (results.size() > 0)
        {
            if (ItemFactory.getInstance().searchResults != null)
            {
                ItemFactory.getInstance().searchResults.removeAllElements();
                ItemFactory.getInstance().searchResults = null;
            }
            ItemFactory.getInstance().searchResults = results;
            ItemListScreen.getInstance().setItemsAndRefresh(results);
            MenuItem btnAdd = new MenuItem("Kết bạn", new FriendRequestAction(this));
            ItemListScreen.getInstance().open("Tìm kiếm", null, btnAdd);
            GameCanvas.closeDialog();
            return;
        }
        GameCanvas.showMessage("Không tìm thấy bạn");
    }

    /**
     * Both buttons are passed as null, so the task dialog shows progress and rewards with no
     * actions.
     */
    public static void showTaskDialog(final short taskNumber, final Vector progressRows, final short gold, final short xu, final short exp, final Vector rewardItems)
    {
        MenuItem btnCancel = null;
        MenuItem btnAccept = null;
        RewardDialog.getInstance().open("Nhiệm vụ " + taskNumber, progressRows, rewardItems, gold, xu, exp, btnCancel, btnAccept);
        GameCanvas.closeDialog();
    }

    /**
     * Spent amounts come off the pending balances, index 0 for gold and 1 for Xu as elsewhere in
     * this class. The reward items are then added to stock. The id bump changes the item objects
     * themselves, so the reward screen shown next receives the bumped ids.
     */
    public final void showMissionReward(final short missionNumber, final short gold, final short xu, final short goldSpent, final short xuSpent, final short exp, final Vector rewardItems)
    {
        FishMidlet.myPlayerInfo.subtractPending(goldSpent, 0);
        FishMidlet.myPlayerInfo.subtractPending(xuSpent, 1);
        int count = rewardItems.size();
        for (loopIndex = 0; loopIndex < count; loopIndex++)
        {
            Item item = (Item)rewardItems.elementAt(loopIndex);
            // Fish reward ids are bumped by 1 before being added to stock. Other items keep
            // their ids.
            if (item instanceof Fish)
            {
                item.id += 1;
            }
            ItemFactory.getInstance().addStock(item.type, item.id, item.count);
        }
        GameCanvas.showReward(missionNumber, gold, xu, exp, rewardItems, new MenuItem("OK", new MissionRewardAction(this, gold, xu, exp)));
    }

    /**
     * Puts the top-up choices in the list and opens it with a single choose button. The dialog is
     * closed before the list opens.
     */
    public final void showTopUp(Vector items)
    {
        ItemListScreen.getInstance().setItems(items);
        MenuItem btnAction = new MenuItem("Chọn", new ChooseTopUpAction(this));
        GameCanvas.closeDialog();
        ItemListScreen.getInstance().open("Nạp Tiền", null, btnAction);
    }

    /**
     * currencyType 2 is labelled Xu and every other value Gold. The pending index is currencyType
     * - 1, so type 1 maps to index 0 and type 2 to index 1. The unread counter rises even when the
     * chat screen is showing.
     */
    public final void addCurrency(final byte currencyType, final int amount)
    {
        String label = "Gold";
        if (currencyType == 2)
        {
            label = "Xu";
        }
        FishMidlet.myPlayerInfo.addPending(amount, currencyType - 1);
        FloatText effect = new FloatText();
        effect.show("+" + amount, GameCanvas.centerX, GameCanvas.centerY, 16776960, 0);
        effects.addElement(effect);
        ChatScreen.getInstance().receiveMessage(-9999, "Admin", "Bạn vừa nạp " + amount + " " + label + " vào tài khoản");
        unreadMessages++;
    }

    /**
     * Finds the gifted item's catalogue entry by type. Types 0 and 8 are both fish lookups, with
     * categories 0 and 8. Any other type falls back to a new Item, so the message uses that item's
     * default name.
     */
    public static void showGiftMessage(final String senderName, final byte itemType, final int quantity, final int itemId)
    {
        Entry item;

        switch (itemType)
        {
        case 0:
            item = ItemFactory.getInstance().findFish(itemId, (short)0);
            break;
        case 3:
            item = ItemFactory.getInstance().findToy(itemId);
            break;
        case 4:
            item = ItemFactory.getInstance().findGrocery(itemId);
            break;
        case 5:
            item = ItemFactory.getInstance().findFood(itemId);
            break;
        case 7:
            item = ItemFactory.getInstance().findAvatar(itemId);
            break;
        case 8:
            item = ItemFactory.getInstance().findFish(itemId, (short)8);
            break;
        default:
            item = new Item();
            break;
        }
        String itemName = item.name;
        ChatScreen.getInstance().receiveMessage(-9999, "Admin", "Bạn vừa được tặng " + quantity + " " + itemName + " từ " + senderName);
        unreadMessages++;
    }

    /**
     * Empties and replaces the stored diary vector before showing the new one, in a list with no
     * buttons.
     */
    public static void showDiaryList(final Vector items)
    {
        GameCanvas.closeDialog();
        if (ItemFactory.getInstance().diary != null)
        {
            ItemFactory.getInstance().diary.removeAllElements();
            ItemFactory.getInstance().diary = null;
        }
        ItemFactory.getInstance().diary = items;
        ItemListScreen.getInstance().setItems(items);
        ItemListScreen.getInstance().open("Nhật ký", null, null);
    }

    public final void showTaskList(byte taskNumber, int gold, int xu, int exp, int goldPrice, int xuPrice, Vector rewardItems, boolean accepted, Vector progressRows, int rescuePrice)
    {
        GameCanvas.closeDialog();
        // A taskNumber of -1 means every daily task is done. Otherwise either an accept button or a
        // rescue button is offered, depending on accepted.
        if (taskNumber != -1)
        {
            MenuItem btnAction = null;
            // Cleared on every call so a rescue command from an earlier task cannot carry over.
            rescueMenu = null;
            if (!accepted)
            {
                btnAction = new MenuItem("Nhận nhiệm vụ", new AcceptTaskAction(this, goldPrice, xuPrice));
            }
            else
            {
                rescueMenu = new MenuItem("Cứu trợ", new DailyTaskRescueAction(this, rescuePrice));
            }
            RewardDialog.getInstance().open("Nhiệm vụ mỗi ngày " + taskNumber, progressRows, rewardItems, gold, xu, exp, rescueMenu, btnAction);
            return;
        }
        GameCanvas.showMessage("Bạn đã hoàn thành hết nhiệm vụ trong ngày!");
    }

    public final void onTaskAccepted(final int gold, final int xu)
    {
        // The message carries an action holding the gold and Xu amounts, so those are handled when
        // the message is dismissed.
        GameCanvas.showMessage("Nhận nhiệm vụ thành công", new TaskAcceptedAction(this, gold, xu));
    }

    public static void onFriendRequest(PlayerInfo info)
    {
        // With refuseRequests 1, the request is answered at once through sendFriendRequestAnswer with false and
        // not queued in chat.
        if (FishMidlet.myPlayerInfo.refuseRequests == 1)
        {
            PacketSender.getInstance().sendFriendRequestAnswer(info.id, false);
            return;
        }
        ChatLog channel = ChatScreen.getInstance().findChannel(info.id);
        // A request already waiting for an answer in its channel is not queued again.
        if ((channel != null) && (channel.pendingRequest))
        {
            return;
        }
        ChatScreen.getInstance().receiveUnreadMessage(info.id, info.name, "Muốn kết bạn với bạn");
        if (ChatScreen.getInstance() != GameCanvas.currentScreen)
        {
            unreadMessages++;
        }
    }

    public final void expandPond(final int step, final int cost, final int xuPrice)
    {
        // Step 0 shows the price prompt. The licence tier is slots.length / 3 - 1 and the new
        // capacity is slots.length + 3. For example, 9 slots give tier 2 and capacity 12.
        if (step == 0)
        {
            String message;
            if (cost > 0)
            {
                message = "Giá giấy phép loại " + (slots.length / 3 - 1) + " nuôi được " + (slots.length + 3) + " con cá có giá là " + cost + " " + "Gold" + " và " + xuPrice + " " + "Xu" + " Bạn có muốn mua ";
            }
            else
            {
                message = "Giá giấy phép loại " + (slots.length / 3 - 1) + " nuôi được " + (slots.length + 3) + " con cá có giá là " + xuPrice + " " + "Xu" + " Bạn có muốn mua ";
            }
            GameCanvas.showConfirm(message, new ExpandAction(this));
            return;
        }
        // Any other step applies the purchase: gold and Xu are deducted before the success notice.
        FishMidlet.myPlayerInfo.subtractPending(cost, 0);
        FishMidlet.myPlayerInfo.subtractPending(xuPrice, 1);
        GameCanvas.showMessage("Bạn đã mở rộng ao thành công", new PondExpandedAction(this));
    }

    /**
     * Adds three empty slots at the end. The copy loop leaves loopIndex at the old length, and the
     * while loop continues from there. From 9 slots the new array has 12, with new PotItems at
     * indices 9, 10 and 11 and every fish kept at its index.
     */
    public final void growSlots()
    {
        PotItem[] newSlots = new PotItem[slots.length + 3];
        loopIndex = 0;
        for (loopIndex = 0; loopIndex < slots.length; loopIndex++)
        {
            newSlots[loopIndex] = slots[loopIndex];
        }
        while (loopIndex < newSlots.length)
        {
            newSlots[loopIndex] = new PotItem();
            loopIndex++;
        }
        slots = null;
        slots = newSlots;
    }

    /**
     * Applies one sale: negative gold is raised to 0, gold and experience are added, with a
     * level-up message if one results. A float text shows at the sold fish, the slot is emptied,
     * and the selection moves to the next ready fish.
     */
    public final void onFishSold(short slotIdx, int gold, final int exp)
    {
        if (gold < 0)
        {
            gold = 0;
        }
        FishMidlet.myPlayerInfo.addPending(gold, 0);
        FishMidlet.myPlayerInfo.exp += exp;
        if (FishMidlet.myPlayerInfo.updateLevel())
        {
            GameCanvas.showMessage("Chúc mừng bạn đã được lên cấp " + FishMidlet.myPlayerInfo.getLevel());
        }
        FishMidlet.myPlayerInfo.updateProgress();
        // The fish position is still read after reset(), because the slot keeps its fish reference
        // until it is set to null below.
        slots[slotIdx].reset();
        int x = slots[slotIdx].fish.position.x;
        int y = slots[slotIdx].fish.position.y;
        FloatText goldEffect = new FloatText();
        goldEffect.show("+" + gold, x, y - 20, 16776960, 0);
        effects.addElement(goldEffect);
        FloatText xpEffect = new FloatText();
        xpEffect.show("+" + exp, x + 10, y - 10, 65280, 0);
        effects.addElement(xpEffect);
        slots[slotIdx].fish = null;
        short current = slotIdx;
        // The search starts at the emptied slot and wraps. With 6 slots, slot 4 sold and the next
        // ready fish in slot 1, it visits 5, 0 and 1 and stops at 1. If no ready fish remains it
        // ends back at the sold slot.
        while ((slots[slotIdx].fish == null) || (!slots[slotIdx].fish.isReady()))
        {
            if (++slotIdx > slots.length - 1)
            {
                slotIdx = 0;
            }
            if (current == slotIdx)
            {
                break;
            }
        }
        selectedIndex = slotIdx;
        needsRefresh = true;
        boolean hasGrownFish = false;
        for (loopIndex = 0; loopIndex < slots.length; loopIndex++)
        {
            // If no grown fish is left (state -51, excluding the last three stage ids), the coin
            // pile is emptied and marked as cleared.
            if ((slots[loopIndex].fish != null) && (slots[loopIndex].fish.stage != Fish.stageCount - 1) && (slots[loopIndex].fish.stage != Fish.stageCount - 2) && (slots[loopIndex].fish.stage != Fish.stageCount - 3) && (slots[loopIndex].fish.state == -51))
            {
                hasGrownFish = true;
                break;
            }
        }
        if (!hasGrownFish)
        {
            coinPileFrame = 0;
            coinPileCleared = true;
        }
    }

    /**
     * Applies a feeding: the fish may eat again, gets the server's eatCount, resets its tick, and
     * one food of foodId leaves category 5 stock. A fish that is no longer hungry drops its food
     * state and gets a random drift with a non-zero horizontal step, 0 being replaced by -1. The
     * experience gain is shown above the fish.
     */
    public final void onFeedFish(final short slotIdx, final int feedValue, final short foodId, final short eatCount, final byte exp)
    {
        slots[slotIdx].fish.canEat = true;
        slots[slotIdx].fish.eatCount = eatCount;
        // The feed value is the server's; the fish's own state is eatCount, set above.
        slots[slotIdx].fish.tick = 0;
        ItemFactory.getInstance().reduceStock(5, foodId, 1);
        if (!slots[slotIdx].fish.isHungry())
        {
            slots[slotIdx].fish.hasFood = false;
            slots[slotIdx].fish.mood = 0;
            slots[slotIdx].fish.position.speed = RecordUtil.randomRange(-2, 2);
            slots[slotIdx].fish.position.stepX = RecordUtil.randomRange(-3, 3);
            if (slots[slotIdx].fish.position.stepX == 0)
            {
                slots[slotIdx].fish.position.stepX = -1;
            }
            slots[slotIdx].fish.mayPassBottom = true;
            slots[slotIdx].fish.mayPassTop = true;
        }
        FishMidlet.myPlayerInfo.exp += exp;
        if (FishMidlet.myPlayerInfo.updateLevel())
        {
            GameCanvas.showMessage("Chúc mừng bạn đã được lên cấp " + FishMidlet.myPlayerInfo.getLevel());
        }
        FishMidlet.myPlayerInfo.updateProgress();
        int x = slots[slotIdx].fish.position.x;
        int y = slots[slotIdx].fish.position.y;
        FloatText effect = new FloatText();
        effect.show("+" + exp, x + 10, y - 10, 65280, 0);
        effects.addElement(effect);
    }

    /**
     * Selling all runs in two rounds. success 0 asks for the Xu price. Any other value charges the
     * Xu, adds gold and experience, and removes every ready fish, leaving unready ones in place.
     */
    public final void onSellAllResult(final int success, final int xuCost, final int gold, final int exp)
    {
        if (success == 0)
        {
            GameCanvas.showConfirm("Bán tất cả cần " + xuCost + " " + "Xu" + " Bạn có muốn thực hiện", new SellAllConfirmAction(this, xuCost));
            return;
        }
        FishMidlet.myPlayerInfo.subtractPending(xuCost, 1);
        FishMidlet.myPlayerInfo.addPending(gold, 0);
        FishMidlet.myPlayerInfo.exp += exp;
        if (FishMidlet.myPlayerInfo.updateLevel())
        {
            GameCanvas.showMessage("Chúc mừng bạn đã được lên cấp " + FishMidlet.myPlayerInfo.getLevel());
        }
        FishMidlet.myPlayerInfo.updateProgress();
        for (loopIndex = 0; loopIndex < slots.length; loopIndex++)
        {
            if ((slots[loopIndex].fish != null) && (slots[loopIndex].fish.isReady()))
            {
                slots[loopIndex].fish = null;
            }
        }
        FloatText effect = new FloatText();
        // Both float texts are placed around the centre of the view, offset by the current scroll.
        effect.show("+" + gold, GameCanvas.centerX + scrollX, GameCanvas.centerY + scrollY - 20, 16776960, 0);
        effects.addElement(effect);
        FloatText xpEffect = new FloatText();
        xpEffect.show("+" + exp, GameCanvas.centerX + scrollX, GameCanvas.centerY + scrollY - 10, 65280, 0);
        effects.addElement(xpEffect);
        GameCanvas.showMessage("Thu hoạch thành công");
    }

    public final void onFishCured(int slotIdx)
    {
        // The slot and index come from the server. The fish is cured directly, without the isSick
        // check used by the selection loop below.
        slots[slotIdx].fish.sick = 0;
        // One cure consumes stock item 7 of category 4. The selection then moves to the next
        // sick fish with wraparound.
        ItemFactory.getInstance().reduceStock(4, 7, 1);
        int current = slotIdx;
        while ((slots[slotIdx].fish == null) || (!slots[slotIdx].fish.isSick()))
        {
            slotIdx++;
            if (slotIdx > slots.length - 1)
            {
                slotIdx = 0;
            }
            // If no sick fish remains, the selection ends back on the slot just cured.
            if (current == slotIdx)
            {
                break;
            }
        }
        selectedIndex = slotIdx;
        needsRefresh = true;
    }

    public final void onHealResult(final int success, final int xuCost, final int medicineCount)
    {
        // A success of 0 asks to confirm the pill and Xu cost. Otherwise every sick fish is cured.
        if (success == 0)
        {
            GameCanvas.showConfirm("Chữa bệnh tất cả cần " + medicineCount + " viên thuốc và " + xuCost + " " + "Xu" + " Bạn có muốn thực hiện", new CureAllConfirmAction(this, medicineCount, xuCost));
            return;
        }
        FishMidlet.myPlayerInfo.subtractPending(xuCost, 1);
        for (loopIndex = 0; loopIndex < slots.length; loopIndex++)
        {
            if ((slots[loopIndex].fish != null) && (slots[loopIndex].fish.isSick()))
            {
                slots[loopIndex].fish.sick = 0;
            }
        }
        GameCanvas.showMessage("Chữa bệnh thành công");
    }

    /**
     * Whatever the outcome, both parents are marked hybridised, which keeps them out of
     * startHybridSelect's lists, and one item 6 of category 4 is used. Only success adds the child
     * to its category's stock. The breeding screen drops the used pair either way.
     */
    public final void onHybridResult(final int slotIdx, final int otherSlot, final int childId, final int childCategory, final byte success)
    {
        if (success == 0)
        {
            GameCanvas.showMessage("Lai cá thất bại");
            slots[slotIdx].fish.hybridised = 1;
            slots[otherSlot].fish.hybridised = 1;
            ItemFactory.getInstance().reduceStock(4, 6, 1);
            BreedScreen.getInstance().removeSelected();
            BreedScreen.getInstance().updateSelection();
            return;
        }
        GameCanvas.showMessage("Lai cá thành công");
        slots[slotIdx].fish.hybridised = 1;
        slots[otherSlot].fish.hybridised = 1;
        ItemFactory.getInstance().reduceStock(4, 6, 1);
        ItemFactory.getInstance().addStock(childCategory, childId, 1);
        BreedScreen.getInstance().removeSelected();
        BreedScreen.getInstance().updateSelection();
    }

    public final void onCoinsCollected(final int amount)
    {
        FishMidlet.myPlayerInfo.addPending(amount, 0);
        FloatText effect = new FloatText();
        // Scrolls the target to the right edge so the coin effect near the bottom-right is in
        // view. Fish.coins is zeroed.

        targetScrollX = GameCanvas.width;
        effect.show("+" + amount, GameCanvas.width - 40, GameCanvas.height - GameCanvas.bottomInset - 40, 16776960, 0);
        effects.addElement(effect);
        // Fish.coins is static, so clearing it empties the coin total for every fish at once, and
        // the coin pile restarts at frame 0.
        Fish.coins = 0;
        coinPileFrame = 0;
        coinPileCleared = true;
        FishMidlet.myPlayerInfo.increment();
    }

    /**
     * The float text is centred horizontally by subtracting half its pixel width from the view
     * centre.
     */
    public final void onPondCleaned(final int exp)
    {
        if (overlay != null)
        {
            overlay = null;
        }
        // Cleaning removes the overlay and resets dirtHours. The experience part is shown
        // only when the amount is positive.
        dirtHours = 0;
        overlayActive = false;
        FloatText effect = new FloatText();
        effect.show("Vệ sinh bể thành công", GameCanvas.centerX + scrollX - TextRenderer.font.stringWidth("Vệ sinh bể thành công") / 2, GameCanvas.centerY + scrollY - 10, 65280, 0);
        effects.addElement(effect);
        if (exp > 0)
        {
            FishMidlet.myPlayerInfo.exp += exp;
            if (FishMidlet.myPlayerInfo.updateLevel())
            {
                GameCanvas.showMessage("Chúc mừng bạn đã được lên cấp " + FishMidlet.myPlayerInfo.getLevel());
            }
            FishMidlet.myPlayerInfo.updateProgress();
            FloatText xpEffect = new FloatText();
            xpEffect.show("+" + exp, GameCanvas.centerX + scrollX - TextRenderer.font.stringWidth("+" + exp) / 2, GameCanvas.centerY + scrollY - 10 - 18, 65280, 0);
            effects.addElement(xpEffect);
        }
    }

    /**
     * Filled to 20 entries by initBubbles. Each entry is moved by updateBubbles and drawn by
     * paintBubbles.
     */
    private Vector bubbles = new Vector();

    /**
     * Adds bubbles until there are 20, so calling it again never makes more. Each starts at a
     * random x across the screen and a random y from 200 down to the screen height, moving with
     * velocity -2.
     */
    public final void initBubbles()
    {
        while (bubbles.size() < 20)
        {
            int x = RecordUtil.randomInt(GameCanvas.width);
            int y = RecordUtil.randomRange(200, GameCanvas.height);
            ParticlePoint bubble = new ParticlePoint(x, y, -2);
            bubble.stepX = 0;
            bubbles.addElement(bubble);
        }
    }

    public final void updateBubbles()
    {
        for (int i = 0; i < bubbles.size(); i++)
        {
            ParticlePoint bubble = (ParticlePoint)bubbles.elementAt(i);
            // Bubbles rise by their velocity value each tick (-2 from the constructor argument).
            // Above -10 they respawn at a new random low position.
            bubble.y += bubble.velocity;
            if (bubble.y < -10)
            {
                bubble.x = RecordUtil.randomInt(GameCanvas.width);
                bubble.y = RecordUtil.randomRange(200, GameCanvas.height);
                bubble.stepX = 0;
            }
            // stepX counts ticks since the last respawn. Nothing else in this class reads it.
            bubble.stepX++;
        }
    }

    /**
     * Each bubble's sprite is drawn with its top-left 5 px above and to the left of the bubble's
     * point.
     */
    public final void paintBubbles(Graphics g)
    {
        for (int i = 0; i < bubbles.size(); i++)
        {
            ParticlePoint bubble = (ParticlePoint)bubbles.elementAt(i);
            bubbleSprite.draw(bubble.x - 5, bubble.y - 5, 0, g);
        }
    }

    /**
     * Releases and nulls every slot and cell, then empties the animal and effect lists, before
     * enterPond installs the new arrays.
     */
    public final void clearCells()
    {
        if (slots != null)
        {
            for (loopIndex = 0; loopIndex < slots.length; loopIndex++)
            {
                if (slots[loopIndex] != null)
                {
                    slots[loopIndex].release();
                    slots[loopIndex] = null;
                }
            }
            slots = null;
        }
        if (cells != null)
        {
            for (loopIndex = 0; loopIndex < cells.length; loopIndex++)
            {
                if (cells[loopIndex] != null)
                {
                    cells[loopIndex].release();
                    cells[loopIndex] = null;
                }
            }
            cells = null;
        }
        animals.removeAllElements();
        effects.removeAllElements();
        // The dirt overlay goes with the other per-pond state. enterPond decides again whether to
        // create one.
        overlay = null;
    }
    /**
     * The shared pellet array has 50 entries, but only the first pelletCount are updated and
     * drawn.
     */
    public static FoodPellet[] pellets = new FoodPellet[50];
    /**
     * Static frame index of the coin pile, drawn by Assets in mode 0. It is set back to 0 on
     * entering a pond, on collecting coins, and when no grown fish is left after a sale.
     */
    public static byte coinPileFrame = 0;

    static
    {
        // Static layout is computed once at class load from the screen size: coinPileX and
        // coinPileY place the coin pile, one cell, in the bottom-right corner, above the bottom
        // inset.

        splashSprite = new SpriteSheet(Assets.instance.waveFrames[2], 7, 7);
        // Runs at class load, so Assets.instance and the GameCanvas screen sizes must be ready
        // before PondScreen is first used. With width 240, height 320, a 40 by 40 pile and inset
        // 30, the pile sits at (200, 250).
        cellHeight = Assets.instance.coinPileAnim.height;
        cellWidth = Assets.instance.coinPileAnim.width;
        coinPileX = GameCanvas.width - cellWidth;
        coinPileY = GameCanvas.height - cellHeight - GameCanvas.bottomInset;
        // The bubble sprite sheet is cut into 5 by 5 frames, and paintBubbles draws them 5 px up
        // and left of each point.
        bubbleSprite = new SpriteSheet(Assets.instance.cursorImage, 5, 5);
    }
}
