/*
 * Shows a scrollable list of Entry rows in a popup panel drawn over the pond screen, with Menu,
 * choose and exit soft keys. setItems must run before the first paint, because paint, findItemById
 * and setItems itself read the item count. setItems also sizes the scroll gauge and the shared
 * list scroller for 40-pixel rows. open and show both make the pond the current and background
 * screen and open the panel, but only open replaces the title and resets the selection. Each
 * frame, update advances the gauge and the pond, and paint layers the pond, then the panel, then
 * the visible rows.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * The mini-game lobby's list of gates ("Cửa ải", the zones of one game): Entry rows drawn over the
 * pond screen inside the shared popup panel. currentGame is the mini-game the list was asked for
 * (1 "Tìm cá", 2 "Vỏ sò").
 */
public final class GateListScreen extends Screen {
   private String title;
   /**
    * Lazily created singleton returned by getInstance; the public constructor still allows other
    * instances.
    */
   private static GateListScreen instance;
   /**
    * Pond screen that update and paint delegate to, so it keeps animating behind the list; only
    * open and show set it, so it is null until one of them runs.
    */
   private Screen backgroundScreen;
   private int drawIndex;
   private Vector items = null;
   public static byte currentGame = 1;

   public static GateListScreen getInstance() {
      if (instance == null) {
         instance = new GateListScreen();
      }

      return instance;
   }

   public GateListScreen() {
      this.leftCommand = new MenuItem("Menu", new LobbyMenuAction(this));
      this.centerCommand = new MenuItem("Chọn", new ChooseGateAction(this));
      this.rightCommand = new MenuItem("Thoát", new ExitAction(this));
   }

   public final void setItems(Vector items) {
      this.items = items;
      // Content height is 40 pixels per row; for example, 6 items give 240 pixels against a
      // viewport of the screen height minus 74.
      VerticalGauge.getInstance().setValue(GameCanvas.height - 74, this.items.size() * 40, TouchScroller.scrollOffset);
      GameCanvas.listScroller.setup(20, topMargin + 25, GameCanvas.width - 40, 40, GameCanvas.width - 40, this.items.size() * 40, GameCanvas.width - 40, GameCanvas.height - topMargin * 3 - 20, this.items.size());
   }

   public final void onSelect(int index) {
      if (index != this.selectedIndex) {
         super.onSelect(index);
      } else {
         // Tapping the row that is already selected acts as the choose key, but only when there is
         // something to choose.
         if (this.items != null && this.items.size() > 0) {
            this.centerCommand.action.run();
         }

      }
   }

   public final void open(String title) {
      this.title = title;
      this.selectedIndex = 0;
      // Chained assignment: the pond becomes both the screen the canvas treats as current and the
      // one painted beneath the list.
      this.backgroundScreen = GameCanvas.currentScreen = PondScreen.getInstance();
      // Screens wider than 160 pixels get a panel inset by 20 on each side; smaller ones fill the
      // screen. A page count of 1 suppresses the panel's page buttons.
      if (GameCanvas.width > 160) {
         PanelRenderer.getInstance().open(this.title, GameCanvas.width - 40, GameCanvas.height - 40, 1);
      } else {
         PanelRenderer.getInstance().open(this.title, GameCanvas.width, GameCanvas.height, 1);
      }

      super.show();
   }

   /**
    * Same as open but keeps the previous title and selection, so returning to the list restores
    * where the player was.
    */
   public final void show() {
      this.backgroundScreen = GameCanvas.currentScreen = PondScreen.getInstance();
      if (GameCanvas.width > 160) {
         PanelRenderer.getInstance().open(this.title, GameCanvas.width - 40, GameCanvas.height - 40, 1);
      } else {
         PanelRenderer.getInstance().open(this.title, GameCanvas.width, GameCanvas.height, 1);
      }

      super.show();
   }

   public final void onCancel() {
      GameCanvas.showMessage("Xin chờ");
      // Leaves by asking the server for mini-game 0 and shows a wait message; the screen itself is
      // not changed here.
      PacketSender.getInstance().sendMiniGameRequest(0);
   }

