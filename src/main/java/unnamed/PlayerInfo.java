package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.FishMidlet;
import main.GameCanvas;

/**
 * Player record shown in the HUD panel and list rows; stats[0] holds Gold and stats[1] holds Xu.
 */
public final class PlayerInfo extends Item2
{

	public PlayerInfo()
	{
		descriptionText = "";
		hintText = "";
		selectedIndex = 0;
		extraText = "";
		subtitle = "";
		sellText = "";
		nameShortened = false;
		available = true;
		goldText = "";
		xuText = "";
		nameText = "";
		shortName = "";
		new Vector();
		iconIndex = 0;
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
	 * Queues an amount i for currency j so it counts up over several ticks. The step is a fifth of
	 * the total, at least 1 toward it; for example, 23 pending gives a step of 4. A zero amount is
	 * ignored.
	 */
	public final void addPending(int i, int j)
	{
		if(i == 0)
			return;
		pendingDelta[j] = pendingDelta[j] + i;
		// Integer division truncates toward zero, so totals under 5 would give a step of 0 and
		// never drain.
		pendingStep[j] = pendingDelta[j] / 5;
		if(pendingStep[j] == 0)
		{
			pendingStep[j] = pendingDelta[j] < 0 ? -1 : 1;
		}
	}

	/**
	 * Mirror of addPending for decreases. When truncation gives zero the step is 1 toward the
	 * total: -1 for a net negative total, 1 for a net positive one.
	 */
	public final void subtractPending(int i, int j)
	{
		if(i == 0)
			return;
		pendingDelta[j] = pendingDelta[j] - i;
		pendingStep[j] = pendingDelta[j] / 5;
		if(pendingStep[j] == 0)
		{
			pendingStep[j] = pendingDelta[j] > 0 ? 1 : -1;
		}
	}

	/**
	 * Changes stats[j] right away with no animation, then rebuilds the cached labels.
	 */
	public final void addMoney(int i, int j)
	{
		if(i == 0)
			return;
		stats[j] = stats[j] + i;
		getGoldLabel();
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
		boolean _ok = false;
		// exp/500 is integer division before sqrt; 1999 exp gives sqrt(3) and level 1.
		int i = (int)Math.sqrt(exp / 500);
		if(level < i)
			_ok = true;
		level = i;
		levelLabel = (new StringBuffer()).append("Lv ").append(level).toString();
		levelText = (new StringBuffer()).append("").append(level).toString();
		return _ok;
	}

	public final void drawIcon(Graphics graphics, int i, int j, boolean flag)
	{
		Assets.instance.drawBobber(graphics, iconIndex, i, j, 0);
	}

	/**
	 * Called once per tick. Moves one step from pending into stats, and moves the remainder when
	 * it is no larger than a step, so stats lands exactly on the target. Clearing needsRefresh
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
					if(needsRefresh)
					{
						needsRefresh = false;
					}
				} else
				{
					stats[i] = stats[i] + pendingDelta[i];
					pendingDelta[i] = 0;
					if(needsRefresh)
					{
						needsRefresh = false;
					}
				}

	}

	/**
	 * Rebuilds the cached Gold, Xu and name strings and maxWidth, the widest of the three. Names
	 * longer than 10 characters are cut to 10 plus "...".
	 */
	public final void getGoldLabel()
	{
		goldText = (new StringBuffer()).append(stats[0]).append(" ").append("Gold").toString();
		xuText = (new StringBuffer()).append(stats[1]).append(" ").append("Xu").toString();
		nameText = name;
		if(nameText.length() > 10)
		{
			nameText = nameText.substring(0, 10);
			nameText = (new StringBuffer()).append(nameText).append("...").toString();
		}
		int i = TextRenderer.font.stringWidth(goldText);
		int j = TextRenderer.font.stringWidth(xuText);
		maxWidth = i <= j ? j : i;
		int k = TextRenderer.font.stringWidth(nameText);
		maxWidth = maxWidth <= k ? k : maxWidth;
	}

	/**
	 * needsRefresh is static and shared by all instances. Any instance clearing it makes the next
	 * drawStats rebuild labels.
	 */
	public final void drawStats(Graphics graphics, int i, int j)
	{
		canvasGraphics = graphics;
		panelX = i;
		panelY = j;
		if(!needsRefresh)
		{
			getGoldLabel();
			needsRefresh = true;
		}
		// Panel width grows with the widest label so text fits right of the 50 px icon and bar
		// area.
		int l = 60 + maxWidth;
		PanelRenderer.drawFrame(graphics, i, j, l, 40, 10871552, 2570240, 1);
		PanelRenderer.drawFramedPanel(graphics, i, j + 40, 50, 10, 10871552, 2570240, 1, 1);
		width = l;
		height = j + 40;
		
		graphics.setColor(2451533);
		graphics.fillRect(i + 4, j + 5, 32, 32);
		
		Assets.instance.drawBobber(graphics, iconIndex <= 0 ? 0 : iconIndex, i + 2, j + 5, 0);
		graphics.setColor(0);
		graphics.fillRect(i + 38, j + 5, 4, 32);
		graphics.setColor(0xffff00);
		// The experience bar is 32 px tall and fills from the bottom. progressPercent is truncated
		// to an int first, so 28.9 draws 32*28/100 = 8 px.
		graphics.fillRect(i + 38, j + 5 + 32 - 32 * (int)progressPercent / 100, 4, 32 * (int)progressPercent / 100);
		TextRenderer.drawText(graphics, levelLabel, i + 25, (j + 4) + 39, 0, 3);
		TextRenderer.drawText(graphics, nameText, i + 50 + maxWidth / 2, j + 4, 0, 1);
		Assets.instance.drawIconSprite(graphics, 0, i + 45, j + 18, 0);
		TextRenderer.drawText(graphics, goldText, i + 55, (j + 16) + 0, 0, 4);
		Assets.instance.drawIconSprite(graphics, 1, i + 45, j + 28, 0);
		TextRenderer.drawText(graphics, xuText, i + 55, (j + 26) + 0, 0, 4);
	}

	public final void drawCell(Graphics graphics, int i, int j, int k, int l, boolean flag)
	{
		// The scrolling hint box is built once from the first call's position; later calls only
		// move it vertically.
		if(scrollBox == null)
			scrollBox = new ScrollingText(i + 45, j, k - 50, hintText);
		scrollBox.setFacing(flag);
		scrollBox.update();
		int i1 = l / 3;
		scrollBox.setY(j + i1 * 2 + 8);
		scrollBox.paint(graphics);
		graphics.setColor(5553152);
		graphics.fillRect(i, j, l - 10, l);
		Assets.instance.drawBobber(graphics, iconIndex <= 0 ? 0 : iconIndex, i + 1, j + 7, 0);
		if(toggleOn)
			TextRenderer.drawText(graphics, "On", (i + k) - 30, j + i1 + 5, 65280, 0, 6);
		else
			TextRenderer.drawText(graphics, "Off", (i + k) - 30, j + i1 + 5, 0xff0000, 0, 6);
		
		
		int j1 = i + (l + 10);
		// tabIndex -1 shows this player's own level. Tabs 0 to 2 read the entry at
		// firstVisibleIndex in the matching list, which must be non-empty there.
		if(PondScreen.getInstance().tabIndex == -1)
		{
			TextRenderer.drawText(graphics, name, j1 - 15, (j + i1) - 8, 65280, 0, 6);
			TextRenderer.drawText(graphics, "Cấp độ: ", j1 - 15, (j + i1) + 8, 0xffff00, 0, 6);
			TextRenderer.drawText(graphics, levelText, j1 + 27, (j + i1) + 8, 65280, 0, 6);
		} else
		if(PondScreen.getInstance().tabIndex == 0 && ItemFactory.getInstance().guildA != null)
		{
			PlayerInfo playerinfo = (PlayerInfo)ItemFactory.getInstance().guildA.elementAt(ItemListScreen.getInstance().firstVisibleIndex);
			TextRenderer.drawText(graphics, name, j1 - 15, (j + i1) - 8, 65280, 0, 6);
			TextRenderer.drawText(graphics, "Cấp độ: ", j1 - 15, (j + i1) + 8, 0xffff00, 0, 6);
			TextRenderer.drawText(graphics, playerinfo.levelText, j1 + 27, (j + i1) + 8, 65280, 0, 6);
		} else
		if(PondScreen.getInstance().tabIndex == 1 && ItemFactory.getInstance().guildB != null)
		{
			PlayerInfo playerinfo1 = (PlayerInfo)ItemFactory.getInstance().guildB.elementAt(ItemListScreen.getInstance().firstVisibleIndex);
			TextRenderer.drawText(graphics, name, j1 - 15, (j + i1) - 8, 65280, 0, 6);
			TextRenderer.drawText(graphics, "Gold: ", j1 - 15, (j + i1) + 8, 0xffff00, 0, 6);
			TextRenderer.drawText(graphics, playerinfo1.levelText, j1 + 27, (j + i1) + 8, 65280, 0, 6);
		} else
		if(PondScreen.getInstance().tabIndex == 2 && ItemFactory.getInstance().guildC != null)
		{
			PlayerInfo playerinfo2 = (PlayerInfo)ItemFactory.getInstance().guildC.elementAt(ItemListScreen.getInstance().firstVisibleIndex);
			TextRenderer.drawText(graphics, name, j1 - 15, (j + i1) - 8, 65280, 0, 6);
			TextRenderer.drawText(graphics, "Xu: ", j1 - 15, (j + i1) + 8, 0xffff00, 0, 6);
			TextRenderer.drawText(graphics, playerinfo2.levelText, j1 + 27, (j + i1) + 8, 65280, 0, 6);
		}
	}

	public final int getGold()
	{
		return stats[0];
	}

	/**
	 * Sets Gold directly, without animation. The label text rebuilds on the next drawStats.
	 */
	public final void setGold(int i, int j)
	{
		stats[0] = i;
		if(needsRefresh)
			needsRefresh = false;
	}

	/**
	 * The 5-character short name is computed once and cached. Later changes to name are not
	 * reflected.
	 */
	public final void drawName(Graphics graphics, int i, int j)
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
		// locked.
		if(id == FishMidlet.m_myPlayerInfo.id)
		{
			graphics.setColor(7906061);
			graphics.fillRect(i - 1, j, (GameCanvas.width - 16) / 4 - 6, 21);
		} else
		if(!available && locked)
		{
			graphics.setColor(16646144);
			graphics.fillRect(i - 1, j, (GameCanvas.width - 16) / 4 - 6, 21);
		}
		if(special)
			graphics.drawImage(Assets.instance.iconSelected, (i - 3 + (GameCanvas.width - 16) / 4 - 6) - Assets.instance.iconSelected.getWidth(), j, 0);
		else
		if(locked)
			graphics.drawImage(Assets.instance.iconNormal, (i - 3 + (GameCanvas.width - 16) / 4 - 6) - Assets.instance.iconNormal.getWidth(), j + 8, 0);
		TextRenderer.drawText(graphics, shortName, i, j - 3, 0, 4);
		TextRenderer.drawText(graphics, subtitle, i, j + 9, 0, 4);
	}

