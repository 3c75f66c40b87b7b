/*
 * Plays the two mini-games through GameCanvas and the game's screens, with TableBot as a second
 * raw client. The bot sits, sets ready, invites, kicks and chats by sending numbered messages
 * built from byte, int and UTF fields. Each test makes a fresh bot, walks from a gate list through
 * a table list into GameRoom, and polls conditions for up to ten seconds while server replies
 * arrive. The MIDlet's login, current screen and open box carry across tests, so tearDown closes
 * any box and menu, and the class ends by going back to the pond.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.lang.reflect.Method;
import java.util.Vector;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import main.FishMidlet;
import main.GameCanvas;

/**
 * The mini-games as a user plays them: player "demo" in the MIDlet, "demo2" as a bare
 * second client (TableBot) where a table needs two. Each test starts from a game's gate list.
 */
public class MiniGameTest {
    private TableBot bot;

    @BeforeClass
    public static void logIn() throws Exception {
        GameHarness.start();
        // Another test class in the same run may already have logged in, so login runs only while
        // the login screen shows.
        if (GameCanvas.currentScreen instanceof LoginScreen) {
            GameHarness.login("demo", "12345");
        }
    }

    /** Back to the own pond, as "Thoát" in the gate list does. */
    @AfterClass
    public static void home() throws Exception {
        GameCanvas.closeDialog();
        // onCancel leaves the gate list, and waitScreen then needs the pond with no box open.
        GateListScreen.getInstance().onCancel();
        waitScreen(PondScreen.class);
    }

    @Before
    public void setUp() throws Exception {
        // A new bot per test connects to the harness server's port as demo2, and tearDown closes
        // it.
        bot = new TableBot(GameHarness.server.getPort(), "demo2", "12345");
    }

    @After
    public void tearDown() throws Exception {
        bot.close();
        GameCanvas.closeDialog();
        // Clearing isActive directly keeps a menu left open by one test from taking the next
        // test's keys.
        GameCanvas.menu.isActive = false;
    }

    private static void waitScreen(final Class type) throws Exception {
        GameHarness.check(GameHarness.waitFor(new GameHarness.Condition() {
            public boolean holds() {
                // A screen counts as reached only with no box over it, so keys sent next go to the
                // screen itself.
                return type.isInstance(GameCanvas.currentScreen) && GameCanvas.popup == null;
            }
        }, 10000), "expected " + type.getName() + " but the screen is " + GameCanvas.currentScreen
                + " with box " + GameCanvas.popup);
    }

    /** "Game mini" → the game's entry, as MiniGameMenuAction runs it: the gate list opens. */
    private static void gates(int game) throws Exception {
        GameCanvas.closeDialog();
        GameCanvas.menu.isActive = false;
        // Game 1 opens the lost-fish gates and any other number the secret-shell gates. Both
        // actions are run with a null argument.
        if (game == 1) {
            new MiniGameLostFishAction(null).run();
        } else {
            new MiniGameSecretShellAction(null).run();
        }
        waitScreen(GateListScreen.class);
    }

    /** Gate 0 ("Chọn") then the given table ("Chọn"): the room opens. */
    private static GameRoom sit(int game, int table) throws Exception {
        gates(game);
        GameHarness.key(-5);
        waitScreen(TableListScreen.class);
        // onSelect moves the table list's selection to the given table, and fire then joins it.
        TableListScreen.getInstance().onSelect(table);
        GameHarness.key(-5);
        waitScreen(GameRoom.class);
        return GameRoom.getInstance();
    }

    private void botJoins(int game, int table) throws Exception {
        // Message -67 with the game number enters that game's lobby, and the bot waits for the
        // reply before sitting. Message 3 then sends 0, the table and an empty string, and the bot
        // waits for 3 to come back.
        bot.send(-67, TableBot.body().b(game));
        bot.waitFor(-67);
        bot.send(3, TableBot.body().b(0).b(table).u(""));
        bot.waitFor(3);
    }

    private static void waitFor(GameHarness.Condition condition, String what) throws Exception {
        GameHarness.check(GameHarness.waitFor(condition, 10000), what);
    }

    /** A field of the room read from a waiting condition; null when it cannot be read. */
    private static Object get(Object owner, String name) {
        // Returning null instead of throwing lets a condition that compares with equals simply
        // fail and be polled again.
        try {
            return GameHarness.field(owner, name);
        } catch (Exception e) {
            return null;
        }
    }

