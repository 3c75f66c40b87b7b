/*
 * Decodes a handful of room packets by command id, turning byte-coded fish ids into tooltips and
 * player stat entries for GameRoom, and passes other commands to the base handler. It receives
 * packets only after install() has registered the single shared instance as PacketHandler's
 * fallback handler. Fields are read from message.reader() in wire order, so each case must consume
 * them in exactly that sequence.
 */
package unnamed;

public final class LostFishPacketHandler extends BasePacketHandler {
   private static LostFishPacketHandler instance = null;

   /**
    * Creates the instance on the first call only; later calls register the same object again.
    */
   public static void install() {
      PacketHandler handler = PacketHandler.getInstance();
      if (instance == null) {
         instance = new LostFishPacketHandler();
      }

      handler.fallbackHandler = instance;
   }

   public final void handlePacket(Message message) {
      try {
         byte count;
         int i;
         int length;
         byte itemId;
         FishInfoTooltip[] lostFish;
         switch(message.command) {
         // Two byte-counted lists of fish ids, each id resolved by findFish with 0, shown at level
         // 0 with the flag set to true.
         case 7:
            count = message.reader().readByte();
            // readByte is signed, so a count above 127 arrives negative, and creating the array
            // throws into the catch below.
            lostFish = new FishInfoTooltip[count];

            for(i = 0; i < count; ++i) {
               itemId = message.reader().readByte();
               lostFish[i] = ItemFactory.getInstance().findFish(itemId, (short)0);
            }

            length = message.reader().readByte();
            FishInfoTooltip[] board = new FishInfoTooltip[length];

            for(i = 0; i < length; ++i) {
               itemId = message.reader().readByte();
               board[i] = ItemFactory.getInstance().findFish(itemId, (short)0);
            }

            GameRoom.getInstance().showFishes(lostFish, board, 0, true);
            break;
         case 8:
         case 9:
         case 10:
         case 11:
         case 12:
         case 13:
         case 14:
         case 16:
         case 19:
         case 20:
         default:
            super.handlePacket(message);
            break;
         // A player id followed by a UTF string, passed to the channel message view.
         case 15:
            int playerId = message.reader().readInt();
            String text = message.reader().readUTF();
            GameRoom.getInstance().showChannelMessage(playerId, text);
            break;
         case 17:
            int result = message.reader().readInt();
            GameRoom.getInstance().showResult(result);
            break;
         // Like command 7, but led by a level byte and shown with the flag set to false.
         case 18:
            byte level = message.reader().readByte();
            length = message.reader().readByte();
            lostFish = new FishInfoTooltip[length];

            for(i = 0; i < length; ++i) {
               itemId = message.reader().readByte();
               lostFish[i] = ItemFactory.getInstance().findFish(itemId, (short)0);
            }

            count = message.reader().readByte();
            FishInfoTooltip[] nextBoard = new FishInfoTooltip[count];

            for(i = 0; i < count; ++i) {
               itemId = message.reader().readByte();
               nextBoard[i] = ItemFactory.getInstance().findFish(itemId, (short)0);
            }

            GameRoom.getInstance().showFishes(lostFish, nextBoard, level, false);
            break;
         // Each entry carries one stat: the byte picks the slot in stats and the following int
         // fills it, leaving the other slots as constructed.
         case 21:
            count = message.reader().readByte();
            PlayerInfo[] players = new PlayerInfo[count];

            for(i = 0; i < count; ++i) {
               players[i] = new PlayerInfo();
               players[i].id = message.reader().readInt();
               players[i].statIndex = message.reader().readByte();
               players[i].stats[players[i].statIndex] = message.reader().readInt();
            }

            GameRoom.getInstance().setPlayers(players);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
