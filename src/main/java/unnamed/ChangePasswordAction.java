/*
 * Checks the change-password screen's three rows (current, new, repeated) and asks for
 * confirmation only after every check passes. Both passwords go to ChangePasswordConfirmAction.
 */
package unnamed;

import main.FishMidlet;
import main.GameCanvas;

final class ChangePasswordAction implements Action {
 ChangePasswordAction(ChangePasswordScreen passwordScreen) {
         this.passwordScreen = passwordScreen;
     }

    public final void run() {
        String currentPassword = ChangePasswordScreen.getRows(this.passwordScreen)[0].getText().trim();
        String newPassword = ChangePasswordScreen.getRows(this.passwordScreen)[1].getText().trim();
        String confirmPassword = ChangePasswordScreen.getRows(this.passwordScreen)[2].getText().trim();
        // The first failing check shows its message and stops the rest. A new password of exactly
        // 5 characters passes.
        if (newPassword.length() < 5) {
        	GameCanvas.showMessage("Mật khẩu phải nhiều hơn 5 kí tự");
        } else if (!FishMidlet.myPlayerInfo.passwordHash.equals(PasswordHasher.hash(currentPassword))) {
            GameCanvas.showMessage("Mật khẩu cũ không chính xác");
        } else if (!newPassword.equals(confirmPassword)) {
        	GameCanvas.showMessage("Mật khẩu nhập lại không khớp");
        } else {
        	GameCanvas.showConfirm("Bạn chắc chắn muốn thay đổi mật khẩu ?. Một tin nhắn kết quả sẽ trả về cho bạn.", new ChangePasswordConfirmAction(this, currentPassword, newPassword));
        }
    }

 static ChangePasswordScreen getPasswordScreen(ChangePasswordAction action) {
  return action.passwordScreen;
 }

 private final ChangePasswordScreen passwordScreen;
}
