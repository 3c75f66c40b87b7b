/*
 * Runs the login screen: it composes a scenic background once, slides the logo and three input
 * fields into place each frame, and lets the player log in, register or request a password reset
 * over the socket. The constructor restores the saved account, password and remember flag from the
 * record store and wires menu items to actions that receive this screen. Each frame, update()
 * eases positions and picks the left soft key from registerMode, forgotMode and selectedOption.
 * paint() draws from those same positions, and handleInput() and handleKey() move focus and route
 * typed keys to the focused field.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.FishMidlet;
import main.GameCanvas;

public final class LoginScreen extends Screen {
   public static String bannerText;
   public static String hintText;
   private static boolean initialized = false;
   public InputField accountField;
   public InputField passwordField;
   public InputField confirmField;
   /**
    * Row under selection: 0 is the account field, 1 the password field, 2 the remember row (or the
    * confirm field in register mode); kept within 0..2 by wrap-around.
    */
   private int selectedOption;
   /**
    * Resting x that every field eases toward; resetPositions parks the fields at its negative so
    * they slide in from the left.
    */
   private int fieldX;
   /**
    * Resting y of the logo; the inherited slideY eases toward it from -50.
    */
   private int targetY;
   /**
    * Mirrors the stored oncheck byte: 0 means remember, any other value means do not.
    */
   boolean rememberLogin = false;
   boolean registerMode = false;
   boolean forgotMode = false;
   private MenuItem loginButton;
   private MenuItem rememberButton;
   private MenuItem registerButton;
   private MenuItem forgotButton;
   public Image background;
   private Image iconSheet;
   /**
    * Holds one drifting background sprite, moved in update().
    */
   private ParticlePoint[] sprites;
   private int bounceVelocity = 0;
   /**
    * Logo bounce state: the offset starts 40 px from rest, and the velocity grows by 2 per frame
    * in the current direction; see update().
    */
   private int bounceOffset = -40;
   private int bounceDirection = 1;
   private Fish[] fishes = new Fish[4];
   /**
    * Left x of the remember checkbox row, fixed in the constructor.
    */
   private int rememberX;
   private String versionLabel;

   /**
    * Restarts the slide-in of the logo and fields before the base class shows the screen, then
    * turns off the menu's icon strip and active flag and clears the shared pond's cells.
    */
   public final void show() {
      slideY = -50;
      this.resetPositions();
      super.show();
      GameCanvas.menu.iconStrip = false;
      GameCanvas.menu.isActive = false;
      PondScreen.getInstance().clearCells();
      System.gc();
   }

   /**
    * Ends the MIDlet through the MIDP notifyDestroyed call; nothing is saved here.
    */
   public static void exitApp() {
      FishMidlet.instance.notifyDestroyed();
   }

   public LoginScreen() {
      this.versionLabel = FishMidlet.version;
      // Bubbles live in the shared PondScreen and are advanced and painted from this screen's
      // update and paint.
      PondScreen.getInstance().initBubbles();

      // Four decorative fish, each built with index i; their timers and eat counters are set
      // before chooseSprite is called.
      for(int i = 0; i < this.fishes.length; ++i) {
         this.fishes[i] = new Fish(i, i, (short)0);
         this.fishes[i].timeLeft = 1;
         this.fishes[i].totalTime = 5;
         this.fishes[i].maxEat = 0;
         this.fishes[i].eatCount = 0;
         this.fishes[i].chooseSprite();
      }

      // A single background sprite starts at random coordinates drawn from RecordUtil.randomInt.
      this.sprites = new ParticlePoint[1];
      this.sprites[0] = new ParticlePoint(RecordUtil.randomInt(GameCanvas.width), RecordUtil.randomInt(GameCanvas.centerY) + 20, Math.abs(RecordUtil.randomInt(2)) % 3);
      Image groundTile = Assets.instance.groundTile;
      Image waterTile = Assets.instance.waterTile;
      Image logoLeft = Assets.instance.logoLeft;
      Image logoMiddle = Assets.instance.logoMiddle;
      Image logoRight = Assets.instance.logoRight;
      this.iconSheet = Assets.instance.iconSheet;

      // The composed image is 20 px shorter than water and ground stacked, because the ground row
      // starts 10 px above the water's bottom and its last 10 px fall outside the image.
      int backgroundHeight = groundTile.getHeight() + waterTile.getHeight() - 20;
      this.background = Image.createImage(GameCanvas.mapWidth, backgroundHeight);
      Graphics graphics = this.background.getGraphics();
      int waterWidth = waterTile.getWidth();

      // Water tiles repeat across the full map width, and the last tile is clipped at the image
      // edge.
      for(int x = 0; x < GameCanvas.mapWidth; x += waterWidth) {
         graphics.drawImage(waterTile, x, 0, 0);
      }

      // The logo is centred on the left and right piece widths only; the middle piece starts right
      // after the left piece, and the right piece starts 20 px left of the middle piece's x.
      int logoX = GameCanvas.mapWidth / 2 - (logoLeft.getWidth() + logoRight.getWidth()) / 2;
      int rowY = waterTile.getHeight() - 10;
      graphics.drawImage(logoLeft, logoX, rowY - logoLeft.getHeight() + 10, 0);
      graphics.drawImage(logoMiddle, logoX + logoLeft.getWidth(), rowY - logoMiddle.getHeight() + 30 - logoRight.getHeight(), 0);
      graphics.drawImage(logoRight, logoX + logoLeft.getWidth() - 20, rowY - logoRight.getHeight() + 10, 0);
      int groundWidth = groundTile.getWidth();

      // This loop body runs exactly once, for row 0, and lays one row of ground tiles at rowY.
      for(int row = 0; row <= 0; ++row) {
         for(int x = 0; x < GameCanvas.mapWidth; x += groundWidth) {
            graphics.drawImage(groundTile, x, rowY, 0);
         }

         rowY += groundTile.getHeight();
      }

      // The logo rests 70 px above the vertical centre; with centerY 160 that is y 90, approached
      // from slideY -50.
      this.targetY = GameCanvas.centerY - 70;
      slideY = -50;
      // input field width, clamped to 70..99
      int fieldWidth = GameCanvas.width - 30;
      if (fieldWidth < 70) {
         fieldWidth = 70;
      }

      if (fieldWidth > 99) {
         fieldWidth = 99;
      }

      // Centres the clamped width and shifts it 20 px right; subtraction binds tighter than >>.
      // For width 176: 146 clamps to 99, and fieldX = (77 >> 1) + 20 = 58.
      this.fieldX = (GameCanvas.width - fieldWidth >> 1) + 20;
      // Screens 128 px wide or less replace the clamp with width 80; at 128 that gives fieldX =
      // (48 >> 1) + 10 = 34 and fields 65 px wide.
      if (GameCanvas.width <= 128) {
         fieldWidth = 80;
         this.fieldX = (GameCanvas.width - 80 >> 1) + 10;
      }

      // The three fields share width fieldWidth-15 and height lineHeight+2 and stack around
      // centerY; only the account field starts focused, matching selectedOption 0.
      this.accountField = new InputField();
      this.accountField.y = GameCanvas.centerY - this.lineHeight - 10;
      this.accountField.width = fieldWidth - 15;
      this.accountField.height = this.lineHeight + 2;
      this.accountField.focused = true;
      this.accountField.setMode(3);
      // These are static fields of InputField, so a single assignment serves every InputField
      // instance.
      InputField.midlet = FishMidlet.instance;
      InputField.canvasGraphics = GameCanvas.canvasGraphics;
      this.passwordField = new InputField();
      this.passwordField.y = GameCanvas.centerY - 5;
      this.passwordField.width = fieldWidth - 15;
      this.passwordField.height = this.lineHeight + 2;
      this.passwordField.focused = false;
      this.passwordField.setMode(2);
      this.confirmField = new InputField();
      this.confirmField.y = GameCanvas.centerY + 19;
      this.confirmField.width = fieldWidth - 15;
      this.confirmField.height = this.lineHeight + 2;
      this.confirmField.focused = false;
      this.confirmField.setMode(2);
      if (RecordUtil.loadByte("oncheck") == 0) {
         this.rememberLogin = true;
      } else {
         this.rememberLogin = false;
      }

      // Saved credentials are restored whatever the flag says; when remembering is off, onLogin
      // has stored empty strings for them.
      this.accountField.setText(RecordUtil.loadString("onac"));
      this.passwordField.setText(RecordUtil.loadString("onpass"));
      this.resetPositions();
      this.selectedOption = 0;
      // Each action receives this screen; update() swaps leftCommand among these buttons every
      // frame.
      this.loginButton = new MenuItem("Đăng nhập", new LoginAction(this));
      this.rememberButton = new MenuItem("Nhớ", new RememberToggleAction(this));
      this.rightCommand = new MenuItem("Menu", new LoginMenuAction(this));
      this.registerButton = new MenuItem("Đăng ký", new RegisterAction(this));
      this.forgotButton = new MenuItem("Quên mật khẩu", new ForgotPasswordSubmitAction(this));
      this.leftCommand = this.loginButton;
      this.centerCommand = this.accountField.commandItem;
      // The remember row starts half the width of this sample string left of the screen centre.
      this.rememberX = GameCanvas.width / 2 - TextRenderer.font.stringWidth("Hỗ trợ: ") / 2;
   }

   /**
    * Checks in this order, stopping with a message at the first failure: no field may be empty,
    * the account may hold only characters InputField.isAllowedChar accepts, and the password must
    * equal the confirmation.
    */
   protected final void onRegister() {
      if (!this.accountField.getText().equals("") && !this.passwordField.getText().equals("") && !this.confirmField.getText().equals("")) {
         char[] chars;
         int length = (chars = this.accountField.getText().toCharArray()).length;

         for(int i = 0; i < length; ++i) {
            if (!InputField.isAllowedChar(chars[i])) {
               GameCanvas.showMessage("Tài khoản không được có ký tự đặt biệt");
               return;
            }
         }

         if (!this.passwordField.getText().equals(this.confirmField.getText())) {
            GameCanvas.showMessage("Mật khẩu không chính xác");
            return;
         }

         // Opens the connection, then sends the provider code ahead of the request; onLogin and
         // submitLogin use the same order.
         SocketClient.getInstance().connect(FishMidlet.IP, FishMidlet.PORT);
         PacketSender.getInstance().sendProviderCode(GameConstants.providerCode);
         PacketSender.getInstance().sendRegister(this.accountField.getText(), this.passwordField.getText());
      } else {
         GameCanvas.showMessage("Vui lòng nhập đầy đủ thông tin");
      }
   }

   /**
    * In plain login mode the list offers seven entries, and in register or forgot mode only a way
    * back to login; Thoát is appended in both cases.
    */
   protected final void showMenu() {
      Vector items = new Vector();
      if (!this.registerMode && !this.forgotMode) {
         items.addElement(new MenuItem("Đăng ký", new RegisterModeAction(this)));
         items.addElement(new MenuItem("Quên mật khẩu", new ForgotPasswordModeAction(this)));
         items.addElement(new MenuItem("Diễn đàn", new ForumPromptAction(this)));
         items.addElement(new MenuItem("Cập nhật phiên bản", new UpdatePromptAction(this)));
         items.addElement(new MenuItem("Xóa dữ liệu", new ClearSavedDataAction(this)));
         items.addElement(new MenuItem("Hướng dẫn", new GuideAction(this)));
         items.addElement(new MenuItem("Giới thiệu", new AboutAction(this)));
      } else {
         items.addElement(new MenuItem("Đăng nhập", new LoginModeAction(this)));
      }

      items.addElement(new MenuItem("Thoát", new ExitPromptAction(this)));
      GameCanvas.menu.showList(items, 0);
   }

   /**
    * Needs both account and password; shows a wait message, then connects and sends the provider
    * code and the login packet with the client version.
    */
   protected final void onLogin() {
      if (this.accountField.getText().length() != 0 && this.passwordField.getText().length() != 0) {
         GameCanvas.showWaiting("Xin chờ");
         SocketClient.getInstance().connect(FishMidlet.IP, FishMidlet.PORT);
         PacketSender.getInstance().sendProviderCode(GameConstants.providerCode);
         PacketSender.getInstance().sendLogin(this.accountField.getText(), this.passwordField.getText(), FishMidlet.version);
         // Credentials are stored right after sending, before any server reply, and are read from
         // GameCanvas.loginScreen rather than from this instance.
         if (this.rememberLogin) {
            RecordUtil.saveByte("oncheck", 0);
            RecordUtil.saveString("onac", GameCanvas.loginScreen.accountField.getText());
            RecordUtil.saveString("onpass", GameCanvas.loginScreen.passwordField.getText());
         } else {
            RecordUtil.saveByte("oncheck", 1);
            RecordUtil.saveString("onac", "");
            RecordUtil.saveString("onpass", "");
         }
      } else {
         GameCanvas.showMessage("Vui lòng nhập đầy đủ thông tin");
      }
   }

   public final void update() {
      if (this.accountField.x != this.fieldX) {
         // The +1 rounds the half-step up, so a 1 px gap still moves: from x -30 toward 30 the
         // account field goes 0, 15, 23, 27, 29, 30.
         this.accountField.x += this.fieldX - this.accountField.x + 1 >> 1;
      }

      if (this.passwordField.x != this.fieldX) {
         this.passwordField.x += this.fieldX - this.passwordField.x >> 1;
      }

      if (this.confirmField.x != this.fieldX) {
         this.confirmField.x += this.fieldX - this.confirmField.x >> 1;
      }

      for(int i = 0; i < this.fishes.length; ++i) {
         this.fishes[i].update();
      }

      this.accountField.update();
      this.passwordField.update();
      // The confirm field is animated only while registering, the same condition under which paint
      // draws it.
      if (this.registerMode) {
         this.confirmField.update();
      }

      PondScreen.getInstance().updateBubbles();
      // Soft-key priority is forgot mode, then register mode, then the remember row, else login;
      // it is recomputed each frame, so it follows mode and selection changes at once.
      if (this.forgotMode) {
         this.leftCommand = this.forgotButton;
      } else if (this.registerMode) {
         this.leftCommand = this.registerButton;
      } else if (this.selectedOption == 2) {
         this.leftCommand = this.rememberButton;
         // Rewrites the caption of the shared rememberButton item, so the label tracks toggles
         // made by tap or key.
         if (this.rememberLogin) {
            this.leftCommand.caption = "Không";
         } else {
            this.leftCommand.caption = "Nhớ";
         }
      } else {
         this.leftCommand = this.loginButton;
      }

      if (this.targetY != this.slideY) {
         // Halves the gap each frame: with targetY 90 from -50 the logo goes 20, 55, 72, 81, 85
         // and onward.
         this.slideY += this.targetY - this.slideY >> 1;
      }

      // logo drop-in bounce
      if (this.bounceVelocity >= 0) {
         // Traced from offset -40 with velocity 0: -40, -38, -34, -28, -20, -10, 2.
         this.bounceOffset += this.bounceDirection * this.bounceVelocity;
         this.bounceVelocity += this.bounceDirection << 1;
         // When velocity is spent, the direction reverses so the logo falls back toward rest.
         if (this.bounceVelocity <= 0) {
            this.bounceDirection = -this.bounceDirection;
         }

         // Passing 0 flips the direction and costs 4 velocity (14 becomes 10 in the trace), so
         // each bounce is smaller; once a flip leaves velocity below 0, the outer test fails and
         // the offset stays where it is.
         if (this.bounceOffset > 0) {
            this.bounceDirection = -this.bounceDirection;
            this.bounceVelocity -= 4;
         }
      }

      ParticlePoint sprite = this.sprites[0];
      // The sprite drifts left by velocity+1 each frame; once more than 50 px past the left edge,
      // it re-enters 20 px beyond the right edge at a new random y.
      sprite.x -= sprite.velocity + 1;
      if (sprite.x < -50) {
         sprite.x = GameCanvas.width + 20;
         sprite.y = RecordUtil.randomInt(GameCanvas.centerY) + 20;
         // For any non-negative draw, %2 keeps the velocity at 0 or 1, unlike %3 in the
         // constructor.
         sprite.velocity = Math.abs(RecordUtil.randomInt(2)) % 2;
      }

   }

   /**
    * Draws the background, fish and bubbles in map coordinates, then resets to screen coordinates
    * for the panel, fields and labels, and lets the base class draw last.
    */
   public final void paint(Graphics graphics) {
      // Shifts left by half of the map's extra width to centre the wider map; mapWidth 320 and
      // width 176 give a shift of -72.
      graphics.translate(-(GameCanvas.mapWidth / 2 - GameCanvas.width / 2), 0);
      // The background is bottom-aligned just above bottomInset.
      graphics.drawImage(this.background, 0, GameCanvas.height - this.background.getHeight() - GameCanvas.bottomInset, 0);

      for(int i = 0; i < this.fishes.length; ++i) {
         this.fishes[i].draw(graphics);
      }

      PondScreen.getInstance().paintBubbles(graphics);
      // Undoes all translation so that everything after this draws in screen coordinates.
      graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
      graphics.setClip(0, 0, GameCanvas.width, GameCanvas.height);
      // The panel follows the account field's current x, so it slides in with the fields; a width
      // of width-2*panelX keeps it centred.
      int panelX = this.accountField.x - 68;
      if (GameCanvas.width <= 200) {
         panelX = this.accountField.x - 48;
      }

      PanelRenderer.drawLogo(graphics, GameCanvas.centerX, this.slideY + this.bounceOffset);
      PanelRenderer.drawRoundedPanel(graphics, panelX, this.targetY + 30, GameCanvas.width - (panelX << 1), 110);
      if (GameCanvas.width > 200) {
         // The 12 px shift is written into the fields' x, not only the drawing, and update() eases
         // it back toward fieldX on the next frame.
         this.accountField.x += 12;
         this.passwordField.x += 12;
         this.confirmField.x += 12;
      }

      this.accountField.paint(graphics);
      // Forgot mode needs only the account, so the password field is not drawn.
      if (!this.forgotMode) {
         this.passwordField.paint(graphics);
      }

      if (this.registerMode) {
         this.confirmField.paint(graphics);
      }

      graphics.setClip(0, 0, GameCanvas.width, GameCanvas.height);
      // Wide screens get full labels 72 to 75 px left of the fields, narrow screens short labels
      // 35 px left.
      if (GameCanvas.width > 200) {
         TextRenderer.drawText(graphics, "Tài khoản", this.accountField.x - 75, this.accountField.y + 4, 3801117, 0);
         if (!this.forgotMode) {
            TextRenderer.drawText(graphics, "Mật khẩu", this.passwordField.x - 72, this.passwordField.y + 4, 3801117, 0);
         }

         if (this.registerMode) {
            TextRenderer.drawText(graphics, "Nhập lại", this.confirmField.x - 72, this.confirmField.y - 3, 3801117, 0);
            TextRenderer.drawText(graphics, "Mật khẩu", this.confirmField.x - 72, this.confirmField.y + 11, 3801117, 0);
         }
      } else {
         TextRenderer.drawText(graphics, "TK:", this.accountField.x - 35, this.accountField.y + 4, 3801117, 0);
         if (!this.forgotMode) {
            TextRenderer.drawText(graphics, "MK:", this.passwordField.x - 35, this.passwordField.y + 4, 3801117, 0);
         }

         if (this.registerMode) {
            TextRenderer.drawText(graphics, "NL", this.confirmField.x - 35, this.confirmField.y - 3, 3801117, 0);
            TextRenderer.drawText(graphics, "MK", this.confirmField.x - 35, this.confirmField.y + 11, 3801117, 0);
         }
      }

      if (!this.registerMode && !this.forgotMode) {
         // Checkbox cell from iconSheet: y 0, or y 12 while the row is selected; the 12x12 cell at
         // y 24 is layered on top while remembering. Anchor 20 is TOP|LEFT.
         graphics.drawRegion(this.iconSheet, 0, (this.selectedOption == 2 ? 1 : 0) * 12, 12, 12, 0, this.rememberX, this.confirmField.y + 11, 20);
         if (this.rememberLogin) {
            graphics.drawRegion(this.iconSheet, 0, 24, 12, 12, 0, this.rememberX, this.confirmField.y + 11, 20);
         }

         TextRenderer.drawText(graphics, "Nhớ thông tin", this.rememberX + 15, this.confirmField.y + 10, 3801117, 0);
      }

      // Client version label near the top edge, 5 px in from the right.
      TextRenderer.drawText(graphics, this.versionLabel, GameCanvas.width - 5, 2, 16777215, 0, 24);
      // The base class paints after the screen content, so its drawing lands on top.
      super.paint(graphics);
   }

   /**
    * Taps and keys both change selectedOption, but only keys[2] and keys[8] reassign field focus
    * and centerCommand; a tap changes the selection alone.
    */
   public final void handleInput() {
      if (GameCanvas.pointerPressed) {
         int offset = 0;
         if (GameCanvas.width > 200) {
            offset = 10;
         }

         // Hit box over the remember row: 93x12 from fieldX-30 (+10 on wide screens) at
         // centerY+31. A first tap selects the row and a second tap toggles it through
         // rememberButton, except in register mode; a tap anywhere else selects option 1.
         if (GameCanvas.isPointerIn(this.fieldX - 30 + offset, GameCanvas.centerY + 31, 93, 12)) {
            if (!this.registerMode && this.selectedOption == 2) {
               this.rememberButton.action.run();
            } else {
               this.selectedOption = 2;
            }
         } else {
            this.selectedOption = 1;
         }
      }

      // keys[2] steps the selection back and keys[8] steps it forward, wrapping within 0..2.
      if (GameCanvas.keys[2]) {
         this.selectedOption--;
         if (this.selectedOption < 0) {
            this.selectedOption = 2;
         }
      } else if (GameCanvas.keys[8]) {
         this.selectedOption++;
         if (this.selectedOption > 2) {
            this.selectedOption = 0;
         }
      }

      if (GameCanvas.keys[2] || GameCanvas.keys[8]) {
         // Clearing the keys makes one press move exactly one step.
         GameCanvas.clearKeys();
         if (this.selectedOption == 1) {
            this.accountField.focused = false;
            this.passwordField.focused = true;
            this.confirmField.focused = false;
            this.centerCommand = this.passwordField.commandItem;
         } else if (this.selectedOption == 0) {
            this.accountField.focused = true;
            this.passwordField.focused = false;
            this.confirmField.focused = false;
            this.centerCommand = this.accountField.commandItem;
         } else {
            this.accountField.focused = false;
            this.passwordField.focused = false;
            if (this.registerMode) {
               this.confirmField.focused = true;
               this.centerCommand = this.confirmField.commandItem;
            }
         }
      }

      super.handleInput();
   }

   /**
    * Typed keys go to the first focused field in account, password, confirm order, the confirm
    * field only in register mode; the base class then sees every key as well.
    */
   public final void handleKey(int key) {
      if (this.accountField.focused) {
         this.accountField.handleKey(key);
      } else if (this.passwordField.focused) {
         this.passwordField.handleKey(key);
      } else if (this.registerMode && this.confirmField.focused) {
         this.confirmField.handleKey(key);
      }

      super.handleKey(key);
   }

   /**
    * Places every field at -fieldX, off the left edge, so update() slides them in.
    */
   public final void resetPositions() {
      this.accountField.x = -this.fieldX;
      this.passwordField.x = -this.fieldX;
      this.confirmField.x = -this.fieldX;
   }

   /**
    * The SMS body is the command, the account and refcode joined by single spaces; the outcome is
    * reported through the success and failure actions.
    */
   public final void sendRegisterSms(String command, String number) {
      FishMidlet.sendSMS((new StringBuffer()).append(command).append(" ").append(this.accountField.getText()).append(" ")
            .append(FishMidlet.refcode).toString(), number, new SendSuccessAction(this), new SendFailedAction(this));
   }

   /**
    * Like sendRegisterSms, but the password goes between the account and refcode.
    */
   public final void sendLoginSms(String command, String number) {
      FishMidlet.sendSMS((new StringBuffer()).append(command).append(" ").append(this.accountField.getText()).append(" ").append(this.passwordField.getText())
            .append(" ").append(FishMidlet.refcode).toString(), number, new SendSuccessNotice(this), new SendFailedNotice(this));
   }

   /**
    * Sends a forgot-password request; only the account field must be filled, and the password is
    * not used.
    */
   static void submitLogin(LoginScreen screen) {
      if (screen.accountField.getText().equals("")) {
         GameCanvas.showMessage("Vui lòng nhập đầy đủ thông tin");
      } else {
         SocketClient.getInstance().connect(FishMidlet.IP, FishMidlet.PORT);
         PacketSender.getInstance().sendProviderCode(GameConstants.providerCode);
         PacketSender.getInstance().sendForgotPassword(screen.accountField.getText());
      }
   }
}
