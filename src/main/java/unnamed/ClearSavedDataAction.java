package unnamed;

/**
 * Login "Menu" → "Xóa dữ liệu": deletes the item lists and images saved on the phone.
 */
final class ClearSavedDataAction implements Action {
	ClearSavedDataAction(LoginScreen screen) {

	}

	/**
	 * A static call, so the login screen argument is not kept.
	 */
	public final void run() {
		ItemFactory.clearAllRecords();
	}
}
