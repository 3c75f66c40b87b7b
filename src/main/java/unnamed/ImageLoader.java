package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Loads the images bundled in the jar. Image id n is the resource "/n.png".
 */
public final class ImageLoader {

    /** Returns null when the resource is missing or cannot be decoded. */
    public static Image loadImage(int id) {
        try {
            // Id 7 loads "/7.png" from the jar root; callers must handle null.
            return Image.createImage("/" + id + ".png");
        } catch (IOException e) {
            return null;
        }
    }
}
