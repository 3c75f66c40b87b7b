/*
 * Abstract base for a game-table screen. It holds a fixed seats array of seatCount players, filled
 * by setupRoom and then updated by player id through findSeat, removeSeat and setSeatReady.
 * updateButtons chooses the soft keys from hostId, started, locked and paused. A chat log of at
 * most four lines is kept by addChatMessage, aged by tick and drawn by paintChat. The constructor
 * only allocates seats with null entries, so setupRoom must run before any method that reads a
 * seat's fields.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.FishMidlet;
import main.GameCanvas;

/**
 * Base screen for a game table: fixed seat array, ready/start soft keys, a short chat log and the
 * room's zone and table ids.
 */
public abstract class RoomScreen extends Screen implements ChatTarget
{
    public boolean started;
    
    /**
     * Each slot holds a player or, after setupRoom, a placeholder PlayerInfo whose id is -1.
     */
    public PlayerInfo[] seats;

    /**
     * Player id of the table host; compared with the local player's id to choose the start or
     * ready button.
     */
    public int hostId;



    /**
     * Right soft key for the host before a game starts.
     */
    private MenuItem startButton;

    /**
     * Right soft key for the other players; its caption is switched between the ready and
     * not-ready texts.
     */
    private MenuItem readyButton;

    /**
     * menuButton is the left key for guests and during play. hostMenuButton is the left key for
     * the host before a game.
     */
    private MenuItem menuButton;
    private MenuItem hostMenuButton;

    private Image background;

    /**
     * While locked or paused, updateButtons leaves the soft keys unchanged.
     */
    public boolean locked;

    public PlayerInfo[] spectators;

    public int stake;

    public String roomName;

    /**
     * Seat positions computed in the constructor from the screen width.
     */
    public ParticlePoint[] seatLayouts;

    public boolean loaded;

    public boolean ready;
    /**
     * Not assigned in this class; it becomes the right soft key once a game has started.
     */
    protected MenuItem defaultButton;

    public int seatCount;
    public byte zoneId;
    public byte tableId;
    public boolean paused;
    /**
     * Chat lines, oldest first, at most four at a time.
     */
    private Vector chatMessages;
    /** Floating texts over the seats (the Gold won or lost, message 22). */
    public Vector effects = new Vector();
    private boolean finished;


    /**
     * Example seat x positions on a 240 px wide screen: seat 0 at 8, seat 1 at 8 + 224/4 = 64,
     * seat 2 at 120, seat 3 at 176.
     */
    public RoomScreen(int seatCount)
    {
        loaded = true;
        locked = false;
        this.seatCount = 2;
        ready = false;
        started = false;
        startButton = new MenuItem("B\u1eaft \u0111\u1ea7u", new StartGameAction(this));
        readyButton = new MenuItem("S\u1eb5n s\u00e0ng", new TableReadyAction(this));
        menuButton = new MenuItem("Menu", new GuestRoomMenuAction(this));
        hostMenuButton = new MenuItem("Menu", new HostRoomMenuAction(this));
        chatMessages = new Vector();
        paused = false;
        finished = false;
        this.seatCount = seatCount;
        seats = new PlayerInfo[seatCount];
        spectators = new PlayerInfo[seatCount];
        seatLayouts = new ParticlePoint[seatCount];
        for (int i = 0; i < seatLayouts.length; i++)
        {
            seatLayouts[i] = new ParticlePoint();
            seatLayouts[i].x = i == 0 ? 8 : (8 + (i * (GameCanvas.width - 16)) / 4);
            seatLayouts[i].y = TextRenderer.font.lineHeight() + 3;
        }
        finished = false;
        started = false;
        // A full-screen image filled with a single light-blue color.
        background = Image.createImage(GameCanvas.width, GameCanvas.height);
        Graphics graphics = background.getGraphics();
        graphics.setColor(0x8BE2FF);
        graphics.fillRect(0, 0, GameCanvas.width, GameCanvas.height);
    }

