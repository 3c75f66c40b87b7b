/*
 * Wraps one text target chosen at construction and sends each draw or measure of a whole string to
 * either a TextRenderer or a system Font. drawText returns the width it drew.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// Draws and measures text with either a TextRenderer or a system Font.
public final class TextMeasurer {
   private Object target;
   /**
    * Set once in the constructor, so each call tests a flag instead of the renderer type.
    */
   private boolean isRenderer;

   public TextMeasurer(Object target) {
      this.target = target;
      this.isRenderer = target instanceof TextRenderer;
   }

   public final int drawText(Graphics g, String text, int x, int y, int anchor) {
      int length = text.length();
      if (this.isRenderer) {
         return ((TextRenderer)this.target).drawSubstring(g, text, 0, length, x, y, anchor);
      } else if (this.target instanceof Font) {
         g.setFont((Font)this.target);
         g.drawSubstring(text, 0, length, x, y, anchor);
         // Returns the pixel width of the whole string, the same value measureText gives for a
         // Font target.
         return ((Font)this.target).substringWidth(text, 0, length);
      } else {
         return 0;
      }
   }

   public final int measureText(String text) {
      int length = text.length();
      if (this.isRenderer) {
         return ((TextRenderer)this.target).measureSubstring(text, 0, length);
      } else {
         // Any target that is not a TextRenderer is cast to Font here without a check, so this
         // method needs one of the two types.
         return ((Font)this.target).substringWidth(text, 0, length);
      }
   }
}
