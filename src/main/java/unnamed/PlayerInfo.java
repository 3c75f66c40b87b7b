package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.FishMidlet;
import main.GameCanvas;

/**
 * Player record shown in the HUD panel and list rows; stats[0] holds Gold and stats[1] holds Xu.
 */
public final class PlayerInfo extends InfoItem
{

	public PlayerInfo()
	{
		fullName = "";
		status = "";
		refuseRequests = 0;
		mobile = "";
		subtitle = "";
		sellText = "";
		nameShortened = false;
		available = true;
		goldText = "";
		xuText = "";
		nameText = "";
		shortName = "";
		new Vector();
		avatarIndex = 0;
		// Index 0 tracks Gold and index 1 tracks Xu. Each index keeps an amount not yet moved into
		// stats plus the per-tick amount moved.
		pendingDelta = new int[2];
		pendingDelta[0] = 0;
		pendingDelta[1] = 0;
		pendingStep = new int[2];
		pendingStep[0] = 0;
		pendingStep[1] = 0;
	}

	public final int getLevel()
	{
		return level;
	}
	
	/**
	 * Queues an amount for a currency so it counts up over several ticks. The step is a fifth of
	 * the total, at least 1 toward it; for example, 23 pending gives a step of 4. A zero amount is
	 * ignored.
	 */
	public final void addPending(int amount, int currency)
	{
		if(amount == 0)
			return;
		pendingDelta[currency] = pendingDelta[currency] + amount;
		// Integer division truncates toward zero, so totals under 5 would give a step of 0 and
		// never drain.
		pendingStep[currency] = pendingDelta[currency] / 5;
		if(pendingStep[currency] == 0)
		{
			pendingStep[currency] = pendingDelta[currency] < 0 ? -1 : 1;
		}
	}

	/**
	 * Mirror of addPending for decreases. When truncation gives zero the step is 1 toward the
	 * total: -1 for a net negative total, 1 for a net positive one.
	 */
	public final void subtractPending(int amount, int currency)
	{
		if(amount == 0)
			return;
		pendingDelta[currency] = pendingDelta[currency] - amount;
		pendingStep[currency] = pendingDelta[currency] / 5;
		if(pendingStep[currency] == 0)
		{
			pendingStep[currency] = pendingDelta[currency] > 0 ? 1 : -1;
		}
	}

	/**
	 * Changes stats[currency] right away with no animation, then rebuilds the cached labels.
	 */
	public final void addMoney(int amount, int currency)
	{
		if(amount == 0)
			return;
		stats[currency] = stats[currency] + amount;
		rebuildLabels();
	}

	/**
	 * Percent through the current level, where level n starts at 500*n*n exp. For example, level 2
	 * with 2700 exp gives (2700-2000)/2500*100 = 28.
	 */
	public final void updateProgress()
	{
		progressPercent = ((float)(exp - level * level * 500) / (float)(500 * (2 * level + 1))) * 100F;
	}

	/**
	 * Level is floor(sqrt(exp/500)), the inverse of the 500*n*n threshold used in updateProgress.
	 * Returns true only when the level went up, so the caller can react once.
	 */
	public final boolean updateLevel()
	{
		boolean levelledUp = false;
		// exp/500 is integer division before sqrt; 1999 exp gives sqrt(3) and level 1.
		int newLevel = (int)Math.sqrt(exp / 500);
		if(level < newLevel)
			levelledUp = true;
		level = newLevel;
		levelLabel = (new StringBuffer()).append("Lv ").append(level).toString();
		levelText = (new StringBuffer()).append("").append(level).toString();
		return levelledUp;
	}

	public final void drawIcon(Graphics graphics, int x, int y, boolean selected)
	{
		Assets.instance.drawAvatar(graphics, avatarIndex, x, y, 0);
	}

	/**
	 * Called once per tick. Moves one step from pending into stats, and moves the remainder when
	 * it is no larger than a step, so stats lands exactly on the target. Clearing labelsBuilt
	 * makes the next drawStats rebuild the text.
	 */
	public final void increment()
	{
		for(int i = 0; i < 2; i++)
			if(pendingDelta[i] != 0)
				if(Math.abs(pendingDelta[i]) > Math.abs(pendingStep[i]))
				{
					pendingDelta[i] = pendingDelta[i] - pendingStep[i];
					stats[i] = stats[i] + pendingStep[i];
					if(labelsBuilt)
					{
						labelsBuilt = false;
					}
				} else
				{
					stats[i] = stats[i] + pendingDelta[i];
					pendingDelta[i] = 0;
					if(labelsBuilt)
					{
						labelsBuilt = false;
					}
				}

	}

