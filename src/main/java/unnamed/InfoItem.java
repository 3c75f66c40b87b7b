package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Entry that carries text lines and a precomputed popup width and height.
 */
public class InfoItem extends Entry {
   public short itemLevel;
   /** Experience a toy gives when bought with Xu. */
   public int bonusExp;
   /** Catalogue version of this entry's kind, compared with the stored one to see if it is stale. */
   public int catalogVersion;
   /** Prices or amounts: [0] Gold, [1] Xu. */
   public int[] stats = new int[2];
   /** Catalogue value read after the id (fish bonus/experience, food and grocery amount). */
   public int value;
   /** Display index sent with the catalogue entry. */
   public short index;
   /** Position in its catalogue list. */
   public int listIndex;
   protected Vector lines;
   public int width;
   public int height;
   public int minWidth = 40;
   public int lineHeight = 15;

   public void drawIcon(Graphics g, int x, int y, boolean selected) {
   }

   public void drawCell(Graphics g, int x, int y, int cellWidth, int cellHeight, boolean selected) {
   }

   public void setIndex(int index) {
      this.listIndex = index;
   }

   /**
    * The lines list must be set again after clearLines, because paint reads its size.
    */
   public void paint(Graphics g, int x, int y) {
      int overflow;
      // Keep the popup on screen: move it above the anchor if it runs off the bottom.
      if ((overflow = y + this.height - (main.GameCanvas.height - 20)) > 0) {
         int aboveY;
         // Going above would overshoot the top by at least as much as the bottom overflow, so it
         // nudges up 11 pixels instead. For example, an overflow of 5 with aboveY -30 gives y -
         // 11.
         if ((aboveY = y - this.height - ShopScreen.getInstance().popupOffset) < 0 && Math.abs(overflow) <= Math.abs(aboveY)) {
            y -= 11;
         } else {
            y = aboveY;
         }
      }

      if (x + this.width > main.GameCanvas.width) {
         // Shifts left so the right edge lands on the screen edge.
         x -= x + this.width - main.GameCanvas.width;
      }

      PanelRenderer.drawFrame(g, x, y, this.width, this.height, 10871552, 2504448, 1);
      this.drawIcon(g, x + 3, y + 5, true);
      int lineY = y + 5;
      int count = this.lines.size();

      for(int i = 0; i < count; ++i) {
         // Lines 0 and 1 sit right of the row graphic. After line 1, lineHeight replaces the usual
         // 15-pixel step.
         if (i <= 1) {
            // Text starts at minWidth + 10 so that the first two lines clear the icon.
            TextRenderer.drawText(g, (String)this.lines.elementAt(i), x + this.minWidth + 10, lineY, 0, 4);
            if (i == 1) {
               lineY += this.lineHeight - 15;
            }
         } else {
            TextRenderer.drawText(g, (String)this.lines.elementAt(i), x + 10, lineY, 0, 4);
         }

         lineY += 15;
      }
   }

   public final void paintTitled(Graphics g, int x, int y) {
      int i;
      PanelRenderer.drawFrame(g, x, y, this.width, this.height, 10871552, 2504448, 1);
      y += 5;
      // Line 0 is the centred title, so lines must hold at least one element.
      TextRenderer.drawText(g, (String)this.lines.elementAt(0), x + this.width / 2, y, 16711680, 0, 1);

      for(i = 1; i < this.lines.size(); ++i) {
         y += 15;
         TextRenderer.drawText(g, (String)this.lines.elementAt(i), x + 10, y, 16776960, 0, 4);
      }

   }

   public void clearLines() {
      // The null check lets this run more than once.
      if (this.lines != null) {
         this.lines.removeAllElements();
         this.lines = null;
      }

   }
}