    private static void tap(int x, int y) throws Exception {
        // pointerPressed and pointerReleased are not public, so they are reached by reflection and
        // invoked on the canvas instance.
        Method pressed = GameCanvas.class.getDeclaredMethod("pointerPressed", new Class[] {int.class, int.class});
        Method released = GameCanvas.class.getDeclaredMethod("pointerReleased", new Class[] {int.class, int.class});
        pressed.setAccessible(true);
        released.setAccessible(true);
        pressed.invoke(GameCanvas.canvas, new Object[] {new Integer(x), new Integer(y)});
        // Two frames between press and release let the canvas handle the press before the release
        // arrives.
        GameHarness.frames(2);
        released.invoke(GameCanvas.canvas, new Object[] {new Integer(x), new Integer(y)});
        GameHarness.frames(2);
    }

    /** Taps board cell i of the running game. */
    private static void tapCell(GameRoom room, int i) throws Exception {
        int size = ((Integer) GameHarness.field(room, "cellSize")).intValue();
        int columns = ((Integer) GameHarness.field(room, "columns")).intValue();
        // Cell i sits in column i % columns and row i / columns and is tapped at its centre. For
        // example, with cellSize 20, 4 columns and i 6, x is boardX + 2*20 + 10 and y is boardY +
        // 1*20 + 10.
        int x = ((Integer) GameHarness.field(room, "boardX")).intValue() + (i % columns) * size + size / 2;
        int y = ((Integer) GameHarness.field(room, "boardY")).intValue() + (i / columns) * size + size / 2;
        tap(x, y);
    }

    @Test(timeout = 60000)
    public void enterAndLeaveTheLobby() throws Exception {
        gates(1);
        assertEquals("C\u1eeda \u1ea3i <T\u00ecm c\u00e1>", GameHarness.field(GateListScreen.getInstance(), "title"));
        GameHarness.key(-5);
        waitScreen(TableListScreen.class);
        // The first gate must list at least one table.
        assertTrue(((Vector) GameHarness.field(TableListScreen.getInstance(), "items")).size() > 0);
        GameHarness.key(-7);
        waitScreen(GateListScreen.class);
        GameHarness.key(-6);
        // The gate menu's other-game entry, then the second game's entry, switch the gate list.
        // The wait polls the title until it names the other game.
        GameHarness.chooseMenu("Game kh\u00e1c");
        GameHarness.chooseMenu("V\u1ecf s\u00f2 b\u00ed m\u1eadt");
        waitFor(new GameHarness.Condition() {
            public boolean holds() {
                return "C\u1eeda \u1ea3i <V\u1ecf s\u00f2>".equals(get(GateListScreen.getInstance(), "title"));
            }
        }, "\"Game kh\u00e1c\" did not switch to the other game's gates");
        // The right soft key on the gate list leads back to the pond.
        GameHarness.key(-7);
        waitFor(new GameHarness.Condition() {
            public boolean holds() {
                return GameCanvas.currentScreen instanceof PondScreen;
            }
        }, "\"Tho\u00e1t\" did not lead back to the pond");
    }

    @Test(timeout = 60000)
    public void joinByChoosingQuickFindAndInvitation() throws Exception {
        GameRoom room = sit(1, 0);
        // Alone at the table, the player has a seat and the right command shows its first caption.
        assertNotNull(room.findSeat(FishMidlet.myPlayerInfo.id));
        assertEquals("B\u1eaft \u0111\u1ea7u", room.rightCommand.caption);
        GameHarness.key(-6);
        GameHarness.chooseMenu("R\u1eddi b\u00e0n");
        waitScreen(TableListScreen.class);

        // Quick find from the table list's menu seats the player in a room without a table being
        // chosen.
        GameHarness.key(-6);
        GameHarness.chooseMenu("T\u00ecm b\u00e0n ch\u01a1i");
        waitScreen(GameRoom.class);
        GameHarness.key(-6);
        GameHarness.chooseMenu("R\u1eddi b\u00e0n");
        waitScreen(TableListScreen.class);

        // The bot sits at table 3 first, then sends message 25 inviting this player by id.
        // Accepting the popup puts the player in that room, where the bot's seat exists and the
        // right command shows a different caption.
        botJoins(1, 3);
        bot.send(25, TableBot.body().b(0).b(3).i(FishMidlet.myPlayerInfo.id));
        GameHarness.expectPopup("demo2 m\u1eddi b\u1ea1n v\u00e0o b\u00e0n");
        GameHarness.answerPopup("C\u00f3");
        waitScreen(GameRoom.class);
        assertNotNull(GameRoom.getInstance().findSeat(bot.id));
        assertEquals("S\u1eb5n s\u00e0ng", GameRoom.getInstance().rightCommand.caption);
    }

