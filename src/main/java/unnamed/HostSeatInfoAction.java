package unnamed;

/**
 * Unlike the guest's version, this leaves the room's paused flag as it is.
 */
final class HostSeatInfoAction implements Action {
  private final HostRoomMenuAction menu;

  HostSeatInfoAction(HostRoomMenuAction menu) {
    this.menu = menu;
  }

  /**
   * The host's "Thông tin": shows the seat panel (locked keeps the soft keys while it is open),
   * with "Đóng" on the left and the other two soft keys empty.
   */
  public final void run() {
    HostRoomMenuAction.getRoom(this.menu).locked = true;
    HostRoomMenuAction.getRoom(this.menu).leftCommand = new MenuItem("Đóng", new CloseHostSeatInfoAction(this));
    HostRoomMenuAction.getRoom(this.menu).centerCommand = null;
    HostRoomMenuAction.getRoom(this.menu).rightCommand = null;
  }

  /**
   * Lets code holding this action reach the menu and its room.
   */
  static HostRoomMenuAction getMenu(HostSeatInfoAction action) {
    return action.menu;
  }
}
