/*
 * A card top-up form with one code field, drawn as a modal box over whichever screen was current
 * when it opened. getInstance builds it once and empties the field on each fetch. show remembers
 * the parent screen and sets the soft commands, and hide clears them and shows the parent again,
 * so show must run before hide. update and paint call the parent first, so the screen below keeps
 * running and stays visible under the box.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * Card top-up form: one field for the card code, drawn over the screen that was current when it
 * was shown. selectedCard is the top-up option chosen in the "Nạp Tiền" list.
 */
public final class TopUpDialog extends Screen
{
    private static TopUpDialog instance;
    private InputField fields[];
    private MenuItem closeButton;
    private MenuItem topUpButton;
    private Screen parentScreen;
    public TopUpOption selectedCard;

    /** The code field is emptied on every fetch. */
    public static TopUpDialog getInstance()
    {
        if(instance == null)
            instance = new TopUpDialog();
        instance.fields[0].setText("");
        return instance;
    }

    public TopUpDialog()
    {
        width = GameCanvas.dialogWidth;
        x = (GameCanvas.width - width) / 2;
        // Two rows of lineHeight + 2, plus 10 padding, plus 30 for the commands; with lineHeight
        // 16 that is 2*18 + 10 + 30 = 76 pixels.
        height = 2 * (lineHeight + 2) + 10 + 30;
        y = (GameCanvas.height - height) / 2;
        fields = new InputField[1];
        fields[0] = new InputField();
        // The field starts 70 pixels in, which leaves room for the label, and its width of width -
        // 80 leaves a 10-pixel right margin.
        fields[0].x = x + 70;
        // With lineHeight 16 the field's top sits 15 + 9 = 24 pixels below the box.
        fields[0].y = y + 15 + (lineHeight + 2) / 2;
        fields[0].width = width - 80;
        fields[0].height = lineHeight + 2;
        fields[0].setMode(1);
        fields[0].focused = true;
        topUpButton = new MenuItem("N\u1ea1p ti\u1ec1n", new CardTopUpAction(this));
        closeButton = new MenuItem("\u0110\u00f3ng", new CloseTopUpAction(this));
    }

    public final void show()
    {
        // The parent is captured here, and hide, update and paint all rely on it being set.
        parentScreen = GameCanvas.currentScreen;
        centerCommand = fields[0].commandItem;
        leftCommand = closeButton;
        rightCommand = topUpButton;
        super.show();
    }

    public final void hide()
    {
        rightCommand = null;
        centerCommand = null;
        leftCommand = null;
        parentScreen.show();
    }

    public final void update()
    {
        parentScreen.update();
        fields[0].update();
    }

    public final void handleKey(int key)
    {
        // The field sees the key first, then super handles it for the soft commands.
        fields[0].handleKey(key);
        super.handleKey(key);
    }

    public final void paint(Graphics g)
    {
        parentScreen.paint(g);
        // This undoes any translation the parent's paint left, so x and y are screen coordinates
        // again; the clip then keeps the frame inside the box.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(x, y, width, height);
        PanelRenderer.drawFrame(g, x, y, width, height, 0x54bc00, 0x263700, 0);
        // selectedCard must be set before the first paint; anchor 1 centres the text horizontally
        // on the box.
        TextRenderer.drawText(g, selectedCard.text, x + width / 2, y + 5, 0xff0000, 0, 1);
        TextRenderer.drawText(g, "M\u00e3 s\u1ed1 th\u1ebb", x + 10, 4 + fields[0].y, 0xffff00, 0, 4);
        fields[0].paint(g);
        super.paint(g);
    }

    static InputField[] getFields(TopUpDialog dialog)
    {
        return dialog.fields;
    }
}
