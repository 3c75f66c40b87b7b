/*
 * Draws the game's framed panels, soft-key bar, avatar frames and buttons from 8x8 corner tiles
 * plus filled rectangles. As a singleton it also holds the state of one popup or tab strip. open
 * sets a title, box size and page count and centers the box on the screen; updateText changes the
 * label and selection and scrolls the tab window; paintPopup and paintCarousel then draw from that
 * state. The static helpers need no instance, but all of them rely on the tile sheet and palette
 * built when the class loads. Both paint methods reset translation and clip first, so the caller's
 * offsets do not carry over.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;

public final class PanelRenderer {
   /**
    * Tile index is corner plus tileSet times four (0 top-left, 1 top-right, 2 bottom-left, 3
    * bottom-right), so tileSet 1 uses tiles 4 to 7.
    */
   private static SpriteSheet tiles;
   private static PanelRenderer instance;
   /**
    * Indices 0 and 1 color the outer carousel frame; 2 and 3 color the tabs and inner frames.
    */
   private static int[] PALETTE;
   private int boxHeight;
   private int boxX;
   private int boxY;
   private int pageCount;
   public int selectedIndex;
   private int boxWidth;
   private int textWidth;
   /**
    * Index of the leftmost tab column shown by paintCarousel.
    */
   private int firstVisible = 0;
   /**
    * How many 10-pixel tab offsets fit in the box width left over after one tab's width.
    */
   private int maxVisible;
   private String text;

   public static PanelRenderer getInstance() {
      if (instance == null) {
         instance = new PanelRenderer();
      }

      return instance;
   }

   public static void drawSeparators(Graphics graphics, int x, int y, int width, int gap) {
      Image image = Assets.instance.separatorImage;
      // Anchor 20 is top-left; the right copy uses transform 3, a 180-degree rotation, and the gap
      // is kept on both sides of the span from x to x plus width.
      graphics.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), 0, x - gap - 5, y, 20);
      graphics.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), 3, x + width + gap, y, 20);
   }

   public static void fillBox(Graphics graphics, int x, int y, int width, int height) {
      graphics.setColor(5553152);
      graphics.fillRect(x, y, width, height);
   }

   public static void drawLogo(Graphics graphics, int x, int y) {
      // Anchor 3 centers the logo on the given point.
      graphics.drawImage(Assets.instance.logoImage, x, y, 3);
   }

   public final void open(String text, int boxWidth, int boxHeight, int pageCount) {
      this.text = text;
      this.boxWidth = boxWidth;
      this.boxHeight = boxHeight;
      this.pageCount = pageCount;
      // Tab width is the label width plus 10, never below 40; with a 200-pixel box and a 60-pixel
      // tab, maxVisible is 14.
      this.textWidth = TextRenderer.font.stringWidth(text) + 10;
      if (this.textWidth < 40) {
         this.textWidth = 40;
      }

      this.boxX = GameCanvas.centerX - this.boxWidth / 2;
      this.boxY = GameCanvas.centerY - this.boxHeight / 2;
      this.selectedIndex = 0;
      this.maxVisible = (this.boxWidth - this.textWidth) / 10;
      // Opening always restarts with the first tab selected and the window scrolled to the start.
      this.firstVisible = 0;
   }

   public final void updateText(String text, int selectedIndex) {
      this.text = text;
      int width;
      // Tab width only grows here, so a shorter label keeps the wider tab and the current
      // maxVisible.
      if ((width = TextRenderer.font.stringWidth(this.text) + 10) > this.textWidth) {
         this.textWidth = width;
         this.maxVisible = (this.boxWidth - this.textWidth) / 10;
      }

      this.selectedIndex = selectedIndex;
      // Once the selection is at maxVisible or beyond, it becomes the last visible column: with
      // maxVisible 5, selecting 7 sets firstVisible to 3, and selecting 5 sets it to 1. A
      // maxVisible of 0 or less skips this.
      if (this.selectedIndex >= this.maxVisible && this.maxVisible > 0) {
         this.firstVisible = this.selectedIndex - (this.maxVisible - 1);
      }

      // Moving left of the window makes the selection the first visible column.
      if (this.selectedIndex < this.firstVisible) {
         this.firstVisible = this.selectedIndex;
      }

   }

   public final void setPageCount(int pageCount) {
      this.pageCount = pageCount;
   }

   public final void paintPopup(Graphics graphics) {
      // Undoes any translation left by the caller, so the popup is drawn in screen coordinates.
      graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
      graphics.setClip(0, 0, GameCanvas.width, GameCanvas.height);
      int titleWidth;
      // Title tab is the text width plus 20, at least 100, centered above the box with only its
      // top corners rounded.
      if ((titleWidth = TextRenderer.font.stringWidth(this.text) + 20) < 100) {
         titleWidth = 100;
      }

      drawFramedPanel(graphics, this.boxX + this.boxWidth / 2 - titleWidth / 2, this.boxY, titleWidth, 17, 10871552, 4679168, 1, 0);
      TextRenderer.drawText(graphics, this.text, this.boxX + this.boxWidth / 2, this.boxY + 2, 3801118, 1);
      // Page buttons form a column centered on the box's vertical middle with a 21-pixel pitch:
      // three pages give totalHeight 60 and rows at startY plus 1, 22 and 43. Each starts 30
      // pixels left of the box, and its right 20 pixels are covered by the body painted last.
      // Labels count from 0.
      if (this.pageCount > 1) {
         int totalHeight = 20 * this.pageCount;
         int startY = this.boxY + this.boxHeight / 2 - totalHeight / 2;

         for(int page = 0; page < this.pageCount; ++page) {
            int rowY = startY + 20 * page + page + 1;
            int textY = rowY + 1;
            if (page == this.selectedIndex) {
               drawFramedPanel(graphics, this.boxX - 30, rowY, 50, 20, 15203124, 5512199, 2, 2);
            } else {
               drawFramedPanel(graphics, this.boxX - 30, rowY, 50, 20, 16485684, 5512199, 1, 2);
            }

            TextRenderer.drawText(graphics, (new StringBuffer()).append("").append(page).toString(), this.boxX - 15, textY + 1, 16776960, 0, 1);
         }
      }

      // Body starts 15 pixels down, so it covers the bottom 2 rows of the 17-pixel title tab.
      drawRoundedPanel(graphics, this.boxX, this.boxY + 15, this.boxWidth, this.boxHeight - 12);
   }

   public static void drawButton(Graphics graphics, boolean selected, int x, int y, int width, int height, int textX, String label) {
      if (selected) {
         graphics.setColor(2451533);
         graphics.fillRect(x + 1, y + 1, width - 1, height - 1);
         graphics.setColor(15855877);
         graphics.drawRect(x + 1, y + 1, width - 2, height - 2);
      } else {
         graphics.setColor(5553152);
         graphics.fillRect(x + 1, y + 1, width - 1, height - 1);
         graphics.setColor(4679168);
         graphics.drawRect(x + 1, y + 1, width - 2, height - 2);
      }

      // Clip is narrowed to the button interior so long labels are cut off; it stays set on
      // return, so callers must reset it before drawing elsewhere.
      graphics.setClip(x + 3, y + 1, width - 4, height - 4);
      TextRenderer.drawText(graphics, label, textX, y + (height >> 1), 16777215, 6);
   }

   /**
    * Fills a 48-pixel square and places the corner image flush in each corner, turned for each
    * corner by drawRegion transforms 2, 1 and 7.
    */
   public static void drawBlueAvatarFrame(Graphics graphics, int x, int y) {
      graphics.setColor(519421);
      graphics.fillRect(x, y, 48, 48);
      int width = Assets.instance.blueFrameImage.getWidth();
      int height = Assets.instance.blueFrameImage.getHeight();
      graphics.drawImage(Assets.instance.blueFrameImage, x, y, 20);
      graphics.drawRegion(Assets.instance.blueFrameImage, 0, 0, width, height, 2, x + 48 - width, y, 20);
      graphics.drawRegion(Assets.instance.blueFrameImage, 0, 0, width, height, 1, x, y + 48 - height, 20);
      graphics.drawRegion(Assets.instance.blueFrameImage, 0, 0, width, height, 7, x + 48 - width, y + 48 - height, 20);
   }

   public static void drawRedAvatarFrame(Graphics graphics, int x, int y) {
      graphics.setColor(562892);
      graphics.fillRect(x, y, 48, 48);
      int width = Assets.instance.avatarFrameImage.getWidth();
      int height = Assets.instance.avatarFrameImage.getHeight();
      graphics.drawImage(Assets.instance.avatarFrameImage, x, y, 20);
      graphics.drawRegion(Assets.instance.avatarFrameImage, 0, 0, width, height, 2, x + 48 - width, y, 20);
      graphics.drawRegion(Assets.instance.avatarFrameImage, 0, 0, width, height, 1, x, y + 48 - height, 20);
      graphics.drawRegion(Assets.instance.avatarFrameImage, 0, 0, width, height, 7, x + 48 - width, y + 48 - height, 20);
      // Icon 7 is drawn 8 pixels in from the top-left, which centers a 32-pixel icon in the
      // 48-pixel square.
      Assets.instance.drawMenuItemIcon(graphics, 7, x + 24 - 16, y + 24 - 16, 0);
   }

   public static void drawPlainAvatarFrame(Graphics graphics, int x, int y) {
      graphics.setColor(562892);
      graphics.fillRect(x, y, 48, 48);
      int width = Assets.instance.avatarFrameImage.getWidth();
      int height = Assets.instance.avatarFrameImage.getHeight();
      graphics.drawImage(Assets.instance.avatarFrameImage, x, y, 20);
      graphics.drawRegion(Assets.instance.avatarFrameImage, 0, 0, width, height, 2, x + 48 - width, y, 20);
      graphics.drawRegion(Assets.instance.avatarFrameImage, 0, 0, width, height, 1, x, y + 48 - height, 20);
      graphics.drawRegion(Assets.instance.avatarFrameImage, 0, 0, width, height, 7, x + 48 - width, y + 48 - height, 20);
   }

   public final void paintCarousel(Graphics graphics) {
      graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
      graphics.setClip(0, 0, GameCanvas.width, GameCanvas.height);
      // In the tab strip each tab is textWidth wide and shifted 10 pixels right of the previous
      // one, so the tabs overlap like cards.
      drawFrame(graphics, this.boxX, this.boxY, this.boxWidth, this.boxHeight, PALETTE[0], PALETTE[1], 0);

      int index;
      // tabs before the selected one
      for(index = this.firstVisible; index < this.selectedIndex; ++index) {
         tiles.draw(4, this.boxX + 3 + (index - this.firstVisible) * 10, this.boxY + 3, 0, graphics);
         graphics.setColor(PALETTE[2]);
         graphics.fillRect(this.boxX + 11 + (index - this.firstVisible) * 10, this.boxY + 3, this.textWidth - 16, 8);
         graphics.fillRect(this.boxX + 3 + (index - this.firstVisible) * 10, this.boxY + 11, this.textWidth - 1, 10);
         graphics.setColor(PALETTE[3]);
         graphics.fillRect(this.boxX + 11 + (index - this.firstVisible) * 10, this.boxY + 3, this.textWidth - 16, 1);
         graphics.fillRect(this.boxX + 3 + (index - this.firstVisible) * 10, this.boxY + 11, 1, this.boxY + 11);
         graphics.fillRect(this.boxX + 2 + this.textWidth + (index - this.firstVisible) * 10, this.boxY + 11, 1, this.boxY + 11);
      }

      int end;
      // The window ends at the last page, or at firstVisible plus maxVisible when pageCount is at
      // least maxVisible: with 20 pages, maxVisible 5 and firstVisible 3, end is 8.
      if ((end = this.pageCount) >= this.maxVisible) {
         end = this.maxVisible + this.firstVisible;
      }

      // remaining tabs, drawn back to front down to the selected one
      for(index = end - 1; index >= this.selectedIndex; --index) {
         int column = index - this.firstVisible;
         // Only the selected tab gets a left corner tile in this loop; because it is painted last,
         // it sits above both neighbors.
         if (index == this.selectedIndex) {
            tiles.draw(4, this.boxX + 3 + column * 10, this.boxY + 3, 0, graphics);
         }

         tiles.draw(5, this.boxX + 3 + this.textWidth - 8 + column * 10, this.boxY + 3, 0, graphics);
         graphics.setColor(PALETTE[2]);
         graphics.fillRect(this.boxX + 11 + column * 10, this.boxY + 3, this.textWidth - 16, 8);
         graphics.fillRect(this.boxX + 3 + column * 10, this.boxY + 11, this.textWidth - 1, 7);
         graphics.setColor(PALETTE[3]);
         graphics.fillRect(this.boxX + 11 + column * 10, this.boxY + 3, this.textWidth - 16, 1);
         graphics.fillRect(this.boxX + 3 + column * 10, this.boxY + 11, 1, this.boxY + 11);
         graphics.fillRect(this.boxX + 2 + this.textWidth + column * 10, this.boxY + 11, 1, this.boxY + 11);
      }

      // Content frame sits 3 pixels inside the outer frame and 18 pixels below its top, under the
      // tab row.
      drawFrame(graphics, this.boxX + 3, this.boxY + 18, this.boxWidth - 6, this.boxHeight - 21, PALETTE[2], PALETTE[3], 1);
      graphics.setColor(PALETTE[2]);
      // This strip covers the content frame's top edge under the selected tab, merging that tab
      // with the body; only the selected tab shows the label.
      graphics.fillRect(this.boxX + 4 + (this.selectedIndex - this.firstVisible) * 10, this.boxY + 14, this.textWidth - 2, 10);
      int textX = this.boxX + 3 + this.textWidth / 2 + (this.selectedIndex - this.firstVisible) * 10;
      int textY = this.boxY + 3 + 10;
      TextRenderer.drawText(graphics, this.text, textX, textY - 7, 16776960, 0, 1);
   }

   /**
    * Style 0 rounds only the top corners; style 1 rounds only the bottom corners and extends the
    * fill 8 pixels above y; style 2 rounds only the left corners and draws no right border. Any
    * other style draws nothing.
    */
   public static void drawFramedPanel(Graphics graphics, int x, int y, int width, int height, int fillColor, int borderColor, int tileSet, int style) {
      switch(style) {
      case 0:
         tiles.draw(0 + (tileSet << 2), x, y, 0, graphics);
         tiles.draw(1 + (tileSet << 2), x + width - 8, y, 0, graphics);
         graphics.setColor(fillColor);
         graphics.fillRect(x + 8, y, width - 16, 8);
         graphics.fillRect(x, y + height - 8, width, 7);
         graphics.fillRect(x, y + 8, width, height - 16);
         graphics.setColor(borderColor);
         graphics.fillRect(x + 8, y, width - 16, 1);
         graphics.fillRect(x, y + height - 1, width, 1);
         graphics.fillRect(x, y + 8, 1, height - 8);
         graphics.fillRect(x + width - 1, y + 8, 1, height - 8);
         return;
      case 1:
         tiles.draw(2 + (tileSet << 2), x, y + height - 8, 0, graphics);
         tiles.draw(3 + (tileSet << 2), x + width - 8, y + height - 8, 0, graphics);
         graphics.setColor(fillColor);
         graphics.fillRect(x + 1, y - 8, width - 1, height);
         graphics.fillRect(x + 8, y + height - 8, width - 16, 8);
         graphics.setColor(borderColor);
         graphics.fillRect(x + 8, y + height - 1, width - 16, 1);
         graphics.fillRect(x, y - 8, 1, height);
         graphics.fillRect(x + width - 1, y, 1, height - 8);
         return;
      case 2:
         tiles.draw(0 + (tileSet << 2), x, y, 0, graphics);
         tiles.draw(2 + (tileSet << 2), x, y + height - 8, 0, graphics);
         graphics.setColor(fillColor);
         graphics.fillRect(x + 8, y, width - 8, 8);
         graphics.fillRect(x + 8, y + height - 8, width - 8, 8);
         graphics.fillRect(x, y + 8, width, height - 16);
         graphics.setColor(borderColor);
         graphics.fillRect(x + 8, y, width - 8, 1);
         graphics.fillRect(x + 8, y + height - 1, width - 8, 1);
         graphics.fillRect(x, y + 8, 1, height - 16);
      default:
      }
   }

   /**
    * Draws all four corner tiles of the set, fills between them and adds a 1-pixel border along
    * each straight edge; below 16 pixels wide or high, the corner tiles overlap and the middle
    * fills get negative sizes.
    */
   public static void drawFrame(Graphics graphics, int x, int y, int width, int height, int fillColor, int borderColor, int tileSet) {
      tiles.draw(0 + (tileSet << 2), x, y, 0, graphics);
      tiles.draw(1 + (tileSet << 2), x + width - 8, y, 0, graphics);
      tiles.draw(2 + (tileSet << 2), x, y + height - 8, 0, graphics);
      tiles.draw(3 + (tileSet << 2), x + width - 8, y + height - 8, 0, graphics);
      graphics.setColor(fillColor);
      graphics.fillRect(x + 8, y, width - 16, 8);
      graphics.fillRect(x + 8, y + height - 8, width - 16, 7);
      graphics.fillRect(x, y + 8, width, height - 16);
      graphics.setColor(borderColor);
      graphics.fillRect(x + 8, y, width - 16, 1);
      graphics.fillRect(x + 8, y + height - 1, width - 16, 1);
      graphics.fillRect(x, y + 8, 1, height - 16);
      graphics.fillRect(x + width - 1, y + 8, 1, height - 16);
   }

   public static void drawSoftKeys(Graphics graphics, MenuItem left, MenuItem middle, MenuItem right) {
      graphics.setColor(5553152);
      // Bar spans the full width at the bottom, softKeyHeight tall, with two 1-pixel lines on its
      // top edge; captions sit at x 5, at the screen center and 5 pixels from the right, and a
      // null item leaves its slot empty.
      int barY = GameCanvas.height - GameCanvas.softKeyHeight;
      graphics.fillRect(0, barY, GameCanvas.width, GameCanvas.softKeyHeight);
      graphics.setColor(10871552);
      graphics.drawLine(0, barY + 1, GameCanvas.width, barY + 1);
      graphics.setColor(6626052);
      graphics.drawLine(0, barY, GameCanvas.width, barY);
      int textY = barY + ((TextRenderer.font.lineHeight() >> 1) - 2);
      if (left != null) {
         TextRenderer.drawText(graphics, left.caption, 5, textY, 16777215, 7603204, 4);
      }

      if (middle != null) {
         TextRenderer.drawText(graphics, middle.caption, GameCanvas.centerX, textY, 16777215, 7603204, 1);
      }

      if (right != null) {
         TextRenderer.drawText(graphics, right.caption, GameCanvas.width - 5, textY, 16777215, 7603204, 8);
      }

   }

   /**
    * Two nested frames: an outer tileSet-0 frame, and one 3 pixels inside it with tileSet 1 and
    * the tab fill color.
    */
   public static void drawRoundedPanel(Graphics graphics, int x, int y, int width, int height) {
      drawFrame(graphics, x, y, width, height, 5553152, 2504448, 0);
      drawFrame(graphics, x + 3, y + 3, width - 6, height - 6, PALETTE[2], 4679168, 1);
   }

   static {
      // Runs at class load and reads Assets.instance, so the assets must be loaded before any
      // PanelRenderer method is used.
      tiles = new SpriteSheet(Assets.instance.panelFrame, 8, 8);
      PALETTE = new int[] {5553152, 2504448, 10871552, 4679168, 2451533, 2451533};
   }
}
