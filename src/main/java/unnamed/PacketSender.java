/*
 * Builds client-to-server messages and sends them through one lazily created shared instance. Each
 * send method puts a new Message with its own type code into the packet field, writes its
 * arguments in a fixed order through the message's writer, and passes it to sendPacket. sendPacket
 * hands the message to the connection and then calls finish on it. A write failure is caught
 * inside the method, and the message is still sent with whatever was written. flush is kept apart
 * from sending, so callers choose when to call it.
 */
package unnamed;

import java.io.IOException;

public final class PacketSender {

    /**
     * Created by the first getInstance call and reused for every send after that.
     */
    private static PacketSender instance = null;
    /**
     * Taken once from SocketClient.getInstance in the constructor; every message goes out through
     * it.
     */
    private NetworkHandler connection;
    /**
     * Message being built; each send method replaces it, so one send has to finish before the next
     * one starts.
     */
    private Message packet;

    /**
     * Sends whatever packet was last set to, then calls finish on it; every send method ends here.
     */
    private void sendPacket() {
        this.connection.send(this.packet);
        this.packet.finish();
    }

    public PacketSender() {
        this.connection = SocketClient.getInstance();
    }

    public static PacketSender getInstance() {
        if (PacketSender.instance == null) {
            PacketSender.instance = new PacketSender();
        }
        return PacketSender.instance;
    }

    /**
     * The payload is the account name alone, as one UTF string.
     */
    public final void sendForgotPassword(final String account) {
        this.packet = new Message((byte) -44);
        try {
            this.packet.writer().writeUTF(account);
        } catch (IOException ex) {
        }
        this.sendPacket();
    }

    /**
     * Currency goes out as a short, followed by the amount as an int.
     */
    public final void sendExchangeXu(final int currency, final int amount) {
        this.packet = new Message((byte) -54);
        try {
            this.packet.writer().writeShort(currency);
            this.packet.writer().writeInt(amount);
        } catch (IOException ex) {
        }
        this.sendPacket();
    }

    public final void sendCardTopUp(final String account, final String optionText, final String optionHint, final String cardCode) {
        this.packet = new Message((byte) -58);
        try {
            // the last two values go out in swapped order
            this.packet.writer().writeUTF(account);
            this.packet.writer().writeUTF(optionText);
            this.packet.writer().writeUTF(cardCode);
            this.packet.writer().writeUTF(optionHint);
        } catch (IOException ex) {
        }
        this.sendPacket();
    }

    /**
     * Only forwards to the connection; no send method calls it.
     */
    public final void flush() {
        this.connection.flush();
    }

    /**
     * The code is the whole payload, written as a single byte.
     */
    public final void sendProviderCode(final int code) {
        this.packet = new Message((byte) -43);
        try {
            this.packet.writer().writeByte(code);
        } catch (IOException ex) {
        }
        this.sendPacket();
    }

    /**
     * Account, password and version follow one another as UTF strings in that order.
     */
    public final void sendLogin(final String account, final String password, final String version) {
        this.packet = new Message((byte) -1);
        try {
            this.packet.writer().writeUTF(account);
            this.packet.writer().writeUTF(password);
            this.packet.writer().writeUTF(version);
        } catch (IOException ex) {
        }
        this.sendPacket();
    }

    /**
     * Same layout as sendLogin without the version string.
     */
    public final void sendRegister(final String account, final String password) {
        this.packet = new Message((byte) -2);
        try {
            this.packet.writer().writeUTF(account);
            this.packet.writer().writeUTF(password);
        } catch (IOException ex) {
        }
        this.sendPacket();
    }

    /**
     * Carries no payload; the type code alone makes the request.
     */
    public final void sendCatalogVersionsRequest() {
        this.packet = new Message((byte) -4);
        this.sendPacket();
    }

    /**
     * The tab index is written as a short.
     */
    public final void sendRankingRequest(int tab) {
        this.packet = new Message((byte) -52);
        try {
            this.packet.writer().writeShort(tab);
        } catch (IOException ex) {
        }
        this.sendPacket();
    }

