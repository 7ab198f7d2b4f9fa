/*
 * Tests the drill screen MainActivity2 under Robolectric: its state at launch, right and wrong
 * answers, dot taps, replay, and the toasts from the speech engine's start-up. DrawerTest also
 * uses its static helpers. start builds a resumed activity, tap sends real touch events, and
 * checkCell enters a dot sum through the mirrored reading-mode buttons and presses the check
 * button. clip and shownCharacter read back the sound and character in play, and the activity's
 * randomInt, dot, mediaPlayer and tts fields are read directly to compare them with DBController
 * rows.
 */
package org.synorix.braille;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.support.design.widget.NavigationView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {

    /** The buttons that stand for dots 1 to 6 of the cell in reading mode, which mirrors it. */
    static final int[] READING_DOTS = {R.id.dot4, R.id.dot5, R.id.dot6, R.id.dot1, R.id.dot2, R.id.dot3};

    /**
     * Every source reports a length of 500 ms with no preparation delay, which lets the praise
     * test finish a clip by idling 600 ms.
     */
    @Before
    public void knowEveryClip() {
        // MediaPlayer.create gives null for a source that ShadowMediaPlayer does not know.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    static MainActivity2 start() {
        // setup takes the activity through create, start and resume.
        return Robolectric.buildActivity(MainActivity2.class).setup().get();
    }

    /** A user's tap: touch events, which a button that is no longer clickable ignores. */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // A down and an up event 10 ms apart at (5, 5) inside the view make a click. The click
        // itself is posted, so idle runs it.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the cell whose dot sum is given in reading mode and presses btnPress to check it. */
    static void checkCell(MainActivity2 activity, int sum) {
        for (int bit = 0; bit < 6; bit++) {
            // For example, sum 9 has bits 0 and 3 set, so this taps dot4 for dot 1 and dot1 for
            // dot 4.
            if ((sum & (1 << bit)) != 0) {
                tap(activity.findViewById(READING_DOTS[bit]));
            }
        }
        // The check button is pressed after all dots are entered, so the app judges the whole sum.
        activity.findViewById(R.id.btnPress).performClick();
    }

    /** The raw resource name of the clip that the app's player holds now. */
    static String clip(MainActivity2 activity) {
        // The shadow records the raw resource id the player was created from, and this maps it
        // back to a name such as startup.
        return activity.getResources().getResourceEntryName(shadowOf(activity.mediaPlayer).getSourceResId());
    }

    static String shownCharacter(MainActivity2 activity) {
        return ((TextView) activity.findViewById(R.id.tvchar)).getText().toString();
    }

    static int background(View view) {
        // This cast works only when the background is a plain color, as it is after a right or
        // wrong answer.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    static int backgroundResource(View view) {
        // Gives the id of the drawable resource the background was loaded from, such as
        // presence_online for a tapped dot.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void launcherStartsTheDrillWithAHindiCharacterAndTheStartupSound() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Launches whichever activity the manifest marks as the launcher, and the cast below
        // confirms that it is MainActivity2.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);

        MainActivity2 activity = (MainActivity2) Robolectric.buildActivity(launcher, launch).setup().get();

        assertEquals(new DBController(activity).showAlphabet(activity.randomInt, "hindi"), shownCharacter(activity));
        assertEquals("startup", clip(activity));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(activity.mediaPlayer).getState());
        // Dots start at 150 pixels wide when no size has been saved.
        assertEquals(150, activity.findViewById(R.id.dot1).getLayoutParams().width);
        assertNotNull(((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_About));
    }

    @Test
    public void rightCellPlaysPraiseTurnsGreenAndDrawsAFreshCell() {
        MainActivity2 activity = start();
        Button check = activity.findViewById(R.id.btnPress);

        checkCell(activity, activity.randomInt);

        // The praise player is kept because the app swaps in a new player when this clip ends.
        MediaPlayer praise = activity.mediaPlayer;
        assertTrue(clip(activity).startsWith("hindiright"));
        assertEquals(activity.getColor(R.color.rightColor), background(check));
        assertEquals(new DBController(activity).showAlphabet(activity.randomInt, "hindi"), shownCharacter(activity));
        // A right answer clears the sum and makes every dot clickable and unpressed again.
        assertEquals(0, activity.dot);
        for (int id : READING_DOTS) {
            assertTrue(activity.findViewById(id).isClickable());
            assertEquals(android.R.drawable.presence_invisible, backgroundResource(activity.findViewById(id)));
        }

        // When the praise ends, the new character's sound plays on the player that the app holds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // 600 ms is longer than the 500 ms clip, so the praise player completes and is released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(praise).getState());
        assertEquals(new DBController(activity).showMedia(activity.randomInt, "hindi"), clip(activity));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(activity.mediaPlayer).getState());
    }

    @Test
    public void wrongCellsPlayTheErrorClipAndTurnRedEvenAfterARightAnswer() {
        MainActivity2 activity = start();
        Button check = activity.findViewById(R.id.btnPress);
        checkCell(activity, activity.randomInt);

        // Another Hindi character: sum 1 spells अ, sum 2 a comma.
        checkCell(activity, activity.randomInt == 1 ? 2 : 1);
        assertTrue(clip(activity).startsWith("hindiwrong"));
        assertEquals(activity.getColor(R.color.wrongColor), background(check));

        // A right answer comes between two wrong ones, and the second wrong answer still turns the
        // button red.
        checkCell(activity, activity.randomInt);
        // Sum 8 spells nothing in Hindi.
        checkCell(activity, 8);
        assertTrue(clip(activity).startsWith("hindiwrong"));
        assertEquals(activity.getColor(R.color.wrongColor), background(check));
    }

    @Test
    public void aTappedDotSpeaksVibratesLooksPressedAndCountsOnce() {
        MainActivity2 activity = start();
        View dot1 = activity.findViewById(R.id.dot1);

        tap(dot1);
        // The second tap is ignored, so the sum stays at 8.
        tap(dot1);

        // In reading mode dot1 stands for dot 4, which gives the sum 8 and the spoken label Four.
        assertEquals(8, activity.dot);
        assertEquals("Four", shadowOf(activity.tts).getLastSpokenText());
        // A tap vibrates for 100 ms.
        assertEquals(100, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertEquals(android.R.drawable.presence_online, backgroundResource(dot1));
    }

    @Test
    public void checkWithNoDotReplaysTheCurrentCharacter() {
        MainActivity2 activity = start();
        String shown = shownCharacter(activity);

        // With no dot tapped the sum is 0, which replays the current clip and keeps the same
        // character.
        activity.findViewById(R.id.btnPress).performClick();

        assertEquals(new DBController(activity).showMedia(activity.randomInt, "hindi"), clip(activity));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(activity.mediaPlayer).getState());
        assertEquals(shown, shownCharacter(activity));
    }

    @Test
    public void speechStartUpToastsWhenHindiIsMissingOrTheEngineFails() {
        MainActivity2 activity = start();
        // Calls the activity's init listener by hand to force each outcome.
        TextToSpeech.OnInitListener listener = shadowOf(activity.tts).getOnInitListener();

        // In this environment the test expects a successful start to end in the
        // unsupported-language toast from the Hindi language check.
        listener.onInit(TextToSpeech.SUCCESS);
        assertEquals("Language is not supported.", ShadowToast.getTextOfLatestToast());

        // An engine error gives its own toast.
        listener.onInit(TextToSpeech.ERROR);
        assertEquals("Application Initialization Failed.", ShadowToast.getTextOfLatestToast());
    }
}
