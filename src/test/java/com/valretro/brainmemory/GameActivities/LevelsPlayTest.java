/*
 * Plays every level end to end from the levels screen through LevelPlay, checking the header,
 * message and balls between rounds, and how each game ends. Each test calls prepare first;
 * progress 6 enables every level, so levels 2 to 7 open directly. A passed round adds a ball and a
 * wrong click removes one. The last round shows a dialog whose OK starts the next level.
 */
package com.valretro.brainmemory.GameActivities;

import static com.valretro.brainmemory.GameActivities.LevelPlay.balls;
import static com.valretro.brainmemory.GameActivities.LevelPlay.letters;
import static com.valretro.brainmemory.GameActivities.LevelPlay.message;
import static com.valretro.brainmemory.GameActivities.LevelPlay.messageAfter;
import static com.valretro.brainmemory.GameActivities.LevelPlay.open;
import static com.valretro.brainmemory.GameActivities.LevelPlay.playRound;
import static com.valretro.brainmemory.GameActivities.LevelPlay.prepare;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Button;

import com.valretro.brainmemory.MainActivity;
import com.valretro.brainmemory.MenuActivities.LevelsActivity;
import com.valretro.brainmemory.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class LevelsPlayTest {

    /**
     * Gives "0" up to count - 1, the order in which level 1's balls are clicked.
     */
    private static List<String> numbers(int count) {
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            numbers.add(String.valueOf(i));
        }
        return numbers;
    }

    /**
     * Every ball shows its tag as text, as happens while a round's contents are on show.
     */
    private static void assertBallsShowTheirContent(GameActivity game, int count) {
        List<Button> balls = balls(game);
        assertEquals(count, balls.size());
        for (Button ball : balls) {
            assertEquals(ball.getTag(), ball.getText().toString());
        }
    }

    /**
     * First ball whose tag differs from content, or null when there is none.
     */
    private static Button ballOtherThan(GameActivity game, String content) {
        for (Button ball : balls(game)) {
            if (!content.equals(ball.getTag())) {
                return ball;
            }
        }
        return null;
    }

    /** Passing the last round stores the progress, and the dialog's OK opens the given activity. */
    private static void assertFinished(GameActivity game, int countLevelsCompleted, Class<?> next) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Reads the stored progress from the same "Settings" file the levels screen uses.
        assertEquals(countLevelsCompleted, game.getSharedPreferences("Settings", Context.MODE_PRIVATE).getInt("countLevelsCompleted", 0));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A short idle lets work posted by the OK click run before the started activity is read.
        LevelPlay.idle(10);
        assertEquals(next.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void level1NumbersPlaysTwoRoundsToTheFinish() throws Exception {
        // Complexity 4000 with 6 balls: GameRulesTest puts the last round of this game at 7 balls,
        // so two rounds finish the level.
        prepare(4000, 6, 0);
        GameActivity game = open(1);
        assertEquals(game.getString(R.string.Level1), game.level.getText().toString());
        assertEquals(game.getString(R.string.NumberGameMessage), message(game));
        assertBallsShowTheirContent(game, 6);

        playRound(game, 4000, numbers(6));
        // A passed round adds a ball, here 6 to 7, and shows the new contents.
        assertBallsShowTheirContent(game, 7);
        playRound(game, 4000, numbers(7));

        // Progress goes from 0 to 1, and OK opens level 2.
        assertFinished(game, 1, MasNumberGameActivity.class);
    }

    /**
     * Opens the level with 3 balls showing their content, plays the round in the order that the
     * message gives, and sees the next round come with 4.
     */
    private static void playsARoundInTheOrderOfItsMessage(int level, int header, Function<GameActivity, List<String>> order)
            throws Exception {
        // Progress 6 enables all levels, and at complexity 3000 these games end at 7 or 8 balls,
        // so going from 3 to 4 balls does not finish.
        prepare(3000, 3, 6);
        GameActivity game = open(level);
        assertEquals(game.getString(header), game.level.getText().toString());
        List<String> contents = order.apply(game);
        assertEquals(3, contents.size());
        assertBallsShowTheirContent(game, 3);

        playRound(game, 3000, contents);
        assertBallsShowTheirContent(game, 4);
    }

    @Test
    public void level2DigitsOfTheNumber() throws Exception {
        // The number after the message prefix is split into digits, one per ball, in click order.
        playsARoundInTheOrderOfItsMessage(2, R.string.Level2, game -> letters(messageAfter(game, R.string.MasNumberGameMessage)));
    }

    @Test
    public void level3Letters() throws Exception {
        playsARoundInTheOrderOfItsMessage(3, R.string.Level3, game -> {
            // Under the default test locale the letters are Latin, each followed by a space.
            assertEquals("A B C ", messageAfter(game, R.string.LetterGameMessage));
            return Arrays.asList("A", "B", "C");
        });
    }

    @Test
    public void level4WordOfTheDictionary() throws Exception {
        playsARoundInTheOrderOfItsMessage(4, R.string.Level4, game -> {
            String word = messageAfter(game, R.string.WordGameMessage);
            // With three balls the word has three letters and must come from this fixed set.
            assertTrue(word, Arrays.asList("CAT", "DOG", "SUN").contains(word));
            return letters(word);
        });
    }

    @Test
    public void level5Symbols() throws Exception {
        // The symbols follow the prefix with no separator, one per ball.
        playsARoundInTheOrderOfItsMessage(5, R.string.Level5, game -> letters(messageAfter(game, R.string.MasSymbolGameMessage)));
    }

    @Test
    public void level6ShadesFromTheLightest() throws Exception {
        prepare(3000, 3, 6);
        GameActivity game = open(6);
        assertEquals(game.getString(R.string.Level6), game.level.getText().toString());
        assertEquals(game.getString(R.string.ColorShadeGameMessage), message(game));

        // Shades are clicked lightest first, falling by 50 from 255; in a colour game the revealed
        // balls show no text.
        playRound(game, 3000, Arrays.asList("255", "205", "155"));
        assertEquals(4, balls(game).size());
    }

    @Test
    public void level7ColourNamesPlaysToTheEndOfTheGame() throws Exception {
        // Eight start balls already equal this game's last round at 3000, so one round finishes
        // the game.
        prepare(3000, 8, 6);
        GameActivity game = open(7);
        assertEquals(game.getString(R.string.Level7), game.level.getText().toString());
        // The colour names are space-separated, in click order.
        List<String> colours = Arrays.asList(messageAfter(game, R.string.ColorGameMessage).split(" "));
        assertEquals(8, colours.size());

        playRound(game, 3000, colours);
        LevelPlay.assertSoundsReleased();

        // Level 7 is the last: progress becomes 7, and OK opens the main menu.
        assertFinished(game, 7, MainActivity.class);
    }

    @Test
    public void wrongClicksDropABallThenEndTheGameBelowTheStartCount() throws Exception {
        prepare(3000, 3, 6);
        GameActivity game = open(3);
        playRound(game, 3000, Arrays.asList("A", "B", "C"));

        // Waits out the show time so the four new balls are hidden before the wrong click.
        LevelPlay.idle(3000);
        // A fresh letter round starts at "A", so any other ball is a wrong click.
        ballOtherThan(game, "A").performClick();
        // One ball is dropped, 4 to 3, and the contents are shown again.
        assertBallsShowTheirContent(game, 3);

        LevelPlay.idle(3000);
        ballOtherThan(game, "A").performClick();
        // Another drop would leave 2, below the start count of 3, so the game ends and the canvas
        // is emptied.
        assertEquals(0, balls(game).size());
        LevelPlay.assertSoundsReleased();
        assertEquals(LevelsActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void finishingNeverLowersProgressOkOpensTheNextLevelAndBackOpensTheLevels() {
        List<Class<? extends GameActivity>> levels = Arrays.asList(NumberGameActivity.class, MasNumberGameActivity.class,
                LetterGameActivity.class, WordGameActivity.class, MasSymbolGameActivity.class, ColorShadeGameActivity.class,
                ColorGameActivity.class);
        List<Class<?>> next = Arrays.asList(MasNumberGameActivity.class, LetterGameActivity.class, WordGameActivity.class,
                MasSymbolGameActivity.class, ColorShadeGameActivity.class, ColorGameActivity.class, MainActivity.class);
        // Progress 7 is the highest, so finishing any level must leave it at 7.
        prepare(3000, 3, 7);
        for (int i = 0; i < levels.size(); i++) {
            // Built directly and finished through GameFinish, with no round played.
            GameActivity game = Robolectric.buildActivity(levels.get(i)).setup().get();
            game.GameFinish();
            assertFinished(game, 7, next.get(i));

            // Back after the finish dialog still opens the levels screen.
            game.onBackPressed();
            assertEquals(LevelsActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
