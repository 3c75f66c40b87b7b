package unnamed;

/**
 * Removes the item at firstVisibleIndex; after painting, that index holds the end of the visible
 * range.
 */
final class RefreshTableAction implements Action {
 RefreshTableAction(MenuListener listener) {
         this.listener = listener;
     }

 public final void run() {
         MenuListener.getScreen(this.listener).removeItem(MenuListener.getScreen(this.listener).getItemAt(MenuListener.getScreen(this.listener).firstVisibleIndex));
     }

 private final MenuListener listener;
}
