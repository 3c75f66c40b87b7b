package unnamed;

/**
 * The password-change panel's "Đóng": closes the panel first so its contents can be collected by
 * the following System.gc().
 */
final class CloseChangePasswordAction implements Action {
 CloseChangePasswordAction(ChangePasswordScreen passwordScreen) {
         this.passwordScreen = passwordScreen;
     }

 public final void run() {
         // Hides the panel given at construction, not whichever screen is current.
         passwordScreen.hide();
         System.gc();
     }

 private final ChangePasswordScreen passwordScreen;
}
