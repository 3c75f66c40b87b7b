package unnamed;

/**
 * Login "Menu" → "Quên mật khẩu": switches login into forgot mode with only the
 * account field shown.
 */
final class ForgotPasswordModeAction implements Action {
   private final LoginScreen owner;

   ForgotPasswordModeAction(LoginScreen owner) {
      this.owner = owner;
   }

   /**
    * Only the account field keeps focus, so key presses go into it, and its own command becomes
    * the middle soft key.
    */
   public final void run() {
      this.owner.forgotMode = true;
      this.owner.confirmField.focused = false;
      this.owner.passwordField.focused = false;
      this.owner.accountField.focused = true;
      this.owner.centerCommand = this.owner.accountField.commandItem;
      // Moves the account field into the password field's slot when it sat above it, then re-lays
      // out.
      if (this.owner.accountField.y < this.owner.passwordField.y) {
         int swap = this.owner.passwordField.y;
         this.owner.passwordField.y = this.owner.accountField.y;
         this.owner.accountField.y = swap;
      }

      // Runs after the swap so the layout is rebuilt from the new y positions.
      this.owner.resetPositions();
   }
}
