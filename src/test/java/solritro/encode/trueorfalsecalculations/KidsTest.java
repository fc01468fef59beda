/*
 * Tests the kids mode from the menu to game over. The level screen shows the four saved bests, and
 * a round starts with three stars. A miss or an expired timer costs a star, and losing the last
 * star leads to a game-over screen that saves only a higher best and shares the score. Each test
 * begins with GameDriver.start, so static scores and the seeded question Random start the same
 * every time.
 */
package solritro.encode.trueorfalsecalculations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KidsTest {
    private static final String STAR = "star.png";

    /** Answers right until the score is reached, then wrongly until the stars run out. */
    static void score(GameDriver game, int score) {
        for (int i = 0; i < score; i++) {
            game.answer(true);
        }
        while (game.sprites(STAR).size() > 0) {
            game.answer(false);
        }
    }

    @Test
    public void levelScreenShowsEachKidsLevelsBestScore() {
        // Stored before start, so the level screen opened afterwards shows them; texts() must list
        // exactly these four, in this order.
        GameDriver.saved().edit().putInt("HIGHSCORESS", 21).putInt("HIGHSCORECT", 22).putInt("HIGHSCORENC", 23)
                .putInt("HIGHSCORETH", 24).commit();
        GameDriver game = GameDriver.start();
        game.tap("menu_mathforkids_btn.png");
        assertEquals(Arrays.asList("21", "22", "23", "24"), game.texts());
        for (String level : Arrays.asList("level_sosanh.png", "level_congtru.png", "level_nhanchia.png",
                "level_tonghop.png")) {
            assertEquals(1, game.buttons(level).size());
        }
        game.tap("home_btn.png");
        assertEquals(1, game.buttons("menu_mathforkids_btn.png").size());
    }

    @Test
    public void aMissCostsAStarAndTheLastStarEndsTheRound() {
        GameDriver game = GameDriver.start();
        game.tap("menu_mathforkids_btn.png");
        game.tap("level_tonghop.png");
        // A round opens with three stars, and the first miss leaves two.
        assertEquals(3, game.sprites(STAR).size());
        game.answer(false);
        assertEquals(2, game.sprites(STAR).size());
        game.answer(true);
        assertEquals("1", game.lastText());
        // The timer runs out: 10 / 2 + 80 seconds at score 1.
        game.idle(84);
        assertEquals(2, game.sprites(STAR).size());
        // After 84 seconds, one short of the 85-second limit, both stars remain. Two more seconds
        // pass the limit and one star goes, so the next miss takes the last one.
        game.idle(2);
        assertEquals(1, game.sprites(STAR).size());
        game.answer(false);
        // No best was saved, so the screen shows "New Best Score" above the score of 1.
        assertEquals(Arrays.asList("GAMEOVER", "New Best Score", "1"), game.texts());
    }

    @Test
    public void aScoreOfFifteenGivesAnExtraStar() {
        GameDriver game = GameDriver.start();
        game.tap("menu_mathforkids_btn.png");
        game.tap("level_congtru.png");
        // The star count stays at three through the fifteenth right answer and becomes four only
        // once it is given.
        for (int i = 1; i <= 15; i++) {
            assertEquals(3, game.sprites(STAR).size());
            game.answer(true);
        }
        assertEquals(4, game.sprites(STAR).size());
    }

    @Test
    public void gameOverStoresAHigherScoreOnlyAndSharesTheKidsScore() {
        GameDriver game = GameDriver.start();
        // Counted on the menu before any other screen has loaded, as the baseline for the closing
        // check.
        int menuTextures = game.loadedTextures();
        game.tap("menu_mathforkids_btn.png");
        game.tap("level_sosanh.png");
        score(game, 7);
        assertEquals(Arrays.asList("GAMEOVER", "New Best Score", "7"), game.texts());
        assertEquals(7, GameDriver.saved().getInt("HIGHSCORESS", 0));
        game.tap("share_btn.png");
        // The share tap starts a chooser, and the shared text is read from the intent it wraps
        // under EXTRA_INTENT.
        Intent share = shadowOf(game.activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("I scored 7points"));

        game.tap("replay_btn.png");
        assertEquals(3, game.sprites(STAR).size());
        score(game, 7);
        // An equal score of 7 is not a new best, so the screen shows "New: 7" and "Best: 7"
        // instead of "New Best Score".
        assertEquals(Arrays.asList("GAMEOVER", "New: 7", "Best: 7"), game.texts());
        game.tap("home_btn.png");
        assertEquals(1, game.buttons("menu_mathforkids_btn.png").size());
        // The level, game and game-over screens released their images and fonts.
        assertEquals(menuTextures, game.loadedTextures());
    }

    @Test
    public void aNewRoundAfterAHighScoreAsksAFirstQuestionOfScoreZero() {
        GameDriver game = GameDriver.start();
        game.tap("menu_mathforkids_btn.png");
        game.tap("level_sosanh.png");
        // Reaching score 100 and going home checks that the next round starts from score 0 and
        // does not keep the ranges of a high score.
        score(game, 100);
        game.tap("home_btn.png");
        game.tap("menu_mathforkids_btn.png");
        game.tap("level_sosanh.png");
        // At score 0 the terms come from 1..6 and 1..8; at score 100 from 1..20 and 1..50.
        GameDriver.Question question = game.question();
        assertTrue(question.toString(), question.left() <= 8 && question.right() <= 8);
    }
}
