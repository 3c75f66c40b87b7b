/*
 * Holds the table entries of one zone and draws the rows visible at the current scroll offset
 * inside a popup panel over the pond screen. setItems replaces the list and sizes the gauge and
 * the shared list scroller for 40-pixel rows. show resets the selection and opens the panel with
 * the given title, and paint draws only the visible slice, highlighting the selected row. The soft
 * keys open the lobby menu, join the selected table and go back to the gates; getSelectedItem and
 * findItemById let those actions read the list.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The mini-game lobby's list of the tables of one zone: a singleton popup of Entry rows 40
 * pixels apart, drawn over the pond screen.
 */
public final class TableListScreen extends Screen {
   private static TableListScreen instance;
   /**
    * Loop counter for paint's row loop, kept as a field.
    */
   private int drawIndex;
   /**
    * Starts null, so setItems must run before paint, getSelectedItem or findItemById, which all
    * call items.size().
    */
   private Vector items = null;
   private Screen previousScreen;
   public byte zoneId;

   public static TableListScreen getInstance() {
      if (instance == null) {
         instance = new TableListScreen();
      }

      return instance;
   }

   public TableListScreen() {
      this.leftCommand = new MenuItem("Menu", new LobbyMenuAction(this));
      this.centerCommand = new MenuItem("Chọn", new JoinTableAction(this));
      this.rightCommand = new MenuItem("Thoát", new BackToGatesAction(this));
   }

   public final void onSelect(int row) {
      // Tapping the already selected row runs the middle "Chọn" action.
      if (row == this.selectedIndex) {
         this.centerCommand.action.run();
      } else {
         super.onSelect(row);
      }
   }

   public final void setItems(Vector newItems) {
      // The previous list is emptied through RecordUtil before it is replaced.
      RecordUtil.clearVector(this.items);
      this.items = newItems;
      // Content height is 40 pixels per row, so 12 tables give 480.
      VerticalGauge.getInstance().setValue(main.GameCanvas.height - 74, this.items.size() * 40, TouchScroller.scrollOffset);
      // The shared list scroller is set up with the same 40-pixel rows and the new entry count.
      main.GameCanvas.listScroller.setup(20, topMargin + 25, main.GameCanvas.width - 40, 40, main.GameCanvas.width - 40, this.items.size() * 40, main.GameCanvas.width - 40, main.GameCanvas.height - topMargin * 3 - 20, this.items.size());
   }

   public final void show(String title) {
      this.selectedIndex = 0;
      // The pond screen becomes both the current screen and the screen painted underneath,
      // whatever was showing before.
      this.previousScreen = main.GameCanvas.currentScreen = PondScreen.getInstance();
      // On screens wider than 160 pixels the panel is 40 pixels smaller than the canvas in each
      // dimension; narrower screens use the full canvas.
      if (main.GameCanvas.width > 160) {
         PanelRenderer.getInstance().open(title, main.GameCanvas.width - 40, main.GameCanvas.height - 40, 1);
      } else {
         PanelRenderer.getInstance().open(title, main.GameCanvas.width, main.GameCanvas.height, 1);
      }

      super.show();
   }

   public final void exit() {
      RecordUtil.clearVector(this.items);
   }

   public final void update() {
      VerticalGauge.getInstance().update(TouchScroller.scrollOffset, TouchScroller.scrollMax);
      this.previousScreen.update();
   }

   public final void paint(Graphics g) {
      int rowY = 0;
      g.setClip(0, 0, main.GameCanvas.width, main.GameCanvas.height);
      this.previousScreen.paint(g);
      PanelRenderer.getInstance().paintPopup(g);
      if (main.GameCanvas.width > 160) {
         g.translate(0, topMargin + 25);
         g.setClip(0, 0, main.GameCanvas.width, main.GameCanvas.height);
         VerticalGauge.getInstance().draw(g, main.GameCanvas.width - 30, 0);
         // Only rows from range.x up to, but not including, range.y are drawn. rowY starts at
         // 40*range.x in list coordinates (120 when range.x is 3), and the translate by
         // -scrollOffset moves that into view.
         ParticlePoint range = main.GameCanvas.visibleRange(TouchScroller.scrollOffset, 40, this.items.size(), 1, main.GameCanvas.height - 40);
         rowY += 40 * range.x;
         // This clip is set after the gauge is drawn, so it limits only the rows.
         g.setClip(0, 0, main.GameCanvas.width - 20, main.GameCanvas.height - 50 - topMargin + (main.GameCanvas.width < 150 ? 10 : 0));
         g.translate(0, -TouchScroller.scrollOffset);

         for(this.drawIndex = range.x; this.drawIndex < range.y; rowY += 40) {
            if (this.drawIndex == this.selectedIndex) {
               // The selected row gets a filled box behind it and is drawn with selected set to
               // true.
               PanelRenderer.fillBox(g, 25, rowY, main.GameCanvas.width - 50, 36);
               ((Entry)this.items.elementAt(this.drawIndex)).drawCell(g, 25, rowY, main.GameCanvas.width - 50, 36, true);
            } else {
               ((Entry)this.items.elementAt(this.drawIndex)).drawCell(g, 25, rowY, main.GameCanvas.width - 50, 36, false);
            }

            ++this.drawIndex;
         }
      } else {
         // Narrow layout: rows start 5 pixels from the left, there is no extra 25-pixel top
         // offset, and the gauge sits 5 pixels from the right edge.
         g.translate(0, topMargin);
         g.setClip(0, 0, main.GameCanvas.width, main.GameCanvas.height);
         VerticalGauge.getInstance().draw(g, main.GameCanvas.width - 5, 0);
         ParticlePoint range = main.GameCanvas.visibleRange(TouchScroller.scrollOffset, 40, this.items.size(), 1, main.GameCanvas.height - 40);
         rowY += 40 * range.x;
         g.setClip(0, 0, main.GameCanvas.width - 5, main.GameCanvas.height - 20 - topMargin + (main.GameCanvas.width < 150 ? 10 : 0));
         g.translate(0, -TouchScroller.scrollOffset);

         for(this.drawIndex = range.x; this.drawIndex < range.y; rowY += 40) {
            if (this.drawIndex == this.selectedIndex) {
               PanelRenderer.fillBox(g, 5, rowY, main.GameCanvas.width, 36);
               ((Entry)this.items.elementAt(this.drawIndex)).drawCell(g, 5, rowY, main.GameCanvas.width, 36, true);
            } else {
               ((Entry)this.items.elementAt(this.drawIndex)).drawCell(g, 5, rowY, main.GameCanvas.width, 36, false);
            }

            ++this.drawIndex;
         }
      }

      super.paint(g);
   }

   public final Entry getSelectedItem() {
      // Returns null when the selectedIndex is outside the list, including when the list is empty.
      return this.selectedIndex >= 0 && this.selectedIndex < this.items.size() ? (Entry)this.items.elementAt(this.selectedIndex) : null;
   }

   public final Entry findItemById(int id) {
      // Linear search in which the first entry with a matching id wins; returns null if none
      // matches.
      for(int i = 0; i < this.items.size(); ++i) {
         Entry entry;
         if ((entry = (Entry)this.items.elementAt(i)).id == id) {
            return entry;
         }
      }

      return null;
   }
}
