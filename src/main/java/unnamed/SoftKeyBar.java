/*
 * Base for the left, middle and right soft-key items shown at the bottom of the screen. paint
 * draws each present item's caption on the soft-key row. handleInput runs an item's action on a
 * tap inside its button rectangle or on its key flag, and clears each flag it consumes. Tap and
 * key checks all run in one call, so both can fire. onKey does nothing here.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public abstract class SoftKeyBar
{
    MenuItem leftItem;
    MenuItem middleItem;
    MenuItem rightItem;
    
    public void paint(Graphics g)
    {
        // Undoes any translation left by earlier drawing and opens the clip to the full screen, so
        // captions use screen coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas.width, GameCanvas.height);
        int posY = GameCanvas.height - GameCanvas.softKeyHeight;
        if (leftItem != null)
        {
            // The left caption sits 5 pixels in from the left edge, the middle one at centerX, and
            // the right one 5 pixels in from the right edge.
            TextRenderer.drawText(g, leftItem.caption, 5, posY, 3801118, 4);
        }
        if (middleItem != null)
        {
            TextRenderer.drawText(g, middleItem.caption, GameCanvas.centerX, posY, 3801118, 1);
        }
        if (rightItem != null)
        {
            TextRenderer.drawText(g, rightItem.caption, GameCanvas.width - 5, posY, 3801118, 8);
        }
    }
    
    public void onKey(int keyCode)
    {
    }
    
    public void handleInput()
    {
        if (GameCanvas.pointerPressed)
        {
            // Each of the three 40x22 areas at Screen.buttonRects is tested in turn.
            for (int index = 0; index < 3; index++)
            {
                if (GameCanvas.isPointerIn(Screen.buttonRects[index].x, Screen.buttonRects[index].y, 40, 22))
                {
                    switch (index)
                    {
                        // Indexes 0, 1 and 2 map to left, middle and right; a null item or action
                        // is skipped.
                        case 0:
                            if (leftItem == null || leftItem.action == null)
                            {
                                break;
                            }
                            leftItem.action.run();
                            break;
                        case 1:
                            if (middleItem == null || middleItem.action == null)
                            {
                                break;
                            }
                            middleItem.action.run();
                            break;
                        case 2:
                            if (rightItem == null || rightItem.action == null)
                            {
                                break;
                            }
                            rightItem.action.run();
                    }
                }
            }
            // Cleared even when no rectangle was hit, so one tap is handled once.
            GameCanvas.pointerPressed = false;
        }
        // keys[5] runs the middle item. Each key flag is cleared before its action runs, so one
        // press fires once.
        if (GameCanvas.keys[5])
        {
            GameCanvas.keys[5] = false;
            if (middleItem != null && middleItem.action != null)
            {
                middleItem.action.run();
            }
        }
        // left soft key
        if (GameCanvas.keys[12])
        {
            GameCanvas.keys[12] = false;
            if (leftItem != null && leftItem.action != null)
            {
                leftItem.action.run();
            }
        }
        // right soft key
        if (GameCanvas.keys[13])
        {
            GameCanvas.keys[13] = false;
            if (rightItem != null && rightItem.action != null)
            {
                rightItem.action.run();
            }
        }
    }
}
