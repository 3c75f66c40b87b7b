/*
 * Runs a modal form drawn over whatever screen was current when show() was called. show() saves
 * that screen, focuses the first input row and sets the close and send commands. update() and
 * paint() first let the saved screen update and draw, then slide and draw this dialog's own rows.
 * Focus moves by pointer taps or keys 2 and 8, and typed keys go only to focused rows. hide()
 * makes the saved screen current again, so show() must run before update() or paint(), which use
 * it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * The storage's "Gửi tặng bạn bè" form: a singleton modal dialog drawn over the screen that was
 * active on entry, with two input rows (the friend's name and the amount).
 */
public final class GiftScreen extends Screen
{

	public static GiftScreen getInstance()
	{
		if(instance == null)
			instance = new GiftScreen();
		return instance;
	}

	public final void show()
	{
		// update() and paint() delegate to this saved screen, so it must be set before the first
		// tick.
		previousScreen = GameCanvas.currentScreen;
		centerCommand = rows[0].commandItem;
		rows[0].focused = true;
		for(int i = 1; i < rows.length; i++)
			rows[i].focused = false;

		leftCommand = closeButton;
		focusIndex = 0;
		rightCommand = sendButton;
		super.show();
	}

	public GiftScreen()
	{
		genderIndex = -1;
		pendingSelection = -1;
		lastSelection = -1;
		focusIndex = 0;
		if(GameCanvas.width > 160)
		{
			width = GameCanvas.dialogWidth;
			x = (GameCanvas.width - width) / 2;
			// Height fits 4 rows of lineHeight+2 plus 40 px for title and margins. Screens 160 px
			// wide or narrower use full width at y=10.
			height = 4 * (lineHeight + 2) + 10 + 30;
			y = (GameCanvas.height - height) / 2;
		} else
		{
			width = GameCanvas.width;
			x = 0;
			height = 4 * (lineHeight + 2) + 10 + 30;
			y = 10;
		}
		// Row x is not set here; update() slides each row toward rowTargetX, leaving the 70 px on
		// the left for the labels drawn at x + 10.
		rowWidth = width - 80;
		rowTargetX = x + 70;
		// The first row sits half a row below y + 15, and later rows step by lineHeight + 4. With
		// lineHeight 14 the rows start at y + 23 and y + 41, the same offsets paint() uses for the
		// labels.
		int rowY = y + 15 + (lineHeight + 2) / 2;
		rows = new InputField[2];
		for(int j = 0; j < 2; j++)
		{
			rows[j] = new InputField();
			rows[j].y = rowY;
			rows[j].width = rowWidth;
			rows[j].height = lineHeight + 2;
			if(j == 1)
				rows[1].setMode(1);
			else
				rows[0].setMode(0);
			rows[j].focused = false;
			rowY += lineHeight + 4;
		}

		rows[0].focused = true;
		sendButton = new MenuItem("Gửi tặng bạn bè", new SendGiftAction(this));
		closeButton = new MenuItem("Đóng", new CloseGiftAction(this));
	}

	public final void hide()
	{
		rightCommand = null;
		centerCommand = null;
		leftCommand = null;
		focusIndex = 0;
		GameCanvas.listScroller.reset();
		// The storage underneath is made current again as it was left; its show() would take this
		// form as the screen to return to.
		GameCanvas.currentScreen = previousScreen;
	}

	public final void update()
	{
		previousScreen.update();
		for(int i = 0; i < rows.length; i++)
		{
			InputField row;
			// Each tick the row covers half the remaining gap, rounded up, so a gap of 70 closes
			// in steps of 35, 18, 9, 4, 2, 1, 1.
			if((row = rows[i]).x != rowTargetX)
				row.x += rowTargetX - row.x + 1 >> 1;
			row.update();
		}

	}

