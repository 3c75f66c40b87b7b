/*
 * Drives a pop-up menu in one of two layouts: a horizontal strip of item icons centred on a point,
 * or a vertical caption list docked above the soft-key bar. showAt or showList sets up the items
 * and geometry. Each frame, update reads keys and pointer, moves the selection, sets scroll
 * targets and runs an item's action. animate then eases the slide-in and scroll offsets toward
 * those targets, and paint draws using the eased offsets. Either show method must run before
 * update or paint, since both index into items with selectedIndex.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * Menu shown either as a horizontal icon strip (iconStrip true) or as a vertical text list
 * (iconStrip false).
 */
public final class ScrollableMenu {
  public boolean isActive;
  /**
   * Owned by the menu once shown: the next show call empties this vector, so passing the same
   * vector again would first clear it and show an empty menu.
   */
  private Vector items;
  private int selectedIndex;
  private int originX;
  private int originY;
  private int itemWidth;
  private int height;
  private int baseY;
  public boolean iconStrip;
  /**
   * Horizontal scroll: update sets the target, animate eases scrollOffset toward it, and the
   * velocity field carries the leftover fraction between frames.
   */
  private int scrollTarget;
  private int scrollOffset;
  private int scrollVelocity;
  private int scrollAccel;
  private int scrollMax;
  /**
   * Vertical counterpart of the horizontal scroll fields, used by the list layout.
   */
  private int scrollTargetV;
  private int scrollOffsetV;
  private int scrollVelocityV;
  private int scrollAccelV;
  private int scrollMaxV;
  /**
   * Horizontal shift applied to the whole menu while it slides in; starts at the screen height and
   * animate halves it toward 0.
   */
  private int slideOffset;
  private int itemCount;
  /**
   * Pointer drag distance recorded on press and applied as a scroll amount on release; 0 marks a
   * tap.
   */
  private int dragDelta;

  public ScrollableMenu() {
    this.iconStrip = false;
    this.itemCount = 0;
    this.dragDelta = 0;
  }

  /**
   * Unlike showList, this keeps the previous selectedIndex when it is still in range, so a strip
   * reopened with as many items keeps its highlighted icon.
   */
  public final void showAt(Vector menuItems, int x, int y, int width) {
    this.slideOffset = GameCanvas.height;
    this.iconStrip = true;
    this.isActive = true;
    this.originX = x;
    this.originY = y;
    this.itemWidth = width;
    if (this.items != null) {
      this.items.removeAllElements();
      this.items = null;
    }

    this.items = menuItems;
    this.itemCount = this.items.size();
    if (this.selectedIndex >= this.itemCount) {
      this.selectedIndex = 0;
    }

    // scrollMax is the strip width plus 20, minus half the screen, minus 3, 4 or 6 item widths
    // depending on screen width. Example: 10 items 40 px wide on a 240 px screen with centerX 120
    // gives 400 + 20 - 120 - 160 = 140.
    if (GameCanvas.width < 200) {
      this.scrollMax = this.itemCount * this.itemWidth + 20
          - GameCanvas.centerX - 3 * this.itemWidth;
    } else if (GameCanvas.width < 300) {
      this.scrollMax = this.itemCount * this.itemWidth + 20
          - GameCanvas.centerX - 4 * this.itemWidth;
    } else {
      this.scrollMax = this.itemCount * this.itemWidth + 20
          - GameCanvas.centerX - 6 * this.itemWidth;
    }

    if (this.scrollMax < 0) {
      this.scrollMax = 0;
    }

  }

