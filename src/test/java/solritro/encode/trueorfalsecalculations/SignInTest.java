/*
 * Robolectric tests that sign-in follows the stub GoogleApiClient through the activity that
 * GameDriver starts. Whether a Google account exists when the client connects decides the outcome:
 * with one, the player is signed in and nothing is started for a result; without one, Android's
 * account chooser is started under GameHelper.RC_RESOLVE. The chooser's result then decides the
 * outcome: a cancel shows "Login Failed" and leaves the player signed out, while OK after an
 * account was added signs in. Results for other request codes, such as the leaderboards, leave
 * sign-in and toasts untouched.
 */
package solritro.encode.trueorfalsecalculations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import solritro.encode.frameWork.GameHelper;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Test
    public void withAGoogleAccountTheGameSignsInAtStart() {
        // The account must exist before start, because the stub client looks up accounts at the
        // moment connect is called.
        GameDriver.addGoogleAccount();
        GameDriver game = GameDriver.start();
        assertTrue(game.activity.isSignedIn());
        // A successful connect starts no resolution, so no activity is waiting for a result.
        assertNull(shadowOf(game.activity).getNextStartedActivityForResult());
    }

    @Test
    public void withoutAnAccountACancelledChooserEndsInLoginFailed() {
        GameDriver game = GameDriver.start();
        ShadowActivity.IntentForResult chooser = shadowOf(game.activity).getNextStartedActivityForResult();
        assertEquals(GameHelper.RC_RESOLVE, chooser.requestCode);
        // The stub client builds this intent with AccountManager.newChooseAccountIntent when no
        // Google account exists.
        assertEquals("android.accounts.ChooseTypeAndAccountActivity", chooser.intent.getComponent().getClassName());

        shadowOf(game.activity).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Login Failed", ShadowToast.getTextOfLatestToast());
        assertFalse(game.activity.isSignedIn());
    }

    @Test
    public void anOkChooserResultAfterAnAccountWasAddedSignsIn() {
        GameDriver game = GameDriver.start();
        ShadowActivity.IntentForResult chooser = shadowOf(game.activity).getNextStartedActivityForResult();
        // The account is added after the chooser opened, so the connect that follows the OK result
        // now finds it; the stub connects only then.
        GameDriver.addGoogleAccount();
        shadowOf(game.activity).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        assertTrue(game.activity.isSignedIn());
        game.tap("menu_highscore_btn.png");
        // The stub leaderboards throw unless the client is connected, so reaching request 10 also
        // proves the connection holds.
        assertEquals(10, shadowOf(game.activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void resultsForOtherRequestsLeaveSignInAlone() {
        GameDriver.addGoogleAccount();
        GameDriver game = GameDriver.start();
        game.tap("menu_highscore_btn.png");
        ShadowActivity.IntentForResult leaderboards = shadowOf(game.activity).getNextStartedActivityForResult();
        shadowOf(game.activity).receiveResult(leaderboards.intent, Activity.RESULT_CANCELED, null);
        // A cancel under another request code must not produce the "Login Failed" toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(game.activity.isSignedIn());
    }
}
