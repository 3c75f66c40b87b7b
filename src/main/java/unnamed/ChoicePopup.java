/*
 * Shows a modal text box centred on the screen, whose bottom row cycles through a vector of
 * MenuItem choices. show wraps the text, sizes and centres the box, and takes the choices.
 * handleInput steps through the choices with keys or taps and copies the chosen item's action into
 * the inherited middleItem, so the middle soft key runs whichever choice is on display. paint
 * draws the frame, the choice row and the text. show must run before paint or handleInput, because
 * both read the wrapped lines and box geometry that show computes.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class ChoicePopup extends SoftKeyBar {
  private String[] lines;
  private Vector items;
  private int selectedIndex;
  private int width;
  private int height;
  private int x;
  private int y;
  public boolean showArrow;
  private int itemCount;
  /**
   * Shared by every popup; frame 3 of this sheet is drawn when showArrow is set.
   */
  private static SpriteSheet arrowImage = new SpriteSheet(Assets.instance.arrowSheet, 16, 16);
  /**
   * Frame index passed to the separators around a multi-choice caption; paint flips it between 2
   * and 0 on each call.
   */
  private int arrowFrame;

  public ChoicePopup() {
    this.items = new Vector();
    this.selectedIndex = 0;
    this.showArrow = false;
    this.itemCount = 0;
    this.arrowFrame = 2;
  }

  public final void show(String text, MenuItem middle, Vector choices) {
    this.width = GameCanvas.dialogWidth;
    this.lines = TextRenderer.font.wrap(text, this.width - 16);
    // Each wrapped line takes 15 px plus 30 px for the padding and button row, with a 55 px
    // minimum: one line gives 45, raised to 55, and three lines give 75.
    this.height = this.lines.length * 15 + 30;
    if (this.height < 55) {
      this.height = 55;
    }

    this.x = GameCanvas.centerX - this.width / 2;
    this.y = GameCanvas.centerY - this.height / 2;
    this.middleItem = middle;
    this.selectedIndex = 0;
    if (choices != null) {
      if (this.items != null) {
        this.items.removeAllElements();
        this.items = null;
      }

      this.items = choices;
      // choices must hold at least one element, because element 0 is read here; it gives the
      // middle soft key its starting action.
      middle.action = ((MenuItem) choices.elementAt(this.selectedIndex)).action;
    } else {
      // With no choices the previous list is emptied, so paint and handleInput fall back to
      // middleItem's own caption.
      this.items.removeAllElements();
    }

    this.itemCount = this.items.size();
  }

  public final void paint(Graphics g) {
    PanelRenderer.drawFrame(g, this.x, this.y, this.width, this.height,
        10871552, 2504448, 1);
    if (this.showArrow) {
      arrowImage.draw(GameCanvas.centerX - 10, this.y + this.height - 30, 3,
          g);
    }

    int buttonY = this.y + this.height - 20;
    if (this.itemCount > 0) {
      MenuItem item = (MenuItem) this.items.elementAt(this.selectedIndex);
      TextRenderer.drawText(g, item.caption, GameCanvas.centerX, buttonY,
          3801118, 1);
      if (this.itemCount > 1) {
        int textWidth = TextRenderer.font.stringWidth(item.caption);
        PanelRenderer.drawSeparators(g,
            GameCanvas.centerX - textWidth / 2 - 15, buttonY, textWidth + 30, this.arrowFrame);
        // 2 - 2 = 0 and 2 - 0 = 2, so successive frames alternate the separator frame.
        this.arrowFrame = 2 - this.arrowFrame;
      }
    } else if (this.middleItem != null) {
      TextRenderer.drawText(g, this.middleItem.caption,
          GameCanvas.centerX, buttonY, 3801118, 1);
    }

    int lineY = this.y + 5;
    int count = this.lines.length;

    for (int i = 0; i < count; ++i) {
      // Empty wrapped lines are skipped and do not advance y, even though show counted them in the
      // box height.
      if (this.lines[i].length() > 0) {
        TextRenderer.drawText(g, this.lines[i], GameCanvas.centerX,
            lineY, 16776960, 0, 1);
        lineY += 15;
      }
    }

  }

  private void moveSelection(int step) {
    if (this.itemCount > 0) {
      this.selectedIndex += step;
      if (this.selectedIndex < 0) {
        // Selection wraps at both ends: with 3 items, index 0 stepped by -1 becomes 2, and index 2
        // stepped by +1 becomes 0.
        this.selectedIndex = this.itemCount - 1;
      }

      if (this.selectedIndex >= this.itemCount) {
        this.selectedIndex = 0;
      }

      MenuItem item = (MenuItem) this.items.elementAt(this.selectedIndex);
      this.middleItem.action = item.action;
    }
  }

  public final void handleInput() {
    if (GameCanvas.keys[4]) {
      GameCanvas.keys[4] = false;
      this.moveSelection(-1);
    } else if (GameCanvas.keys[6]) {
      GameCanvas.keys[6] = false;
      this.moveSelection(1);
    }

    if (GameCanvas.pointerReleased) {
      // The tap target is the caption width plus 17 px, centred on the screen, matching the
      // caption that paint draws.
      int buttonWidth = 0;
      if (this.items != null && this.items.size() > 0) {
        MenuItem item = (MenuItem) this.items.elementAt(this.selectedIndex);
        buttonWidth = TextRenderer.font.stringWidth(item.caption) + 17;
      } else if (this.middleItem != null) {
        buttonWidth = TextRenderer.font.stringWidth(this.middleItem.caption) + 17;
      }

      int buttonY = this.y + this.height - 20;
      if (this.middleItem != null
          && GameCanvas.isPointerIn(GameCanvas.centerX - buttonWidth / 2, buttonY, buttonWidth, 20)) {
        this.middleItem.action.run();
      } else if (GameCanvas.isPointerIn(this.x, buttonY, this.width, 20)) {
        int offset;
        // With buttonWidth 60, a tap 40 px left of centre gives an offset of 40, which is more
        // than 30, so it steps back; a tap 40 px right gives -40 and steps forward; taps within 30
        // px of centre but outside the button do nothing.
        if ((offset = GameCanvas.centerX - GameCanvas.pointerX) > buttonWidth / 2) {
          this.moveSelection(-1);
        } else if (offset < -buttonWidth / 2) {
          this.moveSelection(1);
        }
      }
    }

    super.handleInput();
  }

}
