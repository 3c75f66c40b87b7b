package unnamed;

/**
 * Switches login into forgot mode with only the account field shown.
 */
final class SwapAction implements Action {
   private final LoginScreen owner;

   SwapAction(LoginScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      this.owner.forgotMode = true;
      this.owner.confirmField.visible = false;
      this.owner.passwordField.visible = false;
      this.owner.accountField.visible = true;
      this.owner.inputType = this.owner.accountField.typeCode;
      // Moves the account field into the password field's slot when it sat above it, then re-lays
      // out.
      if (this.owner.accountField.y < this.owner.passwordField.y) {
         int swap = this.owner.passwordField.y;
         this.owner.passwordField.y = this.owner.accountField.y;
         this.owner.accountField.y = swap;
      }

      this.owner.resetPositions();
   }
}
