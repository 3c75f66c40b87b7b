/*
 * Centred dialog for exchanging Xu into Gold. getInstance reuses one instance and blanks its
 * amount field each time. show records the current screen as parent and sets the soft commands,
 * and hide clears them and returns to that parent. Every frame, update and paint first delegate to
 * the parent, so it keeps running and is drawn behind the frame, then they slide and draw the
 * fields. Pointer taps and keys[2]/keys[8] move focus between fields, typed keys go only to
 * focused fields, and the buttons' actions reach the fields through getFields.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class ExchangeXuDialog extends Screen
{
    public static ExchangeXuDialog getInstance()
    {
        // Created lazily once, but the first field is cleared on every call, so each opening
        // starts with an empty amount.
        if(instance == null)
            instance = new ExchangeXuDialog();
        instance.fields[0].setText("");
        return instance;
    }

    public final void show()
    {
        // show must run before update, paint or hide, because all three use parentScreen.
        parentScreen = GameCanvas.currentScreen;
        centerCommand = fields[0].commandItem;
        leftCommand = closeButton;
        rightCommand = exchangeButton;
        super.show();
    }

    /**
     * Centres the dialog. With one label and lineHeight 20 the height is 2*22+10+30 = 84.
     */
    public ExchangeXuDialog()
    {
        labels = (new String[] {
            "Số lượng"
        });
        selectedIndex = 0;
        width = GameCanvas.dialogWidth;
        x = (GameCanvas.width - width) / 2;
        height = ((labels.length + 1) * (lineHeight + 2) + 10) + 30;
        y = (GameCanvas.height - height) / 2;
        // Fields start 70 pixels in, which leaves room for the labels drawn at x+10, and end 10
        // pixels before the right edge.
        fieldWidth = width - 80;
        // The x the fields slide to in update.
        fieldX = x + 70;
        // The first field's top lies 15 pixels plus half a row below the dialog top: with
        // lineHeight 20, fieldY = y + 15 + 11 = y + 26.
        int fieldY = y + 15 + (lineHeight + 2) / 2;
        fields = new InputField[labels.length];
        int j = 0;
        // Lays out one input field per label, stepping lineHeight+4 pixels down. Only the first
        // field is put in mode 1.
        do
        {
            if(j >= fields.length)
                break;
            fields[j] = new InputField();
            fields[j].y = fieldY;
            fields[j].width = fieldWidth;
            fields[j].height = lineHeight + 2;
            if(j == 0)
                fields[j].setMode(1);
            fields[j].focused = false;
            fieldY += lineHeight + 4;
            j++;
        } while(true);
        // Set after the loop, which cleared every field's flag, so the first field always starts
        // focused.
        fields[0].focused = true;
        // Both actions get this dialog so they can reach its fields and hide it.
        exchangeButton = new MenuItem("Đổi Xu", new ExchangeXuSubmitAction(this));
        closeButton = new MenuItem("Đóng", new CloseExchangeAction(this));
    }

    public final void hide()
    {
        rightCommand = null;
        centerCommand = null;
        leftCommand = null;
        // Closes any open menu before control goes back to the parent screen.
        GameCanvas.menu.hide();
        parentScreen.show();
    }

    public final void update()
    {
        parentScreen.update();
        int i = 0;
        do
        {
            if(i >= fields.length)
                break;
            // Approaching from the left, a field moving from x 0 to fieldX 100 steps by 50, 25,
            // 13, 6, 3, 2, 1; the +1 rounds up, so the gap reaches exactly zero.
            InputField input = fields[i];
            // slide each field halfway towards its resting position per frame
            if(input.x != fieldX)
                input.x += (fieldX - input.x + 1) >> 1;
            input.update();
            i++;
        } while(true);
    }

    public final void handleInput()
    {
        // A tap focuses the field under the pointer and unfocuses every other one, so a tap
        // outside all fields leaves none focused.
        if(GameCanvas.pointerPressed)
        {
            for(int i = 0; i < fields.length; i++)
            {
                InputField input = fields[i];
                if(GameCanvas.isPointerIn(input.x, input.y, input.width, input.height))
                {
                    selectedIndex = i;
                    input.focused = true;
                    if(i == 1)
                        centerCommand = null;
                    else
                        centerCommand = input.commandItem;
                } else
                {
                    input.focused = false;
                }
            }

        }
        // keys[2] moves the selection back and keys[8] forward, wrapping at both ends; with the
        // single field built here, both leave it at 0.
        if(GameCanvas.keys[2])
        {
            selectedIndex--;
            if(selectedIndex < 0)
                selectedIndex = fields.length - 1;
        } else
        if(GameCanvas.keys[8])
        {
            selectedIndex++;
            if(selectedIndex >= fields.length)
                selectedIndex = 0;
        }
        if(GameCanvas.keys[2] || GameCanvas.keys[8])
        {
            // The keys are cleared once handled. Then each field's focus is set to whether it is
            // the selected one, and the selected field's command becomes the centre command.
            GameCanvas.clearKeys();
            for(int i = 0; i < fields.length; i++)
            {
                InputField input = fields[i];
                if(selectedIndex == i)
                {
                    input.focused = true;
                    if(i == 1)
                        centerCommand = null;
                    else
                        centerCommand = input.commandItem;
                }
                input.focused = selectedIndex == i;
            }

        }
        super.handleInput();
    }

    public final void handleKey(int key)
    {
        // Only focused fields receive the key; the base Screen then handles it as well.
        for(int j = 0; j < fields.length; j++)
            if(fields[j].focused)
                fields[j].handleKey(key);
        super.handleKey(key);
    }

    public final void paint(Graphics g)
    {
        parentScreen.paint(g);
        // Undoes any translation left by the parent's paint and clips to the dialog box before
        // drawing the frame.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(x, y, width, height);
        PanelRenderer.drawFrame(g, x, y, width, height, 0x54bc00, 0x263700, 0);
        TextRenderer.drawText(g, "Đổi tiền Xu sang Gold", x + width / 2, y + 5, 0xff0000, 0, 1);
        int i = 0;
        do
        {
            if(i >= labels.length)
                break;
            // Each label sits at x+10, 4 pixels below the top of its field, so labels line up with
            // their rows.
            TextRenderer.drawText(g, labels[i], x + 10, 4 + fields[i].y, 0xffff00, 0, 4);
            i++;
        } while(true);
        int j = 0;
        do
        {
            if(j >= fields.length)
                break;
            fields[j].paint(g);
            j++;
        } while(true);
        super.paint(g);
    }

    /**
     * Gives other classes in the package, such as the actions built with this dialog, access to
     * the private fields array.
     */
    static InputField[] getFields(ExchangeXuDialog dialog)
    {
        return dialog.fields;
    }

    private static ExchangeXuDialog instance;
    private InputField fields[];
    private String labels[];
    private int fieldWidth;
    private int fieldX;
    private int selectedIndex;
    private MenuItem closeButton;
    private MenuItem exchangeButton;
    /**
     * The screen under the dialog, set by show; update, paint and hide all depend on it.
     */
    private Screen parentScreen;
}
