package unnamed;

final class ClosePanelAction implements Action {
  private final MainMenuAction table;

  ClosePanelAction(MainMenuAction table) {
    this.table = table;
  }

  /**
   * Marks the owner for refresh, installs a close button, and drops both menus.
   */
  public final void run() {
    MainMenuAction.getOwner(this.table).needsRefresh = true;
    MainMenuAction.getOwner(this.table).closeButton = new MenuItem("Đóng", new ClearTargetCallback(this));
    MainMenuAction.getOwner(this.table).primaryMenu = null;
    MainMenuAction.getOwner(this.table).secondaryMenu = null;
  }

  static MainMenuAction getTable(ClosePanelAction action) {
    return action.table;
  }
}
