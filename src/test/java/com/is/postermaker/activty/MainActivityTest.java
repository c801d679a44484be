/*
 * Drives MainActivity's two buttons and the picker result under Robolectric. It checks which
 * screen each path starts and which extras travel on, including the rename of the colour key.
 */
package com.is.postermaker.activty;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.is.postermaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void pickerResultOpensLoadingForPosterAndSavedButtonOpensHistory() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.btn_create).performClick();
        // The create button must use startActivityForResult so that the pick comes back to
        // MainActivity.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(SelectImageTwoActivity.class.getName(), pick.getComponent().getClassName());

        Intent result = new Intent().putExtra("ratio", "16:9").putExtra("position", "0")
                .putExtra("profile", "Color").putExtra("color", "ff336699");
        // Feeds the picker's answer back as if it had finished with RESULT_OK, which runs
        // onActivityResult.
        shadow.receiveResult(pick, Activity.RESULT_OK, result);
        Intent loading = shadow.getNextStartedActivity();
        assertEquals(LoadingAdsActivity.class.getName(), loading.getComponent().getClassName());
        assertEquals("PosterActivity", loading.getStringExtra("GoTo"));
        assertEquals("16:9", loading.getStringExtra("ratio"));
        assertEquals("0", loading.getStringExtra("position"));
        assertEquals("Color", loading.getStringExtra("profile"));
        // The "color" extra arrives under the "hex" key.
        assertEquals("ff336699", loading.getStringExtra("hex"));

        activity.findViewById(R.id.btn_saved).performClick();
        // Saved posters go through the same loading screen with a different GoTo.
        loading = shadow.getNextStartedActivity();
        assertEquals(LoadingAdsActivity.class.getName(), loading.getComponent().getClassName());
        assertEquals("SavedHistoryActivity", loading.getStringExtra("GoTo"));
    }
}
