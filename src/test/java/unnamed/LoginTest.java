/*
 * Works the login screen through its soft keys and menu as a user would, against the harness's
 * server. It covers missing or wrong fields, remembering the fields for a new LoginScreen,
 * registering, the forgotten-password request, the forum link, deleting saved catalogues, the
 * guide and about boxes, logging out from the pond, and ending the MIDlet. All tests share one
 * running MIDlet and its login screen. loginScreen resets that screen to login mode with given
 * field texts before each scenario, and the name-sorted order keeps the MIDlet-ending test last.
 */
package unnamed;

import static unnamed.GameHarness.*;

import java.util.Vector;

import main.FishMidlet;
import main.GameCanvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The login screen's entries as a user works them, against the stand-in server. Exit ends the
 * MIDlet, so it runs last; the version update ends it too and has its own class.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LoginTest {
    /**
     * The menu and button captions the tests choose entries by.
     */
    static final String LOG_IN = "\u0110\u0103ng nh\u1eadp";
    static final String REGISTER = "\u0110\u0103ng k\u00fd";
    static final String FORGOT = "Qu\u00ean m\u1eadt kh\u1ea9u";
    static final String YES = "C\u00f3";

    /** URLs the MIDlet asked the platform to open (MicroEmulator reports each one). */
    static final Vector requests = new Vector();

    @BeforeClass
    public static void startGame() throws Exception {
        start();
        // Each platform request arrives as an emulator message. Recording title and text together
        // lets requested search both for a URL.
        org.microemu.app.ui.Message.addListener(new org.microemu.app.ui.MessageListener() {
            public void showMessage(int level, String title, String text, Throwable e) {
                requests.addElement(title + " " + text);
            }
        });
    }

    /** The login screen as the start shows it, in login mode, with these field texts. */
    static LoginScreen loginScreen(String account, String password) throws Exception {
        // Any open box and menu are closed first, so the keys that follow reach the login screen.
        GameCanvas.closeDialog();
        GameCanvas.menu.hide();
        LoginScreen login = GameCanvas.loginScreen;
        login.show();
        // Two frames let the shown screen take over before its mode is checked.
        frames(2);
        // Register and forgot modes are left through the LOG_IN menu entry, which returns the form
        // to plain login.
        if (login.registerMode || login.forgotMode) {
            menu(LOG_IN);
        }
        login.accountField.setText(account);
        login.passwordField.setText(password);
        return login;
    }

    /** The "Menu" soft key, then the entry. */
    static void menu(String caption) throws Exception {
        key(-7);
        chooseMenu(caption);
    }

    /**
     * Waits up to ten seconds. On timeout, the failure names the screen showing and any box text,
     * to show what happened instead.
     */
    static void expectScreen(final Class type) throws Exception {
        check(waitFor(new Condition() {
            public boolean holds() {
                return type.isInstance(GameCanvas.currentScreen);
            }
        }, 10000), "expected " + type.getName() + " but " + GameCanvas.currentScreen + " is showing, box " + popupText());
    }

    /** The open message screen's title and text. */
    static String messageScreenText() throws Exception {
        expectScreen(MessageScreen.class);
        // lines and title are private fields of the message screen, read by reflection and joined
        // with single spaces. This lets a check search title and text at once.
        String[] lines = (String[]) field(GameCanvas.currentScreen, "lines");
        StringBuffer text = new StringBuffer((String) field(GameCanvas.currentScreen, "title"));
        for (int i = 0; i < lines.length; i++) {
            text.append(' ').append(lines[i]);
        }
        return text.toString();
    }

    /**
     * Matches by substring, so the recorded message may carry more text around the URL.
     */
    static boolean requested(String url) {
        for (int i = 0; i < requests.size(); i++) {
            if (((String) requests.elementAt(i)).indexOf(url) >= 0) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void a_logInChecksFieldsAndShowsTheServersRefusal() throws Exception {
        // With the password empty, the left soft key stops at a popup asking for all fields, and
        // fire closes it.
        LoginScreen login = loginScreen("demo", "");
        key(-6);
        expectPopup("Vui l\u00f2ng nh\u1eadp \u0111\u1ea7y \u0111\u1ee7 th\u00f4ng tin");
        key(-5);
        check(GameCanvas.popup == null, "OK did not close the box");
        login.passwordField.setText("wrong");
        // A wrong password gets the server's refusal as a popup, and the login screen stays
        // current.
        key(-6);
        expectPopup("Sai t\u00ean t\u00e0i kho\u1ea3n ho\u1eb7c m\u1eadt kh\u1ea9u");
        check(GameCanvas.currentScreen == login, "a refused login left the login screen");
    }

    @Test
    public void b_rememberSavesTheFieldsForTheNextStartAndForgetClearsThem() throws Exception {
        LoginScreen login = loginScreen("demo", "12345");
        login.rememberLogin = false;
        // Moves down at most three rows until the left soft key's caption stops being the login
        // caption. That change marks the remember row as selected.
        for (int i = 0; i < 3 && login.leftCommand.caption.equals(LOG_IN); i++) {
            key(-2);
        }
        check(login.leftCommand.caption.equals("Nh\u1edb"), "the remember row's key is " + login.leftCommand.caption);
        key(-6);
        check(login.rememberLogin && login.leftCommand.caption.equals("Kh\u00f4ng"), "Nhớ did not turn remembering on");
        // Up moves the selection off the remember row before logging in.
        key(-1);
        login("demo", "12345");
        // A new LoginScreen reads the saved record, as the next start of the game would.
        LoginScreen nextStart = new LoginScreen();
        check(nextStart.rememberLogin && nextStart.accountField.getText().equals("demo")
                && nextStart.passwordField.getText().equals("12345"), "the next start did not fill the fields");

        login = loginScreen("demo", "wrong");
        login.rememberLogin = false;
        // Even a refused login stores the remember choice. With remembering off, a new screen
        // starts with both fields empty.
        key(-6);
        expectPopup("Sai t\u00ean");
        nextStart = new LoginScreen();
        check(!nextStart.rememberLogin && nextStart.accountField.getText().equals("")
                && nextStart.passwordField.getText().equals(""), "turning remembering off did not clear the saved fields");
    }

    @Test
    public void c_registerChecksThenCreatesAnAccountThatLogsIn() throws Exception {
        // "ab#c" holds a character outside letters and digits, so registering stops at the
        // client's popup.
        LoginScreen login = loginScreen("ab#c", "12345");
        menu(REGISTER);
        check(login.registerMode && login.leftCommand.caption.equals(REGISTER), "the register form did not open");
        login.confirmField.setText("12345");
        key(-6);
        expectPopup("T\u00e0i kho\u1ea3n kh\u00f4ng \u0111\u01b0\u1ee3c c\u00f3 k\u00fd t\u1ef1 \u0111\u1eb7t bi\u1ec7t");
        key(-5);
        // Builds the name from the clock's last six digits so each run registers a new account;
        // for example, 1700000123456 ms gives "u123456".
        String account = "u" + System.currentTimeMillis() % 1000000;
        login.accountField.setText(account);
        // A confirmation that differs from the password gets its own popup before anything is
        // registered.
        login.confirmField.setText("54321");
        key(-6);
        expectPopup("M\u1eadt kh\u1ea9u kh\u00f4ng ch\u00ednh x\u00e1c");
        key(-5);
        login.confirmField.setText("12345");
        key(-6);
        // The success answer comes on a message screen, and the right soft key leaves it for the
        // login screen.
        String text = messageScreenText();
        check(text.indexOf("th\u00e0nh c\u00f4ng") >= 0, "register answered: " + text);
        key(-7);
        expectScreen(LoginScreen.class);
        menu(LOG_IN);
        check(!login.registerMode, "Đăng nhập did not leave the register form");
        login(account, "12345");
        // The harness login signs in with the new account, and myPlayerInfo must then carry its
        // name.
        check(FishMidlet.myPlayerInfo.name.equals(account), "logged in as " + FishMidlet.myPlayerInfo.name);
    }

    @Test
    public void d_forgotPasswordSendsTheAccountAndShowsTheAnswer() throws Exception {
        LoginScreen login = loginScreen("demo", "");
        menu(FORGOT);
        check(login.forgotMode && login.leftCommand.caption.equals(FORGOT), "the forgot form did not open");
        key(-6);
        String text = messageScreenText();
        check(text.startsWith(FORGOT) && text.indexOf("demo") >= 0, "forgot password answered: " + text);
        key(-7);
        expectScreen(LoginScreen.class);
        // sendLoginSms is called directly, and the test expects the send-failure popup.
        login.sendLoginSms("DK", "8x85");
        expectPopup("G\u1eedi tin nh\u1eafn th\u1ea5t b\u1ea1i");
    }

    @Test
    public void e_forumAsksThenOpensTheForum() throws Exception {
        loginScreen("", "");
        menu("Di\u1ec5n \u0111\u00e0n");
        expectPopup("B\u1ea1n c\u00f3 mu\u1ed1n chuy\u1ec3n \u0111\u1ebfn di\u1ec5n \u0111\u00e0n kh\u00f4ng?");
        // Fire chooses the confirm box's first button. The forum address is built from
        // FishMidlet.partner and must appear in a recorded request within five seconds.
        key(-5);
        check(waitFor(new Condition() {
            public boolean holds() {
                return requested("http://" + FishMidlet.partner + ".gameportal.example");
            }
        }, 5000), "the forum was not requested: " + requests);
        check(GameCanvas.popup == null, "the box stayed open");
    }

    @Test
    public void f_deleteDataRemovesTheCataloguesAndTheNextLoginFetchesThem() throws Exception {
        loginScreen("demo", "12345");
        login("demo", "12345");
        // The first login saves catalogue records named ItemType followed by the kind number.
        check(RecordUtil.loadRecord("ItemType0") != null, "the login saved no catalogue");
        loginScreen("", "");
        menu("X\u00f3a d\u1eef li\u1ec7u");
        // All eight catalogue records, kinds 0 to 7, must be gone after the delete-data entry.
        for (int kind = 0; kind < 8; kind++) {
            check(RecordUtil.loadRecord("ItemType" + kind) == null, "catalogue " + kind + " is still saved");
        }
        loginScreen("demo", "12345");
        login("demo", "12345");
        check(RecordUtil.loadRecord("ItemType0") != null, "the next login did not fetch the catalogues");
    }

    @Test
    public void g_guideAndAboutOpenAndClose() throws Exception {
        loginScreen("", "");
        menu("H\u01b0\u1edbng d\u1eabn");
        check(messageScreenText().startsWith("H\u01b0\u1edbng d\u1eabn"), "the guide did not open");
        key(-7);
        expectScreen(LoginScreen.class);
        menu("Gi\u1edbi thi\u1ec7u");
        expectPopup("phi\u00ean b\u1ea3n 1.0.0");
        key(-5);
        check(GameCanvas.popup == null, "About did not close");
    }

    @Test
    public void h_exitFromThePondLogsOutToTheLoginScreen() throws Exception {
        loginScreen("demo", "12345");
        login("demo", "12345");
        // In the pond, the left soft key opens its menu, and that menu's exit entry asks before
        // logging out.
        key(-6);
        chooseMenu("Tho\u00e1t");
        expectPopup("B\u1ea1n c\u00f3 mu\u1ed1n tho\u00e1t kh\u00f4ng?");
        answerPopup(YES);
        expectScreen(LoginScreen.class);
        // Logging out also closes the socket. The final login checks that the client can sign in
        // again afterwards.
        check(!SocketClient.getInstance().isConnected(), "the session is still open");
        login("demo", "12345");
    }

    @Test
    public void i_aProfileCutShortEndsTheSessionInsteadOfConfirmingIt() throws Exception {
        loginScreen("demo", "12345");
        login("demo", "12345");
        // Sends a -3 message whose body holds only the id. The client must treat the short profile
        // as a lost connection.
        FriendsTest.push(-3, new Object[] {new Integer(1)}); // the id alone, no name and the rest
        expectPopup("M\u1ea5t k\u1ebft n\u1ed1i");
        check(!SocketClient.getInstance().isConnected(), "the session is still open");
        answerPopup("OK");
        expectScreen(LoginScreen.class);
    }

    @Test
    public void z_exitAsksThenEndsTheMidlet() throws Exception {
        loginScreen("", "");
        menu("Tho\u00e1t");
        expectPopup("B\u1ea1n c\u00f3 mu\u1ed1n tho\u00e1t kh\u00f4ng?");
        answerPopup(YES);
        // destroyed is a private field of the MIDlet, read by reflection.
        check(((Boolean) field(FishMidlet.instance, "destroyed")).booleanValue(), "the MIDlet did not end");
    }
}
