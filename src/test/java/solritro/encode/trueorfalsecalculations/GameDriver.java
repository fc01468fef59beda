package solritro.encode.trueorfalsecalculations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Drives the game as a player does: MainActivity started from its launcher entry, taps on the game
 * view, the Back key and the clock; and reads what the screen shows. The tests and GameLauncher
 * use it.
 */
public class GameDriver {
    private static final Pattern QUESTION = Pattern.compile("(\\d+)([<>=+\\-x:])(\\d+)(?:=(\\d+))?");
    private static final Pattern RESULT = Pattern.compile("=(\\d+)");

    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;

    private GameDriver(ActivityController<MainActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
    }

    /**
     * Starts the game from its launcher entry, as Android does, and lets the engine run. The
     * game's static state starts as in a new process, with a seeded Random for its questions.
     */
    public static GameDriver start() {
        MainActivity.highScoreNormal = MainActivity.highScoreHesitance = MainActivity.highScoreDistraught = 0;
        MainActivity.highScoreImpossible = MainActivity.highScoreSS = MainActivity.highScoreCT = 0;
        MainActivity.highScoreNC = MainActivity.highScoreTH = MainActivity.staticAcount = 0;
        MainActivity.rd = new Random(7);
        GameScreenOnePlayer.myScore = GameScreenKidsPlayer.myScoreKid = 0;
        SoundGame.isSound = true;
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        GameDriver driver = new GameDriver(Robolectric.buildActivity(MainActivity.class, launch).setup());
        driver.idle(0.1);
        return driver;
    }

    /** Puts a Google account on the device, so that Play Games sign-in succeeds. */
    public static void addGoogleAccount() {
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication()))
                .addAccount(new Account("player@example.com", "com.google"));
    }

    /** Lets the clock run for the given seconds. */
    public void idle(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
    }

    /** Taps the game view at a point in camera coordinates. */
    public void tapAt(float x, float y) {
        View view = renderView(activity.getWindow().getDecorView());
        int[] origin = new int[2];
        view.getLocationInWindow(origin);
        float windowX = origin[0] + x * view.getWidth() / MainActivity.CAMERA_WIDTH;
        float windowY = origin[1] + y * view.getHeight() / MainActivity.CAMERA_HEIGHT;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, windowX, windowY, 0);
            activity.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the centre of the visible button that shows the image (the lowest, if several do). */
    public void tap(String image) {
        List<ButtonSprite> buttons = buttons(image);
        assertTrue("no visible button " + image + " on " + describe(), !buttons.isEmpty());
        tap(buttons.get(buttons.size() - 1));
    }

    public void tap(ButtonSprite button) {
        tapAt(button.getX() + button.getWidth() / 2, button.getY() + button.getHeight() / 2);
    }

    /** Presses and releases the Back key. */
    public void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible sprites that show the image, from the top of the screen down. */
    public List<Sprite> sprites(String image) {
        List<Sprite> sprites = new ArrayList<Sprite>();
        for (Entity entity : shown()) {
            if (entity instanceof Sprite && image(entity).equals(image)) {
                sprites.add((Sprite) entity);
            }
        }
        sprites.sort((a, b) -> Float.compare(a.getY(), b.getY()));
        return sprites;
    }

    /** The visible buttons that show the image, from the top of the screen down. */
    public List<ButtonSprite> buttons(String image) {
        List<ButtonSprite> buttons = new ArrayList<ButtonSprite>();
        for (Sprite sprite : sprites(image)) {
            if (sprite instanceof ButtonSprite) {
                buttons.add((ButtonSprite) sprite);
            }
        }
        return buttons;
    }

    /** The visible texts of the current screen. */
    public List<String> texts() {
        List<String> texts = new ArrayList<String>();
        for (Entity entity : shown()) {
            if (entity instanceof Text) {
                texts.add(((Text) entity).getText().toString());
            }
        }
        return texts;
    }

    /** The last visible text of the current screen: the score on a game screen. */
    public String lastText() {
        List<String> texts = texts();
        return texts.get(texts.size() - 1);
    }

    /** How many textures (image and font atlases) the engine holds loaded. */
    public int loadedTextures() {
        try {
            Field loaded = TextureManager.class.getDeclaredField("mTexturesLoaded");
            loaded.setAccessible(true);
            return ((Set<?>) loaded.get(activity.getTextureManager())).size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The game's saved best scores. */
    public static SharedPreferences saved() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.SAVE_NAME, 0);
    }

    /** The question the screen shows, read from its visible texts (its first is the question). */
    public Question question() {
        Matcher question = null;
        Integer result = null;
        for (String text : texts()) {
            Matcher matcher = QUESTION.matcher(text);
            Matcher resultMatcher = RESULT.matcher(text);
            if (question == null && matcher.matches()) {
                question = matcher;
                if (matcher.group(4) != null) {
                    result = Integer.valueOf(matcher.group(4));
                }
            } else if (resultMatcher.matches()) {
                result = Integer.valueOf(resultMatcher.group(1));
            }
        }
        assertTrue("no question on " + describe(), question != null);
        return new Question(Integer.parseInt(question.group(1)), question.group(2).charAt(0),
                Integer.parseInt(question.group(3)), result);
    }

    /** Taps True or False on the one-player or kids screen, rightly or wrongly. */
    public void answer(boolean right) {
        tap(question().isTrue() == right ? "trueBtn.png" : "falseBtn.png");
    }

    /** What the screen shows: its visible texts and buttons, a button by its image and centre. */
    public String describe() {
        StringBuilder out = new StringBuilder();
        for (Entity entity : shown()) {
            if (entity instanceof Text) {
                out.append("  text \"").append(((Text) entity).getText()).append("\"\n");
            } else if (entity instanceof ButtonSprite) {
                out.append(String.format("  button %s at (%.0f, %.0f)%n", image(entity),
                        entity.getX() + entity.getWidth() / 2, entity.getY() + entity.getHeight() / 2));
            }
        }
        return out.toString();
    }

    private List<Entity> shown() {
        List<Entity> shown = new ArrayList<Entity>();
        collect(activity.getEngine().getScene(), shown);
        return shown;
    }

    private static void collect(Entity entity, List<Entity> shown) {
        if (entity == null || !entity.isVisible()) {
            return;
        }
        shown.add(entity);
        for (int i = 0; i < entity.getChildCount(); i++) {
            collect(entity.getChildByIndex(i), shown);
        }
        if (entity instanceof Scene) {
            collect(((Scene) entity).getChildScene(), shown);
        }
    }

    private static String image(Entity entity) {
        return entity instanceof Sprite ? ((Sprite) entity).getTextureRegion().getAssetPath() : "";
    }

    private static RenderSurfaceView renderView(View view) {
        if (view instanceof RenderSurfaceView) {
            return (RenderSurfaceView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RenderSurfaceView found = renderView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A shown question: a comparison, or a sum with the result it claims. */
    public record Question(int left, char operator, int right, Integer shownResult) {
        public int trueResult() {
            switch (operator) {
                case '+':
                    return left + right;
                case '-':
                    return left - right;
                case 'x':
                    return left * right;
                default:
                    return left / right;
            }
        }

        public boolean isTrue() {
            switch (operator) {
                case '>':
                    return left > right;
                case '<':
                    return left < right;
                case '=':
                    return left == right;
                default:
                    return trueResult() == shownResult;
            }
        }
    }
}
