package unnamed;

import main.GameCanvas;

import java.util.Vector;

import main.FishMidlet;
import main.MainCanvas;

/**
 * Dispatches server messages by type. Each case reads its fields in wire order. Any read failure
 * is caught and printed, and changes already made before it stay in place.
 */
public class BasePacketHandler {
    public static RoomScreen currentRoom;

    public void handlePacket(Message message) {
        try {
            // Unknown message types are ignored.
            switch (message.command) {
                default:
                    return;

                // Type 1 carries a state byte, then records until the data runs out. Each record
                // holds id, name, type, amount and three skipped bytes; the skips keep the next
                // record aligned.
                case 1: // '\001'
                    {
                        byte state = message.getReader().readByte();
                        Vector items = new Vector();
                        while (message.getReader().available() > 0) {
                            ItemCell cell = new ItemCell();
                            cell.id = message.getReader().readByte();
                            cell.name = message.getReader().readUTF();
                            cell.type = message.getReader().readByte();
                            cell.amount = message.getReader().readInt();
                            message.getReader().readByte();
                            message.getReader().readByte();
                            message.getReader().readByte();
                            cell.label = (new StringBuffer()).append("").append(cell.amount).toString();
                            items.addElement(cell);
                        }

                        // The state is stored statically. Later item and room messages build
                        // titles and choose the room mode from it.
                        MenuScreen.currentState = state;
                        MenuScreen.getInstance().setItems(items);
                        GameCanvas.closeDialog();
                        String title = "C\u1eeda \u1ea3i";
                        // Only states 1 and 2 add a suffix, and any other state keeps the plain
                        // title.
                        switch (MenuScreen.currentState) {
                            case 1: // '\001'
                                title = (new StringBuffer()).append(title).append(" <T\u00ecm c\u00e1>").toString();
                                break;

                            case 2: // '\002'
                                title = (new StringBuffer()).append(title).append(" <V\u1ecf s\u00f2>").toString();
                                break;
                        }
                        MenuScreen.getInstance().open(title);
                        return;
                    }

                // Type 2 carries a layout byte, then shop items repeated to the end of data. Each
                // item holds id, name, type, max count, two flags and a price.
                case 2: // '\002'
                    {
                        MenuScreen.getInstance();
                        Vector items = new Vector();
                        byte layoutMode = message.getReader().readByte();
                        while (message.getReader().available() > 0) {
                            ShopItem item = new ShopItem();
                            item.id = message.getReader().readByte();
                            item.name = message.getReader().readUTF();
                            item.type = message.getReader().readByte();
                            item.label = (new StringBuffer()).append(item.type).append("/").append(item.maxCount).toString();
                            item.maxCount = message.getReader().readByte();
                            item.available = message.getReader().readBoolean();
                            item.featured = message.getReader().readBoolean();
                            item.price = message.getReader().readInt();
                            (new StringBuffer()).append("").append(item.price).toString();
                            items.addElement(item);
                        }

                        ItemScreen.getInstance().setItems(items);
                        ItemScreen.getInstance().layoutMode = layoutMode;
                        GameCanvas.closeDialog();
                        String title = "V\u0169 m\u00f4n";
                        switch (MenuScreen.currentState) {
                            case 1: // '\001'
                                title = (new StringBuffer()).append(title).append(" <T\u00ecm c\u00e1>").toString();
                                break;

                            case 2: // '\002'
                                title = (new StringBuffer()).append(title).append(" <V\u1ecf s\u00f2>").toString();
                                break;
                        }
                        ItemScreen.getInstance().show(title);
                        return;
                    }

                // Type 3 closes the item screen, reads the room header, then reads seats until the
                // data ends. A seat id of -1 marks an empty seat with no further fields.
                case 3: // '\003'
                    {
                        ItemScreen.getInstance().exit();
                        byte lockType = message.getReader().readByte();
                        byte minLevel = message.getReader().readByte();
                        String hostName = message.getReader().readUTF();
                        int itemId = message.getReader().readInt();
                        int reward = message.getReader().readInt();
                        Vector seats = new Vector();
                        while (message.getReader().available() > 0) {
                            PlayerInfo info = new PlayerInfo();
                            info.id = message.getReader().readInt();
                            if (info.id == -1) {
                                info.name = "";
                            } else {
                                info.name = message.getReader().readUTF();
                                info.stats[0] = message.getReader().readInt();
                                info.stats[1] = message.getReader().readInt();
                                // Icon numbers on the wire are 1-based; 1 becomes index 0.
                                info.iconIndex = message.getReader().readShort() - 1;
                                info.level = message.getReader().readInt();
                                info.levelLabel = (new StringBuffer()).append("Lv ").append(info.level).toString();
                                info.levelText = (new StringBuffer()).append(" ").append(info.level).toString();
                                info.locked = message.getReader().readBoolean();
                            }
                            info.refreshLabels();
                            seats.addElement(info);
                        }

                        GameCanvas.closeDialog();
                        // State 1 puts the room view in mode 3 and state 2 in mode 2. currentRoom
                        // keeps this room for the seat messages that follow.
                        switch (MenuScreen.currentState) {
                            case 1: // '\001'
                                Fonts.getInstance().setMode(3);
                                currentRoom = Fonts.getInstance();
                                break;

                            case 2: // '\002'
                                Fonts.getInstance().setMode(2);
                                currentRoom = Fonts.getInstance();
                                break;
                        }
                        currentRoom.setupRoom(lockType, minLevel, seats, itemId, reward, hostName);
                        return;
                    }

                // Type 4 means a seat left. The buttons are then refreshed against the new
                // required level.
                case 4: // '\004'
                    {
                        int seatId = message.getReader().readInt();
                        int requiredLevel = message.getReader().readInt();
                        currentRoom.removeSeat(seatId);
                        currentRoom.updateButtons(requiredLevel);
                        return;
                    }

                // Type 5 skips two bytes, then reads the new required level, and clears all ready
                // flags.
                case 5: // '\005'
                    {
                        message.getReader().readByte();
                        message.getReader().readByte();
                        int requiredLevel = message.getReader().readInt();
                        RoomScreen room = currentRoom;
                        room.requiredLevel = requiredLevel;
                        room.resetReady();
                        return;
                    }

                case 6: // '\006'
                    {
                        int seatId = message.getReader().readInt();
                        boolean isReady = message.getReader().readBoolean();
                        // When the message concerns this player, the menu is hidden first.
                        if (seatId == FishMidlet.m_myPlayerInfo.id) {
                            GameCanvas.closeDialog();
                        }
                        currentRoom.setSeatReady(seatId, isReady);
                        return;
                    }

                // Type 8 removes a seat. If the seat was this player, a message with a
                // SwitchAction is shown.
                case 8: // '\b'
                    {
                        message.getReader().readByte();
                        message.getReader().readByte();
                        int seatId = message.getReader().readInt();
                        currentRoom.removeSeat(seatId);
                        if (seatId == FishMidlet.m_myPlayerInfo.id) {
                            GameCanvas.showMessage("B\u1ea1n \u0111\u00e3 b\u1ecb \u0111u\u1ed5i kh\u1ecfi b\u00e0n ch\u01a1i", new SwitchAction(this));
                        }
                        return;
                    }

                // Type 9 is a chat entry, passed to the room with its seat id.
                case 9: // '\t'
                    {
                        message.getReader().readByte();
                        message.getReader().readByte();
                        int seatId = message.getReader().readInt();
                        String senderName = message.getReader().readUTF();
                        currentRoom.addChatMessage(seatId, senderName);
                        return;
                    }

                // Type 11 is a full player record placed at the given seat. A seat number outside
                // 0..seatCount-1 is not stored.
                case 11: // '\013'
                    {
                        PlayerInfo info = new PlayerInfo();
                        byte seatId = message.getReader().readByte();
                        info.id = message.getReader().readInt();
                        info.name = message.getReader().readUTF();
                        info.stats[0] = message.getReader().readInt();
                        info.stats[1] = message.getReader().readInt();
                        info.iconIndex = message.getReader().readShort() - 1;
                        info.level = message.getReader().readInt();
                        info.levelLabel = (new StringBuffer()).append("Lv ").append(info.level).toString();
                        info.levelText = (new StringBuffer()).append(" ").append(info.level).toString();
                        info.locked = false;
                        info.refreshLabels();
                        RoomScreen room = currentRoom;
                        byte roomId = seatId;
                        PlayerInfo player = info;
                        if (roomId >= 0 && roomId < room.seatCount) {
                            room.seats[roomId] = player;
                        }
                        // These flags are set on the new record even when it was not stored.
                        player.locked = false;
                        player.special = false;
                        return;
                    }

                // Type 22 shows two floating texts at the seat position: the text, and the amount
                // 10 pixels lower, both yellow.
                case 22: // '\026'
                    {
                        message.getReader().readByte();
                        message.getReader().readByte();
                        int seatId = message.getReader().readInt();
                        int amount = message.getReader().readInt();
                        String text = message.getReader().readUTF();
                        RoomScreen r = currentRoom;
                        int seatIndex = r.indexOfSeatById(seatId);
                        PlayerInfo seat = r.getSeatById(seatId);
                        if (seatIndex != -1) {
                            FloatingText fact = new FloatingText();
                            fact.show(text, r.seatLayouts[seatIndex].x, r.seatLayouts[seatIndex].y, 0xffff00, 0);
                            FloatingText num = new FloatingText();
                            num.show((new StringBuffer()).append("").append(amount).toString(), r.seatLayouts[seatIndex].x, r.seatLayouts[seatIndex].y + 10, 0xffff00, 0);
                        }
                        if (seatId == FishMidlet.m_myPlayerInfo.id) {
                            // The amount is added, so a negative value lowers gold; 500 plus -200
                            // leaves 300.
                            FishMidlet.m_myPlayerInfo.setGold(FishMidlet.m_myPlayerInfo.getGold(0) + amount, 0);
                        }
                        if (seat != null) {
                            seat.setGold(seat.getGold(0) + amount, 0);
                        }
                        return;
                    }

                // Type 24 is a friend list read to the end of data. Here the 1-based icon number
                // arrives as an int, not a short.
                case 24: // '\030'
                    {
                        Vector friends = new Vector();
                        while (message.getReader().available() > 0) {
                            PlayerInfo info = new PlayerInfo();
                            info.id = message.getReader().readInt();
                            info.name = message.getReader().readUTF();
                            info.level = message.getReader().readInt();
                            info.levelLabel = (new StringBuffer()).append("Lv ").append(info.level).toString();
                            info.levelText = (new StringBuffer()).append(" ").append(info.level).toString();
                            info.toggleOn = true;
                            info.iconIndex = message.getReader().readInt() - 1;
                            info.hintText = message.getReader().readUTF();
                            friends.addElement(info);
                        }

                        currentRoom.showInviteMenu(friends);
                        return;
                    }

                // Type 25 is an invitation, shown as a two-button alert.
                case 25: // '\031'
                    {
                        byte inviterId = message.getReader().readByte();
                        byte roomId = message.getReader().readByte();
                        String inviterName = message.getReader().readUTF();
                        showInviteDialog(inviterId, roomId, inviterName);
                        return;
                    }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return;
    }

    /**
     * Builds the two answer buttons. The room name is looked up by id in the item screen's list,
     * so that list must already hold the room.
     */
    public void showInviteDialog(int inviterId, int roomId, String inviterName) {
        Vector buttons = new Vector();
        buttons.addElement(new MenuItem("C\u00f3", new SendMessageAction(this, inviterId, roomId, inviterName)));
        buttons.addElement(new MenuItem("Kh\u00f4ng", new ScreenOpenAction(this, inviterName)));
        GameCanvas.showConfirm((new StringBuffer()).append(inviterName).append(" m\u1eddi b\u1ea1n v\u00e0o b\u00e0n ").append(ItemScreen.getInstance().findItemById(roomId).name).append(" B\u1ea1n c\u00f3 mu\u1ed1n tham gia?").toString(), buttons);
    }
}
