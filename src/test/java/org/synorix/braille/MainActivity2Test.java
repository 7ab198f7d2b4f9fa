package org.synorix.braille;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {

    @Before
    public void knowEveryClip() {
        // MediaPlayer.create gives null for a source that ShadowMediaPlayer does not know.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    @Test
    public void launcherStartsTheDrillWithAHindiCharacterAndTheStartupSound() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);

        MainActivity2 activity = (MainActivity2) Robolectric.buildActivity(launcher, launch).setup().get();

        String shown = ((TextView) activity.findViewById(R.id.tvchar)).getText().toString();
        assertEquals(shown, new DBController(activity).showAlphabet(activity.randomInt, "hindi"));
        assertEquals(R.raw.startup, shadowOf(activity.mediaPlayer).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(activity.mediaPlayer).getState());
        assertNotNull(((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_About));
    }
}
