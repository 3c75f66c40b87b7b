package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import main.FishMidlet;
import main.GameCanvas;

/**
 * The mini-game table: one four-seat room for both games, set by setMode before each room opens.
 * Mode 3 "Tìm cá thất lạc": a board shows the lost fish and a grid of fish they are mixed in; the
 * player picks as many fish in the grid as are lost, and the picks go out as one move. Mode 2
 * "Vỏ sò bí mật": the shells hide pairs; the player turns two at a time, and a pair that matches
 * stays open. Each board runs on a 60-second clock; when it runs out the room tells the server
 * the time is over. The bar under each name shows the player's progress from message 21.
 */
public final class GameRoom extends RoomScreen {
    /**
     * A single room is shared by both mini-games; setMode and setupRoom prepare it for each use.
     */
    private static GameRoom instance;

    /** Seconds a board may take. */
    private static final int TIME_LIMIT = 60;
    /** Frames a wrong pair of shells stays open, and a notice stays shown. */
    private static final int SHOW_FRAMES = 20;
    private static final int NOTICE_FRAMES = 60;

    /** 3 = Tìm cá, 2 = Vỏ sò. */
    public int mode;
    /** Tìm cá: the fish to find. */
    private InfoItem[] lostFish;
    /** Tìm cá: the grid of fish; Vỏ sò: what each shell hides. */
    private InfoItem[] board;
    /** Tìm cá: the picked fish; Vỏ sò: the shells found in pairs. */
    private boolean[] marked;
    /**
     * Tìm cá: the number of true entries in marked.
     */
    private int picks;
    private int level;
    /**
     * Index of the first and the second turned shell, or -1 when none is turned.
     */
    private int firstShell;
    private int secondShell;
    /**
     * Updates left before a wrong pair closes; 0 when no pair is waiting to close.
     */
    private int flipBackFrames;
    /**
     * Index into board, moved by the arrows or set by a tap.
     */
    private int cursor;
    /** A move is on its way and its answer has not come. */
    private boolean waiting;
    /** This player's game is over; the table's may still run. */
    private boolean done;
    /**
     * Seconds left, counted down once a tick from TIME_LIMIT.
     */
    public int timeLeft;
    private String notice;
    private int noticeFrames;
    private String resultText;
    /**
     * Set by paint and read by handleInput; they stay 0 until the first paint of a board.
     */
    private int columns;
    private int cellSize;
    private int boardX;
    private int boardY;

    public static GameRoom getInstance() {
        if (instance == null) {
            instance = new GameRoom();
        }
        return instance;
    }