  public final void showList(Vector menuItems, int align) {
    this.slideOffset = GameCanvas.height;
    if (this.items != null) {
      this.items.removeAllElements();
      this.items = null;
    }

    this.items = menuItems;
    this.itemCount = this.items.size();
    this.height = 0;
    this.itemWidth = 0;

    // Width follows the widest caption and height adds one row per item before padding and the
    // five-row cap below.
    for (int i = 0; i < this.itemCount; ++i) {
      MenuItem item = (MenuItem) this.items.elementAt(i);
      int textWidth;
      if ((textWidth = TextRenderer.font.stringWidth(item.caption)) > this.itemWidth) {
        this.itemWidth = textWidth;
      }

      this.height += Screen.lineHeight;
    }

    // 10 px of padding with a 100 px floor: captions at most 90 px wide all yield a 100 px list.
    this.itemWidth += 10;
    if (this.itemWidth < 100) {
      this.itemWidth = 100;
    }

    this.height += 4;
    // align 0 docks left, 1 docks right, and any other value centres the list.
    if (align == 0) {
      this.originX = 2;
    } else if (align == 1) {
      this.originX = GameCanvas.width - this.itemWidth - 2;
    } else {
      this.originX = GameCanvas.centerX - (this.itemWidth >> 1);
    }

    // At most five rows are visible; longer lists scroll within that height.
    if (this.itemCount > 5) {
      this.height = Screen.lineHeight * 5 + 4;
    }

    this.originY = GameCanvas.height - GameCanvas.softKeyHeight
        - this.height;
    if (GameCanvas.height < 200) {
      this.originY += 10;
    }

    // baseY starts one row above the screen bottom; animate moves it to originY, and paint and the
    // hit test both use baseY.
    this.baseY = GameCanvas.height - Screen.lineHeight;
    this.isActive = true;
    this.iconStrip = false;
    this.selectedIndex = 0;
    // Scroll range is the rows beyond the visible five: 8 items at lineHeight 20 give 160 - 100 =
    // 60, and 5 or fewer give 0.
    this.scrollMaxV = this.itemCount * Screen.lineHeight
        - Screen.lineHeight * 5;
    if (this.scrollMaxV < 0) {
      this.scrollMaxV = 0;
    }

    this.scrollTargetV = 0;
    this.scrollOffsetV = 0;
  }

  /** Closes the menu without running an item. */
  public final void hide() {
    this.isActive = false;
    this.iconStrip = false;
  }