    /**
     * Returns the first seat with a matching id, or null. Every slot checked before a match must
     * be non-null, so call this only after setupRoom.
     */
    public final PlayerInfo getSeatById(int id)
    {
        int count = seats.length;
        for (int index = 0; index < count; ++index)
        {
            if (seats[index].id == id)
            {
                return seats[index];
            }
        }
        return null;
    }

    /**
     * Same scan as getSeatById, but returns the slot index, or -1 when no seat matches.
     */
    public final int indexOfSeatById(int id)
    {
        int count = seats.length;
        for (int index = 0; index < count; ++index)
        {
            if (seats[index].id == id)
            {
                return index;
            }
        }
        return -1;
    }


    /**
     * Does nothing here; subclasses may override it.
     */
    public void close()
    {
    }

    /**
     * Once a second (the pond's timer): each chat line ages by one and is dropped after passing
     * 50; the index steps back so the next line is not skipped.
     */
    public void tick()
    {
        if (this.chatMessages != null)
        {
            for (int i = 0; i < this.chatMessages.size(); i++)
            {
                ChatLine line =
                        (ChatLine) this.chatMessages.elementAt(i);
                line.age += 1;
                if (line.age > 50)
                {
                    this.chatMessages.removeElementAt(i);
                    --i;
                }
            }
        }
    }

    /**
     * The key goes to the chat panel first. If the panel then holds any text, the chat menu is
     * bound to this room and made visible, and the usual screen key handling still runs.
     */
    public void handleKey(int keyCode)
    {
        ChatMenu chat = ChatMenu.getInstance();
        chat.panel.handleKey(keyCode);
        if (!chat.panel.getText().equals(""))
        {
            chat.room = this;
            chat.visible = true;
        }
        super.handleKey(keyCode);
    }

    public void onHide()
    {
        super.onHide();
    }

