/*
 * Drives game screens under Robolectric for the level tests, and prepare must come first: it hooks
 * media-player creation and commits the settings the activities read when built. open then builds
 * the levels screen, taps a level and builds the game its intent names. balls, message and
 * playRound read or click the canvas, and idle advances the main looper's clock between steps. The
 * static players list is shared by all calls and cleared only by prepare, so assertSoundsReleased
 * counts every player made since the last prepare.
 */
package com.valretro.brainmemory.GameActivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;

import com.valretro.brainmemory.MenuActivities.LevelsActivity;
import com.valretro.brainmemory.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Plays a level as a player does: opened from the levels screen, by the balls on its canvas. */
final class LevelPlay {
    /**
     * Index n - 1 holds level n's button, the same order as on the levels screen.
     */
    private static final int[] LEVEL_BUTTONS = {
            R.id.level1, R.id.level2, R.id.level3, R.id.level4, R.id.level5, R.id.level6, R.id.level7
    };

    /** The players that the game makes, gathered as the host creates them. */
    private static final List<ShadowMediaPlayer> players = new ArrayList<>();

    private LevelPlay() {
    }

    /** Tells the host that the sounds are playable, and stores the settings that the game reads. */
    static void prepare(int complexity, int startCountBall, int countLevelsCompleted) {
        // Every data source gets the same default MediaInfo.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        // Cleared before the listener is set, so players from an earlier test are not counted.
        players.clear();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // commit writes at once, so the values are stored before open builds any activity that
        // reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("Settings", Context.MODE_PRIVATE).edit()
                .putInt("complexity", complexity)
                .putInt("startCountBall", startCountBall)
                .putInt("countLevelsCompleted", countLevelsCompleted)
                .commit();
    }

    /** Taps the level on the levels screen, starts the game it opens and gives it window focus. */
    static GameActivity open(int level) throws ClassNotFoundException {
        LevelsActivity levels = Robolectric.buildActivity(LevelsActivity.class).setup().get();
        levels.findViewById(LEVEL_BUTTONS[level - 1]).performClick();
        // Robolectric records started activities without launching them, so the intent is taken
        // and built by hand.
        Intent intent = shadowOf(levels).getNextStartedActivity();
        // asSubclass throws ClassCastException if the level starts something other than a
        // GameActivity.
        Class<? extends GameActivity> game = Class.forName(intent.getComponent().getClassName()).asSubclass(GameActivity.class);
        return Robolectric.buildActivity(game, intent).setup().windowFocusChanged(true).get();
    }

    /**
     * Only Button children of the canvas count, in child order; any other view there is skipped.
     */
    static List<Button> balls(GameActivity game) {
        ViewGroup canvas = game.findViewById(R.id.canvas);
        List<Button> balls = new ArrayList<>();
        for (int i = 0; i < canvas.getChildCount(); i++) {
            View child = canvas.getChildAt(i);
            if (child instanceof Button) {
                balls.add((Button) child);
            }
        }
        return balls;
    }

    static void idle(long millis) {
        // Runs every main-looper task due within the span while advancing the fake clock, so
        // delayed game steps happen only here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** What the message shows, once it is seen to lie on the screen: inside the canvas, with a height. */
    static String message(GameActivity game) {
        View canvas = game.findViewById(R.id.canvas);
        assertTrue(game.levelMessage.getLeft() >= 0);
        assertTrue(game.levelMessage.getRight() <= canvas.getWidth());
        assertTrue(game.levelMessage.getHeight() > 0);
        return game.levelMessage.getText().toString();
    }

    /** What the message shows after the given prefix string and a space. */
    static String messageAfter(GameActivity game, int prefix) {
        String message = message(game);
        // prefix is a string resource id: for a resource text X and the message "X A B C ", this
        // returns "A B C ".
        String start = game.getString(prefix) + " ";
        assertEquals(start, message.substring(0, start.length()));
        return message.substring(start.length());
    }

    /** Once the game is over and its last sound has played, each of its three players is released. */
    static void assertSoundsReleased() {
        idle(2000);
        // Three players means the game made no more than three since the last prepare.
        assertEquals(3, players.size());
        for (ShadowMediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
        }
    }

    /**
     * One string per char: "CAT" gives C, A, T.
     */
    static List<String> letters(String text) {
        List<String> letters = new ArrayList<>();
        for (char c : text.toCharArray()) {
            letters.add(String.valueOf(c));
        }
        return letters;
    }

    /**
     * Waits until every ball shows "?", then clicks the balls in the given order, each ball once.
     * Each click must send the ball to its slot and reveal it: as text, or in the colour games by
     * its colour alone.
     */
    static void playRound(GameActivity game, int complexity, List<String> order) {
        List<Button> balls = balls(game);
        assertEquals(order.size(), balls.size());
        // Waits the complexity in milliseconds, the time after which the balls are expected to
        // show "?".
        idle(complexity);
        for (Button ball : balls) {
            assertEquals("?", ball.getText().toString());
        }
        boolean colourGame = game instanceof ColorShadeGameActivity || game instanceof ColorGameActivity;
        Set<Button> clicked = new HashSet<>();
        for (String content : order) {
            Button ball = null;
            for (Button candidate : balls) {
                // ball == null keeps the first match, and the clicked set makes repeated contents
                // land on different balls.
                if (ball == null && !clicked.contains(candidate) && content.equals(candidate.getTag())) {
                    ball = candidate;
                }
            }
            // A NullPointerException here means no unclicked ball has this content as its tag.
            ball.performClick();
            clicked.add(ball);
            idle(600);
            assertTrue(ball.getAnimation() instanceof TranslateAnimation);
            assertEquals(colourGame ? "" : content, ball.getText().toString());
        }
    }
}
