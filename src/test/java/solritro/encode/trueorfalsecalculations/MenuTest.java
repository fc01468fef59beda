/*
 * Tests the menu and moves between screens. It checks the buttons and hidden banner shown at
 * start, and that the high-score button depends on a Google account. It also covers the rate link,
 * the sound setting carried across screens, the double Back press that exits, and where Back leads
 * from each screen. Toasts and started activities are read from Robolectric shadows.
 */
package solritro.encode.trueorfalsecalculations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.games.Games;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    @Test
    public void startShowsTheMenuWithTheBannerHidden() {
        GameDriver game = GameDriver.start();
        assertEquals(1, game.sprites("menu_namegame.png").size());
        assertEquals(1, game.sprites("menu_background_button.png").size());
        for (String button : Arrays.asList("menu_mathforkids_btn.png", "menu_oneplayer_btn.png",
                "menu_twoplayer_btn.png", "menu_highscore_btn.png", "menu_rate_btn.png", "menu_on_volume_btn.png")) {
            assertEquals(button, 1, game.buttons(button).size());
        }
        // start sets SoundGame.isSound to true, so only the on-volume button shows.
        assertEquals(0, game.buttons("menu_off_volume_btn.png").size());
        assertEquals(View.INVISIBLE, game.activity.adView.getVisibility());
    }

    @Test
    public void highScoreOpensTheLeaderboardsOnlyWhenSignedIn() {
        GameDriver game = GameDriver.start();
        game.tap("menu_highscore_btn.png");
        // With no account on the device, sign-in fails, and the tap only shows this toast.
        assertEquals("You must login to view highscore", ShadowToast.getTextOfLatestToast());

        // A second start, after the account is added, signs in; the leaderboards must then open
        // for a result with request code 10.
        GameDriver.addGoogleAccount();
        game = GameDriver.start();
        game.tap("menu_highscore_btn.png");
        ShadowActivity.IntentForResult started = shadowOf(game.activity).getNextStartedActivityForResult();
        assertEquals(10, started.requestCode);
        assertEquals(Games.Leaderboards.ACTION_SHOW_LEADERBOARDS, started.intent.getAction());
    }

    @Test
    public void rateOpensTheStorePage() {
        GameDriver game = GameDriver.start();
        game.tap("menu_rate_btn.png");
        Intent started = shadowOf(game.activity).getNextStartedActivity();
        // The store page is opened by a plain VIEW intent on the page's URL for the game's
        // package.
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=solritro.encode.trueorfalsecalculations"),
                started.getData());
    }

    @Test
    public void soundButtonsSwitchTheSoundsOnEveryScreen() {
        GameDriver game = GameDriver.start();
        game.tap("menu_on_volume_btn.png");
        // Turning the sound off on the menu swaps the on-button for the off-button; the swooshing
        // count of 0 shows that the level tap played nothing while off.
        assertEquals(0, game.buttons("menu_on_volume_btn.png").size());
        game.tap("menu_oneplayer_btn.png");
        game.tap("level_normal_btn.png");
        assertEquals(0, SoundGame.swooshing.getPlayCount());
        // The one-player screen shows the sound as off; its icon turns it on again.
        game.tap("menu_off_volume_btn.png");
        game.answer(true);
        assertEquals(1, SoundGame.score.getPlayCount());
        // Tapping the on-icon turns the sound off again, so another right answer leaves score at
        // one play, and a miss plays no fail sound.
        game.tap("menu_on_volume_btn.png");
        game.answer(true);
        assertEquals(1, SoundGame.score.getPlayCount());
        game.answer(false);
        assertEquals(0, SoundGame.fail.getPlayCount());

        game.tap("home_btn.png");
        game.tap("menu_mathforkids_btn.png");
        game.tap("level_sosanh.png");
        // The kids screen also opens with the sound off; its off-icon turns it on, so the miss
        // plays fail once and the on-icon shows.
        game.tap("menu_off_volume_btn.png");
        game.answer(false);
        assertEquals(1, SoundGame.fail.getPlayCount());
        assertEquals(1, game.buttons("menu_on_volume_btn.png").size());
    }

    @Test
    public void backOnTheMenuClosesTheGameOnlyOnASecondPressWithinTwoSeconds() {
        GameDriver game = GameDriver.start();
        game.back();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // 2.1 seconds is past the two-second window, so the next Back counts as a first press
        // again: it shows a second toast and leaves the game open. Only the press after it, within
        // the window, finishes the activity.
        game.idle(2.1);
        game.back();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(game.activity.isFinishing());
        game.back();
        assertTrue(game.activity.isFinishing());
    }

    @Test
    public void backReturnsToTheMenuFromLevelAndGameOverScreensButNotDuringPlay() {
        GameDriver game = GameDriver.start();
        game.tap("menu_oneplayer_btn.png");
        game.back();
        assertEquals(1, game.buttons("menu_oneplayer_btn.png").size());

        game.tap("menu_oneplayer_btn.png");
        game.tap("level_normal_btn.png");
        // During play Back does nothing: the True button stays and no toast appears. A null toast
        // text means no toast has been shown in this test.
        game.back();
        assertEquals(1, game.buttons("trueBtn.png").size());
        assertNull(ShadowToast.getTextOfLatestToast());
        game.answer(false);
        game.back();
        assertEquals(1, game.buttons("menu_oneplayer_btn.png").size());

        game.tap("menu_mathforkids_btn.png");
        game.back();
        assertEquals(1, game.buttons("menu_mathforkids_btn.png").size());
        game.tap("menu_mathforkids_btn.png");
        game.tap("level_sosanh.png");
        // A score of 0 here means only misses, until every star is gone and the game-over screen
        // shows.
        KidsTest.score(game, 0);
        game.back();
        assertEquals(1, game.buttons("menu_mathforkids_btn.png").size());

        game.tap("menu_twoplayer_btn.png");
        // Back leaves the two-player screen in place, with both True buttons still shown.
        game.back();
        assertEquals(2, game.buttons("trueBtn.png").size());
    }
}
