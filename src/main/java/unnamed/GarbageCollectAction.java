package unnamed;

/**
 * Clears the group first so its contents can be collected by the following System.gc().
 */
final class GarbageCollectAction implements Action {
 GarbageCollectAction(ToggleGroup toggleGroup) {
         this.toggleGroup = toggleGroup;
     }

 public final void run() {
         toggleGroup.hide();
         System.gc();
     }

 private final ToggleGroup toggleGroup;
}
