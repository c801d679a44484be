/*
 * Checks the two loading screens only as routers. Each is started with a "GoTo" extra and must
 * finish, then either start the named screen with the right extras or start nothing. The run
 * helper sets up the activity and drains the main looper, so delayed work completes before
 * anything is inspected.
 */
package com.is.postermaker.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivitiesTest {

    /** Starts the screen, lets the ad stand-in report no fill, and returns what it opened. */
    private Intent run(Class<? extends Activity> screen, Intent intent) {
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Drains posted work so the screen has moved on before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Arguments alternate key and value; an odd count makes extras[i + 1] throw.
     */
    private Intent intent(String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity.class);
        for (int i = 0; i < extras.length; i += 2)
            intent.putExtra(extras[i], extras[i + 1]);
        return intent;
    }

    @Test
    public void loadingAdsOpensItsDestinationOrCloses() {
        Intent poster = run(LoadingAdsActivity.class, intent("GoTo", "PosterActivity", "ratio", "4:3",
                "position", "1", "profile", "Texture", "hex", ""));
        assertEquals(PosterActivity.class.getName(), poster.getComponent().getClassName());
        assertEquals("4:3", poster.getStringExtra("ratio"));
        assertEquals("1", poster.getStringExtra("position"));
        assertEquals("Texture", poster.getStringExtra("profile"));
        // An empty hex, which the picker sends for non-colour choices, is still forwarded
        // unchanged.
        assertEquals("", poster.getStringExtra("hex"));

        Intent history = run(LoadingAdsActivity.class, intent("GoTo", "SavedHistoryActivity"));
        assertEquals(SavedHistoryActivity.class.getName(), history.getComponent().getClassName());

        // With an unknown or missing GoTo the screen still finishes but starts nothing.
        assertNull(run(LoadingAdsActivity.class, intent("GoTo", "Elsewhere")));
        assertNull(run(LoadingAdsActivity.class, intent()));
    }

    @Test
    public void loadingVideoOpensShareWithUriAndViewOrCloses() {
        Intent share = run(LoadingVideoActivity.class, intent("GoTo", "ShareImageActivity",
                "uri", "file:///poster.png", "histry", "SavedHistoryActivity"));
        assertEquals(ShareImageActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("file:///poster.png", share.getStringExtra("uri"));
        // The "histry" extra reaches the share screen renamed to "view".
        assertEquals("SavedHistoryActivity", share.getStringExtra("view"));

        assertNull(run(LoadingVideoActivity.class, intent()));
    }
}