   public final void update() {
      VerticalGauge.getInstance().update(TouchScroller.scrollOffset, TouchScroller.scrollMax);
      this.backgroundScreen.update();
   }

   public final void paint(Graphics graphics) {
      graphics.setClip(0, 0, GameCanvas.width, GameCanvas.height);
      this.backgroundScreen.paint(graphics);
      PanelRenderer.getInstance().paintPopup(graphics);
      if (GameCanvas.width > 160) {
         graphics.translate(0, topMargin + 25);
         graphics.setClip(0, 0, GameCanvas.width, GameCanvas.height);
         VerticalGauge.getInstance().draw(graphics, GameCanvas.width - 30, 0);
         // visibleRange yields the first (x) and end (y, exclusive, as the loop uses it) indices
         // of the rows touching the viewport; rowY starts at that row's content position, e.g.
         // range.x 3 gives 120.
         ParticlePoint range = GameCanvas.visibleRange(TouchScroller.scrollOffset, 40, this.items.size(), 1, GameCanvas.height - 40);
         int rowY = 40 * range.x;
         graphics.setClip(0, 0, GameCanvas.width - 20, GameCanvas.height - 50 - topMargin + (GameCanvas.width < 150 ? 10 : 0));
         // After this shift, rows are drawn at their content y, so a row at 120 with scrollOffset
         // 100 lands 20 pixels below the list top.
         graphics.translate(0, -TouchScroller.scrollOffset);

         for(this.drawIndex = range.x; this.drawIndex < range.y; ++this.drawIndex) {
            if (this.drawIndex == this.selectedIndex) {
               // Rows are 36 pixels tall on a 40-pixel pitch, leaving a 4-pixel gap; the selected
               // row gets a filled box before its cell is drawn with the highlight flag.
               PanelRenderer.fillBox(graphics, 25, rowY, GameCanvas.width - 50, 36);
               ((Entry) this.items.elementAt(this.drawIndex)).drawCell(graphics, 25, rowY, GameCanvas.width - 50, 36, true);
            } else {
               ((Entry) this.items.elementAt(this.drawIndex)).drawCell(graphics, 25, rowY, GameCanvas.width - 50, 36, false);
            }

            rowY += 40;
         }
      } else {
         // Narrow layout: no extra 25-pixel offset, the gauge sits at the right edge and rows
         // start at x 5.
         graphics.translate(0, topMargin);
         graphics.setClip(0, 0, GameCanvas.width, GameCanvas.height);
         VerticalGauge.getInstance().draw(graphics, GameCanvas.width - 5, 0);
         ParticlePoint range = GameCanvas.visibleRange(TouchScroller.scrollOffset, 40, this.items.size(), 1, GameCanvas.height - 40);
         int rowY = 40 * range.x;
         graphics.setClip(0, 0, GameCanvas.width - 5, GameCanvas.height - 20 - topMargin + (GameCanvas.width < 150 ? 10 : 0));
         graphics.translate(0, -TouchScroller.scrollOffset);

         for(this.drawIndex = range.x; this.drawIndex < range.y; ++this.drawIndex) {
            if (this.drawIndex == this.selectedIndex) {
               PanelRenderer.fillBox(graphics, 5, rowY, GameCanvas.width, 36);
               ((Entry) this.items.elementAt(this.drawIndex)).drawCell(graphics, 5, rowY, GameCanvas.width, 36, true);
            } else {
               ((Entry) this.items.elementAt(this.drawIndex)).drawCell(graphics, 5, rowY, GameCanvas.width, 36, false);
            }

            rowY += 40;
         }
      }

      super.paint(graphics);
      super.paint(graphics);
   }

   /**
    * Linear scan that returns the first entry whose id matches, or null when none does.
    */
   public final Entry findItemById(int id) {
      for(int index = 0; index < this.items.size(); ++index) {
         Entry entry = (Entry) this.items.elementAt(index);
         if (entry.id == id) {
            return entry;
         }
      }

      return null;
   }

   public final void onHide() {
      super.onHide();
   }

   /**
    * Static accessor to the private list, null until setItems runs.
    */
   static Vector getItems(GateListScreen screen) {
      return screen.items;
   }
}
