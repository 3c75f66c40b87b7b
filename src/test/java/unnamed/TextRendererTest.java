/*
 * Checks TextRenderer.font.wrap against measured widths: breaking at spaces, leaving text that
 * fits exactly on one line, line feeds, and words too long for a line; it also checks that split
 * keeps empty fields.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class TextRendererTest {
    private static final String TEXT = "Thiên đường cá là game online vô cùng hấp dẫn thử tài nuôi cá";

    @BeforeClass
    public static void device() throws Exception {
        // Measuring the font needs the emulated device, so it is set up once before any test.
        TestDevice.init();
    }

    private static void assertFits(String[] lines, int width) {
        for (int i = 0; i < lines.length; i++) {
            assertTrue("'" + lines[i] + "' is wider than " + width, TextRenderer.font.stringWidth(lines[i]) <= width);
        }
    }

    @Test
    public void wrapsAtSpacesWithinTheWidth() {
        // The width of the first four words, so the whole text must break into more than two
        // lines.
        int width = TextRenderer.font.stringWidth("Thiên đường cá là");
        String[] lines = TextRenderer.font.wrap(TEXT, width);
        assertTrue(lines.length > 2);
        assertFits(lines, width);
        StringBuffer joined = new StringBuffer(lines[0]);
        for (int i = 1; i < lines.length; i++) {
            joined.append(' ').append(lines[i]);
        }
        // Rejoining with single spaces gives back the text, so each break drops exactly one space
        // and nothing else.
        assertEquals(TEXT, joined.toString());
    }

    @Test
    public void textThatFitsStaysOneLine() {
        // A width equal to the text's own width still fits, so the limit is inclusive.
        assertArrayEquals(new String[] {TEXT}, TextRenderer.font.wrap(TEXT, TextRenderer.font.stringWidth(TEXT)));
    }

    @Test
    public void lineFeedsStartNewLines() {
        // Two feeds in a row leave one empty line between them.
        assertArrayEquals(new String[] {"ab", "", "c"}, TextRenderer.font.wrap("ab\n\nc", 1000));
    }

    @Test
    public void aWordWiderThanTheLineIsCut() {
        int width = TextRenderer.font.stringWidth("abcd");
        String[] lines = TextRenderer.font.wrap("abcdefghijkl", width);
        assertFits(lines, width);
        assertTrue(lines.length > 1);
        StringBuffer joined = new StringBuffer();
        for (int i = 0; i < lines.length; i++) {
            joined.append(lines[i]);
        }
        // Joined with nothing in between, so cutting the word neither drops nor adds characters.
        assertEquals("abcdefghijkl", joined.toString());
    }

    @Test
    public void splitKeepsEmptyPieces() {
        assertArrayEquals(new String[] {"4", "", "30"}, TextRenderer.split("4,,30", ","));
    }
}
