package unnamed;

/**
 * Installed as the packet handler's fallback; types not handled here go to the base handler.
 */
public final class SecretShellPacketHandler extends BasePacketHandler {
   private static SecretShellPacketHandler instance = null;

   /**
    * Reuses one instance, so calling attach again rebinds the same handler.
    */
   public static void attach() {
      PacketHandler handler = PacketHandler.getInstance();
      if (instance == null) {
         instance = new SecretShellPacketHandler();
      }

      handler.fallbackHandler = instance;
   }

   public final void handlePacket(Message message) {
      try {
         switch(message.command) {
         case 7:
            // Count comes from a signed byte; a value over 127 reads as negative and the array
            // creation throws, which the catch swallows.
            Item2[] items = new Item2[message.reader().readByte()];

            for(int i = 0; i < items.length; ++i) {
               byte kind = message.reader().readByte();
               byte itemId = message.reader().readByte();
               switch(kind) {
               case 0:
                  items[i] = ItemFactory.getInstance().findFish(itemId, (short)kind);
                  items[i].kind = (short)kind;
                  break;
               case 2:
                  items[i] = ItemFactory.getInstance().findAnimal(itemId);
                  items[i].kind = (short)kind;
                  break;
               case 3:
                  items[i] = ItemFactory.getInstance().findToy(itemId);
                  items[i].kind = (short)kind;
                  break;
               // Unknown kinds leave a null slot in the array passed on.
               default:
                  break;
               }
            }

            GameRoom.getInstance().setItems(items);
            break;
         case 18:
            int noticeId = message.reader().readInt();
            String text = message.reader().readUTF();
            byte firstFlag = message.reader().readByte();
            byte secondFlag = message.reader().readByte();
            GameRoom.getInstance().showNotice(noticeId, text, firstFlag, secondFlag);
            break;
         case 19:
            break;
         case 21:
            // Each player record carries one stat: an index byte, then that stat's value.
            PlayerInfo[] players = new PlayerInfo[message.reader().readByte()];

            for(int i = 0; i < players.length; ++i) {
               players[i] = new PlayerInfo();
               players[i].id = message.reader().readInt();
               players[i].statIndex = (short)message.reader().readByte();
               players[i].stats[players[i].statIndex] = message.reader().readInt();
            }

            GameRoom.getInstance().setPlayers(players);
            break;
         default:
            super.handlePacket(message);
            break;
         }
      } catch (Exception e) {
         // Any read error abandons the message with only a stack trace.
         e.printStackTrace();
      }

   }
}
