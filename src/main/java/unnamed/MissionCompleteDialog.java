/*
 * Shows a centered panel announcing a finished mission, with its gold, xu and experience amounts
 * and a row of reward item icons with counts. show must be called before paint or handleInput,
 * because it sets the text, the amounts and the panel geometry. setButton supplies the single
 * button: its caption is drawn at the bottom, and its action runs when that caption is tapped.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class MissionCompleteDialog extends SoftKeyBar {
   private String headline;
   private int panelWidth;
   private int panelHeight;
   private int panelX;
   private int panelY;
   private int gold;
   private int xu;
   private int exp;
   private Vector rewards;

   public final void setButton(MenuItem button) {
      this.middleItem = button;
   }

   public final void show(int missionNumber, int gold, int xu, int exp, Vector rewards) {
      this.headline = (new StringBuffer()).append("Nhiệm vụ ").append(missionNumber).append(" hoàn thành").toString();
      this.gold = gold;
      this.xu = xu;
      this.exp = exp;
      // Base height fits the headline and three text lines; a non-empty reward list adds 50 pixels
      // for the icon row.
      this.panelHeight = 120;
      this.rewards = rewards;
      if (this.rewards != null && this.rewards.size() > 0) {
         this.panelHeight += 50;
      }

      this.panelWidth = GameCanvas.dialogWidth;
      // Shift binds looser than minus, so this centers the panel: a 240-pixel screen with a
      // 200-pixel dialog gives panelX 20.
      this.panelX = GameCanvas.width - this.panelWidth >> 1;
      this.panelY = GameCanvas.height - this.panelHeight >> 1;
   }

   public final void paint(Graphics graphics) {
      PanelRenderer.drawFrame(graphics, this.panelX, this.panelY, this.panelWidth, this.panelHeight, 10871552, 4679168, 1);
      int y = this.panelY + 20;
      int centerX = this.panelX + (this.panelWidth >> 1);
      TextRenderer.drawText(graphics, this.headline, centerX, y, 16711680, 0, 3);
      y += 20;
      TextRenderer.drawText(graphics, "Bạn nhận được ", centerX, y, 16776960, 0, 3);
      y += 20;
      StringBuffer buffer = new StringBuffer();
      TextRenderer.drawText(graphics, buffer.append("Gold: ").append(this.gold).append(" ").append("Xu").append(": ").append(this.xu).toString(), this.panelX + 10, y, 16776960, 0, 6);
      y += 20;
      TextRenderer.drawText(graphics, (new StringBuffer()).append("Kinh nghiệm: ").append(this.exp).toString(), this.panelX + 10, y, 16776960, 0, 6);
      // Rewards are laid out left to right on one row, 30 pixels below the experience line,
      // starting 15 pixels in from the panel edge.
      int x = this.panelX + 15;
      y += 30;
      if (this.rewards != null) {
         int size = this.rewards.size();
         for(int index = 0; index < size; ++index) {
            Item reward = (Item) this.rewards.elementAt(index);
            // The icon goes 15 pixels up and left of the label point; x then steps past the label
            // plus 20 pixels, so a 12-pixel label moves the next icon 47 pixels right.
            reward.drawIcon(graphics, x - 15, y - 15, false);
            x += 15;
            String label = (new StringBuffer()).append(" ").append(reward.count).toString();
            TextRenderer.drawText(graphics, label, x, y, 16711680, 0, 4);
            x += TextRenderer.font.stringWidth(label) + 20;
         }
      }

      y = this.panelY + this.panelHeight - 20;
      TextRenderer.drawText(graphics, this.middleItem.caption, GameCanvas.centerX, y, 3801118, 1);
   }

   public final void handleInput() {
      int buttonWidth;
      int buttonY;
      if (GameCanvas.pointerPressed) {
         // Hit box is the caption width plus 17 pixels wide and 20 pixels tall, centered on the
         // screen's middle at the same y where the caption is painted.
         buttonWidth = TextRenderer.font.stringWidth(this.middleItem.caption) + 17;
         buttonY = this.panelY + this.panelHeight - 20;
         if (this.middleItem != null && GameCanvas.isPointerIn(GameCanvas.centerX - buttonWidth / 2, buttonY, buttonWidth, 20)) {
            this.middleItem.action.run();
         }
      }

      // Base soft-key handling runs after the tap test on every call.
      super.handleInput();
   }
}