    @Test(timeout = 60000)
    public void startChecksThenPlayFindTheLostFish() throws Exception {
        final GameRoom room = sit(1, 1);
        // With nobody else seated, the right soft key answers with a refusal popup. Once the bot
        // is seated but not ready, it answers with a different one.
        GameHarness.key(-7);
        GameHarness.expectPopup("Ch\u01b0a \u0111\u1ee7 ng\u01b0\u1eddi ch\u01a1i");
        GameCanvas.closeDialog();
        botJoins(1, 1);
        waitFor(new GameHarness.Condition() {
            public boolean holds() {
                return room.findSeat(bot.id) != null;
            }
        }, "the guest did not sit down");
        GameHarness.key(-7);
        GameHarness.expectPopup("C\u00f2n ng\u01b0\u1eddi ch\u01b0a s\u1eb5n s\u00e0ng");
        GameCanvas.closeDialog();
        bot.clear();
        // Gold and stake are read before the game, so the final check can expect gold plus stake.
        int gold = FishMidlet.myPlayerInfo.getGold();
        int stake = room.stake;
        startWithBotReady(room, 1);

        // The right fish: the lost one, found in the grid with the arrows and fire.
        InfoItem[] lost = (InfoItem[]) GameHarness.field(room, "lostFish");
        InfoItem[] grid = (InfoItem[]) GameHarness.field(room, "board");
        int answer = 0;
        // Finds the grid cell holding the first lost fish. The arrows start from cell 0, so that
        // many right presses reach it before fire.
        while (grid[answer].id != lost[0].id) {
            answer++;
        }
        for (int i = 0; i < answer; i++) {
            GameHarness.key(-4);
        }
        GameHarness.key(-5);
        waitFor(new GameHarness.Condition() {
            public boolean holds() {
                // A right answer brings board level 2 and one point on this player's seat.
                return ((Integer) get(room, "level")).intValue() == 2
                        && room.findSeat(FishMidlet.myPlayerInfo.id).points == 1;
            }
        }, "the next board and the progress did not come");

        // The guest gives up; a wrong fish ends this player's game, and the table's with it.
        bot.send(17, TableBot.body().b(0).b(1));
        // The board and lost fish are read again because the next level replaced them.
        lost = (InfoItem[]) GameHarness.field(room, "lostFish");
        grid = (InfoItem[]) GameHarness.field(room, "board");
        // Picks cell 1 when cell 0 holds the lost fish and cell 0 otherwise, so the tap is wrong.
        int wrong = grid[0].id == lost[0].id ? 1 : 0;
        tapCell(room, wrong);
        waitFor(new GameHarness.Condition() {
            public boolean holds() {
                return !room.started;
            }
        }, "the game did not end");
        assertNotNull(GameHarness.field(room, "resultText"));
        // Gold ends at its starting value plus the stake, and the right command returns to its
        // first caption.
        assertEquals(gold + stake, FishMidlet.myPlayerInfo.getGold());
        assertEquals("B\u1eaft \u0111\u1ea7u", room.rightCommand.caption);
    }

    private void startWithBotReady(final GameRoom room, int table) throws Exception {
        // Message 6 with 0, the table and true sets the bot ready. The right soft key starts the
        // game only after that flag shows on the bot's seat.
        bot.send(6, TableBot.body().b(0).b(table).z(true));
        waitFor(new GameHarness.Condition() {
            public boolean holds() {
                PlayerInfo seat = room.findSeat(bot.id);
                return seat != null && seat.ready;
            }
        }, "the guest's ready flag did not arrive");
        GameHarness.key(-7);
        waitFor(new GameHarness.Condition() {
            public boolean holds() {
                // Start counts as done only once the board exists and no box is open.
                return room.started && get(room, "board") != null && GameCanvas.popup == null;
            }
        }, "the game did not start");
    }