  public final void update() {
    if (this.iconStrip) {
      boolean moved = false;
      // Key slots 4 and 6 step the selection back and forward with wrap-around; moved asks for the
      // strip to recentre further down.
      if (GameCanvas.keys[4]) {
        GameCanvas.keys[4] = false;
        --this.selectedIndex;
        if (this.selectedIndex < 0) {
          this.selectedIndex = this.itemCount - 1;
        }

        moved = true;
      } else if (GameCanvas.keys[6]) {
        GameCanvas.keys[6] = false;
        ++this.selectedIndex;
        if (this.selectedIndex >= this.itemCount) {
          this.selectedIndex = 0;
        }

        moved = true;
      }

      int factor;
      // The hit area spans the whole strip centred on originX, and is one item width plus 9 px
      // tall.
      if (GameCanvas.pointerPressed
          && GameCanvas.isPointerIn(this.originX - this.itemWidth * this.itemCount / 2,
              this.originY, this.itemWidth * this.itemCount, this.itemWidth + 9)) {
        this.dragDelta = GameCanvas.pressX - GameCanvas.pointerX;
        // The drag is scaled by twice the number of screen widths the strip spans, in integer
        // division: 20 items of 40 px on a 240 px screen give 800 / 240 = 3, shifted to 6, so a 10
        // px drag scrolls 60 px.
        if ((factor = this.items.size() * this.itemWidth / GameCanvas.width << 1) != 0) {
          this.dragDelta *= factor;
        }
      }

      if (GameCanvas.pointerReleased
          && GameCanvas.isPointerIn(this.originX - this.itemWidth * this.itemCount / 2,
              this.originY, this.itemWidth * this.itemCount, this.itemWidth + 9)) {
        this.scrollTarget = this.scrollOffset + this.dragDelta;
        // The target may overshoot by 30 px at either end; animate later pulls it back to 0 or
        // scrollMax.
        if (this.scrollTarget < -30) {
          this.scrollTarget = -30;
        }

        if (this.scrollTarget > this.scrollMax + 30) {
          this.scrollTarget = this.scrollMax + 30;
        }

        // A release with no drag counts as a tap, so the strip recentres on the tapped item.
        if (this.dragDelta == 0) {
          moved = true;
        }

        int index;
        // Maps the release x plus the scroll target to an item slot, offset by half an item or 10
        // px depending on the item-count parity and screen width.
        if (this.scrollMax > 0) {
          if (GameCanvas.width < 300) {
            if (this.itemCount % 2 == 0) {
              index = (this.scrollTarget
                  + GameCanvas.pointerX
                  - (this.originX - this.itemWidth * this.itemCount / 2)
                  + this.itemWidth / 2) / this.itemWidth;
            } else {
              index = (this.scrollTarget
                  + GameCanvas.pointerX
                  - (this.originX - this.itemWidth * this.itemCount / 2) + this.itemWidth)
                  / this.itemWidth;
            }
          } else if (this.itemCount % 2 == 0) {
            index = (this.scrollTarget + GameCanvas.pointerX
                - (this.originX - this.itemWidth * this.itemCount / 2)
                + this.itemWidth / 2 + 10) / this.itemWidth;
          } else {
            index = (this.scrollTarget + GameCanvas.pointerX
                - (this.originX - this.itemWidth * this.itemCount / 2) + 10)
                / this.itemWidth;
          }
        } else {
          index = (this.scrollTarget + GameCanvas.pointerX
              - (this.originX - this.itemWidth * this.itemCount / 2))
              / this.itemWidth;
        }

        // When the strip scrolls, the computed slot is reduced by a count that grows by one for
        // roughly every two extra items; the thresholds differ between wide and narrower screens.
        if (GameCanvas.width > 300) {
          if (this.scrollMax > 20) {
            if (this.itemCount <= 11) {
              --index;
            } else if (this.itemCount <= 13) {
              index -= 2;
            } else if (this.itemCount <= 15) {
              index -= 3;
            } else if (this.itemCount <= 17) {
              index -= 4;
            } else if (this.itemCount <= 19) {
              index -= 5;
            } else if (this.itemCount <= 21) {
              index -= 6;
            } else if (this.itemCount <= 23) {
              index -= 7;
            } else if (this.itemCount <= 25) {
              index -= 8;
            } else if (this.itemCount <= 27) {
              index -= 9;
            } else if (this.itemCount <= 29) {
              index -= 10;
            } else if (this.itemCount <= 31) {
              index -= 11;
            } else if (this.itemCount <= 33) {
              index -= 12;
            } else if (this.itemCount <= 35) {
              index -= 13;
            } else if (this.itemCount <= 37) {
              index -= 14;
            } else if (this.itemCount <= 39) {
              index -= 15;
            } else {
              index -= 16;
            }
          }
        } else if (this.scrollMax > 0) {
          if (this.itemCount < 10) {
            --index;
          } else if (this.itemCount == 10) {
            index -= 2;
          } else if (this.itemCount <= 12) {
            index -= 3;
          } else if (this.itemCount <= 14) {
            index -= 4;
          } else if (this.itemCount <= 16) {
            index -= 5;
          } else if (this.itemCount <= 18) {
            index -= 6;
          } else if (this.itemCount <= 20) {
            index -= 7;
          } else if (this.itemCount <= 22) {
            index -= 8;
          } else if (this.itemCount <= 24) {
            index -= 9;
          } else if (this.itemCount <= 26) {
            index -= 10;
          } else if (this.itemCount <= 28) {
            index -= 11;
          } else if (this.itemCount <= 30) {
            index -= 12;
          } else if (this.itemCount <= 32) {
            index -= 13;
          } else if (this.itemCount <= 34) {
            index -= 14;
          } else if (this.itemCount <= 36) {
            index -= 15;
          } else if (this.itemCount <= 38) {
            index -= 16;
          } else if (this.itemCount <= 40) {
            index -= 17;
          } else {
            index -= 18;
          }
        }

        // Tapping the item that is already selected closes the strip and runs that item's action;
        // the selection is then still updated and clamped below.
        if (this.selectedIndex == index) {
          this.isActive = false;
          this.iconStrip = false;
          MenuItem item = (MenuItem) this.items.elementAt(this.selectedIndex);
          item.action.run();
        }

        this.selectedIndex = index;
        // Clamping keeps taps beyond either end of the strip on the first or last item.
        if (this.selectedIndex < 0) {
          this.selectedIndex = 0;
        }

        if (this.selectedIndex >= this.items.size()) {
          this.selectedIndex = this.items.size() - 1;
        }
      }

      // Recentres only when the strip is wider than the screen. Example: index 5, width 40,
      // centerX 120 gives 200 - 120 + 40 = 120, then clamped to the range 0 to scrollMax.
      if (moved && this.itemCount * this.itemWidth > GameCanvas.width) {
        this.scrollTarget = this.selectedIndex * this.itemWidth
            - GameCanvas.centerX + this.itemWidth;
        if (this.scrollTarget > this.scrollMax) {
          this.scrollTarget = this.scrollMax;
        }

        if (this.scrollTarget < 0) {
          this.scrollTarget = 0;
        }
      }
    } else {
      boolean moved = false;
      // Slots 2 and 4 move up and take priority over 8 and 6, which move down; both wrap around.
      if (!GameCanvas.keys[2] && !GameCanvas.keys[4]) {
        if (GameCanvas.keys[8] || GameCanvas.keys[6]) {
          moved = true;
          GameCanvas.keys[8] = false;
          GameCanvas.keys[6] = false;
          ++this.selectedIndex;
          if (this.selectedIndex > this.itemCount - 1) {
            this.selectedIndex = 0;
          }
        }
      } else {
        moved = true;
        GameCanvas.keys[2] = false;
        GameCanvas.keys[4] = false;
        --this.selectedIndex;
        if (this.selectedIndex < 0) {
          this.selectedIndex = this.itemCount - 1;
        }
      }

      // Same rectangle that paint uses for the rounded panel, so drags and taps count only inside
      // the drawn list.
      if (GameCanvas.isPointerIn(this.originX - 2, this.baseY - 7,
          this.itemWidth + 4, this.height + 15)) {
        if (GameCanvas.pointerPressed) {
          this.dragDelta = GameCanvas.pressY - GameCanvas.pointerY;
          int factor;
          // Drag scaling is items times row height over twice the panel height in integer
          // division; a 0 result leaves the drag unscaled.
          if ((factor = this.items.size() * Screen.lineHeight / (this.height + 15 << 1)) != 0) {
            this.dragDelta *= factor;
          }
        }

        if (GameCanvas.pointerReleased) {
          this.scrollTargetV = this.scrollOffsetV + this.dragDelta;
          if (this.scrollTargetV < 0) {
            this.scrollTargetV = 0;
          }

          if (this.scrollTargetV > this.scrollMaxV) {
            this.scrollTargetV = this.scrollMaxV;
          }

          int top = this.baseY;
          if (this.dragDelta == 0) {
            moved = true;
          }

          // Example: lineHeight 20, baseY 200, pointerY 245 and scrollTargetV 0 give row (0 + 45)
          // / 20 = 2.
          int index = (this.scrollTargetV + GameCanvas.pointerY - top)
              / Screen.lineHeight;
          // Only a tap with no drag on the already highlighted row runs it; the first tap on a row
          // just selects it.
          if (this.selectedIndex == index && this.dragDelta == 0) {
            this.isActive = false;
            MenuItem item = (MenuItem) this.items.elementAt(this.selectedIndex);
            item.action.run();
          }

          this.selectedIndex = index;
          if (this.selectedIndex < 0) {
            this.selectedIndex = 0;
          }

          if (this.selectedIndex >= this.items.size()) {
            this.selectedIndex = this.items.size() - 1;
          }
        }
      }

      if (moved) {
        // Keeps the selected row third from the top, clamped to the scroll range.
        this.scrollTargetV = this.selectedIndex * Screen.lineHeight
            - 2 * Screen.lineHeight;
        if (this.scrollTargetV > this.scrollMaxV) {
          this.scrollTargetV = this.scrollMaxV;
        }

        if (this.scrollTargetV < 0) {
          this.scrollTargetV = 0;
        }

        // On wrap to the first or last row the offset jumps at once instead of easing across the
        // whole list.
        if (this.selectedIndex == this.itemCount - 1
            || this.selectedIndex == 0) {
          this.scrollOffsetV = this.scrollTargetV;
        }
      }
    }

    MenuItem selected;
    // Slots 5 and 12 run the selected item and slot 13 closes without running; this applies to
    // both layouts.
    if (GameCanvas.keys[5] || GameCanvas.keys[12]) {
      this.isActive = false;
      GameCanvas.keys[5] = false;
      GameCanvas.keys[12] = false;
      selected = (MenuItem) this.items.elementAt(this.selectedIndex);
      selected.action.run();
    } else if (GameCanvas.keys[13]) {
      this.isActive = false;
      this.iconStrip = false;
      GameCanvas.keys[13] = false;
    }

    if (GameCanvas.pointerReleased) {
      // The three soft-button rectangles are 40x22 each; a release on any of them closes the menu,
      // and the first two also run the selected item.
      for (int i = 0; i < 3; ++i) {
        if (GameCanvas.isPointerIn(Screen.buttonRects[i].x,
            Screen.buttonRects[i].y, 40, 22)) {
          this.isActive = false;
          if (i < 2) {
            selected = (MenuItem) this.items.elementAt(this.selectedIndex);
            selected.action.run();
          }
        }
      }
    }

  }

