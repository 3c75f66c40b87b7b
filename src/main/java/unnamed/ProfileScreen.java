/*
 * Shows a player's profile as a dialog over the previous screen. showPlayer copies name, status,
 * mobile, sex and friend-request setting into five input fields, puts focus back on the first, and
 * records the screen to return to. The selected row decides the middle soft key: the sex row, the
 * friend-request row and the avatar cell each put their own choice command there, and the other
 * rows use their field's command. update moves the fields into place, and paint draws the labels,
 * fields, player icon and experience. The actions read the fields and the player through the
 * static accessors.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Singleton profile panel. Rows 0–4 are text fields and row 5 is a 32x32 avatar cell. The labels
 * array lines up index-for-index with fields.
 */
public final class ProfileScreen extends Screen {
   private static ProfileScreen instance;
   /**
    * Player being shown; set by showPlayer or setPlayer and read by paint for the icon and the
    * experience line.
    */
   private PlayerInfo player;
   private InputField[] fields;
   private String[] labels = new String[]{"Họ tên", "Status", "Mobile", "Giới tính", "Kết bạn", "Avatar"};
   private int fieldWidth;
   /**
    * The x that update moves every field toward, 70 pixels in from the panel's left edge.
    */
   private int targetX;
   private int selectedIndex = 0;
   private MenuItem closeCmd;
   private MenuItem avatarCmd;
   private MenuItem changeCmd;
   private MenuItem sexCmd;
   private MenuItem friendRequestCmd;
   boolean dirty = false;
   /**
    * Cleared by setPlayer.
    */
   boolean choosingAvatar = false;
   private Screen previousScreen;

   public static ProfileScreen getInstance() {
      if (instance == null) {
         instance = new ProfileScreen();
      }

      return instance;
   }

   public final void showPlayer(PlayerInfo info) {
      this.player = info;
      // Must run before update, paint or hide, which use previousScreen and player.
      this.previousScreen = main.GameCanvas.currentScreen;
      this.centerCommand = this.fields[0].commandItem;
      this.leftCommand = this.closeCmd;
      this.rightCommand = this.changeCmd;
      this.fields[0].setText(info.fullName);
      this.fields[1].setText(info.status);
      this.fields[2].setText(info.mobile);
      // A sex of 1 shows "Nữ" and any other value "Nam".
      this.fields[3].setText(info.sex == 1 ? "Nữ" : "Nam");
      // A refuseRequests of 1 shows Không Đồng ý; any other value shows Đồng ý.
      if (this.player.refuseRequests == 1) {
         this.fields[4].setText("Không Đồng ý");
      } else {
         this.fields[4].setText("Đồng ý");
      }

      this.fields[0].focused = true;

      for(int i = 1; i < this.fields.length; ++i) {
         this.fields[i].focused = false;
      }

      // Focus and selectedIndex go back to row 0 on every open, in step with the middle key set
      // above.
      this.selectedIndex = 0;
      super.show();
   }

   public ProfileScreen() {
      this.width = main.GameCanvas.dialogWidth;
      this.x = (main.GameCanvas.width - this.width) / 2;
      // The panel is sized for 8 row slots plus 40 pixels of title and margin. For example, an
      // lineHeight of 13 gives 8*15+40 = 160.
      this.height = 8 * (lineHeight + 2) + 10 + 30;
      this.y = (main.GameCanvas.height - this.height) / 2;
      // Fields leave 70 pixels on the left for labels and end 5 pixels short of the panel's right
      // edge.
      this.fieldWidth = this.width - 75;
      this.targetX = this.x + 70;
      // With lineHeight 13, rows start at y+22 and step by 17, so the five text rows sit at y+22
      // to y+90 and the avatar cell at y+107.
      int rowY = this.y + 15 + (lineHeight + 2) / 2;
      this.fields = new InputField[6];

      for(int i = 0; i < 5; ++i) {
         this.fields[i] = new InputField();
         this.fields[i].y = rowY;
         this.fields[i].width = this.fieldWidth;
         this.fields[i].height = lineHeight + 2;
         // Only the Mobile row (index 2) gets mode 1; the other text rows get mode 0.
         if (i == 2) {
            this.fields[i].setMode(1);
         } else {
            this.fields[i].setMode(0);
         }

         this.fields[i].focused = false;
         rowY += lineHeight + 4;
      }

      // The sixth entry is a 32x32 box with no mode or text set; it gives the avatar row a tap
      // area and a focus state.
      this.fields[5] = new InputField();
      this.fields[5].y = rowY;
      this.fields[5].width = 32;
      this.fields[5].height = 32;
      this.fields[0].focused = true;
      this.changeCmd = new MenuItem("Thay đổi", new ChangeProfileAction(this));
      this.closeCmd = new MenuItem("Đóng", new CloseProfileAction(this));
      this.avatarCmd = new MenuItem("Đổi Avatar", new ChangeAvatarAction(this));
      this.sexCmd = new MenuItem("Chọn", new ChooseSexAction(this));
      // The sex row and the friend-request row show the same label, Chọn, but run different
      // actions.
      this.friendRequestCmd = new MenuItem("Chọn", new ChooseFriendRequestsAction(this));
   }

