/*
 * Robolectric tests of two-player mode, driven through GameDriver. Each half of the screen has its
 * own True and False buttons, and the score reads "lower-upper". A right answer scores for the
 * player who tapped, and a wrong one scores for the other player. Only the first tap on a question
 * counts until the next question opens. After 15 questions each half shows the final score, with a
 * win or lose image. Replay resets the score, and the texture count must return to what one game
 * loads.
 */
package solritro.encode.trueorfalsecalculations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TwoPlayerTest {
    private static final int UPPER = 0;
    private static final int LOWER = 1;

    /** The player on the given half taps True or False, rightly or wrongly. */
    private static void answer(GameDriver game, int half, boolean right) {
        // Choosing the button that matches question().isTrue() gives a right answer, and the
        // opposite button a wrong one. The list is indexed by half, as UPPER and LOWER assume.
        List<ButtonSprite> buttons = game.buttons(game.question().isTrue() == right ? "trueBtn.png" : "falseBtn.png");
        game.tap(buttons.get(half));
    }

    @Test
    public void afterFifteenQuestionsTheResultsShowWhoWon() {
        GameDriver game = GameDriver.start();
        game.tap("menu_twoplayer_btn.png");
        // Counted once the first game has loaded, so the count after replay can be compared with
        // it.
        int gameTextures = game.loadedTextures();
        for (int i = 0; i < 15; i++) {
            game.idle(1.4);
            // Questions 0 to 4 go to the lower player and 5 to 14 to the upper one, giving lower 5
            // and upper 10, hence "5-10".
            answer(game, i < 5 ? LOWER : UPPER, true);
        }
        game.idle(1.4);
        assertEquals(Arrays.asList("5-10", "5-10"), game.texts());
        // The upper player won, the lower one lost.
        List<Sprite> won = game.sprites("twoplayer_youwin.png");
        List<Sprite> lost = game.sprites("twoplayer_youlose.png");
        assertEquals(1, won.size());
        assertEquals(1, lost.size());
        // A smaller y lies higher on screen, so the win image belongs to the upper player.
        assertTrue(won.get(0).getY() < lost.get(0).getY());
        assertEquals(1, game.buttons("home_btn.png").size());
        game.tap("replay_btn.png");
        assertEquals("0-0", game.lastText());
        // The first game and the results screen released their images and fonts.
        assertEquals(gameTextures, game.loadedTextures());
    }

    @Test
    public void theFirstTapScoresForTheRightSideUntilTheCountdownStartsTheNextQuestion() {
        GameDriver game = GameDriver.start();
        game.tap("menu_twoplayer_btn.png");
        game.idle(0.1);
        answer(game, LOWER, true);
        answer(game, UPPER, true);
        // The lower player's right tap at 0.1 s scores 1-0, and the upper player's tap on the same
        // question is ignored.
        assertEquals("1-0", game.lastText());
        game.idle(1.2);
        answer(game, UPPER, true);
        // At 1.3 s the question is still closed.
        assertEquals("1-0", game.lastText());
        game.idle(0.2);
        answer(game, UPPER, true);
        // By 1.5 s the next question has opened, so it opens 1.2 to 1.4 s after the scoring tap.
        assertEquals("1-1", game.lastText());
        game.idle(1.4);
        answer(game, LOWER, false);
        // The lower player's wrong answer scores for the upper player: 1-1 becomes 1-2.
        assertEquals("1-2", game.lastText());
        game.idle(1.4);
        answer(game, UPPER, false);
        // The upper player's wrong answer scores for the lower player: 2-2.
        assertEquals("2-2", game.lastText());
    }
}