    public final void sendPlaceDecoration(int n, int toyId) {
        this.packet = new Message((byte) -61);
        try {
            // the second value goes out first
            this.packet.writer().writeShort(toyId);
            this.packet.writer().writeShort(n);
        } catch (IOException ex) {
        }
        this.sendPacket();
    }

    public final void sendDiaryRequest() {
        this.packet = new Message((byte) -39);
        this.sendPacket();
    }

    /**
     * Owner id as an int, then slot and food id as shorts; unlike most senders here, a write
     * failure prints its stack trace before the message still goes out.
     */
    public final void sendFeedFish(final int ownerId, final int slot, final int foodId) {
        this.packet = new Message((byte) -15);
        try {
            this.packet.writer().writeInt(ownerId);
            this.packet.writer().writeShort(slot);
            this.packet.writer().writeShort(foodId);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        this.sendPacket();
    }

    /**
     * Male slot first, then female slot, both as shorts.
     */
    public final void sendBreedRequest(final int maleSlot, final int femaleSlot) {
        this.packet = new Message((byte) -59);
        try {
            this.packet.writer().writeShort(maleSlot);
            this.packet.writer().writeShort(femaleSlot);
        } catch (IOException ex) {
        }
        this.sendPacket();
    }

    /**
     * Fish id then category, both written as shorts.
     */
    public final void sendReleaseFish(final int fishId, final short category) {
        this.packet = new Message((byte) -17);
        try {
            this.packet.writer().writeShort(fishId);
            this.packet.writer().writeShort(category);
        } catch (IOException ex) {
        }
        this.sendPacket();
    }

    /**
     * The kind is the only payload and goes through writeByte.
     */
    public final void sendCatalogRequest(final short kind) {
        this.packet = new Message((byte) -5);
        try {
            this.packet.writer().writeByte(kind);
        } catch (IOException ex) {
        }
        this.sendPacket();
    }

    /**
     * The owner id is the only payload, as an int.
     */
    public final void sendCollectCoins(final int ownerId) {
        this.packet = new Message((byte) -29);
        try {
            this.packet.writer().writeInt(ownerId);
        } catch (IOException ex) {
        }
        this.sendPacket();
    }

    /**
     * The slot alone, written as a short.
     */
    public final void sendCureFish(final int slot) {
        this.packet = new Message((byte) -28);
        try {
            this.packet.writer().writeShort(slot);
        } catch (IOException ex) {
        }
        this.sendPacket();
    }

    /**
     * Shares its one-byte step layout with sendHarvestAll and sendExpandPond; only the type code
     * differs.
     */
    public final void sendCureAll(final int step) {
        this.packet = new Message((byte) -12);
        try {
            this.packet.writer().writeByte(step);
        } catch (IOException ex) {
        }
        this.sendPacket();
    }

    /**
     * Slot as a short, then the topic byte.
     */
    public final void sendFishChatter(final int slot, final byte topic) {
        this.packet = new Message((byte) -24);
        try {
            this.packet.writer().writeShort(slot);
            this.packet.writer().writeByte(topic);
        } catch (IOException ex) {
        }
        this.sendPacket();
    }

    /**
     * No payload, like the other task and list requests below.
     */
    public final void sendAcceptDailyTask() {
        this.packet = new Message((byte) -41);
        this.sendPacket();
    }

    public final void sendCompleteDailyTask() {
        this.packet = new Message((byte) -57);
        this.sendPacket();
    }

    public final void sendTopUpListRequest() {
        this.packet = new Message((byte) -36);
        this.sendPacket();
    }

    public final void sendTaskRequest() {
        this.packet = new Message((byte) -8);
        this.sendPacket();
    }

    public final void sendDailyTaskRequest() {
        this.packet = new Message((byte) -40);
        this.sendPacket();
    }

    /**
     * The player id whose pond is wanted, written as an int.
     */
    public final void sendPondRequest(final int playerId) {
        this.packet = new Message((byte) -7);
        try {
            this.packet.writer().writeInt(playerId);
        } catch (IOException ex) {
        }
        this.sendPacket();
    }

    public final void sendFriendListRequest() {
        this.packet = new Message((byte) -6);
        this.sendPacket();
    }

    /**
     * Kind and item id as ints, then quantity and currency as shorts, in that order.
     */
    public final void sendBuyItem(final int kind, final int itemId, final int quantity, final int currency) {
        this.packet = new Message((byte) -14);
        try {
            this.packet.writer().writeInt(kind);
            this.packet.writer().writeInt(itemId);
            this.packet.writer().writeShort(quantity);
            this.packet.writer().writeShort(currency);
        } catch (IOException ex) {
        }
        this.sendPacket();
    }

    /**
     * Cell index then target position, both as shorts.
     */
    public final void sendMoveDecoration(final int cellIndex, final int position) {
        this.packet = new Message((byte) -20);
        try {
            this.packet.writer().writeShort(cellIndex);
            this.packet.writer().writeShort(position);
        } catch (IOException ex) {
        }
        this.sendPacket();
    }

    /**
     * Cell id then currency, both as shorts.
     */
    public final void sendRenewDecoration(final short cellId, final short currency) {
        this.packet = new Message((byte) -23);
        try {
            this.packet.writer().writeShort(cellId);
            this.packet.writer().writeShort(currency);
        } catch (IOException ex) {
        }
        this.sendPacket();
    }

    /**
     * The cell id alone, written as a short.
     */
    public final void sendRemoveDecoration(final int cellId) {
        this.packet = new Message((byte) -26);
        try {
            this.packet.writer().writeShort(cellId);
        } catch (IOException ex) {
        }
        this.sendPacket();
    }

    /**
     * The avatar id is written before the name, even though the parameters are in the other order;
     * a write failure prints its stack trace.
     */
    public final void sendEquipAvatar(final String name, final int avatarId) {
        this.packet = new Message((byte) -51);
        try {
            this.packet.writer().writeShort(avatarId);
            this.packet.writer().writeUTF(name);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        this.sendPacket();
    }

    /**
     * The slot alone, as a short.
     */
    public final void sendSellFish(final int slot) {
        this.packet = new Message((byte) -10);
        try {
            this.packet.writer().writeShort(slot);
        } catch (IOException ex) {
        }
        this.sendPacket();
    }

    public final void sendHarvestAll(final int step) {
        this.packet = new Message((byte) -19);
        try {
            this.packet.writer().writeByte(step);
        } catch (IOException ex) {
        }
        this.sendPacket();
    }

    /**
     * The owner id alone, as an int.
     */
    public final void sendCleanTank(final int ownerId) {
        this.packet = new Message((byte) -11);
        try {
            this.packet.writer().writeInt(ownerId);
        } catch (IOException ex) {
        }
        this.sendPacket();
    }

    /**
     * A write failure prints its stack trace, and the step byte is still sent if possible.
     */
    public final void sendExpandPond(int step) {
        this.packet = new Message((byte) -13);
        try {
            this.packet.writer().writeByte(step);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        this.sendPacket();
    }

    /**
     * Requester id as an int, then the accept flag as a boolean.
     */
    public final void sendFriendRequestAnswer(final int requesterId, final boolean accept) {
        this.packet = new Message((byte) -30);
        try {
            this.packet.writer().writeInt(requesterId);
            this.packet.writer().writeBoolean(accept);
        } catch (IOException ex) {
        }
        this.sendPacket();
    }

    /**
     * sendFriendRequest and sendDeleteFriend share this int-only layout under different type
     * codes.
     */
    public final void sendFriendRequest(final int playerId) {
        this.packet = new Message((byte) -32);
        try {
            this.packet.writer().writeInt(playerId);
        } catch (IOException ex) {
        }
        this.sendPacket();
    }

    public final void sendDeleteFriend(final int friendId) {
        this.packet = new Message((byte) -31);
        try {
            this.packet.writer().writeInt(friendId);
        } catch (IOException ex) {
        }
        this.sendPacket();
    }

    /**
     * Target player id as an int, then the text as a UTF string.
     */
    public final void sendChatMessage(final int playerId, final String text) {
        this.packet = new Message((byte) -34);
        try {
            this.packet.writer().writeInt(playerId);
            this.packet.writer().writeUTF(text);
        } catch (IOException ex) {
        }
        this.sendPacket();
    }

    /**
     * The search type picks the one value that follows: for example, type 2 writes the type byte
     * and then gold as an int, and the name, level and extra are ignored. A type outside 0 to 3
     * sends the type byte alone.
     */
    public final void sendFriendSearch(final int searchType, final String name, final int level, final int gold, final int extra) {
        this.packet = new Message((byte) -35);
        try {
            this.packet.writer().writeByte(searchType);
            if (searchType == 0) {
                this.packet.writer().writeUTF(name);
            } else if (searchType == 1) {
                this.packet.writer().writeInt(level);
            } else if (searchType == 2) {
                this.packet.writer().writeInt(gold);
            } else if (searchType == 3) {
                this.packet.writer().writeByte(extra);
            }
        } catch (IOException ex) {
        }
        this.sendPacket();
    }

    /**
     * Friend name as a UTF string, then category, item id and amount as shorts.
     */
    public final void sendGift(final String friendName, final int category, final int itemId, final int amount) {
        this.packet = new Message((byte) -60);
        try {
            this.packet.writer().writeUTF(friendName);
            this.packet.writer().writeShort(category);
            this.packet.writer().writeShort(itemId);
            this.packet.writer().writeShort(amount);
        } catch (IOException ex) {
        }
        this.sendPacket();
    }

    /**
     * Account, old password and new password as three UTF strings.
     */
    public final void sendChangePassword(final String account, final String oldPassword, final String newPassword) {
        this.packet = new Message((byte) -55);
        try {
            this.packet.writer().writeUTF(account);
            this.packet.writer().writeUTF(oldPassword);
            this.packet.writer().writeUTF(newPassword);
        } catch (IOException ex) {
        }
        this.sendPacket();
    }

    /**
     * Four UTF strings, then sex through writeByte as the only field that is not a string.
     */
    public final void sendSaveProfile(final String account, final String fullName, final String status, final String mobile, final int sex) {
        this.packet = new Message((byte) -53);
        try {
            this.packet.writer().writeUTF(account);
            this.packet.writer().writeUTF(fullName);
            this.packet.writer().writeUTF(status);
            this.packet.writer().writeUTF(mobile);
            this.packet.writer().writeByte(sex);
        } catch (IOException ex) {
        }
        this.sendPacket();
    }

    /**
     * Catches Exception rather than IOException, so any failure while writing the game byte is
     * ignored and the message still goes out.
     */
    public final void sendMiniGameRequest(final int game) {
        this.packet = new Message((byte) -67);
        try {
            this.packet.writer().writeByte(game);
        } catch (Exception ex) {
        }
        this.sendPacket();
    }

    /**
     * From here on the type codes are small positive numbers, and most payloads begin with zone
     * and table bytes.
     */
    public final void sendZoneListRequest() {
        this.packet = new Message((byte) 1);
        this.sendPacket();
    }

    /**
     * The zone alone, as a byte.
     */
    public final void sendTableListRequest(final byte zone) {
        this.packet = new Message((byte) 2);
        try {
            this.packet.writer().writeByte(zone);
        } catch (IOException ex) {
        }
        this.sendPacket();
    }

    /**
     * Same one-byte zone payload as sendTableListRequest, with a different type code.
     */
    public final void sendFindTable(final int zone) {
        this.packet = new Message((byte) 12);
        try {
            this.packet.writer().writeByte(zone);
        } catch (IOException ex) {
        }
        this.sendPacket();
    }

    /**
     * Zone and table bytes, then the string s.
     */
    public final void sendJoinTable(final int zone, final int table, final String s) {
        this.packet = new Message((byte) 3);
        try {
            this.packet.writer().writeByte(zone);
            this.packet.writer().writeByte(table);
            this.packet.writer().writeUTF(s);
        } catch (IOException ex) {
        }
        this.sendPacket();
    }

    /**
     * Zone and table bytes, then the ready flag as a boolean.
     */
    public final void sendReady(final byte zone, final byte table, final boolean ready) {
        this.packet = new Message((byte) 6);
        try {
            this.packet.writer().writeByte(zone);
            this.packet.writer().writeByte(table);
            this.packet.writer().writeBoolean(ready);
        } catch (IOException ex) {
        }
        this.sendPacket();
    }

    /**
     * Zone and table bytes, then the player id as an int.
     */
    public final void sendKick(final byte zone, final byte table, final int playerId) {
        this.packet = new Message((byte) 8);
        try {
            this.packet.writer().writeByte(zone);
            this.packet.writer().writeByte(table);
            this.packet.writer().writeInt(playerId);
        } catch (IOException ex) {
        }
        this.sendPacket();
    }

    /**
     * Zone and table bytes are the whole payload, as in sendTimeOver and sendLeaveTable.
     */
    public final void sendStartGame(final byte zone, final byte table) {
        this.packet = new Message((byte) 7);
        try {
            this.packet.writer().writeByte(zone);
            this.packet.writer().writeByte(table);
        } catch (IOException ex) {
        }
        this.sendPacket();
    }

    public final void sendTimeOver(final byte zone, final byte table) {
        this.packet = new Message((byte) 17);
        try {
            this.packet.writer().writeByte(zone);
            this.packet.writer().writeByte(table);
        } catch (IOException ex) {
        }
        this.sendPacket();
    }

    public final void sendLeaveTable(final byte zone, final byte table) {
        this.packet = new Message((byte) 4);
        try {
            this.packet.writer().writeByte(zone);
            this.packet.writer().writeByte(table);
        } catch (IOException ex) {
        }
        this.sendPacket();
    }

    /**
     * Zone and table bytes, then the chat text as a UTF string.
     */
    public final void sendTableChat(final byte zone, final byte table, final String text) {
        this.packet = new Message((byte) 9);
        try {
            this.packet.writer().writeByte(zone);
            this.packet.writer().writeByte(table);
            this.packet.writer().writeUTF(text);
        } catch (IOException ex) {
        }
        this.sendPacket();
    }

    /**
     * Asks for the invite list of one table, named by its zone and table bytes.
     */
    public final void sendInviteListRequest(final byte zone, final byte table) {
        this.packet = new Message((byte) 24);
        try {
            this.packet.writer().writeByte(zone);
            this.packet.writer().writeByte(table);
        } catch (IOException ex) {
        }
        this.sendPacket();
    }

    /**
     * Zone and table bytes, then the invited player's id as an int.
     */
    public final void sendInvite(final byte zone, final byte table, final int playerId) {
        this.packet = new Message((byte) 25);
        try {
            this.packet.writer().writeByte(zone);
            this.packet.writer().writeByte(table);
            this.packet.writer().writeInt(playerId);
        } catch (IOException ex) {
        }
        this.sendPacket();
    }

    /**
     * Inviter name as a UTF string, then the answer as a byte.
     */
    public final void sendInviteAnswer(final String inviterName, final byte accept) {
        this.packet = new Message((byte) 26);
        try {
            this.packet.writer().writeUTF(inviterName);
            this.packet.writer().writeByte(accept);
        } catch (IOException ex) {
        }
        this.sendPacket();
    }

    /**
     * Zone, table and the two chosen shells, each as one byte.
     */
    public final void sendShellPick(final byte zone, final byte table, final int firstShell, final int secondShell) {
        this.packet = new Message((byte) 18);
        try {
            this.packet.writer().writeByte(zone);
            this.packet.writer().writeByte(table);
            this.packet.writer().writeByte(firstShell);
            this.packet.writer().writeByte(secondShell);
        } catch (IOException ex) {
        }
        this.sendPacket();
    }

    /**
     * Uses the same type code as sendShellPick but writes a count byte before the ids; an empty
     * array sends zone, table and a count of 0 with no ids.
     */
    public final void sendLostFishPick(final byte zone, final byte table, final int[] fishIds) {
        this.packet = new Message((byte) 18);
        try {
            this.packet.writer().writeByte(zone);
            this.packet.writer().writeByte(table);
            this.packet.writer().writeByte(fishIds.length);
            for (int i = 0; i < fishIds.length; ++i) {
                this.packet.writer().writeByte(fishIds[i]);
            }
        } catch (IOException ex) {
        }
        this.sendPacket();
    }
}
