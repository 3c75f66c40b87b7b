/*
 * Loads the game's images by numeric id through ImageLoader, all in the constructor of one shared
 * instance. Some images are kept whole. Others are wrapped in SpriteSheets whose frame size is
 * either fixed in pixels or a fraction of the image height. Each draw helper passes a frame and a
 * position to one sheet, so callers never reach the private sheets directly. The menu images stay
 * null until loadLazyImages runs, and readProviderCode reads a small text resource with no tie to
 * the images.
 */
package unnamed;

import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Assets {

    /**
     * Created when the class initializes, so the first access to Assets runs the whole constructor
     * and loads every eager image.
     */
    public static Assets instance = new Assets();
    /**
     * Image ids for the fish sheets; fishAnims gets one sheet per id, in this order.
     */
    public final int[] fishImageIds;
    public Image waterTile;
    public Image taskGoalIcon;
    /**
     * Four frames, filled from ids 23 to 26 in order by the constructor.
     */
    public Image[] bubbleFrames;
    public Image fishPanel;
    public Image tooltipImage;
    public Image arrowSheet;
    public Image separatorImage;
    public Image blueFrameImage;
    /**
     * Three frames, filled from ids 15 to 17 in order by the constructor.
     */
    public Image[] waveFrames;
    public Image coinIcon;
    public Image iconSheet;
    public Image logoLeft;
    public Image logoMiddle;
    public Image logoRight;
    public SpriteSheet menuItemIcons;
    public SpriteSheet toyIcons;
    public SpriteSheet avatarIcons;
    public SpriteSheet foodIcons;
    public SpriteSheet groceryIcons;
    private SpriteSheet tabIcons;
    private SpriteSheet pelletAnim;
    private SpriteSheet currencyIcons;
    public SpriteSheet coinPileAnim;
    private SpriteSheet smallIcons;
    public SpriteSheet emoteAnim;
    public SpriteSheet fishAnimB;
    public SpriteSheet[] fishAnims;
    public SpriteSheet[] toyAnims;
    public SpriteSheet[] animalAnims;
    public SpriteSheet statusIcons;
    public Image readyIcon;
    public Image cursorImage;
    public Image groundTile;
    /**
     * menuBackground, menuButton, menuButtonPressed, menuIcon and menuSeparator stay null until
     * loadLazyImages runs.
     */
    public Image menuBackground;
    public Image menuButton;
    public Image menuButtonPressed;
    public Image menuIcon;
    public Image menuSeparator;
    public Image hostIcon;
    public Image panelFrame;
    public Image logoImage;
    public Image avatarFrameImage;
    public Image juvenileFishImage;
    private Image overlayImage;

    /**
     * The frame argument is not used. The single overlay image is drawn from its top left corner.
     */
    public final void drawOverlay(Graphics g, int x, int y, int frame) {
        g.drawImage(overlayImage, x, y, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * The palette argument is not passed on: this helper and the ones like it draw the given frame
     * of their sheet at x, y with 0 as the fourth argument.
     */
    public final void drawToyIcon(Graphics g, int frame, int x, int y, int palette) {
        toyIcons.draw(frame, x, y, 0, g);
    }

    public final void drawFoodIcon(Graphics g, int frame, int x, int y, int palette) {
        foodIcons.draw(frame, x, y, 0, g);
    }

    public final void drawGroceryIcon(Graphics g, int frame, int x, int y, int palette) {
        groceryIcons.draw(frame, x, y, 0, g);
    }

    public final void drawAvatar(Graphics g, int frame, int x, int y, int palette) {
        avatarIcons.draw(frame, x, y, 0, g);
    }

    public final void drawTabIcon(Graphics g, int frame, int x, int y, int palette) {
        tabIcons.draw(frame, x, y, 0, g);
    }

    public final void drawPellet(Graphics g, int frame, int x, int y, int palette) {
        pelletAnim.draw(frame, x, y, 0, g);
    }

    public final void drawCurrencyIcon(Graphics g, int frame, int x, int y, int palette) {
        currencyIcons.draw(frame, x, y, 0, g);
    }

    public final void drawCoinPile(Graphics g, int frame, int x, int y, int palette) {
        coinPileAnim.draw(frame, x, y, 0, g);
    }

    public final void drawSmallIcon(Graphics g, int frame, int x, int y, int palette) {
        smallIcons.draw(frame, x, y, 0, g);
    }

    public final void drawEmote(Graphics g, int frame, int x, int y, int palette) {
        emoteAnim.draw(frame, x, y, 0, g);
    }

    public final void drawMenuItemIcon(Graphics g, int frame, int x, int y, int palette) {
        menuItemIcons.draw(frame, x, y, 0, g);
    }

    public Assets() {
        fishImageIds = new int[]{8, 9, 10, 11};
        coinIcon = ImageLoader.loadImage(19);
        iconSheet = ImageLoader.loadImage(41);
        logoLeft = ImageLoader.loadImage(2);
        logoMiddle = ImageLoader.loadImage(3);
        logoRight = ImageLoader.loadImage(4);
        cursorImage = ImageLoader.loadImage(13);
        ImageLoader.loadImage(21);
        fishPanel = ImageLoader.loadImage(31);
        taskGoalIcon = ImageLoader.loadImage(40);
        blueFrameImage = ImageLoader.loadImage(0);
        juvenileFishImage = ImageLoader.loadImage(12);
        waterTile = ImageLoader.loadImage(21);
        bubbleFrames = new Image[4];
        bubbleFrames[0] = ImageLoader.loadImage(23);
        bubbleFrames[1] = ImageLoader.loadImage(24);
        bubbleFrames[2] = ImageLoader.loadImage(25);
        bubbleFrames[3] = ImageLoader.loadImage(26);
        readyIcon = ImageLoader.loadImage(20);
        tooltipImage = ImageLoader.loadImage(5);
        arrowSheet = ImageLoader.loadImage(38);
        separatorImage = ImageLoader.loadImage(6);
        waveFrames = new Image[3];
        waveFrames[0] = ImageLoader.loadImage(15);
        waveFrames[1] = ImageLoader.loadImage(16);
        waveFrames[2] = ImageLoader.loadImage(17);
        groundTile = ImageLoader.loadImage(43);
        hostIcon = ImageLoader.loadImage(42);
        panelFrame = ImageLoader.loadImage(29);
        logoImage = ImageLoader.loadImage(30);
        avatarFrameImage = ImageLoader.loadImage(45);
        overlayImage = ImageLoader.loadImage(7);
        Image tabIconImg = ImageLoader.loadImage(28);
        // Fixed 17-pixel frames; the fixed-size sheets below each use their own sizes.
        tabIcons = new SpriteSheet(tabIconImg, 17, 17);
        Image pelletImg = ImageLoader.loadImage(44);
        pelletAnim = new SpriteSheet(pelletImg, 8, 8);
        Image currencyImg = ImageLoader.loadImage(1);
        // The two sizes differ here (8 and 9), so these frames are not square.
        currencyIcons = new SpriteSheet(currencyImg, 8, 9);
        Image coinPileImg = ImageLoader.loadImage(39);
        coinPileAnim = new SpriteSheet(coinPileImg, 50, 50);
        Image smallIconImg = ImageLoader.loadImage(18);
        smallIcons = new SpriteSheet(smallIconImg, 12, 12);
        Image fishImgB = ImageLoader.loadImage(14);
        // Full width by a third of the height gives three frames stacked vertically, so a
        // 90-pixel-tall image gives 30-pixel frames.
        fishAnimB = new SpriteSheet(fishImgB, fishImgB.getWidth(),
                fishImgB.getHeight() / 3);
        Image emoteImg = ImageLoader.loadImage(27);
        emoteAnim = new SpriteSheet(emoteImg, emoteImg.getWidth(),
                emoteImg.getHeight() / 3);
        Image statusImg = ImageLoader.loadImage(22);
        // The status icon sheet splits its height by 7. Integer division drops leftover rows, so
        // a height of 50 gives 7-pixel frames.
        statusIcons = new SpriteSheet(statusImg, statusImg.getWidth(),
                statusImg.getHeight() / 7);
        // Sized from fishImageIds, so an id added there gets a sheet here with no other change.
        fishAnims = new SpriteSheet[fishImageIds.length];
        for (int i = 0; i < fishImageIds.length; i++) {
            Image img = ImageLoader.loadImage(fishImageIds[i]);
            fishAnims[i] = new SpriteSheet(img, img.getWidth(),
                    img.getHeight() / 3);
        }
        Image menuItemImg = ImageLoader.loadImage(32);
        // The menu item sheet holds 8 vertical frames, one icon for each pond popup menu item.
        menuItemIcons = new SpriteSheet(menuItemImg, menuItemImg.getWidth(),
                menuItemImg.getHeight() / 8);
        // System.gc is only a request to the JVM, made once all eager images are loaded.
        System.gc();
    }

    public final void loadLazyImages() {
        // Only menuBackground is tested, but all five images are assigned together, so this one
        // check covers the set and a second call loads nothing.
        if (menuBackground == null) {
            menuBackground = ImageLoader.loadImage(33);
            menuButton = ImageLoader.loadImage(36);
            menuButtonPressed = ImageLoader.loadImage(37);
            menuSeparator = ImageLoader.loadImage(35);
            menuIcon = ImageLoader.loadImage(34);
        }
        // Runs on every call, including calls where the images were already loaded.
        System.gc();
    }

    /**
     * Reads the provider code, resource "p", as text and parses it as a byte. A missing resource,
     * non-numeric text or a value outside -128..127 makes parseByte throw, and 0 is returned.
     */
    public static byte readProviderCode() {
        try {
            // The array exists only to obtain a Class on which to call getResourceAsStream.
            byte[] buf = new byte[1];
            InputStream is = buf.getClass().getResourceAsStream("p");
            StringBuffer sb = new StringBuffer();
            if (is != null) {
                int ch;
                // Each byte read becomes one char, so the resource is read one byte per character.
                while ((ch = is.read()) != -1) {
                    sb.append((char) ch);
                }
                is.close();
            }
            // trim drops surrounding whitespace, so a resource holding "5" followed by a newline
            // gives 5.
            return Byte.parseByte(sb.toString().trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