    /**
     * Draws the green frame and two nested fills, the lighter one inset by one pixel. When there
     * are unread messages, their count and the coin icon go at the top right.
     */
    public void paint(Graphics g)
    {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas.width, GameCanvas.height);
        PanelRenderer.drawFrame(g, 0, 0, GameCanvas.width,
                GameCanvas.height - GameCanvas.softKeyHeight, 0x54BD01, 0, 0);
        g.setColor(0x25684D);
        g.fillRect(5, TextRenderer.font.lineHeight(), GameCanvas.width - 10,
                GameCanvas.height - TextRenderer.font.lineHeight() - GameCanvas.softKeyHeight - 7);
        g.setColor(0xA5E201);
        g.fillRect(6, TextRenderer.font.lineHeight() + 1, GameCanvas.width - 12,
                GameCanvas.height - TextRenderer.font.lineHeight() - GameCanvas.softKeyHeight - 9);
        if (PondScreen.getInstance().unreadMessages > 0)
        {
            TextRenderer.drawText(g, new StringBuffer()
                    .append(PondScreen.unreadMessages).append(" ").toString(),
                    GameCanvas.width - Assets.instance.coinIcon.getWidth() - 3, 2, 0xFFFF00, 0, 8);
            g.drawImage(Assets.instance.coinIcon,
                    GameCanvas.width - Assets.instance.coinIcon.getWidth() - 5, 2, 0);
        }
        super.paint(g);
    }

    /**
     * Leaves the current table and asks for the zone's table list, behind a waiting message.
     */
    private void requestRoomEntry()
    {
        loaded = true;
        GameCanvas.showWaiting("Xin ch\u1edd");
        PacketSender.getInstance().sendLeaveTable(zoneId, tableId);
        PacketSender.getInstance().sendTableListRequest(zoneId);
    }

    /**
     * Fills seats in list order; a list longer than seatCount throws, and slots beyond the list
     * are left empty (id -1).
     */
    public void setupRoom(byte zoneId, byte tableId, Vector players,
            int hostId, int stake, String roomName)
    {
        super.show();
        started = false;
        ready = false;
        readyButton.caption = "S\u1eb5n s\u00e0ng";
        int playerCount = players.size();
        for (int i = 0; i < playerCount; i++)
        {
            seats[i] = (PlayerInfo) players.elementAt(i);
            if (seats[i].id == hostId)
            {
                // The host's seat is flagged as host before the buttons are chosen from hostId.
                seats[i].host = true;
            }
        }
        // Slots past the end of the player list get placeholders, so later id scans never meet a
        // null.
        for (int i = playerCount; i < seatCount; i++)
        {
            seats[i] = new PlayerInfo();
            seats[i].id = -1;
            seats[i].name = "";
        }
        this.zoneId = zoneId;
        this.tableId = tableId;
        this.stake = stake;
        // updateButtons also marks the host's seat ready, so it runs after the seats are filled.
        updateButtons(hostId);
        this.roomName = roomName;
        System.gc();
    }

    /**
     * Clears the ready flag on every seat and on the local state, and resets the button caption.
     */
    public final void resetReady()
    {
        for (int i = 0; i < seatCount; i++)
        {
            seats[i].ready = false;
        }
        readyButton.caption = "S\u1eb5n s\u00e0ng";
        ready = false;
    }

    /**
     * The local player's own seat is never cleared. Another player's slot is reset in place, so
     * the other seats keep their positions.
     */
    public final void removeSeat(int id)
    {
        PlayerInfo seat;
        if ((seat = findSeat(id)) != null &&
                seat.id != FishMidlet.myPlayerInfo.id)
        {
            seat.id = -1;
            seat.name = "";
            seat.points = 0;
            seat.ready = false;
            seat.host = false;
        }
    }

    /**
     * Scans only the first seatCount slots, which as constructed is every slot.
     */
    public final PlayerInfo findSeat(int id)
    {
        for (int i = 0; i < seatCount; i++)
        {
            if (seats[i].id == id)
            {
                return seats[i];
            }
        }
        return null;
    }

    /**
     * The game is over (message 5). A player whose Gold is below the table's stake leaves for the
     * table list; the ready state is then cleared either way.
     */
    public final void onGameOver()
    {
        if (FishMidlet.myPlayerInfo.stats[0] < stake)
        {
            requestRoomEntry();
        }
        ready = false;
        started = false;
        FishMidlet.myPlayerInfo.ready = false;
        updateButtons(hostId);
        readyButton.caption = "S\u1eb5n s\u00e0ng";
    }

    /**
     * Unlike updateButtons, this sets the play-time soft keys even while the room is locked or
     * paused.
     */
    public final void markStarted()
    {
        started = true;
        rightCommand = defaultButton;
        leftCommand = menuButton;
    }

    /**
     * The id given becomes hostId and its seat is marked ready and as the host. Buttons change
     * only while the room is neither locked nor paused.
     */
    public final void updateButtons(int hostId)
    {
        this.hostId = hostId;
        PlayerInfo seat;
        if ((seat = findSeat(hostId)) != null)
        {
            // The host counts as ready without pressing the ready button.
            seat.ready = true;
            seat.host = true;
        }
        if (started)
        {
            if (!locked && !paused)
            {
                rightCommand = defaultButton;
                leftCommand = menuButton;
            }
        }
        else if (!locked && !paused)
        {
            // the host gets the start button, everyone else the ready button
            if (this.hostId == FishMidlet.myPlayerInfo.id)
            {
                leftCommand = hostMenuButton;
                rightCommand = startButton;
            }
            else
            {
                leftCommand = menuButton;
                rightCommand = readyButton;
            }
        }
    }

    /**
     * Updates any matching seat. Only a change to the local player's own seat also updates
     * this.ready, closes the open dialog and flips the button caption.
     */
    public final void setSeatReady(int id, boolean ready)
    {
        PlayerInfo seat;
        if ((seat = findSeat(id)) != null)
        {
            seat.ready = ready;
            if (seat.id == FishMidlet.myPlayerInfo.id)
            {
                this.ready = ready;
                GameCanvas.closeDialog();
                if (this.ready)
                {
                    readyButton.caption = "Kh\u00f4ng s\u1eb5n s\u00e0ng";
                }
                else
                {
                    readyButton.caption = "S\u1eb5n s\u00e0ng";
                }
            }
        }
    }

    /**
     * Blank or whitespace-only text is not sent. Sent text is also added to the local log under
     * the player's own id.
     */
    public final void sendChat(String message)
    {
        if (message.trim().equals(""))
        {
            return;
        }
        PacketSender.getInstance().sendTableChat(zoneId, tableId, message);
        addChatMessage(FishMidlet.myPlayerInfo.id, message);
    }

    /**
     * A line from a sender who is not seated is not shown. At most 4 lines are kept and the
     * oldest is dropped first.
     */
    public final void addChatMessage(int id, String message)
    {
        PlayerInfo seat = getSeatById(id);
        if (seat == null)
        {
            return;
        }
        ChatLine line =
                new ChatLine(seat.name, message);
        chatMessages.addElement(line);
        if (chatMessages.size() > 4)
        {
            chatMessages.removeElementAt(0);
        }
    }

    public final void paintChat(Graphics g)
    {
        if (chatMessages != null)
        {
            int lineY = GameCanvas.height - GameCanvas.softKeyHeight - 8;
            for (int i = chatMessages.size() - 1; i >= 0; --i)
            {
                ChatLine line =
                        (ChatLine) chatMessages.elementAt(i);
                line.draw(g, 10, lineY);
                lineY -= 18;
            }
        }
    }

    /**
     * Occupied seats are drawn one after another with no gaps, in a centered 200 px panel.
     * Example: 3 occupied seats give a panel 10 + 3 × 35 = 115 px high.
     */
    public final void paintSeats(Graphics g)
    {
        int rowHeight = 35;
        int panelHeight = 10 + countSeats() * rowHeight;
        int panelWidth = 200;
        PanelRenderer.drawRoundedPanel(g, (GameCanvas.width - panelWidth) / 2,
                (GameCanvas.height - panelHeight) / 2, panelWidth, panelHeight);
        int x = (GameCanvas.width - panelWidth) / 2 + 10;
        int y = (GameCanvas.height - panelHeight) / 2 + 8;
        for (int i = 0; i < seats.length; i++)
        {
            if (seats[i] != null && seats[i].id != -1)
            {
                seats[i].drawListRow(g, x, y);
                y += rowHeight;
            }
        }
    }

    /**
     * Counts slots that are non-null and not placeholders (id other than -1).
     */
    private int countSeats()
    {
        int count = 0;
        for (int i = 0; i < seats.length; i++)
        {
            if (seats[i] != null && seats[i].id != -1)
            {
                count++;
            }
        }
        return count;
    }

    /**
     * With no players it shows a message; otherwise the shared item list opens with invite and
     * close buttons.
     */
    public final void showInviteMenu(Vector players)
    {
        GameCanvas.closeDialog();
        if (players.size() <= 0)
        {
            GameCanvas.showMessage("Kh\u00f4ng c\u00f3 ng\u01b0\u1eddi ch\u01a1i");
        }
        else
        {
            ItemListScreen.getInstance().setItemsAndRefresh(players);
            MenuItem inviteButton =
                    new MenuItem("M\u1eddi", new InviteToTableAction(this));
            MenuItem closeButton =
                    new MenuItem("\u0110\u00f3ng", new CloseInviteListAction(this));
            ItemListScreen.getInstance().open("M\u1eddi", null,
                    inviteButton, closeButton);
        }
    }

    /**
     * Static accessors that let other classes in the package call these private methods on a given
     * room.
     */
    static void accessRequestRoomEntry(RoomScreen screen)
    {
        screen.requestRoomEntry();
    }

    static int accessCountSeats(RoomScreen screen)
    {
        return screen.countSeats();
    }
}
