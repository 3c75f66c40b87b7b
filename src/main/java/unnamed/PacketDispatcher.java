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

   public final void handlePacket(Message message) {
      try {
         byte count;
         int i;
         int length;
         byte itemId;
         FishInfoTooltip[] items;
         switch(message.command) {
         case 7:
            count = message.getReader().readByte();
            items = new FishInfoTooltip[count];

            for(i = 0; i < count; ++i) {
               itemId = message.getReader().readByte();
               items[i] = ItemFactory.getInstance().create(itemId, (short)0);
            }

            length = message.getReader().readByte();
            FishInfoTooltip[] otherItems = new FishInfoTooltip[length];

            for(i = 0; i < length; ++i) {
               itemId = message.getReader().readByte();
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
            super.handlePacket(message);
            break;
         case 15:
            int channelId = message.getReader().readInt();
            String text = message.getReader().readUTF();
            Fonts.getInstance().showChannelMessage(channelId, text);
            break;
         case 17:
            int result = message.getReader().readInt();
            Fonts.getInstance().showResult(result);
            break;
         case 18:
            byte slot = message.getReader().readByte();
            length = message.getReader().readByte();
            items = new FishInfoTooltip[length];

            for(i = 0; i < length; ++i) {
               itemId = message.getReader().readByte();
               items[i] = ItemFactory.getInstance().create(itemId, (short)0);
            }

            count = message.getReader().readByte();
            FishInfoTooltip[] resultItems = new FishInfoTooltip[count];

            for(i = 0; i < count; ++i) {
               itemId = message.getReader().readByte();
               resultItems[i] = ItemFactory.getInstance().create(itemId, (short)0);
            }

            Fonts.getInstance().showFishes(items, resultItems, slot, false);
            break;
         case 21:
            count = message.getReader().readByte();
            PlayerInfo[] players = new PlayerInfo[count];

            for(i = 0; i < count; ++i) {
               players[i] = new PlayerInfo();
               players[i].playerId = message.getReader().readInt();
               players[i].slot = (short)message.getReader().readByte();
               players[i].amounts[players[i].slot] = message.getReader().readInt();
            }

            Fonts.getInstance().showPlayerList(players);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