    @Test(timeout = 60000)
    public void playSecretShells() throws Exception {
        final GameRoom room = sit(2, 1);
        botJoins(2, 1);
        int gold = FishMidlet.myPlayerInfo.getGold();
        int stake = room.stake;
        startWithBotReady(room, 1);
        InfoItem[] shells = (InfoItem[]) GameHarness.field(room, "board");
        // marked is read once, and the loop below relies on it being the array the room updates.
        final boolean[] found = (boolean[]) GameHarness.field(room, "marked");
        // A wrong pair closes again.
        int other = 1;
        while (shells[other].id == shells[0].id) {
            other++;
        }
        tapCell(room, 0);
        tapCell(room, other);
        waitFor(new GameHarness.Condition() {
            public boolean holds() {
                // firstShell returns to -1 when the opened shell closes again.
                return ((Integer) get(room, "firstShell")).intValue() == -1;
            }
        }, "the wrong pair did not close");
        assertFalse(found[0]);
        // Every pair in turn; the last one ends the game.
        for (int i = 0; i < shells.length; i++) {
            // For each unmarked shell, taps it and the next shell with the same id. The
            // room.started guard stops the search once the final pair has ended the game.
            for (int j = i + 1; j < shells.length && room.started; j++) {
                if (!found[i] && shells[j].id == shells[i].id) {
                    final int first = i;
                    tapCell(room, i);
                    tapCell(room, j);
                    waitFor(new GameHarness.Condition() {
                        public boolean holds() {
                            // The last pair may end the game before its mark is seen, so either
                            // outcome satisfies the wait.
                            return found[first] || !room.started;
                        }
                    }, "the pair was not kept open");
                }
            }
        }
        waitFor(new GameHarness.Condition() {
            public boolean holds() {
                return !room.started;
            }
        }, "the game did not end");
        assertEquals(gold + stake, FishMidlet.myPlayerInfo.getGold());
    }

    @Test(timeout = 60000)
    public void inviteAndKick() throws Exception {
        final GameRoom room = sit(1, 4);
        // The bot enters game 1's lobby without sitting, which puts it in the invite list.
        bot.send(-67, TableBot.body().b(1));
        bot.waitFor(-67);
        GameHarness.key(-6);
        GameHarness.chooseMenu("M\u1eddi");
        waitScreen(ItemListScreen.class);
        Entry invited = ItemListScreen.getInstance().getSelectedItem();
        assertEquals(bot.id, invited.id);
        // Running the list's centre command sends the invitation to the selected entry.
        ItemListScreen.getInstance().centerCommand.action.run();
        GameHarness.expectPopup("\u0110\u00e3 g\u1eedi l\u1eddi m\u1eddi tham gia b\u00e0n ch\u01a1i t\u1edbi demo2");
        // The invitation reaches the bot as message 25, with 0 and table 4 as its first two bytes.
        DataInputStream invitation = bot.waitFor(25);
        assertEquals(0, invitation.readByte());
        assertEquals(4, invitation.readByte());
        GameCanvas.closeDialog();
        // The right command leaves the invite list.
        ItemListScreen.getInstance().rightCommand.action.run();

        // The bot then sits at table 4 itself, as message 3 does in botJoins.
        bot.send(3, TableBot.body().b(0).b(4).u(""));
        waitFor(new GameHarness.Condition() {
            public boolean holds() {
                return room.findSeat(bot.id) != null;
            }
        }, "the guest did not sit down");
        GameHarness.key(-6);
        GameHarness.chooseMenu("\u0110u\u1ed5i");
        // The kick submenu lists seated players by name. Message 8 reaches the bot with two bytes
        // and then the kicked id.
        GameHarness.chooseMenu("demo2");
        DataInputStream kick = bot.waitFor(8);
        kick.readByte();
        kick.readByte();
        assertEquals(bot.id, kick.readInt());
        waitFor(new GameHarness.Condition() {
            public boolean holds() {
                return room.findSeat(bot.id) == null;
            }
        }, "the kicked player's seat was not freed");
    }

    @Test(timeout = 60000)
    public void chatAtTheTable() throws Exception {
        final GameRoom room = sit(1, 5);
        botJoins(1, 5);
        // Keys 2 and 0 open the chat menu and type "a " by multi-tap, and fire sends it.
        GameHarness.key('2');
        GameHarness.key('0');
        assertTrue(ChatMenu.getInstance().visible);
        GameHarness.key(-5);
        // Message 9 carries two bytes, then the sender's id, then the text.
        DataInputStream line = bot.waitFor(9);
        line.readByte();
        line.readByte();
        assertEquals(FishMidlet.myPlayerInfo.id, line.readInt());
        assertEquals("a ", line.readUTF());
        assertFalse(ChatMenu.getInstance().visible);
        final Vector lines = (Vector) GameHarness.field(room, "chatMessages");
        final int before = lines.size();
        bot.send(9, TableBot.body().b(0).b(5).u("xin chao"));
        waitFor(new GameHarness.Condition() {
            public boolean holds() {
                // The wait also passes at four lines, for a list whose size stays at four.
                return lines.size() == before + 1 || lines.size() == 4;
            }
        }, "the other player's chat line did not show");
    }