	/**
	 * Rebuilds the cached Gold, Xu and name strings and maxWidth, the widest of the three. Names
	 * longer than 10 characters are cut to 10 plus "...".
	 */
	public final void rebuildLabels()
	{
		goldText = (new StringBuffer()).append(stats[0]).append(" ").append("Gold").toString();
		xuText = (new StringBuffer()).append(stats[1]).append(" ").append("Xu").toString();
		nameText = name;
		if(nameText.length() > 10)
		{
			nameText = nameText.substring(0, 10);
			nameText = (new StringBuffer()).append(nameText).append("...").toString();
		}
		int goldWidth = TextRenderer.font.stringWidth(goldText);
		int xuWidth = TextRenderer.font.stringWidth(xuText);
		maxWidth = goldWidth <= xuWidth ? xuWidth : goldWidth;
		int nameWidth = TextRenderer.font.stringWidth(nameText);
		maxWidth = maxWidth <= nameWidth ? nameWidth : maxWidth;
	}

	/**
	 * labelsBuilt is static and shared by all instances. Any instance clearing it makes the next
	 * drawStats rebuild labels.
	 */
	public final void drawStats(Graphics graphics, int x, int y)
	{
		canvasGraphics = graphics;
		panelX = x;
		panelY = y;
		if(!labelsBuilt)
		{
			rebuildLabels();
			labelsBuilt = true;
		}
		// Panel width grows with the widest label so text fits right of the 50 px icon and bar
		// area.
		int panelWidth = 60 + maxWidth;
		PanelRenderer.drawFrame(graphics, x, y, panelWidth, 40, 10871552, 2570240, 1);
		PanelRenderer.drawFramedPanel(graphics, x, y + 40, 50, 10, 10871552, 2570240, 1, 1);
		width = panelWidth;
		height = y + 40;
		
		graphics.setColor(2451533);
		graphics.fillRect(x + 4, y + 5, 32, 32);
		
		Assets.instance.drawAvatar(graphics, avatarIndex <= 0 ? 0 : avatarIndex, x + 2, y + 5, 0);
		graphics.setColor(0);
		graphics.fillRect(x + 38, y + 5, 4, 32);
		graphics.setColor(0xffff00);
		// The experience bar is 32 px tall and fills from the bottom. progressPercent is truncated
		// to an int first, so 28.9 draws 32*28/100 = 8 px.
		graphics.fillRect(x + 38, y + 5 + 32 - 32 * (int)progressPercent / 100, 4, 32 * (int)progressPercent / 100);
		TextRenderer.drawText(graphics, levelLabel, x + 25, (y + 4) + 39, 0, 3);
		TextRenderer.drawText(graphics, nameText, x + 50 + maxWidth / 2, y + 4, 0, 1);
		Assets.instance.drawCurrencyIcon(graphics, 0, x + 45, y + 18, 0);
		TextRenderer.drawText(graphics, goldText, x + 55, y + 16, 0, 4);
		Assets.instance.drawCurrencyIcon(graphics, 1, x + 45, y + 28, 0);
		TextRenderer.drawText(graphics, xuText, x + 55, y + 26, 0, 4);
	}

	public final void drawCell(Graphics graphics, int x, int y, int cellWidth, int cellHeight, boolean selected)
	{
		// The scrolling status box is built once from the first call's position; later calls only
		// move it vertically.
		if(scrollBox == null)
			scrollBox = new ScrollingText(x + 45, y, cellWidth - 50, status);
		scrollBox.setScrolling(selected);
		scrollBox.update();
		int rowThird = cellHeight / 3;
		scrollBox.setY(y + rowThird * 2 + 8);
		scrollBox.paint(graphics);
		graphics.setColor(5553152);
		graphics.fillRect(x, y, cellHeight - 10, cellHeight);
		Assets.instance.drawAvatar(graphics, avatarIndex <= 0 ? 0 : avatarIndex, x + 1, y + 7, 0);
		if(online)
			TextRenderer.drawText(graphics, "On", (x + cellWidth) - 30, y + rowThird + 5, 65280, 0, 6);
		else
			TextRenderer.drawText(graphics, "Off", (x + cellWidth) - 30, y + rowThird + 5, 0xff0000, 0, 6);
		
		
		int textX = x + (cellHeight + 10);
		// tabIndex -1 shows this player's own level. Tabs 0 to 2 read the entry at the row
		// ItemListScreen is drawing (drawIndex) in the matching list, which must be non-empty there.
		if(PondScreen.getInstance().tabIndex == -1)
		{
			TextRenderer.drawText(graphics, name, textX - 15, (y + rowThird) - 8, 65280, 0, 6);
			TextRenderer.drawText(graphics, "Cấp độ: ", textX - 15, (y + rowThird) + 8, 0xffff00, 0, 6);
			TextRenderer.drawText(graphics, levelText, textX + 27, (y + rowThird) + 8, 65280, 0, 6);
		} else
		if(PondScreen.getInstance().tabIndex == 0 && ItemFactory.getInstance().levelRanking != null)
		{
			PlayerInfo listed = (PlayerInfo)ItemFactory.getInstance().levelRanking.elementAt(ItemListScreen.getInstance().drawIndex);
			TextRenderer.drawText(graphics, name, textX - 15, (y + rowThird) - 8, 65280, 0, 6);
			TextRenderer.drawText(graphics, "Cấp độ: ", textX - 15, (y + rowThird) + 8, 0xffff00, 0, 6);
			TextRenderer.drawText(graphics, listed.levelText, textX + 27, (y + rowThird) + 8, 65280, 0, 6);
		} else
		if(PondScreen.getInstance().tabIndex == 1 && ItemFactory.getInstance().goldRanking != null)
		{
			PlayerInfo listed = (PlayerInfo)ItemFactory.getInstance().goldRanking.elementAt(ItemListScreen.getInstance().drawIndex);
			TextRenderer.drawText(graphics, name, textX - 15, (y + rowThird) - 8, 65280, 0, 6);
			TextRenderer.drawText(graphics, "Gold: ", textX - 15, (y + rowThird) + 8, 0xffff00, 0, 6);
			TextRenderer.drawText(graphics, listed.levelText, textX + 27, (y + rowThird) + 8, 65280, 0, 6);
		} else
		if(PondScreen.getInstance().tabIndex == 2 && ItemFactory.getInstance().xuRanking != null)
		{
			PlayerInfo listed = (PlayerInfo)ItemFactory.getInstance().xuRanking.elementAt(ItemListScreen.getInstance().drawIndex);
			TextRenderer.drawText(graphics, name, textX - 15, (y + rowThird) - 8, 65280, 0, 6);
			TextRenderer.drawText(graphics, "Xu: ", textX - 15, (y + rowThird) + 8, 0xffff00, 0, 6);
			TextRenderer.drawText(graphics, listed.levelText, textX + 27, (y + rowThird) + 8, 65280, 0, 6);
		}
	}

