package unnamed;

/**
 * "Đóng" on the host's list of players to invite: closes the shared item list and returns to its
 * parent.
 */
final class CloseInviteListAction implements Action {
 /**
  * The room is not kept; run acts only on the shared item list.
  */
 CloseInviteListAction(RoomScreen room) {
 }

 public final void run() {
         ItemListScreen.getInstance().clear();
     }
}
