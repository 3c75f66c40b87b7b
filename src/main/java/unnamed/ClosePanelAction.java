package unnamed;

final class ClosePanelAction implements Action {
  private final MainMenuAction table;

  ClosePanelAction(MainMenuAction table) {
    this.table = table;
  }

  /**
   * The host's "Thông tin": shows the seat panel (locked keeps the soft keys while it is open),
   * with "Đóng" on the left and the other two soft keys empty.
   */
  public final void run() {
    MainMenuAction.getRoom(this.table).locked = true;
    MainMenuAction.getRoom(this.table).leftCommand = new MenuItem("Đóng", new RescueSelectedAction(this));
    MainMenuAction.getRoom(this.table).centerCommand = null;
    MainMenuAction.getRoom(this.table).rightCommand = null;
  }

  static MainMenuAction getTable(ClosePanelAction action) {
    return action.table;
  }
}