  public final void paint(Graphics graphics) {
    // The slide offset shifts everything drawn, including the strip's soft-key bar, since that bar
    // is drawn after the translation is cleared.
    graphics.translate(this.slideOffset, 0);
    if (this.iconStrip) {
      // Moves the origin to the strip's left edge; if the strip is wider than the screen, the next
      // shift puts that edge 8 px right of where originX - centerX falls, and the scroll offset is
      // then subtracted.
      graphics.translate(this.originX - this.itemWidth * this.itemCount / 2, 0);
      if (this.itemCount * this.itemWidth > GameCanvas.width) {
        graphics.translate(this.itemWidth * this.itemCount / 2
            - GameCanvas.centerX + 8, 0);
      }

      graphics.translate(-this.scrollOffset, 0);
      // Only indices from range.x up to but not including range.y are painted, limiting drawing to
      // items near the visible part of the strip.
      ParticlePoint range = GameCanvas.visibleRange(
          this.scrollOffset - 10, this.itemWidth, this.itemCount, 1,
          GameCanvas.width + 20);

      for (int i = range.x; i < range.y; ++i) {
        MenuItem item;
        // The selected item sits at originY with its caption 25 px above it, while other items are
        // drawn half an item width lower.
        if (i == this.selectedIndex) {
          item = (MenuItem) this.items.elementAt(i);
          TextRenderer.drawText(graphics, item.caption, i * this.itemWidth
              + this.itemWidth / 2, this.originY - 25, 16776960, 0, 1);
          item.paint(graphics, i * this.itemWidth, this.originY);
        } else {
          item = (MenuItem) this.items.elementAt(i);
          item.paint(graphics, i * this.itemWidth, this.originY
              + this.itemWidth / 2);
        }
      }

      // Clears all translation so the soft-key bar is drawn in screen coordinates.
      graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
      graphics.setColor(5553152);
      int barY = GameCanvas.height - GameCanvas.softKeyHeight;
      graphics.fillRect(0, barY, GameCanvas.width, GameCanvas.softKeyHeight);
      graphics.setColor(10871552);
      graphics.drawLine(0, barY + 1, GameCanvas.width, barY + 1);
      graphics.setColor(6626052);
      graphics.drawLine(0, barY, GameCanvas.width, barY);
      int textY = barY + ((TextRenderer.font.lineHeight() >> 1) - 2);
      TextRenderer.drawText(graphics, "Không", GameCanvas.width - 5, textY,
          16777215, 7603204, 8);
      TextRenderer.drawText(graphics, "Chọn", 5, textY, 16777215, 7603204, 4);
    } else {
      if (this.itemCount != 0) {
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        PanelRenderer.drawRoundedPanel(graphics,
            this.originX - 2, this.baseY - 7, this.itemWidth + 4,
            this.height + 15);
        // The clip is set after moving to the list's inner corner, so rows scrolled out by
        // scrollOffsetV are hidden inside the panel.
        graphics.translate(this.originX + 3, this.baseY + 1);
        graphics.setClip(0, 0, this.itemWidth - 4, this.height - 2);
        graphics.translate(0, -this.scrollOffsetV);

        for (int i = 0; i < this.itemCount; ++i) {
          String caption = ((MenuItem) this.items.elementAt(i)).caption;
          if (i == this.selectedIndex) {
            graphics.setColor(5553152);
            graphics.fillRect(-1, i * Screen.lineHeight + 1,
                this.itemWidth - 5, Screen.lineHeight);
            TextRenderer.drawText(graphics, caption, 3,
                4 + i * Screen.lineHeight, 16777215, 7603204, 0);
          } else {
            TextRenderer.drawText(graphics, caption, 3,
                4 + i * Screen.lineHeight, 16777215, 2504448, 0);
          }
        }

        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        // Restores a full-screen clip so later drawing is not limited to the list area.
        graphics.setClip(0, 0, GameCanvas.width, GameCanvas.height);
        graphics.setColor(5553152);
        int barY = GameCanvas.height - GameCanvas.softKeyHeight;
        graphics.fillRect(0, barY, GameCanvas.width, GameCanvas.softKeyHeight);
        graphics.setColor(10871552);
        graphics.drawLine(0, barY + 1, GameCanvas.width, barY + 1);
        graphics.setColor(6626052);
        graphics.drawLine(0, barY, GameCanvas.width, barY);
        int textY = barY + ((TextRenderer.font.lineHeight() >> 1) - 2);
        TextRenderer.drawText(graphics, "Không",
            GameCanvas.width - 5, textY, 16777215, 7603204, 8);
        TextRenderer.drawText(graphics, "Chọn", 5, textY, 16777215, 7603204, 4);
      }
    }
  }