    @Test(timeout = 60000)
    public void leaveDuringAGameWarnsFirst() throws Exception {
        final GameRoom room = sit(1, 2);
        botJoins(1, 2);
        startWithBotReady(room, 2);
        GameHarness.key(-6);
        GameHarness.chooseMenu("R\u1eddi b\u00e0n");
        // Leaving a started game asks first. Answering yes returns to the table list with the game
        // stopped.
        GameHarness.expectPopup("N\u1ebfu tho\u00e1t game b\u1ea1n s\u1ebd b\u1ecb x\u1eed thua");
        GameHarness.answerPopup("C\u00f3");
        waitScreen(TableListScreen.class);
        assertFalse(room.started);
    }

    @Test(timeout = 60000)
    public void readyChecksAndKicked() throws Exception {
        // The bot sits at table 0 before this player does, and the right soft key then toggles
        // this player's ready flag.
        botJoins(1, 0);
        gates(1);
        GameHarness.key(-5);
        waitScreen(TableListScreen.class);
        TableListScreen.getInstance().onSelect(0);
        GameHarness.key(-5);
        waitScreen(GameRoom.class);
        GameRoom room = GameRoom.getInstance();
        GameHarness.key(-7);
        waitFor(new GameHarness.Condition() {
            public boolean holds() {
                return GameRoom.getInstance().ready && GameCanvas.popup == null;
            }
        }, "the ready flag did not come back");
        assertEquals("Kh\u00f4ng s\u1eb5n s\u00e0ng", room.rightCommand.caption);
        // A stake one more than the player's gold must refuse ready. started is then forced true
        // to reach the playing-table refusal, and restored afterwards.
        room.stake = FishMidlet.myPlayerInfo.getGold() + 1;
        GameHarness.key(-7);
        GameHarness.expectPopup("Kh\u00f4ng \u0111\u1ee7 ti\u1ec1n c\u01b0\u1ee3c");
        GameCanvas.closeDialog();
        room.started = true;
        GameHarness.key(-7);
        GameHarness.expectPopup("B\u00e0n \u0111ang ch\u01a1i, kh\u00f4ng th\u1ec3 s\u1eb5n s\u00e0ng");
        room.started = false;
        GameCanvas.closeDialog();

        // Kicked by the host: back to the table list.
        bot.send(8, TableBot.body().b(0).b(0).i(FishMidlet.myPlayerInfo.id));
        GameHarness.expectPopup("B\u1ea1n \u0111\u00e3 b\u1ecb \u0111u\u1ed5i kh\u1ecfi b\u00e0n ch\u01a1i");
        GameHarness.answerPopup("OK");
        waitScreen(TableListScreen.class);
    }

    /** A seat list shorter than the table: the seats it leaves are empty, also after a longer list. */
    @Test(timeout = 60000)
    public void seatsTheListLeavesAreEmpty() throws Exception {
        Screen shown = GameCanvas.currentScreen;
        // Subclasses RoomScreen with an empty body to build a four-seat room outside the running
        // game.
        RoomScreen room = new RoomScreen(4) {
        };
        Vector players = new Vector();
        // Ids 97 and 99 are seated; the step of two leaves 98 without a seat.
        for (int id = 97; id <= 99; id += 2) {
            PlayerInfo player = new PlayerInfo();
            player.id = id;
            player.name = "p" + id;
            players.addElement(player);
        }
        room.setupRoom((byte) 0, (byte) 0, players, 97, 100, "B\u00e0n 1");
        room.resetReady();
        // 98 has no seat, so the ready flag and chat line aimed at it have no effect, and no chat
        // message is stored.
        room.setSeatReady(98, true);
        room.addChatMessage(98, "xin chao");
        assertEquals(0, ((Vector) GameHarness.field(room, "chatMessages")).size());
        // Dropping player 99 and setting up again must empty the seat 99 held rather than keep it
        // from the longer list.
        players.removeElementAt(1);
        room.setupRoom((byte) 0, (byte) 0, players, 97, 100, "B\u00e0n 1");
        assertNull(room.findSeat(99));
        // Restores the screen that was showing when the test began.
        shown.show();
    }
}
