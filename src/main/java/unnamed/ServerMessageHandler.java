package unnamed;

/**
 * Installed as the packet handler's fallback; types not handled here go to the base handler.
 */
public final class ServerMessageHandler extends BasePacketHandler {
   private static ServerMessageHandler instance = null;

   /**
    * Reuses one instance, so calling attach again rebinds the same handler.
    */
   public static void attach() {
      PacketHandler handler = PacketHandler.getInstance();
      if (instance == null) {
         instance = new ServerMessageHandler();
      }

      handler.fallbackHandler = instance;
   }

   public final void handleMessage(Message message) {
      try {
         switch(message.type) {
         case 7:
            // Count comes from a signed byte; a value over 127 reads as negative and the array
            // creation throws, which the catch swallows.
            Item2[] items = new Item2[message.getStream().readByte()];

            for(int i = 0; i < items.length; ++i) {
               byte kind = message.getStream().readByte();
               byte itemId = message.getStream().readByte();
               switch(kind) {
               case 0:
                  items[i] = ItemFactory.getInstance().create(itemId, (short)kind);
                  items[i].kind = (short)kind;
                  break;
               case 2:
                  items[i] = ItemFactory.getInstance().createSimple(itemId);
                  items[i].kind = (short)kind;
                  break;
               case 3:
                  items[i] = ItemFactory.getInstance().create(itemId);
                  items[i].kind = (short)kind;
                  break;
               // Unknown kinds leave a null slot in the array passed on.
               default:
                  break;
               }
            }

            Fonts.getInstance().setItems(items);
            break;
         case 18:
            int noticeId = message.getStream().readInt();
            String text = message.getStream().readUTF();
            byte firstFlag = message.getStream().readByte();
            byte secondFlag = message.getStream().readByte();
            Fonts.getInstance().showNotice(noticeId, text, firstFlag, secondFlag);
            break;
         case 19:
            break;
         case 21:
            // Each player record carries one stat: an index byte, then that stat's value.
            PlayerInfo[] players = new PlayerInfo[message.getStream().readByte()];

            for(int i = 0; i < players.length; ++i) {
               players[i] = new PlayerInfo();
               players[i].id = message.getStream().readInt();
               players[i].statIndex = (short)message.getStream().readByte();
               players[i].stats[players[i].statIndex] = message.getStream().readInt();
            }

            Fonts.getInstance().setPlayers(players);
            break;
         default:
            super.handleMessage(message);
            break;
         }
      } catch (Exception e) {
         // Any read error abandons the message with only a stack trace.
         e.printStackTrace();
      }

   }
}
