package unnamed;

public final class LostFishPacketHandler extends BasePacketHandler {
   private static LostFishPacketHandler instance = null;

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
         FishInfoTooltip[] items;
         switch(message.command) {
         case 7:
            count = message.reader().readByte();
            items = new FishInfoTooltip[count];

            for(i = 0; i < count; ++i) {
               itemId = message.reader().readByte();
               items[i] = ItemFactory.getInstance().findFish(itemId, (short)0);
            }

            length = message.reader().readByte();
            FishInfoTooltip[] otherItems = new FishInfoTooltip[length];

            for(i = 0; i < length; ++i) {
               itemId = message.reader().readByte();
               otherItems[i] = ItemFactory.getInstance().findFish(itemId, (short)0);
            }

            GameRoom.getInstance().showFishes(items, otherItems, 0, true);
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
         case 15:
            int channelId = message.reader().readInt();
            String text = message.reader().readUTF();
            GameRoom.getInstance().showChannelMessage(channelId, text);
            break;
         case 17:
            int result = message.reader().readInt();
            GameRoom.getInstance().showResult(result);
            break;
         case 18:
            byte slot = message.reader().readByte();
            length = message.reader().readByte();
            items = new FishInfoTooltip[length];

            for(i = 0; i < length; ++i) {
               itemId = message.reader().readByte();
               items[i] = ItemFactory.getInstance().findFish(itemId, (short)0);
            }

            count = message.reader().readByte();
            FishInfoTooltip[] resultItems = new FishInfoTooltip[count];

            for(i = 0; i < count; ++i) {
               itemId = message.reader().readByte();
               resultItems[i] = ItemFactory.getInstance().findFish(itemId, (short)0);
            }

            GameRoom.getInstance().showFishes(items, resultItems, slot, false);
            break;
         case 21:
            count = message.reader().readByte();
            PlayerInfo[] players = new PlayerInfo[count];

            for(i = 0; i < count; ++i) {
               players[i] = new PlayerInfo();
               players[i].id = message.reader().readInt();
               players[i].statIndex = (short)message.reader().readByte();
               players[i].stats[players[i].statIndex] = message.reader().readInt();
            }

            GameRoom.getInstance().setPlayers(players);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
