/*
 * Holds a task goal's progress. setParam reads maxValue from the goal's parameter string according
 * to its type. drawProgress renders the icon, a done marker once currentValue reaches maxValue,
 * the counter at the right and the name wrapped into the remaining width. The other drawing hooks
 * do nothing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Goal of a task (a row of the task dialog): a label, an icon and a "current / max" counter.
 */
public final class TaskGoalItem extends Item
{
    public int currentValue;
    public int maxValue;

    public final void setParam(String param)
    {
        // Types 3, 4, 5 and 7 carry a bare number, type 2 three comma-separated numbers, and types
        // 1 and 6 two, with the target always last: "12,3,50" for type 2 gives maxValue 50. Other
        // types leave maxValue unchanged.
        switch(type)
        {
            default:
                break;

            case 3:
            case 4:
            case 5:
            case 7:
                maxValue = Integer.parseInt(param);
                break;

            case 2:
                String parts[] = TextRenderer.split(param, ",");
                // The leading numbers are parsed but not kept, so a non-numeric one still throws
                // NumberFormatException.
                Integer.parseInt(parts[0]);
                Integer.parseInt(parts[1]);
                maxValue = Integer.parseInt(parts[2]);
                break;

            case 1:
            case 6:
                String pair[] = TextRenderer.split(param, ",");
                Integer.parseInt(pair[0]);
                maxValue = Integer.parseInt(pair[1]);
                break;
        }
    }

    public final void drawIcon(Graphics g, int x, int y, boolean selected)
    {

    }

    public final void drawProgress(Graphics g, int x, int y, int width, int height)
    {
        int textY = y + 18;
        Image img = Assets.instance.taskGoalIcon;
        g.drawImage(img, x + 5, textY, 6);
        // Reaching the target draws the done icon and clamps currentValue, so 7 of 5 shows as "5 /
        // 5" and stays clamped afterwards.
        if(currentValue >= maxValue)
        {
            Assets.instance.drawSmallIcon(g, 1, x + 8, y + 10, 0);
            currentValue = maxValue;
        }
        String counter = (new StringBuffer()).append(currentValue).append(" / ").append(maxValue).toString();
        TextRenderer.drawText(g, counter, x + width - 5, textY - 10, 0xff00, 0, 8);
        // The name gets the width left after the counter, the icon and 20 pixels of padding.
        int maxWidth = width - TextRenderer.font.stringWidth(counter) - 20 - img.getWidth();
        String lines[];
        // Two or more wrapped lines start 7 pixels above the single-line position and step down 15
        // pixels each.
        if((lines = TextRenderer.font.wrap(name, maxWidth)).length >= 2)
        {
            textY -= 7;
            for(int i = 0; i < lines.length; textY += 15)
            {
                TextRenderer.drawText(g, lines[i], x + 10 + img.getWidth(), textY, 0xffff00, 0, 6);
                i++;
            }

        } else
        {
            TextRenderer.drawText(g, name, x + 10 + img.getWidth(), textY, 0xffff00, 0, 6);
        }
    }

    public final void paint(Graphics g, int x, int y)
    {

    }
}
