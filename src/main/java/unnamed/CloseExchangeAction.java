/*
 * Hides the xu exchange dialog, then asks the VM to run garbage collection.
 */
package unnamed;

final class CloseExchangeAction implements Action {

	private final ExchangeXuDialog dialog;

	CloseExchangeAction(ExchangeXuDialog dialog) {
		this.dialog = dialog;
	}

	public final void run() {
		this.dialog.hide();
		System.gc();
	}
}
