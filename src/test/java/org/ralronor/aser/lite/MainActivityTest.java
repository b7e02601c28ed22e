package org.ralronor.aser.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralronor.aser.lite.activities.MainActivity;
import org.ralronor.aser.lite.fragments.ActivationFragment;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTheActivationScreen() throws Exception {
        MainActivity activity = Screens.start();
        assertTrue(Screens.shown(activity) instanceof ActivationFragment);
        assertEquals("Welcome", Screens.title(activity));
    }
}
