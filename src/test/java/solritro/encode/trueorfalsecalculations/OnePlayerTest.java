/*
 * Tests the one-player mode. It covers the bests and banner on the level screen, the operators
 * each level asks about and how right answers are scored, and the timer. It also covers the
 * game-over screen with saving, the leaderboard, share and replay, and a new round going back to
 * easy questions. Bests must last in SharedPreferences across a restart. A single wrong answer
 * ends a round here, whereas the kids mode counts stars.
 */
package solritro.encode.trueorfalsecalculations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.games.Games;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnePlayerTest {
    /** Answers right until the score is reached, then wrongly, which ends the round. */
    static void score(GameDriver game, int score) {
        for (int i = 0; i < score; i++) {
            game.answer(true);
        }
        game.answer(false);
    }

    @Test
    public void levelScreenShowsEachLevelsBestScoreAndTheBanner() {
        // The normal level's key has a different form from the other three; the test must use it
        // exactly as it stands.
        GameDriver.saved().edit().putInt("HIGHT_SCORENORMAL", 11).putInt("HIGHSCOREHESITANCE", 12)
                .putInt("HIGHSCOREDISTRAUGHT", 13).putInt("HIGHSCOREIMPOSSIBLE", 14).commit();
        GameDriver game = GameDriver.start();
        game.tap("menu_oneplayer_btn.png");
        assertEquals(Arrays.asList("11", "12", "13", "14"), game.texts());
        for (String level : Arrays.asList("level_normal_btn.png", "level_hesitance_btn.png",
                "level_distraught_btn.png", "level_Impossible_btn.png")) {
            assertEquals(1, game.buttons(level).size());
        }
        // The banner shows only after a short idle on the level screen, and is hidden again after
        // going home.
        game.idle(0.1);
        assertEquals(View.VISIBLE, game.activity.adView.getVisibility());
        game.tap("home_btn.png");
        game.idle(0.1);
        assertEquals(1, game.buttons("menu_oneplayer_btn.png").size());
        assertEquals(View.INVISIBLE, game.activity.adView.getVisibility());
    }

    @Test
    public void eachLevelAsksItsOwnKindOfQuestionAndAcceptsOnlyTheRightAnswer() {
        GameDriver game = GameDriver.start();
        String[] levels = {"level_normal_btn.png", "level_hesitance_btn.png", "level_distraught_btn.png",
                "level_Impossible_btn.png"};
        // The entry at each index lists the operators of the level at the same index. After 60
        // right answers, the set of operators seen must be exactly as large as that string, and
        // each must be in it. So the normal level must show all of <, > and = within 60 questions.
        String[] operators = {"<>=", "+-", "x:", "<>=+-x:"};
        for (int level = 0; level < levels.length; level++) {
            game.tap("menu_oneplayer_btn.png");
            game.tap(levels[level]);
            Set<Character> seen = new HashSet<Character>();
            for (int i = 1; i <= 60; i++) {
                GameDriver.Question question = game.question();
                seen.add(question.operator());
                // Subtraction never goes below zero and division is exact: 12:4 passes, while 12:5
                // would fail the remainder check.
                if (question.operator() == '-') {
                    assertTrue(question.toString(), question.left() >= question.right());
                } else if (question.operator() == ':') {
                    assertEquals(question.toString(), 0, question.left() % question.right());
                }
                game.answer(true);
                // After the i-th right answer the last text must read "Score: i", so each right
                // answer adds exactly one.
                assertEquals(levels[level] + " " + question, "Score: " + i, game.lastText());
            }
            assertEquals(levels[level], operators[level].length(), seen.size());
            for (char operator : seen) {
                assertTrue(levels[level] + " " + operator, operators[level].indexOf(operator) >= 0);
            }
            game.answer(false);
            assertTrue(game.texts().contains("GAMEOVER"));
            game.tap("home_btn.png");
        }
    }

    @Test
    public void theTimerStartsWithTheFirstRightAnswerAndEndsTheRound() {
        GameDriver game = GameDriver.start();
        game.tap("menu_oneplayer_btn.png");
        game.tap("level_normal_btn.png");
        // Five idle seconds before any answer do not end the round, because the timer has not
        // started. After the first right answer, the round is still on at 1 second and over by 3
        // seconds, with the fail sound played once.
        game.idle(5);
        game.answer(true);
        game.idle(1);
        assertTrue(game.texts().contains("Score: 1"));
        game.idle(2);
        assertEquals(Arrays.asList("GAMEOVER", "New Best Score", "1"), game.texts());
        assertEquals(1, SoundGame.fail.getPlayCount());
    }

    @Test
    public void gameOverStoresAHigherScoreOnlyAndOffersHomeReplayAndShare() {
        // With an account on the device, the round's score of 3 is expected on this level's
        // leaderboard as well as in the saved bests.
        GameDriver.addGoogleAccount();
        GameDriver game = GameDriver.start();
        int menuTextures = game.loadedTextures();
        game.tap("menu_oneplayer_btn.png");
        game.tap("level_distraught_btn.png");
        score(game, 3);
        assertEquals(Arrays.asList("GAMEOVER", "New Best Score", "3"), game.texts());
        assertEquals(3, GameDriver.saved().getInt("HIGHSCOREDISTRAUGHT", 0));
        assertEquals(Long.valueOf(3), Games.Leaderboards.getBestScore("YOUR_LEADERBOARD_ID_DISTRAUGHT"));
        game.tap("share_btn.png");
        Intent share = shadowOf(game.activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("I scored 3points"));

        game.tap("replay_btn.png");
        assertTrue(game.texts().contains("Score: 0"));
        score(game, 3);
        // An equal 3 shows "New: 3" and "Best: 3" and is not a new best.
        assertEquals(Arrays.asList("GAMEOVER", "New: 3", "Best: 3"), game.texts());
        game.tap("replay_btn.png");
        score(game, 2);
        assertEquals(Arrays.asList("GAMEOVER", "New: 2", "Best: 3"), game.texts());
        // The lower 2 keeps the saved best at 3, and the normal level's best stays 0 because a
        // score goes only to the level played.
        assertEquals(3, GameDriver.saved().getInt("HIGHSCOREDISTRAUGHT", 0));
        assertEquals(0, GameDriver.saved().getInt("HIGHT_SCORENORMAL", 0));

        game.tap("home_btn.png");
        assertEquals(1, game.buttons("menu_oneplayer_btn.png").size());
        // The level, game and game-over screens released their images and fonts.
        assertEquals(menuTextures, game.loadedTextures());
    }

    @Test
    public void aNewRoundAfterAHighScoreAsksAFirstQuestionOfScoreZero() {
        GameDriver game = GameDriver.start();
        game.tap("menu_oneplayer_btn.png");
        game.tap("level_normal_btn.png");
        // Same check as in the kids mode: 100 right answers, then a fresh round must ask a
        // question with small terms.
        score(game, 100);
        game.tap("home_btn.png");
        game.tap("menu_oneplayer_btn.png");
        game.tap("level_normal_btn.png");
        // At score 0 the terms come from 1..6 and 1..8; at score 100 from 1..20 and 1..50.
        GameDriver.Question question = game.question();
        assertTrue(question.toString(), question.left() <= 8 && question.right() <= 8);
    }

    @Test
    public void bestScoresLastAcrossARestart() {
        GameDriver game = GameDriver.start();
        game.tap("menu_oneplayer_btn.png");
        game.tap("level_hesitance_btn.png");
        score(game, 2);
        game.tap("home_btn.png");
        game.tap("menu_mathforkids_btn.png");
        game.tap("level_nhanchia.png");
        KidsTest.score(game, 1);
        // The activity is destroyed and start() resets every static best to 0, so the bests shown
        // next can only come from SharedPreferences. The one-player levels read 0, 2, 0, 0 and the
        // kids levels 0, 0, 1, 0, each in the second and third position of the level played.
        game.controller.pause().stop().destroy();

        game = GameDriver.start();
        game.tap("menu_oneplayer_btn.png");
        assertEquals(Arrays.asList("0", "2", "0", "0"), game.texts());
        game.tap("home_btn.png");
        game.tap("menu_mathforkids_btn.png");
        List<String> kidsBest = game.texts();
        assertEquals(Arrays.asList("0", "0", "1", "0"), kidsBest);
    }
}
