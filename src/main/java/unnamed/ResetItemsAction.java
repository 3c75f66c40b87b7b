package unnamed;

final class ResetItemsAction implements Action {
	ResetItemsAction(LoginScreen screen) {

	}

	public final void run() {
		ItemFactory.clearAllRecords();
	}
}
