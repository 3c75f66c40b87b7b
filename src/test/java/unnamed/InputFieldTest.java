/*
 * Drives InputField one key code at a time through handleKey and checks the typed text. It covers
 * phone multi-tap letters, keyboard characters, deletion, the length limit, and the number,
 * password and account modes. Each test gets a fresh field, but the keyboard flag is static and
 * shared, so setUp resets it first.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class InputFieldTest {
    private InputField field;

    @Before
    public void setUp() {
        // keyboard is a static flag that keyboard characters turn on. Without this reset, a test
        // run after keyboardCharactersAreTypedAsTheyCome would find its digit keys typing digits
        // instead of letters.
        InputField.keyboard = false;
        field = new InputField();
    }

    /**
     * Sends each character of codes as its own key code, so "22" is two presses of the 2 key.
     */
    private void keys(String codes) {
        for (int i = 0; i < codes.length(); i++) {
            field.handleKey(codes.charAt(i));
        }
    }

    @Test
    public void phoneKeysMultiTap() {
        keys("22");
        assertEquals("b", field.getText());
        keys("3");
        assertEquals("bd", field.getText());
        keys("7777");
        assertEquals("bds", field.getText());
        keys("0");
        assertEquals("bds ", field.getText());
    }

    @Test
    public void multiTapCyclesBackToTheFirstLetter() {
        // Five presses of the 2 key wrap past its last symbol and land back on the first letter.
        keys("22222");
        assertEquals("a", field.getText());
    }

    @Test
    public void anotherKeyEndsTheLetterSoTheSameKeyStartsANewOne() {
        keys("2");
        // Key code -4 belongs to no letter, so it ends the pending letter. The next 2 then starts
        // a fresh "a" instead of advancing it to "b".
        field.handleKey(-4);
        keys("2");
        assertEquals("aa", field.getText());
    }

    @Test
    public void keyboardCharactersAreTypedAsTheyCome() {
        keys("Hi you!");
        assertEquals("Hi you!", field.getText());
        // after letters from a keyboard, its digit keys type digits
        keys("22");
        assertEquals("Hi you!22", field.getText());
    }

    @Test
    public void clearKeyAndBackspaceDeleteTheLastCharacter() {
        field.setText("abc");
        field.handleKey(-8);
        assertEquals("ab", field.getText());
        field.handleKey(8);
        assertEquals("a", field.getText());
        field.handleKey(-8);
        field.handleKey(-8);
        assertEquals("", field.getText());
    }

    @Test
    public void stopsAtMaxChars() {
        field.setMaxChars(3);
        // "22", "3" and "44" give b, d and h and fill all three places. The 5 and the x typed
        // after them are dropped; they replace nothing.
        keys("22344");
        assertEquals("bdh", field.getText());
        keys("5");
        assertEquals("bdh", field.getText());
        keys("x");
        assertEquals("bdh", field.getText());
        field.handleKey(-8);
        // Once the clear key frees a place, a keyboard character fits again.
        keys("x");
        assertEquals("bdx", field.getText());
    }

    @Test
    public void numberModeTypesDigitsOnly() {
        field.setMode(1);
        keys("22x-5");
        assertEquals("225", field.getText());
    }

    @Test
    public void passwordModeShowsStars() {
        field.setMode(2);
        keys("pa55");
        assertEquals("pa55", field.getText());
        assertEquals("****", field.displayText());
    }

    @Test
    public void passwordShowsOnlyTheLetterBeingTapped() {
        field.setMode(2);
        keys("2");
        // Ends the "a", so the following 33 forms a new letter. The finished "a" is masked while
        // the pending "e" still shows.
        field.handleKey(-4);
        keys("33");
        assertEquals("ae", field.getText());
        assertEquals("*e", field.displayText());
    }

    @Test
    public void accountModeTakesLettersAndDigitsOnly() {
        field.setMode(3);
        keys("1");
        assertEquals("1", field.getText());
        // Underscore, dot and at sign are dropped and the trailing digit is kept, giving "1abc1".
        keys("a_b.c@1");
        assertEquals("1abc1", field.getText());
        assertTrue(InputField.isAllowedChar('Z'));
        assertFalse(InputField.isAllowedChar(' '));
        // A letter with a diacritic is refused, just like a space.
        assertFalse(InputField.isAllowedChar('\u0103'));
    }

    @Test
    public void nullTextEmptiesTheField() {
        field.setText(null);
        assertEquals("", field.getText());
    }
}