   public final void hide() {
      this.rightCommand = null;
      this.centerCommand = null;
      this.leftCommand = null;
      main.GameCanvas.listScroller.reset();
      this.previousScreen.show();
   }

   public final void update() {
      this.previousScreen.update();

      for(int i = 0; i < 6; ++i) {
         InputField item;
         if ((item = this.fields[i]).x != this.targetX) {
            // Halves the gap to targetX each frame, rounding up, until the field reaches it.
            item.x += this.targetX - item.x + 1 >> 1;
         }

         item.update();
      }

   }

   public final void handleInput() {
      int i;
      InputField item;
      if (main.GameCanvas.pointerPressed) {
         for(i = 0; i < this.fields.length; ++i) {
            if (main.GameCanvas.isPointerIn((item = this.fields[i]).x, item.y, item.width, item.height)) {
               this.selectedIndex = i;
               item.focused = true;
               // A tap on the avatar cell, the sex row or the friend-request row puts that row's
               // choice command on the middle key in place of the field's own command.
               if (i == 5) {
                  this.centerCommand = this.avatarCmd;
               } else if (i == 3) {
                  this.centerCommand = this.sexCmd;
               } else if (i == 4) {
                  this.centerCommand = this.friendRequestCmd;
               } else {
                  this.centerCommand = item.commandItem;
               }
            } else {
               item.focused = false;
            }
         }
      }

      // Stepping wraps over all six entries, so stepping back from row 0 lands on the avatar cell
      // at 5.
      if (main.GameCanvas.keys[2]) {
         --this.selectedIndex;
         if (this.selectedIndex < 0) {
            this.selectedIndex = this.fields.length - 1;
         }
      } else if (main.GameCanvas.keys[8]) {
         ++this.selectedIndex;
         if (this.selectedIndex >= this.fields.length) {
            this.selectedIndex = 0;
         }
      }

      if (main.GameCanvas.keys[2] || main.GameCanvas.keys[8]) {
         main.GameCanvas.clearKeys();
         i = this.fields.length;

         for(int j = 0; j < i; ++j) {
            item = this.fields[j];
            if (this.selectedIndex == j) {
               item.focused = true;
               if (j == 5) {
                  this.centerCommand = this.avatarCmd;
               } else if (j == 3) {
                  this.centerCommand = this.sexCmd;
               } else if (j == 4) {
                  this.centerCommand = this.friendRequestCmd;
               } else {
                  this.centerCommand = item.commandItem;
               }
            }

            item.focused = this.selectedIndex == j;
         }
      }

      super.handleInput();
   }

   public final void handleKey(int key) {
      // Stopping one short leaves out the avatar cell, so typed keys reach only the five text
      // fields.
      int length = this.fields.length - 1;

      for(int i = 0; i < length; ++i) {
         if (this.fields[i].focused) {
            this.fields[i].handleKey(key);
         }
      }

      super.handleKey(key);
   }

   public final void paint(Graphics g) {
      this.previousScreen.paint(g);
      // The clip covers the whole canvas, not just the panel.
      g.setClip(0, 0, main.GameCanvas.width, main.GameCanvas.height);
      PanelRenderer.drawFrame(g, this.x, this.y, this.width, this.height, 5553152, 2504448, 0);
      int titleY = this.y + 10;
      TextRenderer.drawText(g, "Thông tin", this.x + this.width / 2, titleY, 16711680, 0, 1);
      int count = this.labels.length;

      for(int i = 0; i < count; ++i) {
         TextRenderer.drawText(g, this.labels[i], this.x + 10, this.fields[i].y + 4, 16776960, 0, 4);
      }

      count = this.fields.length;

      for(int i = 0; i < count; ++i) {
         // Each paint moves every field 5 pixels left before drawing it, and update then moves it
         // back toward targetX.
         this.fields[i].x = this.fields[i].x - 5;
         this.fields[i].paint(g);
      }

      g.setClip(0, 0, main.GameCanvas.width, main.GameCanvas.height);
      int textX = this.x + 10;
      int rowY = this.fields[4].y;
      rowY += 20 + 20;
      this.player.drawIcon(g, this.x + 60, rowY - 15, false);
      rowY += 20;
      TextRenderer.drawText(g, "Kinh nghiệm: " + this.player.exp, textX, rowY, 16776960, 0, 4);
      super.paint(g);
   }

   // Accessors used by the screen's actions.
   static InputField[] getFields(ProfileScreen screen) {
      return screen.fields;
   }

   /**
    * Back from the avatar tab of the storage: shows the player again and leaves avatar-change
    * mode.
    */
   public final void setPlayer(PlayerInfo info) {
      this.player = info;
      this.choosingAvatar = false;
   }

   static PlayerInfo getPlayer(ProfileScreen screen) {
      return screen.player;
   }
}
