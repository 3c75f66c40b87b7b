/*
 * Shows a centered search dialog with name, level and gold input fields over whatever screen was
 * current when show ran. That previous screen keeps being updated and painted underneath, and hide
 * returns to it. Taps or the up and down keys move focus between fields, and the center soft key
 * follows the focused field's command. Key presses are forwarded to the focused field.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

// Dialog for searching friends by name, level and gold.
public final class FriendSearchScreen extends Screen {
	static FriendSearchScreen instance;

	/**
	 * Kept in the same index order as labels, which paint draws to the left of each field.
	 */
	private InputField[] inputs;
	private String[] labels = { "Tên", "Cấp độ", "Gold" };
	private int fieldWidth;
	private int targetX;
	int selectedIndex = 0;
	private MenuItem closeButton;
	private MenuItem searchButton;
	/**
	 * Set by show and used by hide, update and paint, so show has to run before any of them.
	 */
	private Screen previousScreen;

	public final void show() {
		previousScreen = GameCanvas.currentScreen;
		this.centerCommand = this.inputs[0].commandItem;
		this.inputs[0].focused = true;
		this.inputs[0].setText("");
		for (int i = 1; i < this.inputs.length; ++i) {
			this.inputs[i].focused = false;
			this.inputs[i].setText("");
		}
		this.selectedIndex = 0;
		leftCommand = closeButton;
		rightCommand = searchButton;
		super.show();
	}

	public FriendSearchScreen() {
		width = GameCanvas.dialogWidth;
		x = (GameCanvas.width - width) / 2;
		// Room for four rows plus margins: with lineHeight 14 this is 10 + 4 * 16 + 30 = 104.
		height = 10 + 4 * (lineHeight + 2) + 30;
		y = (GameCanvas.height - height) / 2;
		fieldWidth = width - 80;
		targetX = x + 70;
		// The first field starts half a row below the title area, and each further field sits
		// lineHeight + 4 lower.
		int fieldY = y + 15 + (lineHeight + 2) / 2;
		inputs = new InputField[3];
		for (int i = 0; i < 3; i++) {
			inputs[i] = new InputField();
			inputs[i].y = fieldY;
			inputs[i].width = fieldWidth;
			inputs[i].height = lineHeight + 2;
			if (i == 1 || i == 2) {
				inputs[i].setMode(1);
			} else {
				inputs[0].setMode(0);
			}
			inputs[i].focused = false;
			fieldY += lineHeight + 4;
		}
		inputs[0].focused = true;
		this.searchButton = new MenuItem("Tìm kiếm", new SearchSubmitAction(this));
		this.closeButton = new MenuItem("Đóng", new CloseFriendSearchAction(this));
	}

	public final void hide() {
		this.leftCommand = null;
		this.rightCommand = null;
		this.centerCommand = null;
		GameCanvas.menu.hide();
		previousScreen.show();
	}

	public final void update() {
		// The screen beneath is updated first so it keeps animating behind the dialog.
		previousScreen.update();
		InputField item;
		for (int i = 0; i < 3; i++) {
			item = inputs[i];
			// slide the field towards its target column
			if (item.x != targetX) {
				// The gap halves each frame, rounding up, so from x 0 toward 70 the field moves to
				// 35, 53, 62, 66, 68, 69 and then 70.
				item.x += (targetX - item.x + 1) >> 1;
			}
			item.update();
		}
	}

	public final void handleInput() {
		if (GameCanvas.pointerPressed) {
			int length = this.inputs.length;
			for (int i = 0; i < length; ++i) {
				InputField field;
				// A tap outside every field clears focus on all three, while selectedIndex keeps
				// its old value.
				if (GameCanvas.isPointerIn((field = this.inputs[i]).x, field.y, field.width, field.height)) {
					this.selectedIndex = i;
					field.focused = true;
					this.centerCommand = field.commandItem;
				} else {
					field.focused = false;
				}
			}
		}
		// Selection wraps, so up from field 0 selects field 2 and down from field 2 selects field
		// 0.
		if (GameCanvas.keys[2]) { // UP
			--this.selectedIndex;
			if (this.selectedIndex < 0) {
				this.selectedIndex = this.inputs.length - 1;
			}
		} else if (GameCanvas.keys[8]) { // DOWN
			++this.selectedIndex;
			if (this.selectedIndex >= this.inputs.length) {
				this.selectedIndex = 0;
			}
		}
		if (GameCanvas.keys[2] || GameCanvas.keys[8]) {
			GameCanvas.clearKeys();
			int length = this.inputs.length;
			for (int i = 0; i < length; ++i) {
				InputField field = this.inputs[i];
				if (this.selectedIndex == i) {
					field.focused = true;
					this.centerCommand = field.commandItem;
				}
				field.focused = (this.selectedIndex == i);
			}
		}
		super.handleInput();
	}

	/**
	 * Every focused field receives the key before the screen's own handling.
	 */
	public final void handleKey(int keyCode) {
		int length = this.inputs.length;
		for (int i = 0; i < length; ++i) {
			if (this.inputs[i].focused) {
				this.inputs[i].handleKey(keyCode);
			}
		}
		super.handleKey(keyCode);
	}

	public final void paint(Graphics g) {
		previousScreen.paint(g);
		// Clears any translation left by the underlying paint so the dialog is drawn in absolute
		// coordinates.
		g.translate(-g.getTranslateX(), -g.getTranslateY());

		g.setClip(x, y, width, height);

		PanelRenderer.drawFrame(g, x, y, width, height, 5553152, 2504448, 0);
		TextRenderer.drawText(g, "Tìm bạn bè", x + width / 2, y + 5, 16711680, 0, 1);

		int length = labels.length;
		for (int i = 0; i < length; ++i) {
			TextRenderer.drawText(g, labels[i], x + 10, inputs[i].y + 4, 16776960, 0, 4);
		}
		length = this.inputs.length;
		for (int i = 0; i < length; ++i) {
			this.inputs[i].paint(g);
		}
		super.paint(g);
	}

	static InputField[] getFields(FriendSearchScreen screen) {
		return screen.inputs;
	}
}
