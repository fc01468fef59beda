package solritro.encode.trueorfalsecalculations;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the game in Robolectric and carries out the steps given as -Dsteps, separated by ';':
 * "tap X Y" (camera coordinates), "tap IMAGE" (the visible button showing that image), "wait
 * SECONDS" and "back". After the start and each step it prints what the screen shows, a new toast
 * and any activity the game asked to start. -Daccount=true puts a Google account on the device
 * first, so that sign-in succeeds. Not named like a test, so the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {
    private int toastsSeen;

    @Test
    public void run() {
        if (Boolean.getBoolean("account")) {
            GameDriver.addGoogleAccount();
        }
        GameDriver game = GameDriver.start();
        print("start", game);
        for (String step : System.getProperty("steps", "").split(";")) {
            String[] words = step.trim().split("\\s+");
            switch (words[0]) {
                case "tap":
                    if (words.length == 3) {
                        game.tapAt(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
                    } else {
                        game.tap(words[1]);
                    }
                    break;
                case "wait":
                    game.idle(Double.parseDouble(words[1]));
                    break;
                case "back":
                    game.back();
                    break;
                case "":
                    continue;
                default:
                    throw new IllegalArgumentException("unknown step: " + step);
            }
            print(step.trim(), game);
        }
    }

    private void print(String step, GameDriver game) {
        StringBuilder out = new StringBuilder("== " + step + "\n").append(game.describe());
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            out.append("  toast \"").append(ShadowToast.getTextOfLatestToast()).append("\"\n");
        }
        if (game.activity.isFinishing()) {
            out.append("  the game closed\n");
        }
        for (Intent started; (started = shadowOf(game.activity).getNextStartedActivity()) != null; ) {
            Intent inner = started.getParcelableExtra(Intent.EXTRA_INTENT);
            Intent shown = inner != null ? inner : started;
            out.append("  started ").append(started.getAction() != null ? started.getAction() : started.getComponent())
                    .append(started.getData() != null ? " " + started.getData() : "")
                    .append(shown.hasExtra(Intent.EXTRA_TEXT) ? " text \"" + shown.getStringExtra(Intent.EXTRA_TEXT) + "\"" : "")
                    .append('\n');
        }
        System.out.print(out);
    }
}
