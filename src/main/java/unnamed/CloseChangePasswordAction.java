package unnamed;

/**
 * The password-change panel's "Đóng": closes the panel first so its contents can be collected by
 * the following System.gc().
 */
final class CloseChangePasswordAction implements Action {
 CloseChangePasswordAction(ToggleGroup toggleGroup) {
         this.toggleGroup = toggleGroup;
     }

 public final void run() {
         toggleGroup.hide();
         System.gc();
     }

 private final ToggleGroup toggleGroup;
}
