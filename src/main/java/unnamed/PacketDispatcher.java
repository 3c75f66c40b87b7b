package unnamed;

public final class PacketDispatcher extends BasePacketHandler {
   private static PacketDispatcher instance = null;

   public static void install() {
      PacketHandler handler = PacketHandler.getInstance();
      if (instance == null) {
         instance = new PacketDispatcher();
      }

      handler.fallbackHandler = instance;
   }

   public final void handle(Message message) {
      try {
         byte count;
         int i;
         int length;
         byte itemId;
         FishInfoTooltip[] items;
         switch(message.type) {
         case 7:
            count = message.getStream().readByte();
            items = new FishInfoTooltip[count];

            for(i = 0; i < count; ++i) {
               itemId = message.getStream().readByte();
               items[i] = ItemFactory.getInstance().create(itemId, (short)0);
            }

            length = message.getStream().readByte();
            FishInfoTooltip[] otherItems = new FishInfoTooltip[length];

            for(i = 0; i < length; ++i) {
               itemId = message.getStream().readByte();
               otherItems[i] = ItemFactory.getInstance().create(itemId, (short)0);
            }

            Fonts.getInstance().showFishes(items, otherItems, 0, true);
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
            super.handle(message);
            break;
         case 15:
            int channelId = message.getStream().readInt();
            String text = message.getStream().readUTF();
            Fonts.getInstance().showChannelMessage(channelId, text);
            break;
         case 17:
            int result = message.getStream().readInt();
            Fonts.getInstance().showResult(result);
            break;
         case 18:
            byte slot = message.getStream().readByte();
            length = message.getStream().readByte();
            items = new FishInfoTooltip[length];

            for(i = 0; i < length; ++i) {
               itemId = message.getStream().readByte();
               items[i] = ItemFactory.getInstance().create(itemId, (short)0);
            }

            count = message.getStream().readByte();
            FishInfoTooltip[] resultItems = new FishInfoTooltip[count];

            for(i = 0; i < count; ++i) {
               itemId = message.getStream().readByte();
               resultItems[i] = ItemFactory.getInstance().create(itemId, (short)0);
            }

            Fonts.getInstance().showFishes(items, resultItems, slot, false);
            break;
         case 21:
            count = message.getStream().readByte();
            PlayerInfo[] players = new PlayerInfo[count];

            for(i = 0; i < count; ++i) {
               players[i] = new PlayerInfo();
               players[i].playerId = message.getStream().readInt();
               players[i].slot = (short)message.getStream().readByte();
               players[i].amounts[players[i].slot] = message.getStream().readInt();
            }

            Fonts.getInstance().showPlayerList(players);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
