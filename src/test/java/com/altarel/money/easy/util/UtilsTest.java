/*
 * Checks the util helpers under Robolectric. PrefsUtils stores and reads each supported type
 * against the application context, and AppIntents.randomName is sampled. DisplayUtils formats
 * digit groups and durations, SoundManager's background player is played and paused, and
 * ImageLoader leaves a Glide Request in each view's tag. The tests do not depend on one another;
 * they share only the application context.
 */
package com.altarel.money.easy.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.altarel.money.easy.baselib.util.ImageLoader;
import com.bumptech.glide.request.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void prefsKeepEachTypeAndFallBackToTheDefault() {
        // One key is written per type: String, boolean, int, float, long and string set; getValue
        // returns the stored value as the type of the default it is given.
        PrefsUtils.putValue(context, "name", "Ann");
        PrefsUtils.putValue(context, "sound", true);
        PrefsUtils.putValue(context, "coins", 42);
        PrefsUtils.putValue(context, "rate", 1.5f);
        PrefsUtils.putValue(context, "time", 7L);
        PrefsUtils.putValue(context, "ids", Collections.singleton("a"));
        assertEquals("Ann", PrefsUtils.getValue(context, "name", ""));
        assertEquals(Boolean.TRUE, PrefsUtils.getValue(context, "sound", false));
        assertEquals(Integer.valueOf(42), PrefsUtils.getValue(context, "coins", 0));
        assertEquals(Float.valueOf(1.5f), PrefsUtils.getValue(context, "rate", 0f));
        assertEquals(Long.valueOf(7L), PrefsUtils.getValue(context, "time", 0L));
        assertEquals(Collections.singleton("a"), PrefsUtils.getValue(context, "ids", new HashSet<String>()));
        // A missing key returns the default given, here 3.
        assertEquals(Integer.valueOf(3), PrefsUtils.getValue(context, "missing", 3));
        // a value of another type gives the default
        assertEquals(Integer.valueOf(0), PrefsUtils.getValue(context, "name", 0));
    }

    @Test
    public void randomNameJoinsAFirstPartAndAFragment() {
        // Twenty draws check that every name is longer than one character and never contains the
        // text null, which string concatenation produces when a null part is joined.
        for (int i = 0; i < 20; i++) {
            String name = AppIntents.randomName();
            assertTrue(name.length() > 1);
            assertFalse(name.contains("null"));
        }
    }

    @Test
    public void displayFormats() {
        // groupDigits$default is Kotlin's default-argument bridge: mask 6 (bits 1 and 2) marks the
        // separator and the group size as defaulted, so the passed '\0' and 0 are ignored, and the
        // defaults put commas every three digits.
        assertEquals("1,234,567", DisplayUtils.groupDigits$default("1234567", '\0', 0, 6, null));
        // With a space and groups of two, 1234 becomes "12 34".
        assertEquals("12 34", DisplayUtils.groupDigits("1234", ' ', 2));
        // An input containing a non-digit comes back unchanged here.
        assertEquals("12a", DisplayUtils.groupDigits$default("12a", '\0', 0, 6, null));
        // the separators and the zero padding are hidden strings: only the digits are left
        assertEquals("1" + "2" + "5", DisplayUtils.formatDuration(3_725_000L, true));
        // 25,000 ms is 0 min 25 s; passing false leaves out the hour part, leaving 0 and 25.
        assertEquals("025", DisplayUtils.formatDuration(25_000L, false));
        // the date pattern is a hidden string
        assertEquals("", DisplayUtils.formatDate(0L));
    }

    @Test
    public void backgroundMusicPlaysAndPauses() throws Exception {
        // The private static field is read by reflection, passing null, so the test checks the
        // same player the singleton controls.
        Field field = SoundManager.class.getDeclaredField("bgMusicPlayer");
        field.setAccessible(true);
        MediaPlayer player = (MediaPlayer) field.get(null);
        SoundManager.instance.playBgMusic();
        assertTrue(player.isPlaying());
        SoundManager.instance.pauseBgMusic();
        assertFalse(player.isPlaying());
    }

    @Test
    public void imagesLoadThroughGlide() {
        ImageView view = new ImageView(context);
        // The asset does not need to exist; the check is only that starting the load has put
        // Glide's Request in the view's tag.
        ImageLoader.load(view, "file:///android_asset/none.png");
        assertTrue(view.getTag() instanceof Request);
        ImageView circle = new ImageView(context);
        ImageLoader.loadCircle(circle, "file:///android_asset/none.png");
        assertTrue(circle.getTag() instanceof Request);
    }
}
