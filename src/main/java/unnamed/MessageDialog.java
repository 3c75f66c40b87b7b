/*
 * Shows a soft-key dialog with wrapped text above a one-line input field. open empties the field,
 * wraps the text, and puts "Đóng" on the left and "OK" with the given action in the middle; the
 * right soft key is the field's own command. Key presses and per-frame updates reach the field
 * before the soft-key bar.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class MessageDialog extends SoftKeyBar {
	private String[] lines;

	public InputField inputField;
	private Action okAction;
	private Action closeAction;
	
	public MessageDialog() {
		inputField = new InputField();
        inputField.focused = true;
        rightItem = inputField.commandItem;
	}
	
	public final void open(String text, Action okAction, int unused) {
        inputField.setText("");
        inputField.setMode(0);
        // Lines are wrapped 40 pixels narrower than the screen and drawn centred in paint.
        this.lines = TextRenderer.font.wrap(text, GameCanvas.width - 40);
        this.okAction = okAction;
        closeAction = new CloseMessageDialogAction(this);
        leftItem = new MenuItem("\u0110\u00f3ng", closeAction);
        middleItem = new MenuItem("OK", this.okAction);
        inputField.x = GameCanvas.centerX - 40;
        inputField.y = GameCanvas.height - 48;
        inputField.width = 80;
        inputField.height = Screen.lineHeight + 2;
	}
	 
	public final void paint(Graphics g) {
		PanelRenderer.drawRoundedPanel(g, GameCanvas.centerX - 55, GameCanvas.height - 87, 120, 69);
		// The text block starts 85 pixels above the bottom and moves up one line height for every
		// two lines; each line is then drawn 15 pixels lower, so two lines centre on the panel.
		int y = GameCanvas.height - 35 - 50 - (lines.length >> 1) * TextRenderer.font.lineHeight();
        int i = 0;
        for (; i < lines.length; y += TextRenderer.font.lineHeight()) {
			TextRenderer.drawText(g, lines[i], GameCanvas.centerX, y + 15, 0xFFFF00, 3);
			++i;
		}
        inputField.y = GameCanvas.height - 48;
        inputField.paint(g);
		super.paint(g);
	}
	 
	public final void onKey(int keyCode) {
		inputField.handleKey(keyCode);
		super.onKey(keyCode);
	}
	
	public final void handleInput() {
		inputField.update();
		super.handleInput();
	}
	
}