	public final int getGold()
	{
		return stats[0];
	}

	/**
	 * Sets Gold directly, without animation. The label text rebuilds on the next drawStats.
	 */
	public final void setGold(int amount, int currency)
	{
		stats[0] = amount;
		if(labelsBuilt)
			labelsBuilt = false;
	}

	/**
	 * The 5-character short name is computed once and cached. Later changes to name are not
	 * reflected.
	 */
	public final void drawName(Graphics graphics, int x, int y)
	{
		if(!nameShortened)
		{
			shortName = name;
			if(shortName.length() > 5)
			{
				shortName = shortName.substring(0, 5);
				shortName = (new StringBuffer()).append(shortName).append("...").toString();
			}
			nameShortened = true;
		}
		// Highlights the local player's row; other rows are tinted only when unavailable and
		// ready.
		if(id == FishMidlet.myPlayerInfo.id)
		{
			graphics.setColor(7906061);
			graphics.fillRect(x - 1, y, (GameCanvas.width - 16) / 4 - 6, 21);
		} else
		if(!available && ready)
		{
			graphics.setColor(16646144);
			graphics.fillRect(x - 1, y, (GameCanvas.width - 16) / 4 - 6, 21);
		}
		if(host)
			graphics.drawImage(Assets.instance.hostIcon, (x - 3 + (GameCanvas.width - 16) / 4 - 6) - Assets.instance.hostIcon.getWidth(), y, 0);
		else
		if(ready)
			graphics.drawImage(Assets.instance.readyIcon, (x - 3 + (GameCanvas.width - 16) / 4 - 6) - Assets.instance.readyIcon.getWidth(), y + 8, 0);
		TextRenderer.drawText(graphics, shortName, x, y - 3, 0, 4);
		TextRenderer.drawText(graphics, subtitle, x, y + 9, 0, 4);
	}

	public final void drawListRow(Graphics graphics, int x, int y)
	{
		drawIcon(graphics, x, y, false);
		TextRenderer.drawText(graphics, shortName, x + 40, y, 0, 20);
		TextRenderer.drawText(graphics, levelLabel, x + 40, y + 15, 920317, 20);
		Assets.instance.drawCurrencyIcon(graphics, 0, x + 85, y + 2, 0);
		TextRenderer.drawText(graphics, goldText, x + 95, y, 0, 4);
		Assets.instance.drawCurrencyIcon(graphics, 1, x + 85, y + 17, 0);
		TextRenderer.drawText(graphics, xuText, x + 95, y + 15, 920317, 4);
	}

	public static boolean labelsBuilt = false;
	public int level;
	public int rank;
	public int points;
	public short statIndex;
	public String levelLabel;
	public int exp;
	public int avatarIndex;
	private int pendingDelta[];
	private int pendingStep[];
	public boolean online;
	public int panelX;
	public int panelY;
	public Graphics canvasGraphics;
	public String passwordHash;
	public String fullName;
	public String status;
	public int sex;
	public int refuseRequests;
	public String mobile;
	private float progressPercent;
	private ScrollingText scrollBox;
	public boolean ready;
	public boolean host;
	public String subtitle;
	public int cost;
	public String sellText;
	public short typeCode;
	private boolean nameShortened;
	public boolean available;
	public String levelText;
	private int maxWidth;
	private String goldText;
	private String xuText;
	private String nameText;
	public String shortName;

}
