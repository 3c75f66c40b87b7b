/*
 * Drives the running game from the login menu to the update popup and answers it, then polls for
 * up to 5 s each for the update URL to be requested and for the MIDlet's destroyed flag to be set.
 */
package unnamed;

import static unnamed.GameHarness.*;

import main.FishMidlet;
import main.GameCanvas;

import org.junit.Test;

/** The version update from the login menu: it asks, opens the update page and ends the MIDlet (own JVM). */
public class UpdateVersionTest {
    @Test
    public void updateAsksThenOpensTheUpdatePageAndEnds() throws Exception {
        start();
        LoginTest.startGame();
        LoginTest.menu("C\u1eadp nh\u1eadt phi\u00ean b\u1ea3n");
        expectPopup("B\u1ea1n c\u00f3 mu\u1ed1n chuy\u1ec3n \u0111\u1ebfn trang c\u1eadp nh\u1eadt phi\u00ean b\u1ea3n m\u1edbi kh\u00f4ng ?");
        // Key code -5 answers the popup, and the checks below expect that answer to accept it.
        key(-5);
        check(waitFor(new Condition() {
            public boolean holds() {
                // The expected URL is built from FishMidlet.partner, so it follows whatever value
                // that field holds.
                return LoginTest.requested("http://" + FishMidlet.partner + ".fishgame.example");
            }
        }, 5000), "the update page was not requested: " + LoginTest.requests);
        check(GameCanvas.popup == null, "the box stayed open");
        check(waitFor(new Condition() {
            public boolean holds() {
                try {
                    // Read by reflection; any failure counts as not yet ended, so the wait keeps
                    // polling.
                    return ((Boolean) field(FishMidlet.instance, "destroyed")).booleanValue();
                } catch (Exception e) {
                    return false;
                }
            }
        }, 5000), "the MIDlet did not end");
    }
}
