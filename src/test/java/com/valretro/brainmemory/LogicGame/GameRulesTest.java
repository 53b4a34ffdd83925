/*
 * Checks the game rules on the logic classes directly: the ball count that ends each game type at
 * each complexity, the digits, colours, shades and letters a round draws, and the language that
 * picks the word dictionary. setUp builds a fresh ColorGameActivity as host for each test, and
 * settings must be committed before a game is built. Tests that change the default locale count on
 * restoreLocale to put it back.
 */
package com.valretro.brainmemory.LogicGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.Button;

import com.valretro.brainmemory.GameActivities.ColorGameActivity;
import com.valretro.brainmemory.GameActivities.GameActivity;
import com.valretro.brainmemory.GameActivities.MasNumberGameActivity;
import com.valretro.brainmemory.Helpers.DataAccess;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {
    /**
     * Read when JUnit creates the test instance, before any test changes the default.
     */
    private final Locale deviceLocale = Locale.getDefault();
    private GameActivity activity;

    @Before
    public void setUp() {
        // The colour activity serves as the Context for games of every type below.
        activity = Robolectric.buildActivity(ColorGameActivity.class).setup().get();
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(deviceLocale);
    }

    @Test
    public void lastRoundDependsOnGameTypeAndComplexity() {
        // Parallel by index: at 3000, MasSymbolGame ends at 7 balls, ColorShadeGame at 6 as at
        // every complexity, and the other five at 8.
        int[] complexities = {4000, 3000, 2000};
        int[] others = {7, 8, 7};
        int[] masSymbol = {6, 7, 7};
        for (int i = 0; i < complexities.length; i++) {
            // Committed before each game is built, because FinishCountBall is read straight after
            // construction.
            activity.getSharedPreferences("Settings", Context.MODE_PRIVATE).edit().putInt("complexity", complexities[i]).commit();
            String at = "complexity " + complexities[i];
            assertEquals(at, others[i], new NumberGame(activity).FinishCountBall);
            assertEquals(at, others[i], new MasNumberGame(activity).FinishCountBall);
            assertEquals(at, others[i], new LetterGame(activity).FinishCountBall);
            assertEquals(at, others[i], new WordGame(activity).FinishCountBall);
            assertEquals(at, masSymbol[i], new MasSymbolGame(activity).FinishCountBall);
            assertEquals(at, 6, new ColorShadeGame(activity).FinishCountBall);
            assertEquals(at, others[i], new ColorGame(activity).FinishCountBall);
        }
    }

    @Test
    public void numberHasOneDigitForEachBall() {
        GameActivity numberActivity = Robolectric.buildActivity(MasNumberGameActivity.class).setup().get();
        MasNumberGame game = new MasNumberGame(numberActivity);
        // Repeated because the number is random, so a draw of the wrong length shows up sooner or
        // later.
        for (int i = 0; i < 2000; i++) {
            game.GetContentBall(2);
            game.ShowMessage();
            String message = numberActivity.levelMessage.getText().toString();
            // The number is the text after the last space; two balls need two digits.
            assertEquals(message, 2, message.substring(message.lastIndexOf(' ') + 1).length());
            assertEquals(10, game.GetContentBall(10).size());
        }
    }

    /** A round draws colours until each is new, so a colour that is never drawn loops for ever. */
    @Test
    public void eightColourBallsHoldAllEightColours() throws Exception {
        ColorGame game = new ColorGame(activity);
        // A daemon thread with a 10-second limit turns an endless draw into a failure instead of a
        // hang, and it does not keep the JVM alive.
        FutureTask<List<String>> draw = new FutureTask<>(() -> game.GetContentBall(8));
        Thread drawing = new Thread(draw);
        drawing.setDaemon(true);
        drawing.start();
        assertEquals(new HashSet<>(Arrays.asList("Red", "Green", "Blue", "Magenta", "Orange", "Yellow", "Gray", "Black")),
                new HashSet<>(draw.get(10, TimeUnit.SECONDS)));
    }

    @Test
    public void shadesRunFromWhiteToTheDarkestAndOnlyTheExpectedOneIsRight() {
        ColorShadeGame game = new ColorShadeGame(activity);
        game.ContentBall = game.GetContentBall(6);
        // Six shades fall by 50 from white, 255, down to 5.
        assertEquals(Arrays.asList("255", "205", "155", "105", "55", "5"), game.ContentBall);

        // IdBall 5 points at "5", the sixth shade; "55", the shade before it, must be rejected.
        game.IdBall = 5;
        Button ball = new Button(activity);
        ball.setTag("55");
        assertFalse(game.IsOk(ball));
        ball.setTag("5");
        assertTrue(game.IsOk(ball));
    }

    @Test
    public void lettersAreCyrillicInRussian() {
        // restoreLocale puts the default back after this test.
        Locale.setDefault(new Locale("ru"));
        assertEquals(Arrays.asList("А", "Б", "В"), new LetterGame(activity).GetContentBall(3));
    }

    @Test
    public void wordComesFromTheDictionaryOfTheDeviceLanguage() {
        List<String> russian = Arrays.asList("книга", "шапка", "птица");
        // ru, be and uk all use the Russian words, de has its own, and both an unknown code and en
        // get the English words.
        String[][] cases = {
                {"ru", null}, {"be", null}, {"uk", null},
                {"de", "katze vogel blume"}, {"xx", "house apple water"}, {"en", "house apple water"},
        };
        for (String[] languageAndWords : cases) {
            Locale.setDefault(new Locale(languageAndWords[0]));
            List<String> words = languageAndWords[1] == null ? russian : Arrays.asList(languageAndWords[1].split(" "));
            // 5 is the word length; every listed word has five letters.
            String word = DataAccess.GetWord(5, activity);
            assertTrue(languageAndWords[0] + ": " + word, words.contains(word));
        }

        // Under the English locale left by the last case, length 9 throws.
        assertThrows(IndexOutOfBoundsException.class, () -> DataAccess.GetWord(9, activity));
    }
}
