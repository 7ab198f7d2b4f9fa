/*
 * Drives the navigation drawer of MainActivity2 as a user would and checks each menu item. The
 * mode, language and size dialogs change the drill and save the choice to shared preferences, the
 * charts and about items start the web screen, and back closes an open drawer first. Each test
 * starts a fresh activity with the media stub from MainActivity2Test installed, and it borrows
 * that class's tap, checkCell, clip and shownCharacter helpers. The dialog helpers read the
 * activity's alertDialog field, so they work only after choose has opened a dialog.
 */
package org.synorix.braille;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.synorix.braille.MainActivity2Test.clip;
import static org.synorix.braille.MainActivity2Test.shownCharacter;
import static org.synorix.braille.MainActivity2Test.tap;
import static org.synorix.braille.MainActivity2Test.checkCell;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * Dot buttons in cell order. In writing mode dot1 counts 1, dot2 counts 2, and so on up to
     * dot6, which counts 32.
     */
    static final int[] WRITING_DOTS = {R.id.dot1, R.id.dot2, R.id.dot3, R.id.dot4, R.id.dot5, R.id.dot6};

    MainActivity2 activity;
    DrawerLayout drawer;

    @Before
    public void startTheDrill() {
        // JUnit runs only the @Before methods of the test's own class, so the clip stub is
        // installed by hand here. Without it MediaPlayer.create would give null.
        new MainActivity2Test().knowEveryClip();
        activity = MainActivity2Test.start();
        drawer = activity.findViewById(R.id.drawer_layout);
    }

    /** Opens the drawer and picks an item of its menu, as a user does. */
    private void choose(int item) {
        // The drawer opens without animation so the menu can be used at once, and idle then runs
        // the work that the item's handler posted.
        drawer.openDrawer(GravityCompat.START, false);
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the drawer's slide to its end, as the frames that draw it would. */
    private void settle() {
        // Runs 100 frames of 16 ms, 1.6 s in all. computeScroll is called by hand because nothing
        // draws the layout in a test, and this lets a closing slide reach its end.
        for (int frame = 0; frame < 100; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    private RadioButton option(int id) {
        return activity.alertDialog.findViewById(id);
    }

    private void ok() {
        activity.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String saved(String preferences, String key) {
        // Gives null when the key was never saved.
        return activity.getSharedPreferences(preferences, MainActivity2.MODE_PRIVATE).getString(key, null);
    }

    private void assertPlaysTheShownCharacter(String language) {
        DBController db = new DBController(activity);
        // randomInt holds the dot sum of the character in play, and both the text view and the
        // player must match that row for the language.
        assertEquals(db.showAlphabet(activity.randomInt, language), shownCharacter(activity));
        assertEquals(db.showMedia(activity.randomInt, language), clip(activity));
    }

    @Test
    public void modeWritingCountsUnmirroredDotsAndIsSaved() {
        choose(R.id.nav_Mode);
        // Reading is the default mode before anything is saved.
        assertTrue(option(R.id.RBReading).isChecked());
        option(R.id.RBWriting).performClick();
        ok();

        assertEquals("writing", saved("Mode", "Mode"));
        assertFalse(activity.alertDialog.isShowing());
        assertPlaysTheShownCharacter("hindi");
        String[] labels = {"One", "Two", "Three", "Four", "Five", "Six"};
        for (int bit = 0; bit < 6; bit++) {
            View dot = activity.findViewById(WRITING_DOTS[bit]);
            assertEquals(labels[bit], dot.getContentDescription());
            tap(dot);
            // Taps add up: the sum is 1 after dot1, 3 after dot2 and 63 after dot6, which is what
            // (2 << bit) - 1 gives for bit 0 to 5.
            assertEquals((2 << bit) - 1, activity.dot);
            // Each tap speaks the dot's own label, without the mirroring used in reading mode.
            assertEquals(labels[bit], shadowOf(activity.tts).getLastSpokenText());
        }

        // Reopening the dialog shows the saved mode checked.
        choose(R.id.nav_Mode);
        assertTrue(option(R.id.RBWriting).isChecked());
        assertFalse(option(R.id.RBReading).isChecked());
        ok();
        assertEquals("writing", activity.Mode);
    }

    @Test
    public void savedSettingsComeBackOnTheNextStart() {
        // commit writes the value before the restart below, so the new activity reads size 200.
        activity.getSharedPreferences("brailleSize", MainActivity2.MODE_PRIVATE).edit().putInt("brailleSize", 200).commit();
        activity = MainActivity2Test.start();
        assertEquals(new DBController(activity).showAlphabet(activity.randomInt, "hindi"), shownCharacter(activity));
        assertEquals(200, activity.findViewById(R.id.dot1).getLayoutParams().width);

        // Strings read back from the preferences file are new copies, not the literals saved.
        activity.getSharedPreferences("LangMedium", MainActivity2.MODE_PRIVATE).edit()
                .putString("langMedium", new String("english")).commit();
        activity.getSharedPreferences("Mode", MainActivity2.MODE_PRIVATE).edit()
                .putString("Mode", new String("writing")).commit();
        // The new String copies make this pass only when the activity compares the saved values by
        // content.
        activity = MainActivity2Test.start();
        assertEquals("english", activity.langMedium);
        // In writing mode dot4 alone is 8, which spells no English character.
        tap(activity.findViewById(R.id.dot4));
        assertEquals(8, activity.dot);
        activity.findViewById(R.id.btnPress).performClick();
        // A wrong English answer plays an englishwrong clip.
        assertTrue(clip(activity).startsWith("englishwrong"));
    }

    @Test
    public void languageEnglishDrawsEnglishCharactersAndEnglishFeedback() {
        choose(R.id.nav_Language);
        assertTrue(option(R.id.RBhindi).isChecked());
        option(R.id.RBEnglish).performClick();
        assertFalse(option(R.id.RBhindi).isChecked());
        ok();

        assertEquals("english", saved("LangMedium", "langMedium"));
        assertPlaysTheShownCharacter("english");
        // The cell in play now comes from the English table, so entering its sum plays an
        // englishright clip.
        checkCell(activity, activity.randomInt);
        assertTrue(clip(activity).startsWith("englishright"));
    }

    @Test
    public void sizeResizesAllSixDotsAndIsSaved() {
        // Pairs of a radio button and the expected size in pixels: Small gives 100 and Large gives
        // 200.
        int[] sizes = {R.id.RBSmall, 100, R.id.RBLarge, 200};
        for (int i = 0; i < sizes.length; i += 2) {
            choose(R.id.nav_Size);
            // The first pass finds the default Medium checked, and the second finds Small, which
            // the first pass saved.
            assertTrue(option(i == 0 ? R.id.RBMedium : R.id.RBSmall).isChecked());
            option(sizes[i]).performClick();
            ok();

            for (int id : WRITING_DOTS) {
                ViewGroup.LayoutParams params = activity.findViewById(id).getLayoutParams();
                // The width and height of all six dots follow the choice.
                assertEquals(sizes[i + 1], params.width);
                assertEquals(sizes[i + 1], params.height);
            }
            assertEquals(sizes[i + 1], activity.getSharedPreferences("brailleSize", MainActivity2.MODE_PRIVATE)
                    .getInt("brailleSize", 0));
            assertPlaysTheShownCharacter("hindi");
        }
    }

    @Test
    public void chartsAndAboutOpenTheWebScreenOnTheirOwnAddress() {
        int[] items = {R.id.nav_BrailleCharts, R.id.nav_About};
        String[] addresses = {"http://www.braille-app.example/App_Resources/resources.aspx",
                "http://braille-app.example/About"};
        for (int i = 0; i < items.length; i++) {
            choose(items[i]);
            // Each item starts MainActivity with its address in the Url extra and closes the
            // drawer.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(addresses[i], started.getStringExtra("Url"));
            settle();
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));

            // Building the web screen from the same intent shows that it loads exactly the address
            // it was given.
            MainActivity web = Robolectric.buildActivity(MainActivity.class, started).setup().get();
            WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(addresses[i], shadowOf(page).getLastLoadedUrl());
        }
    }

    @Test
    public void backClosesAnOpenDrawerBeforeLeaving() {
        drawer.openDrawer(GravityCompat.START, false);
        // The first back press only closes the drawer, and the activity keeps running.
        activity.onBackPressed();
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // With the drawer closed, back finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
