/*
 * Shows the ranking menu: three ranking entries, then "Đóng". Each entry's action is given this
 * object and reaches the pond screen through getScreen.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class RankMenuAction implements Action {
	private final PondScreen screen;
	
	RankMenuAction(PondScreen pondScreen) {
		screen = pondScreen;
	}
	
	public final void run() {
		Vector items = new Vector();
		items.addElement(new MenuItem("\u0110\u1ea1i ng\u01b0 hi\u1ec7u", new GoldRankingAction(this)));
		items.addElement(new MenuItem("\u0110\u1ea1i ng\u01b0 ph\u00fa", new XuRankingAction(this)));
		MenuItem levelItem = new MenuItem("\u0110\u1ea1i ng\u01b0 th\u1ee5", new LevelRankingAction(this));
		MenuItem closeItem = new MenuItem("\u0110\u00f3ng", new CloseRankingAction(this));
		items.addElement(levelItem);
		items.addElement(closeItem);
		GameCanvas.menu.showList(items, 0);
	}

	/**
	 * Static accessor through which the ranking actions read the private screen field.
	 */
	static PondScreen getScreen(RankMenuAction action) {
		return action.screen;
	}
}
