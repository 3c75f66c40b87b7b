/*
 * Opens a three-entry list on the pond screen: feed, collect coins and go home. Each entry's
 * action receives this instance and reaches the pond screen through getOwner.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class FriendPondOptionsAction implements Action {

	private final PondScreen owner;

	FriendPondOptionsAction(PondScreen owner) {
		this.owner = owner;
	}

	@SuppressWarnings("synthetic-access")
	public final void run() {
		Vector<MenuItem> options = new Vector<MenuItem>();
		options.addElement(new MenuItem("Cho ăn", new FriendPondFeedAction(this)));
		options.addElement(new MenuItem("Lượm tiền", new FriendPondCollectCoinsAction(this)));
		options.addElement(new MenuItem("Về nhà", new FriendPondGoHomeAction(this)));
		GameCanvas.menu.showList(options, 1);
	}

	static PondScreen getOwner(FriendPondOptionsAction action) {
		return action.owner;
	}
}
