/*
 * Checks that the game's images load and that each sprite sheet holds the highest frame the game
 * draws from it. Assets is built once for the class. Each test draws onto a 240x320 off-screen
 * image, so a missing image or a frame outside its sheet fails with an exception; no pixels are
 * compared.
 */
package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;

import org.junit.BeforeClass;
import org.junit.Test;

/** The bundled images load and are big enough for the frames the game draws from them. */
public class AssetsTest {
    private static Assets assets;
    private static Graphics g;

    @BeforeClass
    public static void load() throws Exception {
        // The test device is set up before Assets is constructed, so the images are loaded after
        // it.
        TestDevice.init();
        assets = new Assets();
        g = javax.microedition.lcdui.Image.createImage(240, 320).getGraphics();
    }

    @Test
    public void everyImageIdLoads() {
        // Ids 0 through 45 inclusive, which makes 46 images.
        for (int id = 0; id <= 45; id++) {
            assertNotNull("image " + id, ImageLoader.loadImage(id));
        }
    }

    @Test
    public void sheetsHoldTheHighestFramesDrawn() {
        // Each index passed here is the highest one the game uses for that sheet; the call only
        // has to finish without throwing.
        assets.drawMenuItemIcon(g, 7, 0, 0, 0);
        assets.drawSmallIcon(g, 8, 0, 0, 0);
        assets.statusIcons.draw(6, 0, 0, 0, g);
        assets.drawCoinPile(g, 2, 0, 0, 0);
        assets.drawEmote(g, 2, 0, 0, 0);
        assets.drawCurrencyIcon(g, 1, 0, 0, 0);
        assets.drawPellet(g, 1, 0, 0, 0);
        assets.drawTabIcon(g, 7, 0, 0, 0);
        assets.drawOverlay(g, 0, 0, 0);
        for (int i = 0; i < assets.fishAnims.length; i++) {
            assets.fishAnims[i].draw(2, 0, 0, 2, g);
        }
        // The juvenile-fish image is cut into three frames stacked vertically, so frame 2 is the
        // bottom one.
        new SpriteSheet(assets.juvenileFishImage, assets.juvenileFishImage.getWidth(), assets.juvenileFishImage.getHeight() / 3).draw(2, 0, 0, 0, g);
        new SpriteSheet(assets.panelFrame, 8, 8).draw(11, 0, 0, 0, g);
        new SpriteSheet(assets.waveFrames[2], 7, 7).draw(3, 0, 0, 0, g);
        for (int i = 0; i < 4; i++) {
            new SpriteSheet(assets.bubbleFrames[i], 7, 7).draw(3, 0, 0, 0, g);
        }
        // The cursor image is read as two frames of half its height, and also as 5x5 cells.
        new SpriteSheet(assets.cursorImage, assets.cursorImage.getWidth(), assets.cursorImage.getHeight() / 2).draw(1, 0, 0, 0, g);
        new SpriteSheet(assets.cursorImage, 5, 5).draw(0, 0, 0, 0, g);
        new SpriteSheet(assets.arrowSheet, 16, 16).draw(0, 0, 3, g);
        new SpriteSheet(assets.fishPanel, 11, 11).draw(0, 0, 0, 0, g);
        // Anchor 20 is TOP|LEFT; this region needs the icon sheet to be at least 36 pixels tall
        // and 12 wide.
        g.drawRegion(assets.iconSheet, 0, 24, 12, 12, 0, 0, 0, 20);
        // The ground and water tiles together must be more than 20 pixels tall.
        assertTrue(assets.groundTile.getHeight() + assets.waterTile.getHeight() - 20 > 0);
    }
}
