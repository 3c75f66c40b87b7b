/*
 * Decodes server messages by command number for the gate list, the table list and the game room.
 * Each case reads its fields in a fixed order from message.reader() and pushes the results into
 * those screens. Two static values link the messages. GateListScreen.currentGame is set by type 1
 * and read by types 2 and 3 for titles and room mode. currentRoom is set by type 3 and used by the
 * room messages after it, so a room must be entered before those arrive. Any exception while
 * reading is caught and printed, and whatever was applied before it stays in place. Unknown
 * command numbers are ignored.
 */
package unnamed;

import main.GameCanvas;

import java.util.Vector;

import main.FishMidlet;

public class BasePacketHandler {
    /**
     * The room view that the seat, chat, gold and invite messages act on; it is assigned only in
     * type 3.
     */
    public static RoomScreen currentRoom;

    public void handlePacket(Message message) {
        try {
            // Fields must be read in exactly the order the server writes them, because reading one
            // out of place shifts every field after it.
            switch (message.command) {
                default:
                    return;

                // Type 1 carries a game byte, then records until the data runs out. Each record
                // holds id, name, type, amount and three skipped bytes; the skips keep the next
                // record aligned.
                case 1: // '\001'
                    {
                        byte game = message.reader().readByte();
                        Vector zones = new Vector();
                        while (message.reader().available() > 0) {
                            GateEntry zone = new GateEntry();
                            zone.id = message.reader().readByte();
                            zone.name = message.reader().readUTF();
                            zone.type = message.reader().readByte();
                            zone.amount = message.reader().readInt();
                            message.reader().readByte();
                            message.reader().readByte();
                            message.reader().readByte();
                            // label is the amount as text, so an amount of 2500 becomes "2500".
                            zone.label = (new StringBuffer()).append("").append(zone.amount).toString();
                            zones.addElement(zone);
                        }

                        // The game is stored statically. Later item and room messages build
                        // titles and choose the room mode from it.
                        GateListScreen.currentGame = game;
                        // The list is filled before the screen is opened with its title.
                        GateListScreen.getInstance().setItems(zones);
                        GameCanvas.closeDialog();
                        String title = "C\u1eeda \u1ea3i";
                        // Only games 1 and 2 add a suffix, and any other game keeps the plain
                        // title.
                        switch (GateListScreen.currentGame) {
                            case 1: // '\001'
                                title = (new StringBuffer()).append(title).append(" <T\u00ecm c\u00e1>").toString();
                                break;

                            case 2: // '\002'
                                title = (new StringBuffer()).append(title).append(" <V\u1ecf s\u00f2>").toString();
                                break;
                        }
                        GateListScreen.getInstance().open(title);
                        return;
                    }

                // Type 2 carries the zone id, then tables repeated to the end of data. Each table
                // holds id, name, player count, max count, two flags and a price.
                case 2: // '\002'
                    {
                        GateListScreen.getInstance();
                        Vector tables = new Vector();
                        byte zoneId = message.reader().readByte();
                        while (message.reader().available() > 0) {
                            TableEntry table = new TableEntry();
                            table.id = message.reader().readByte();
                            table.name = message.reader().readUTF();
                            table.type = message.reader().readByte();
                            table.maxCount = message.reader().readByte();
                            // The label joins the second and third fields, so values 3 and 4 give
                            // "3/4".
                            table.label = (new StringBuffer()).append(table.type).append("/").append(table.maxCount).toString();
                            table.available = message.reader().readBoolean();
                            table.featured = message.reader().readBoolean();
                            table.price = message.reader().readInt();
                            tables.addElement(table);
                        }

                        TableListScreen.getInstance().setItems(tables);
                        // zoneId is stored on the table list screen next to its items.
                        TableListScreen.getInstance().zoneId = zoneId;
                        GameCanvas.closeDialog();
                        String title = "V\u0169 m\u00f4n";
                        // Same suffix rule as type 1, based on the game that type 1 stored.
                        switch (GateListScreen.currentGame) {
                            case 1: // '\001'
                                title = (new StringBuffer()).append(title).append(" <T\u00ecm c\u00e1>").toString();
                                break;

                            case 2: // '\002'
                                title = (new StringBuffer()).append(title).append(" <V\u1ecf s\u00f2>").toString();
                                break;
                        }
                        TableListScreen.getInstance().show(title);
                        return;
                    }

                // Type 3 closes the table list, reads the room header, then reads seats until the
                // data ends. A seat id of -1 marks an empty seat with no further fields.
                case 3: // '\003'
                    {
                        // The table list is closed before the room is built.
                        TableListScreen.getInstance().exit();
                        byte zoneId = message.reader().readByte();
                        byte tableId = message.reader().readByte();
                        String roomName = message.reader().readUTF();
                        int hostId = message.reader().readInt();
                        int bet = message.reader().readInt();
                        Vector seats = new Vector();
                        while (message.reader().available() > 0) {
                            PlayerInfo info = new PlayerInfo();
                            info.id = message.reader().readInt();
                            // An id of -1 ends the seat early: only the name is set, and the next
                            // int belongs to the next seat.
                            if (info.id == -1) {
                                info.name = "";
                            } else {
                                info.name = message.reader().readUTF();
                                info.stats[0] = message.reader().readInt();
                                info.stats[1] = message.reader().readInt();
                                // The server sends a 1-based icon number; subtracting 1 turns it
                                // into an index, so 1 becomes 0.
                                info.avatarIndex = message.reader().readShort() - 1;
                                info.level = message.reader().readInt();
                                // For level 12, levelLabel is "Lv 12" and levelText is " 12".
                                info.levelLabel = (new StringBuffer()).append("Lv ").append(info.level).toString();
                                info.levelText = (new StringBuffer()).append(" ").append(info.level).toString();
                                info.ready = message.reader().readBoolean();
                            }
                            // This runs for empty seats too, so each seat gets labels built from
                            // its current fields.
                            info.rebuildLabels();
                            seats.addElement(info);
                        }

                        GameCanvas.closeDialog();
                        // Game 1 puts the room view in mode 3 and game 2 in mode 2. currentRoom
                        // keeps this room for the seat messages that follow.
                        switch (GateListScreen.currentGame) {
                            case 1: // '\001'
                                GameRoom.getInstance().setMode(3);
                                currentRoom = GameRoom.getInstance();
                                break;

                            case 2: // '\002'
                                GameRoom.getInstance().setMode(2);
                                currentRoom = GameRoom.getInstance();
                                break;
                        }
                        // When currentGame is neither 1 nor 2, currentRoom keeps whatever room was
                        // set before.
                        currentRoom.setupRoom(zoneId, tableId, seats, hostId, bet, roomName);
                        return;
                    }

                // Type 4 means a player left. The buttons are then refreshed for the new host.
                case 4: // '\004'
                    {
                        int leaverId = message.reader().readInt();
                        int hostId = message.reader().readInt();
                        // The seat is removed before the buttons are updated, so updateButtons
                        // sees the room without the player who left.
                        currentRoom.removeSeat(leaverId);
                        currentRoom.updateButtons(hostId);
                        return;
                    }

                // Type 5 ends the game: it skips two bytes, reads the table's bet, clears
                // all ready flags and puts the room back as it was before the game.
                case 5: // '\005'
                    {
                        message.reader().readByte();
                        message.reader().readByte();
                        int bet = message.reader().readInt();
                        RoomScreen room = currentRoom;
                        // The stake is set before the ready flags are reset and onGameOver runs.
                        room.stake = bet;
                        room.resetReady();
                        room.onGameOver();
                        return;
                    }

                // Type 6 sets one seat's ready flag; when that player is this user, the open
                // dialog is closed first.
                case 6: // '\006'
                    {
                        int playerId = message.reader().readInt();
                        boolean isReady = message.reader().readBoolean();
                        if (playerId == FishMidlet.myPlayerInfo.id) {
                            GameCanvas.closeDialog();
                        }
                        currentRoom.setSeatReady(playerId, isReady);
                        return;
                    }

                // Type 8 removes a kicked player's seat. If it was this player, a message with a
                // KickedFromTableAction is shown.
                case 8: // '\b'
                    {
                        // The two leading bytes are skipped, as in types 5, 9 and 22.
                        message.reader().readByte();
                        message.reader().readByte();
                        int kickedId = message.reader().readInt();
                        currentRoom.removeSeat(kickedId);
                        // The seat is removed for everyone, but only this user also gets the
                        // message.
                        if (kickedId == FishMidlet.myPlayerInfo.id) {
                            GameCanvas.showMessage("B\u1ea1n \u0111\u00e3 b\u1ecb \u0111u\u1ed5i kh\u1ecfi b\u00e0n ch\u01a1i", new KickedFromTableAction(this));
                        }
                        return;
                    }

                // Type 9 is a chat entry, passed to the room with its sender's id.
                case 9: // '\t'
                    {
                        message.reader().readByte();
                        message.reader().readByte();
                        int senderId = message.reader().readInt();
                        String text = message.reader().readUTF();
                        currentRoom.addChatMessage(senderId, text);
                        return;
                    }

                // Type 11 places a newly joined player at a seat index. Unlike type 3 it has no
                // empty-seat marker and no ready field, so ready starts false.
                case 11: // '\013'
                    {
                        PlayerInfo info = new PlayerInfo();
                        byte seatIndex = message.reader().readByte();
                        info.id = message.reader().readInt();
                        info.name = message.reader().readUTF();
                        info.stats[0] = message.reader().readInt();
                        info.stats[1] = message.reader().readInt();
                        info.avatarIndex = message.reader().readShort() - 1;
                        info.level = message.reader().readInt();
                        info.levelLabel = (new StringBuffer()).append("Lv ").append(info.level).toString();
                        info.levelText = (new StringBuffer()).append(" ").append(info.level).toString();
                        info.ready = false;
                        info.rebuildLabels();
                        RoomScreen room = currentRoom;
                        // An index outside 0 to seatCount-1 drops the player; with seatCount 4, an
                        // index of 4 or -1 is ignored.
                        if (seatIndex >= 0 && seatIndex < room.seatCount) {
                            room.seats[seatIndex] = info;
                        }
                        // When the player was stored, these writes reach the seat too, because the
                        // array holds this same object.
                        info.ready = false;
                        info.host = false;
                        return;
                    }

                // Type 22 gives a player an amount and a text. Both are shown as floating text
                // over the player's seat, and the amount is added to their gold.
                case 22: // '\026'
                    {
                        message.reader().readByte();
                        message.reader().readByte();
                        int playerId = message.reader().readInt();
                        int amount = message.reader().readInt();
                        String text = message.reader().readUTF();
                        RoomScreen room = currentRoom;
                        // Either lookup can fail: an index of -1 skips the effects, and a null
                        // seat skips the seat's gold.
                        int seatIndex = room.indexOfSeatById(playerId);
                        PlayerInfo seat = room.getSeatById(playerId);
                        if (seatIndex != -1) {
                            FloatText textEffect = new FloatText();
                            // The text floats at the seat position and the amount 10 pixels below
                            // it, both in color 0xffff00.
                            textEffect.show(text, room.seatLayouts[seatIndex].x, room.seatLayouts[seatIndex].y, 0xffff00, 0);
                            FloatText amountEffect = new FloatText();
                            amountEffect.show((new StringBuffer()).append("").append(amount).toString(), room.seatLayouts[seatIndex].x, room.seatLayouts[seatIndex].y + 10, 0xffff00, 0);
                            room.effects.addElement(textEffect);
                            room.effects.addElement(amountEffect);
                        }
                        if (playerId == FishMidlet.myPlayerInfo.id) {
                            // This user's gold is updated through FishMidlet.myPlayerInfo, apart
                            // from the seat's record; a negative amount lowers it, so 1000 and
                            // -200 give 800.
                            FishMidlet.myPlayerInfo.setGold(FishMidlet.myPlayerInfo.getGold() + amount, 0);
                        }
                        if (seat != null) {
                            seat.setGold(seat.getGold() + amount, 0);
                        }
                        return;
                    }

                // Type 24 is the list of players to invite, read to the end of data. Here the 1-based
                // icon number arrives as an int, not a short.
                case 24: // '\030'
                    {
                        Vector candidates = new Vector();
                        while (message.reader().available() > 0) {
                            PlayerInfo info = new PlayerInfo();
                            info.id = message.reader().readInt();
                            info.name = message.reader().readUTF();
                            info.level = message.reader().readInt();
                            info.levelLabel = (new StringBuffer()).append("Lv ").append(info.level).toString();
                            info.levelText = (new StringBuffer()).append(" ").append(info.level).toString();
                            // Every candidate is marked online.
                            info.online = true;
                            info.avatarIndex = message.reader().readInt() - 1;
                            info.status = message.reader().readUTF();
                            candidates.addElement(info);
                        }

                        // The whole list goes to the room in one call, once the data runs out.
                        currentRoom.showInviteMenu(candidates);
                        return;
                    }

                // Type 25 is an invitation carrying a zone id, a table id and the inviter's name,
                // and it is answered through a confirm dialog.
                case 25: // '\031'
                    {
                        byte zoneId = message.reader().readByte();
                        byte tableId = message.reader().readByte();
                        String inviterName = message.reader().readUTF();
                        showInviteDialog(zoneId, tableId, inviterName);
                        return;
                    }
            }
        } catch (Exception ex) {
            // A failed read stops the case at that point; the fields and screens already updated
            // stay as they are.
            ex.printStackTrace();
        }
        return;
    }

    /**
     * Builds the two answer buttons. The table name is looked up by id in the table list,
     * so that list must already hold the table.
     */
    public void showInviteDialog(int zoneId, int tableId, String inviterName) {
        Vector buttons = new Vector();
        // The accept action keeps the zone id, the table id and the name, while the decline action
        // keeps only the name.
        buttons.addElement(new MenuItem("C\u00f3", new AcceptTableInviteAction(this, zoneId, tableId, inviterName)));
        buttons.addElement(new MenuItem("Kh\u00f4ng", new DeclineTableInviteAction(this, inviterName)));
        // The prompt is the inviter's name, then the fixed phrases around the table name looked up
        // by id.
        GameCanvas.showConfirm((new StringBuffer()).append(inviterName).append(" m\u1eddi b\u1ea1n v\u00e0o b\u00e0n ").append(TableListScreen.getInstance().findItemById(tableId).name).append(" B\u1ea1n c\u00f3 mu\u1ed1n tham gia?").toString(), buttons);
    }
}
