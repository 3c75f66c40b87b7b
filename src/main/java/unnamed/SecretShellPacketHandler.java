/*
 * Decodes the shell mini-game's server messages into GameRoom calls and passes any other command
 * to the base handler. attach must run before those messages arrive, because it installs one
 * shared instance as the packet handler's fallback. Each case reads its fields in wire order. Any
 * exception while reading is caught and printed, so the rest of that packet is skipped and the
 * error does not reach the caller.
 */
package unnamed;

public final class SecretShellPacketHandler extends BasePacketHandler {
   private static SecretShellPacketHandler instance = null;

   public static void attach() {
      PacketHandler handler = PacketHandler.getInstance();
      // The instance is reused across calls, so attaching again sets the fallback to the same
      // object.
      if (instance == null) {
         instance = new SecretShellPacketHandler();
      }

      handler.fallbackHandler = instance;
   }

   public final void handlePacket(Message message) {
      try {
         switch(message.command) {
         case 7:
            // Count byte, then a kind byte and an item id byte per slot; kind 0 looks up a fish, 2
            // an animal and 3 a toy, and any other kind leaves the slot null.
            InfoItem[] shells = new InfoItem[message.reader().readByte()];

            for(int i = 0; i < shells.length; ++i) {
               byte kind = message.reader().readByte();
               byte itemId = message.reader().readByte();
               switch(kind) {
               case 0:
                  shells[i] = ItemFactory.getInstance().findFish(itemId, kind);
                  shells[i].kind = kind;
                  break;
               case 2:
                  shells[i] = ItemFactory.getInstance().findAnimal(itemId);
                  shells[i].kind = kind;
                  break;
               case 3:
                  shells[i] = ItemFactory.getInstance().findToy(itemId);
                  shells[i].kind = kind;
                  break;
               default:
                  break;
               }
            }

            GameRoom.getInstance().setItems(shells);
            break;
         case 18:
            int playerId = message.reader().readInt();
            String text = message.reader().readUTF();
            byte firstShell = message.reader().readByte();
            byte secondShell = message.reader().readByte();
            GameRoom.getInstance().showNotice(playerId, text, firstShell, secondShell);
            break;
         case 19:
            // Command 19 is consumed here and does nothing, so it never reaches the base handler.
            break;
         case 21:
            // Count byte, then per player an int id, a byte stat index and an int stored in stats
            // at that index; the other stat slots keep whatever a new PlayerInfo starts with.
            PlayerInfo[] players = new PlayerInfo[message.reader().readByte()];

            for(int i = 0; i < players.length; ++i) {
               players[i] = new PlayerInfo();
               players[i].id = message.reader().readInt();
               players[i].statIndex = message.reader().readByte();
               players[i].stats[players[i].statIndex] = message.reader().readInt();
            }

            GameRoom.getInstance().setPlayers(players);
            break;
         default:
            // Commands not listed here go to the base handler's decoding.
            super.handlePacket(message);
            break;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
