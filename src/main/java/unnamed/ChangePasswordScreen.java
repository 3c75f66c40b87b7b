/*
 * Runs a singleton change-password dialog with three input rows, drawn over whichever screen was
 * current when it opened. getInstance blanks every row, show records the underlying screen and
 * installs the soft commands, and hide shows that screen again. Each frame, update runs the
 * underlying screen and slides the rows into place. handleInput moves focus by pointer or step
 * keys, and handleKey passes typing to the focused row. The command actions reach the rows through
 * getRows and send the result by SMS through sendSms, with one callback for success and one for
 * failure.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.FishMidlet;

public final class ChangePasswordScreen extends Screen {
   /**
    * Created on the first getInstance call and reused after that, which is why row text is cleared
    * on every fetch.
    */
   private static ChangePasswordScreen instance;
   private InputField[] rows;
   private String[] labels = new String[]{"MK cũ", "MK mới", "Nhập lại"};
   private int fieldWidth;
   private int fieldX;
   /**
    * Index of the focused row, 0 to 2, wrapping at both ends when stepped by keys.
    */
   private int selectedIndex = 0;
   private MenuItem closeCmd;
   private MenuItem changePassCmd;
   /**
    * Screen under the dialog; update and paint run it first, and hide returns to it.
    */
   private Screen previousScreen;

   public static ChangePasswordScreen getInstance() {
      if (instance == null) {
         instance = new ChangePasswordScreen();
      }

      // Clearing here means every fetch, the first included, starts with all three fields empty.
      int count = instance.rows.length;

      for(int i = 0; i < count; ++i) {
         instance.rows[i].setText("");
      }

      return instance;
   }

   public final void show() {
      // Must run before update, paint or hide, because all three use previousScreen.
      this.previousScreen = main.GameCanvas.currentScreen;
      // The first row's own command goes on the middle soft key, Đóng on the left and Đổi mật khẩu
      // on the right.
      this.centerCommand = this.rows[0].commandItem;
      this.leftCommand = this.closeCmd;
      this.rightCommand = this.changePassCmd;
      super.show();
   }

   public ChangePasswordScreen() {
      this.width = main.GameCanvas.dialogWidth;
      this.x = (main.GameCanvas.width - this.width) / 2;
      // The panel is sized for 4 row slots plus 40 pixels. For example, an lineHeight of 13 gives
      // 4*15+40 = 100.
      this.height = 4 * (lineHeight + 2) + 10 + 30;
      this.y = (main.GameCanvas.height - this.height) / 2;
      // Fields start 70 pixels in from the panel's left edge and stop 10 short of its right edge,
      // which leaves the left strip for labels.
      this.fieldWidth = this.width - 80;
      this.fieldX = this.x + 70;
      // The first row sits 15 pixels below the top plus half a row. With lineHeight 13 that is
      // y+22, and rows then step by lineHeight+4, giving y+39 and y+56.
      int rowY = this.y + 15 + (lineHeight + 2) / 2;
      this.rows = new InputField[3];

      for(int i = 0; i < 3; ++i) {
         this.rows[i] = new InputField();
         this.rows[i].y = rowY;
         this.rows[i].width = this.fieldWidth;
         this.rows[i].height = lineHeight + 2;
         this.rows[i].setMode(2);
         this.rows[i].focused = false;
         rowY += lineHeight + 4;
      }

      // Only row 0 starts focused, matching the initial selectedIndex of 0.
      this.rows[0].focused = true;
      this.changePassCmd = new MenuItem("Đổi mật khẩu", new ChangePasswordAction(this));
      this.closeCmd = new MenuItem("Đóng", new CloseChangePasswordAction(this));
      new MenuItem("Chọn", new GenderChoiceAction(this));
   }

   public final void hide() {
      this.rightCommand = null;
      this.centerCommand = null;
      this.leftCommand = null;
      // The shared list scroller is reset before the underlying screen is shown again.
      main.GameCanvas.listScroller.reset();
      this.previousScreen.show();
   }

   public final void update() {
      this.previousScreen.update();

      for (int i = 0; i < 3; ++i) {
         InputField row = this.rows[i];
         if (row.x != this.fieldX) {
            // Moves each row toward fieldX by half the remaining gap per frame, rounded up. Going
            // from 0 to 100, the row passes 50, 75, 88, 94, 97 and 99, then lands on 100.
            row.x += this.fieldX - row.x + 1 >> 1;
         }

         row.update();
      }
   }

   public final void handleInput() {
      if (main.GameCanvas.pointerPressed) {
         for(int i = 0; i < this.rows.length; ++i) {
            InputField row = this.rows[i];
            // A tap focuses the row under it and unfocuses all the others. A tap outside every row
            // clears focus from all of them and leaves selectedIndex unchanged.
            if (main.GameCanvas.isPointerIn(row.x, row.y, row.width, row.height)) {
               this.selectedIndex = i;
               row.focused = true;
               this.centerCommand = row.commandItem;
            } else {
               row.focused = false;
            }
         }
      }

      // keys[2] steps selectedIndex back and keys[8] steps it forward, wrapping: back from 0 gives
      // 2, and forward from 2 gives 0.
      if (main.GameCanvas.keys[2]) {
         --this.selectedIndex;
         if (this.selectedIndex < 0) {
            this.selectedIndex = this.rows.length - 1;
         }
      } else if (main.GameCanvas.keys[8]) {
         ++this.selectedIndex;
         if (this.selectedIndex >= this.rows.length) {
            this.selectedIndex = 0;
         }
      }

      if (main.GameCanvas.keys[2] || main.GameCanvas.keys[8]) {
         // After a step, the key flags are cleared, only the selected row stays focused, and its
         // command takes the middle soft key.
         main.GameCanvas.clearKeys();
         int count = this.rows.length;

         for(int i = 0; i < count; ++i) {
            InputField row = this.rows[i];
            if (this.selectedIndex == i) {
               row.focused = true;
               this.centerCommand = row.commandItem;
            }

            row.focused = this.selectedIndex == i;
         }
      }

      // Base handling runs last, after focus and the middle command are settled.
      super.handleInput();
   }

   public final void handleKey(int key) {
      int length = this.rows.length;

      for(int i = 0; i < length; ++i) {
         // Every focused row receives the key; after a pointer tap or a step, only the selected
         // row is focused.
         if (this.rows[i].focused) {
            this.rows[i].handleKey(key);
         }
      }

      super.handleKey(key);
   }

   public final void paint(Graphics g) {
      this.previousScreen.paint(g);
      // Removes any translation left by the underlying screen's paint, so the panel is drawn in
      // canvas coordinates.
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(this.x, this.y, this.width, this.height);
      PanelRenderer.drawFrame(g, this.x, this.y, this.width, this.height, 5553152, 2504448, 0);
      TextRenderer.drawText(g, "Đổi mật khẩu", this.x + this.width / 2, this.y + 5, 16711680, 0, 1);
      int count = this.labels.length;

      for(int i = 0; i < count; ++i) {
         // Each label is drawn 10 pixels inside the panel, at its row's y plus 4.
         TextRenderer.drawText(g, this.labels[i], this.x + 10, this.rows[i].y + 4, 16776960, 0, 4);
      }

      count = this.rows.length;

      for(int i = 0; i < count; ++i) {
         this.rows[i].paint(g);
      }

      super.paint(g);
   }

   public final void sendSms(String text, String number) {
      // Both the success and the failure callback receive this screen.
      FishMidlet.sendSMS(text, number, new MessageSentAction(this), new SendFailAction(this));
   }

   /**
    * Reply to a password change: the text and number of the SMS that completes it, sent at once.
    */
   public final void sendPasswordSms(String text, String number) {
      this.sendSms(text, number);
   }

   // Accessor used by the screen's actions.
   static InputField[] getRows(ChangePasswordScreen screen) {
      return screen.rows;
   }
}
