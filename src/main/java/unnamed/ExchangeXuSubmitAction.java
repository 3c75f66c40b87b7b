/*
 * Checks the amount typed in the exchange dialog's first field before handing it to a confirmation
 * prompt. Blank text, non-integers, values of zero or less and values above the player's stats[1]
 * balance each stop with a message.
 */
package unnamed;

import main.FishMidlet;
import main.GameCanvas;

final class ExchangeXuSubmitAction implements Action {

	private final ExchangeXuDialog dialog;

	ExchangeXuSubmitAction(ExchangeXuDialog dialog) {
		this.dialog = dialog;
	}

	@SuppressWarnings("boxing")
	public final void run() {
		if(ExchangeXuDialog.getFields(dialog)[0].getText() == null || ExchangeXuDialog.getFields(dialog)[0].getText().trim().equals("")) {
			GameCanvas.showMessage("Nhập số Xu cần đổi");
		} else {
			int xuNum = 0;
			try {
				// The text is parsed as typed, so input such as "12a" or a number beyond int range
				// is caught below and reported as invalid.
				xuNum = Integer.parseInt(ExchangeXuDialog.getFields(dialog)[0].getText());
				if(xuNum <=0){
					GameCanvas.showMessage("Số Xu cần đổi phải lớn hơn 0");
					return;
				}
			} catch (Throwable e) {
				GameCanvas.showMessage("Số Xu không hợp lệ");
				return;
			}
			// Equal amounts pass: with 50 held, 50 is accepted and 51 is refused.
			if (FishMidlet.myPlayerInfo.stats[1] < xuNum) {
				GameCanvas.showMessage("Không thế đổi quá số Xu bạn đang có");
				return;
			}
			GameCanvas.showConfirm("Bạn thực sự muốn chuyển đổi  ", new ExchangeXuConfirmAction(this, xuNum));
		}
	}

	static ExchangeXuDialog getDialog(ExchangeXuSubmitAction action) {
		return action.dialog;
	}
}
