/*
 * Checks the pieces that link the app to the companion app: the child details screen filled from
 * the companion's current user, an IPartnerService call made through
 * IPartnerService$Stub.asInterface, and the validation of Profile. For the first test, Robolectric
 * is told to hand a local ProfileService whenever the app binds the companion's "ProfileService"
 * component, so no real service runs. Each test stands alone and shares nothing with the others.
 */
package org.ralronor.aser.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.IBinder;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralronor.aser.lite.activities.MainActivity;
import org.ralronor.aser.lite.models.Student;
import org.ralronor.genieservices.aidls.domain.Profile;
import org.ralronor.genieservices.aidls.services.IPartnerService;
import org.ralronor.genieservices.aidls.services.IPartnerService$Stub;
import org.ralronor.genieservices.aidls.services.IUserProfileService$Stub;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The companion app: its current user, and the binder and profile classes that talk to it.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanionTest {

    /**
     * The companion app's profile service, which the host binds in its place.
     */
    private static class ProfileService extends IUserProfileService$Stub {
        /**
         * The profile string given back by getSessionProfile; every other method of the service
         * returns null.
         */
        private final String mSessionProfile;

        ProfileService(String sessionProfile) {
            mSessionProfile = sessionProfile;
        }

        /**
         * Returning itself lets Robolectric hand this object to the binding code as the service's
         * binder.
         */
        public IBinder asBinder() {
            return this;
        }

        public String getSessionProfile() {
            return mSessionProfile;
        }

        public String createProfile(String profile) {
            return null;
        }

        public String deleteProfile(String profile) {
            return null;
        }

        public String getProfile() {
            return null;
        }

        public String getProfileById(String uid) {
            return null;
        }

        public String getProfileList() {
            return null;
        }
    }

    @Test
    public void currentUserOfTheCompanionFillsTheChild() {
        // The profile is sent as its toString form, so whatever the companion's current user holds
        // reaches the child details screen through that string.
        Profile profile = new Profile("Asha", "avatar", "en");
        profile.setAge(8);
        profile.setGender("female");
        profile.setStandard(4);
        profile.setUid("u-1");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(Constants.GENIE_PACKAGE, "ProfileService"), new ProfileService(profile.toString()));
        MainActivity activity = Screens.toChildDetails();
        assertEquals("Asha", ((TextView) Screens.view(activity, R.id.child_name_editText)).getText().toString());
        assertEquals("8", ((TextView) Screens.view(activity, R.id.age_editText)).getText().toString());
        // A female profile is expected to show the selected female image, checked through the
        // drawable's resource id.
        assertEquals(R.drawable.female_select,
                shadowOf(((ImageView) Screens.view(activity, R.id.female_image_view)).getDrawable()).getCreatedFromResId());
        Student student = Student.findById(Student.class, 1L);
        // Standard 4 is expected to be saved as the string "4", together with the profile's uid.
        assertEquals(Arrays.asList("4", "u-1"), Arrays.asList(student.getStandard(), student.getUid()));
    }

    @Test
    public void binderRoundTripKeepsTheArgumentOrder() throws Exception {
        // Each method's reply is built from its arguments in order, so swapped arguments would
        // give "q?p" instead of "p?q".
        IPartnerService service = IPartnerService$Stub.asInterface(new IPartnerService$Stub() {
            public IBinder asBinder() {
                return this;
            }

            public String queryPartnerInfo(String partnerName, String query) {
                return partnerName + "?" + query;
            }

            public String updatePartnerSetting(String partnerName, String jsonSettings) {
                return partnerName + "=" + jsonSettings;
            }

            public String getPartnerInfo(String partnerName) {
                return "info " + partnerName;
            }

            public String getPartnerSetting(String partnerName) {
                return null;
            }

            public String getPartnerStatus(String partnerName) {
                return null;
            }
        });
        assertEquals(Arrays.asList("p?q", "p={}", "info p"), Arrays.asList(service.queryPartnerInfo("p", "q"),
                service.updatePartnerSetting("p", "{}"), service.getPartnerInfo("p")));
    }

    @Test
    public void profileValidationNamesEachEmptyField() {
        // An empty handle and a null avatar are each expected to give one error, while "en" for
        // the language gives none, so there are two errors in all.
        Profile profile = new Profile("", null, "en");
        assertFalse(profile.isValid());
        List<String> errors = profile.getErrors();
        assertEquals(2, errors.size());
        assertTrue(errors.containsAll(Arrays.asList("handle can not be empty", "avatar can not be empty")));
        // Filling both fields is expected to make the same profile valid, with no new object
        // needed.
        profile.setHandle("Asha");
        profile.setAvatar("a");
        assertTrue(profile.isValid());
    }
}