  public final void animate() {
    if (this.slideOffset != 0) {
      // Halves the remaining offset each frame with an arithmetic shift: 320 becomes 160, 80 and
      // so on, down to 1 + (-1 >> 1) = 0.
      this.slideOffset += -this.slideOffset >> 1;
    }

    // From -1 the step -(-1) >> 1 is 0, so without this snap a negative offset would stay at -1.
    if (this.slideOffset == -1) {
      this.slideOffset = 0;
    }

    if (this.scrollOffset != this.scrollTarget) {
      // A spring toward the target: accel is four times the gap, offset advances by velocity / 16,
      // and only the low 4 bits of velocity carry over. Example: gap 100 gives velocity 400, a 25
      // px move, and velocity 0, so each frame covers a quarter of the gap.
      this.scrollAccel = -this.scrollOffset + this.scrollTarget << 2;
      this.scrollVelocity += this.scrollAccel;
      this.scrollOffset += this.scrollVelocity >> 4;
      this.scrollVelocity &= 15;
    }

    if (this.scrollOffsetV != this.scrollTargetV) {
      this.scrollAccelV = -this.scrollOffsetV + this.scrollTargetV << 2;
      this.scrollVelocityV += this.scrollAccelV;
      this.scrollOffsetV += this.scrollVelocityV >> 4;
      this.scrollVelocityV &= 15;
    }

    if (this.iconStrip) {
      // Once the strip has nearly settled in the 30 px overshoot zone, the target is pulled back
      // to the valid end.
      if (Math.abs(this.scrollTarget - this.scrollOffset) < 15
          && this.scrollOffset < 0) {
        this.scrollTarget = 0;
      }

      if (Math.abs(this.scrollTarget - this.scrollOffset) < 10
          && this.scrollOffset > this.scrollMax) {
        this.scrollTarget = this.scrollMax;
      }
    }

    // baseY steps a quarter of its gap toward originY, at least 1 px, and the next line then sets
    // it to originY.
    if (this.baseY > this.originY) {
      int step;
      if ((step = this.baseY - this.originY >> 2) <= 0) {
        step = 1;
      }

      this.baseY -= step;
    }

    this.baseY = this.originY;
  }
}