    private GameRoom() {
        // Four seats.
        super(4);
        defaultButton = new MenuItem("Ch\u1ecdn", new GameMoveAction(this));
        firstShell = -1;
        secondShell = -1;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final void setupRoom(byte zoneId, byte tableId, Vector players, int hostId, int stake, String roomName) {
        // The previous room's board and texts are dropped before the new room is set up.
        board = null;
        lostFish = null;
        done = false;
        waiting = false;
        notice = null;
        resultText = null;
        super.setupRoom(zoneId, tableId, players, hostId, stake, roomName);
    }

    /**
     * A game starts for the whole table: the clock, the progress bars and this player's state
     * are reset and the in-game soft keys put up.
     */
    private void startGame() {
        GameCanvas.closeDialog();
        markStarted();
        done = false;
        waiting = false;
        resultText = null;
        // Progress points start at 0 so every bar is empty when a game begins.
        for (int i = 0; i < seats.length; i++) {
            if (seats[i] != null) {
                seats[i].points = 0;
            }
        }
    }

    /**
     * Tìm cá, message 7 (the first board, level 1) and 18 (the next board, at the level it
     * gives).
     */
    public final void showFishes(FishInfoTooltip[] lost, FishInfoTooltip[] grid, int level, boolean first) {
        if (first) {
            startGame();
        }
        // The board is set last: the paint thread draws it with the marks of the same length.
        this.board = null;
        this.marked = new boolean[grid.length];
        this.lostFish = lost;
        this.board = grid;
        this.picks = 0;
        // The first board is always level 1, whatever level is passed.
        this.level = first ? 1 : level;
        this.cursor = 0;
        this.waiting = false;
        // Each board gets the full clock.
        this.timeLeft = TIME_LIMIT;
    }

    /**
     * Vỏ sò, message 7: what each shell hides, all shells closed.
     */
    public final void setItems(InfoItem[] shells) {
        // In Vỏ sò every message 7 starts a new game.
        startGame();
        this.board = null;
        this.marked = new boolean[shells.length];
        this.lostFish = null;
        this.board = shells;
        this.firstShell = -1;
        this.secondShell = -1;
        this.cursor = 0;
        this.timeLeft = TIME_LIMIT;
    }

    /**
     * Tìm cá, message 15: a line about the table's play.
     */
    public final void showChannelMessage(int playerId, String text) {
        showText(text);
    }

    /**
     * Vỏ sò, message 18: the answer to this player's pair. A pair that hides the same item stays
     * open; another closes after a moment.
     */
    public final void showNotice(int playerId, String text, byte first, byte second) {
        showText(text);
        // Answers for other players only show their text.
        if (playerId != FishMidlet.myPlayerInfo.id || board == null) {
            return;
        }
        waiting = false;
        // The indices come from the server; out-of-range values are taken as no match.
        if (first >= 0 && first < board.length && second >= 0 && second < board.length
                && sameItem(board[first], board[second])) {
            marked[first] = true;
            marked[second] = true;
            firstShell = -1;
            secondShell = -1;
        } else {
            // Both shells stay turned for SHOW_FRAMES updates; update or the next pick closes
            // them.
            flipBackFrames = SHOW_FRAMES;
        }
    }

    /**
     * Message 17: this player's game is over, with its result; the table's ends with messages
     * 22 and 5.
     */
    public final void showResult(int result) {
        // done stops picking, the clock and the cursor frame.
        done = true;
        waiting = false;
        resultText = new StringBuffer().append("K\u1ebft th\u00fac - \u0111i\u1ec3m: ").append(result).toString();
    }

    /**
     * Message 21: each player's progress (levels passed, pairs found) for the bars under the
     * names.
     */
    public final void setPlayers(PlayerInfo[] players) {
        for (int i = 0; i < players.length; i++) {
            // Players without a seat at this table are skipped.
            PlayerInfo seat = findSeat(players[i].id);
            if (seat != null) {
                // Each player's entry names which of its stats is the progress.
                seat.points = players[i].stats[players[i].statIndex];
            }
        }
    }

    private static boolean sameItem(InfoItem a, InfoItem b) {
        // A match needs both id and kind equal; null never matches.
        return a != null && b != null && a.id == b.id && a.kind == b.kind;
    }

    private void showText(String text) {
        notice = text;
        noticeFrames = NOTICE_FRAMES;
    }

    /**
     * The chosen cell. Tìm cá: marks or unmarks a fish, and sends the picks once there are as
     * many as lost fish. Vỏ sò: turns a shell, and sends the pair with the second one.
     */
    final void pick() {
        if (!started || done || waiting || board == null || cursor < 0 || cursor >= board.length) {
            return;
        }
        if (mode == 3) {
            // Pressing a picked fish again unmarks it and takes back the pick.
            if (marked[cursor]) {
                marked[cursor] = false;
                picks--;
                return;
            }
            marked[cursor] = true;
            picks++;
            // For example, with 3 lost fish the third mark sends the three picked ids in board
            // order; ids is exactly as long as the number of marks.
            if (picks >= lostFish.length) {
                int[] ids = new int[picks];
                int n = 0;
                for (int i = 0; i < board.length; i++) {
                    if (marked[i]) {
                        ids[n++] = board[i].id;
                    }
                }
                // Picks stay blocked until the next board or the result.
                waiting = true;
                PacketSender.getInstance().sendLostFishPick(zoneId, tableId, ids);
            }
        } else {
            // A press during the wrong-pair delay closes the pair at once and goes on to turn the
            // pressed shell.
            if (flipBackFrames > 0) {
                flipBackFrames = 0;
                firstShell = -1;
                secondShell = -1;
            }
            // Shells already paired, and the shell already turned, are ignored.
            if (marked[cursor] || cursor == firstShell) {
                return;
            }
            if (firstShell < 0) {
                firstShell = cursor;
                return;
            }
            secondShell = cursor;
            // Picks stay blocked until showNotice answers for this player.
            waiting = true;
            PacketSender.getInstance().sendShellPick(zoneId, tableId, firstShell, secondShell);
        }
    }

    /**
     * Once a second (the pond's timer): ages the chat and runs the clock of a running board.
     */
    public final void tick() {
        super.tick();
        // The clock runs only on a shown board during a running game; it stops at 0.
        if (started && !done && board != null && timeLeft > 0) {
            --timeLeft;
            if (timeLeft == 0) {
                // done is set before the message goes out, so the time-over message is sent once.
                done = true;
                showText("H\u1ebft gi\u1edd");
                PacketSender.getInstance().sendTimeOver(zoneId, tableId);
            }
        }
    }

    public final void update() {
        for (int i = 0; i < effects.size(); i++) {
            SpriteBase effect = (SpriteBase) effects.elementAt(i);
            effect.update();
            if (!effect.visible) {
                // Stepping back keeps the element that moves into this slot from being skipped.
                effects.removeElementAt(i);
                --i;
            }
        }
        ChatMenu.getInstance().panel.update();
        // A notice lasts NOTICE_FRAMES updates.
        if (noticeFrames > 0 && --noticeFrames == 0) {
            notice = null;
        }
        if (flipBackFrames > 0 && --flipBackFrames == 0) {
            firstShell = -1;
            secondShell = -1;
        }
    }

    /**
     * Digit keys type into the chat once it is open, so they do not also move or pick.
     */
    public final void handleKey(int keyCode) {
        super.handleKey(keyCode);
        if (ChatMenu.getInstance().visible && keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9) {
            // KEY_NUM0 to KEY_NUM9 are the codes of '0' to '9', so digit 5 clears keys[5].
            GameCanvas.keys[keyCode - Canvas.KEY_NUM0] = false;
        }
    }

    /**
     * While the chat line is open its three buttons take the soft keys; otherwise the arrows move
     * over the board, fire or a tap on a cell picks it.
     */
    public final void handleInput() {
        ChatMenu chat = ChatMenu.getInstance();
        if (chat.visible && chat.room == this) {
            // The chat buttons stand in for the soft keys during the base input handling, then the
            // room's own keys are put back.
            MenuItem left = leftCommand;
            MenuItem center = centerCommand;
            MenuItem right = rightCommand;
            leftCommand = chat.closeButton;
            centerCommand = chat.chatButton;
            rightCommand = chat.deleteButton;
            super.handleInput();
            leftCommand = left;
            centerCommand = center;
            rightCommand = right;
            return;
        }
        if (started && board != null && !locked) {
            int count = board.length;
            // Keys 4 and 6 step left and right, 2 and 8 a row up and down, and 5 picks; each press
            // is consumed.
            if (GameCanvas.keys[4]) {
                GameCanvas.keys[4] = false;
                if (cursor > 0) {
                    cursor--;
                }
            }
            if (GameCanvas.keys[6]) {
                GameCanvas.keys[6] = false;
                if (cursor < count - 1) {
                    cursor++;
                }
            }
            if (GameCanvas.keys[2]) {
                GameCanvas.keys[2] = false;
                // A row move is made only when the target stays on the board; while columns is 0
                // the cursor does not move.
                if (cursor - columns >= 0) {
                    cursor -= columns;
                }
            }
            if (GameCanvas.keys[8]) {
                GameCanvas.keys[8] = false;
                if (cursor + columns < count) {
                    cursor += columns;
                }
            }
            if (GameCanvas.keys[5]) {
                GameCanvas.keys[5] = false;
                pick();
            }
            // A tap is ignored until paint has laid out the cells.
            if (GameCanvas.pointerPressed && cellSize > 0) {
                for (int i = 0; i < count; i++) {
                    // The hit box is one pixel smaller than the cell, so a tap on a shared edge
                    // goes to one cell.
                    if (GameCanvas.isPointerIn(boardX + (i % columns) * cellSize, boardY + (i / columns) * cellSize, cellSize - 1, cellSize - 1)) {
                        GameCanvas.pointerPressed = false;
                        cursor = i;
                        pick();
                        break;
                    }
                }
            }
        }
        super.handleInput();
    }

    public final void paint(Graphics g) {
        super.paint(g);
        // Fields are read once so a single paint uses one board and its marks even if a message
        // replaces them meanwhile.
        InfoItem[] board = this.board;
        InfoItem[] lostFish = this.lostFish;
        boolean[] marked = this.marked;
        int top = TextRenderer.font.lineHeight();
        if (roomName != null) {
            TextRenderer.drawText(g, new StringBuffer().append(roomName).append(" - ").append(stake).append(" Gold").toString(), 6, 1, 0xFFFFFF, 0, 4);
        }
        // For example, a 176px canvas gives bars (176 - 16) / 4 - 6 = 34px wide.
        int cellWidth = (GameCanvas.width - 16) / 4 - 6;
        // A bar is full at 4 levels in Tìm cá and 8 pairs in Vỏ sò; higher points are capped, so 2
        // of 4 fills 33 * 2 / 4 = 16px.
        int max = mode == 3 ? 4 : 8;
        for (int i = 0; i < seats.length; i++) {
            if (seats[i] != null && seats[i].id != -1) {
                int x = seatLayouts[i].x;
                int y = seatLayouts[i].y;
                seats[i].drawName(g, x, y);
                int points = seats[i].points > max ? max : seats[i].points;
                g.setColor(0x25684D);
                g.drawRect(x - 1, y + 22, cellWidth, 4);
                g.setColor(0xFFFF00);
                g.fillRect(x, y + 23, (cellWidth - 1) * points / max, 3);
            }
        }
        // The board starts 33px below one text line, under the title and the names.
        int y = top + 3 + 30;
        if (started && board != null) {
            TextRenderer.drawText(g, new StringBuffer().append(mode == 3 ? "M\u00e0n " + level + "  " : "").append(timeLeft).append(" s").toString(), GameCanvas.width - 10, y, 0xFFFF00, 0, 8);
            if (mode == 3 && lostFish != null) {
                TextRenderer.drawText(g, "C\u00e1 th\u1ea5t l\u1ea1c:", 10, y, 0xFFFFFF, 0, 4);
            }
            y += TextRenderer.font.lineHeight() + 2;
            if (mode == 3 && lostFish != null) {
                // The lost fish share one row, each cell at most 48px.
                int size = cellSizeFor(lostFish.length, 1, GameCanvas.width - 20, 48);
                for (int i = 0; i < lostFish.length; i++) {
                    paintCell(g, lostFish[i], 10 + i * size, y, size, true, false);
                }
                y += size + 4;
            }
            // Set on every paint; handleInput moves by this row width.
            columns = mode == 3 ? 5 : 4;
            // Rows round up: 18 fish in 5 columns give 4 rows.
            int rows = (board.length + columns - 1) / columns;
            int bottom = GameCanvas.height - GameCanvas.softKeyHeight - 8;
            // For example, a 240px canvas gives 220 / 5 = 44px cells if the height allows.
            cellSize = cellSizeFor(columns, rows, GameCanvas.width - 20, bottom - y);
            boardX = (GameCanvas.width - columns * cellSize) / 2;
            boardY = y;
            for (int i = 0; i < board.length; i++) {
                int cx = boardX + (i % columns) * cellSize;
                int cy = boardY + (i / columns) * cellSize;
                // Tìm cá shows every fish; a shell is open only when paired or turned.
                boolean open = mode == 3 || marked[i] || i == firstShell || i == secondShell;
                paintCell(g, board[i], cx, cy, cellSize, open, marked[i]);
                // The cursor frame is hidden once this player is done.
                if (i == cursor && !done) {
                    g.setColor(0xFF0000);
                    g.drawRect(cx, cy, cellSize - 2, cellSize - 2);
                    g.drawRect(cx + 1, cy + 1, cellSize - 4, cellSize - 4);
                }
            }
        }
        if (resultText != null) {
            TextRenderer.drawText(g, resultText, GameCanvas.centerX, GameCanvas.height / 2 - TextRenderer.font.lineHeight() - 4, 0xFF0000, 0xFFFFFF, 1);
        }
        if (notice != null) {
            TextRenderer.drawText(g, notice, GameCanvas.centerX, GameCanvas.height / 2, 0xFFFF00, 0, 1);
        }
        for (int i = 0; i < effects.size(); i++) {
            ((SpriteBase) effects.elementAt(i)).paint(g);
        }
        paintChat(g);
        if (locked) {
            paintSeats(g);
        }
        ChatMenu chat = ChatMenu.getInstance();
        if (chat.visible && chat.room == this) {
            chat.panel.paint(g);
            PanelRenderer.drawSoftKeys(g, chat.closeButton, chat.chatButton, chat.deleteButton);
        }
    }

    /** The largest square cell that fits the columns and rows in the area, at most 48. */
    private static int cellSizeFor(int columns, int rows, int width, int height) {
        // Zero columns count as one so the division never fails; zero rows leave only the width
        // limit.
        int size = width / (columns > 0 ? columns : 1);
        if (rows > 0 && height / rows < size) {
            size = height / rows;
        }
        return size > 48 ? 48 : size;
    }

    /**
     * One cell: a closed shell, or the item on a light ground (yellow when picked or paired).
     */
    private static void paintCell(Graphics g, InfoItem item, int x, int y, int size, boolean open, boolean marked) {
        if (!open) {
            g.setColor(0xE8B86A);
            g.fillRoundRect(x + 2, y + 2, size - 6, size - 6, 12, 12);
            g.setColor(0x8A5A20);
            g.drawRoundRect(x + 2, y + 2, size - 6, size - 6, 12, 12);
            return;
        }
        g.setColor(marked ? 0xFFFF80 : 0xD8F5FF);
        g.fillRect(x + 1, y + 1, size - 4, size - 4);
        if (item != null) {
            // The clip is saved and narrowed to the cell so a large icon cannot draw over its
            // neighbours, then restored.
            int clipX = g.getClipX();
            int clipY = g.getClipY();
            int clipW = g.getClipWidth();
            int clipH = g.getClipHeight();
            g.clipRect(x + 1, y + 1, size - 4, size - 4);
            // The icon is centred in the cell.
            item.drawIcon(g, x + (size - 2 - item.width) / 2, y + (size - 2 - item.height) / 2, false);
            g.setClip(clipX, clipY, clipW, clipH);
        }
    }
}