	public final void drawListRow(Graphics graphics, int i, int j)
	{
		drawIcon(graphics, i, j, false);
		TextRenderer.drawText(graphics, shortName, i + 40, j, 0, 20);
		TextRenderer.drawText(graphics, levelLabel, i + 40, j + 15, 920317, 20);
		Assets.instance.drawIconSprite(graphics, 0, i + 85, j + 2, 0);
		TextRenderer.drawText(graphics, goldText, i + 95, (j + 0) + 0, 0, 4);
		Assets.instance.drawIconSprite(graphics, 1, i + 85, j + 17, 0);
		TextRenderer.drawText(graphics, xuText, i + 95, (j + 15) + 0, 920317, 4);
	}

	public static boolean needsRefresh = false;
	public int level;
	public int rank;
	public int points;
	public short statIndex;
	public String levelLabel;
	public int exp;
	public int iconIndex;
	private int pendingDelta[];
	private int pendingStep[];
	public boolean toggleOn;
	public int panelX;
	public int panelY;
	public Graphics canvasGraphics;
	public String label;
	public String descriptionText;
	public String hintText;
	public int count;
	public int selectedIndex;
	public String extraText;
	private float progressPercent;
	private ScrollingText scrollBox;
	public boolean locked;
	public boolean special;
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