	public final void handleInput()
	{
		if(GameCanvas.pointerPressed)
		{
			int i = rows.length;
			for(int j = 0; j < i; j++)
			{
				InputField row;
				// A tap outside every row clears all focus but leaves focusIndex unchanged.
				if(GameCanvas.isPointerIn((row = rows[j]).x, row.y, row.width, row.height))
				{
					focusIndex = j;
					row.focused = true;
					centerCommand = row.commandItem;
				} else
				{
					row.focused = false;
				}
			}

		}
		// Up and down wrap around the row list: with two rows, up from row 0 goes to row 1.
		if(GameCanvas.keys[2])
		{
			focusIndex--;
			if(focusIndex < 0)
				focusIndex = rows.length - 1;
		} else
		if(GameCanvas.keys[8])
		{
			focusIndex++;
			if(focusIndex >= rows.length)
				focusIndex = 0;
		}
		if(GameCanvas.keys[2] || GameCanvas.keys[8])
		{
			GameCanvas.clearKeys();
			int k = rows.length;
			for(int j = 0; j < k; j++)
			{
				InputField row = rows[j];
				if(focusIndex == j)
				{
					row.focused = true;
					centerCommand = row.commandItem;
				}
				row.focused = focusIndex == j;
			}

		}
		super.handleInput();
	}

	public final void handleKey(int key)
	{
		int j = rows.length;
		for(int k = 0; k < j; k++)
		{
			if(rows[k].focused)
				rows[k].handleKey(key);
		}

		super.handleKey(key);
	}

	public final void paint(Graphics graphics)
	{
		previousScreen.paint(graphics);
		// Resets any translation the screen below left, because the dialog is drawn at absolute x
		// and y.
		graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
		graphics.setClip(x, y, width, height);
		PanelRenderer.drawFrame(graphics, x, y, width, height, 5553152, 2504448, 0);
		TextRenderer.drawText(graphics, "Gửi tặng bạn bè", x + width / 2, y + 5, 0xff0000, 0, 1);
		int i = columnTitles.length;
		for(int j = 0; j < i; j++)
		{
			// The third title has no input row; the item text goes on its line, aligned with row
			// 0's x.
			if(j < 2)
				TextRenderer.drawText(graphics, columnTitles[j], x + 10, (y + 15 + (lineHeight + 2) / 2) + j * (lineHeight + 4), 0xffff00, 0, 4);
			else
			{
				TextRenderer.drawText(graphics, "Vật phẩm", x + 10, (y + 15 + (lineHeight + 2) / 2) + j * (lineHeight + 4), 0xffff00, 0, 4);
				TextRenderer.drawText(graphics, itemText, rows[0].x, (y + 15 + (lineHeight + 2) / 2) + j * (lineHeight + 4), 0xffff00, 0, 4);
			}
		}

		// Only genderIndex 0 or 8 adds a fourth line. The constructor's -1 shows none.
		if(genderIndex == 0)
		{
			TextRenderer.drawText(graphics, "Giới tính", x + 10, (y + 15 + (lineHeight + 2) / 2) + 3 * (lineHeight + 4), 0xffff00, 0, 4);
			TextRenderer.drawText(graphics, "Đực", rows[0].x, (y + 15 + (lineHeight + 2) / 2) + 3 * (lineHeight + 4), 0xffff00, 0, 4);
		} else
		if(genderIndex == 8)
		{
			TextRenderer.drawText(graphics, "Giới tính", x + 10, (y + 15 + (lineHeight + 2) / 2) + 3 * (lineHeight + 4), 0xffff00, 0, 4);
			TextRenderer.drawText(graphics, "Cái", rows[0].x, (y + 15 + (lineHeight + 2) / 2) + 3 * (lineHeight + 4), 0xffff00, 0, 4);
		}
		int k = rows.length;
		for(int l = 0; l < k; l++)
			rows[l].paint(graphics);

		super.paint(graphics);
	}

	/**
	 * Gives package code access to the private rows, for example to read what was typed.
	 */
	static InputField[] getRows(GiftScreen screen)
	{
		return screen.rows;
	}

	private static GiftScreen instance;
	private InputField rows[];
	private String columnTitles[] = {
		"Tên bạn", "Số lượng", "Vật phẩm"
	};
	public String itemText;
	public int genderIndex;
	public int giftCategory;
	public int giftItemId;
	public int giftAmount;
	public int pendingSelection;
	public int lastSelection;
	private int rowWidth;
	private int rowTargetX;
	private int focusIndex;
	private MenuItem closeButton;
	private MenuItem sendButton;
	private Screen previousScreen;

}
