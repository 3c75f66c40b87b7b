package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Screen that displays detailed information about a player.
 * This is a singleton screen used to show player stats, level, gender, currency, and experience.
 */
public final class PlayerInfoScreen extends Screen
{
	/**
	 * Clamped to 70..99, or forced to 80 when the canvas is 128 px wide or less; nothing in paint
	 * reads it.
	 */
	private int boxWidth;       // Box width computed from the canvas width (not used for drawing)
	private PlayerInfo player;  // The player whose info is being displayed
	private MenuItem closeButton; // Button to close this screen
	private Screen previousScreen; // Screen to return to when closing

	// Singleton instance of PlayerInfoScreen
	private static PlayerInfoScreen instance;

	/// Get the singleton instance of this screen.
	public static PlayerInfoScreen getInstance()
	{
		// Lazy initialization
		if (instance == null)
		{
			// Built on first use, so the canvas sizes read by the constructor must already be set
			// by then.
			instance = new PlayerInfoScreen();
		}

		return instance;
	}

	/**
	 * Open the PlayerInfoScreen with a specific player's info.
	 * 
	 * @param player The player whose information should be displayed.
	 */
	public final void open(PlayerInfo player)
	{
		// Save current screen to return to after closing
		this.previousScreen = main.GameCanvas.currentScreen;

		// Set the right command button to close
		this.rightCommand = closeButton;

		// Show the specified player's info
		this.player = player;

		// Make this screen active
		super.show();
	}

	/**
	 * Close the PlayerInfoScreen and return to the previous screen.
	 */
	public final void hide()
	{
		// Reset Pond tab if needed
		if (PondScreen.getInstance().tabIndex != -1)
		{
			// Only the pond tab index is cleared; all other pond state is left as it was.
			PondScreen.getInstance().tabIndex = -1;
		}

		// Reset commands
		this.leftCommand = null;
		// Every command is cleared so none of this screen's buttons stay live on the screen that
		// comes back.
		this.rightCommand = null;
		this.centerCommand = null;

		// Show main HUD and return to previous screen
		main.GameCanvas.pondScreen.show();
		// previousScreen is null if open was never called, and this line would then throw.
		this.previousScreen.show();
	}

	/**
	 * Constructor initializes layout, size, and close button.
	 */
	public PlayerInfoScreen()
	{
		// Setup panel size and position (centered on screen)
		this.width = main.GameCanvas.dialogWidth;
		// The height is fixed; the title and six rows need about 10 + 6 * 20 = 130 px of it.
		this.height = 160;
		// Centred; a panel wider than the canvas gives a negative x and overhangs both edges
		// equally.
		this.x = (main.GameCanvas.width - width) / 2;
		this.y = (main.GameCanvas.height - height) / 2;

		// Calculate internal box width from the canvas width
		this.boxWidth = main.GameCanvas.width - 30;

		// Clamp box width to reasonable bounds
		if (this.boxWidth < 70)
		{
			this.boxWidth = 70;
		}
		// This check comes after the lower bound, so the result always lies between 70 and 99.
		if (this.boxWidth > 99)
		{
			this.boxWidth = 99;
		}
		// Special case for small screens (128px or smaller)
		if (main.GameCanvas.width <= 128)
		{
			// The small-screen override is applied last and takes precedence over both bounds.
			this.boxWidth = 80;
		}

		// Create close button
		this.closeButton = new MenuItem("Đóng", new ClosePlayerInfoAction(this));
	}

	/**
	 * Update the screen state (delegated to previous screen).
	 */
	public final void update()
	{
		// Update previous screen (keep it alive in background)
		this.previousScreen.update();
	}

	/**
	 * Render the PlayerInfoScreen on top of the previous screen.
	 * 
	 * @param g Graphics context for drawing with J2ME Graphics API.
	 */
	public final void paint(Graphics g)
	{
		// Paint previous screen as background
		this.previousScreen.paint(g);

		// Reset graphics translation
		g.translate(-g.getTranslateX(), -g.getTranslateY());

		// Set clipping area for panel
		g.setClip(x, y, width, height);

		// Draw panel frame
		PanelRenderer.drawFrame
				(
						g,
						x,
						y,
						width,
						height,
						5553152,
						2504448,
						0
				);

		// Draw title
		int currentY = y + 10;
		// Text starts 40 px in, which leaves the left strip for the player icon drawn at x + 5.
		int infoX = x + 40;
		TextRenderer.drawText
				(
						g,
						"Thông tin",
						x + width / 2,
						currentY,
						16711680,
						0,
						1
				);

		// Draw player icon and stats
		player.drawIcon(g, x + 5, currentY + 30, false);
		// The rows sit 20 px apart: name at y + 30, then level, gender, gold, xu and experience,
		// which ends at y + 130.
		currentY += 20;

		TextRenderer.drawText
				(
						g,
						"Tên: " + player.name,
						infoX,
						currentY,
						16776960,
						0,
						4
				);
		currentY += 20;

		TextRenderer.drawText
				(
						g,
						"Cấp độ: " + player.getLevel(),
						infoX,
						currentY,
						16776960,
						0,
						4
				);
		currentY += 20;

		TextRenderer.drawText
				(
						g,
						"Giới tính: " + (player.sex == 0 ? "Nam" : "Nữ"),
						infoX,
						currentY,
						16776960,
						0,
						4
				);
		currentY += 20;

		TextRenderer.drawText
				(
						g,
						"Gold: " + player.stats[0],
						infoX,
						currentY,
						16776960,
						0,
						4
				);
		currentY += 20;

		TextRenderer.drawText
				(
						g,
						"Xu: " + player.stats[1],
						infoX,
						currentY,
						16776960,
						0,
						4
				);
		currentY += 20;

		TextRenderer.drawText
				(
						g,
						"Kinh nghiệm: " + player.exp,
						infoX,
						currentY,
						16776960,
						0,
						4
				);

		// Called last, so the commands from the base screen are drawn over the panel.
		super.paint(g);
	}
}
