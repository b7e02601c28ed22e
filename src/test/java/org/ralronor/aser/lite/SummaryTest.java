/*
 * Checks the summary sheet, the summary counts and the About dialog, each opened from
 * MainActivity's options menu under Robolectric. Tests save their own Student rows, store a survey
 * code as the last known one, start the app and click a menu item, then read the list, the count
 * views or the dialog. Only completed children of the stored survey code are expected to appear.
 */
package org.ralronor.aser.lite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralronor.aser.lite.activities.MainActivity;
import org.ralronor.aser.lite.models.Student;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The summary screens and the About dialog of the options menu.
 */
@RunWith(RobolectricTestRunner.class)
public class SummaryTest {

    /**
     * Saves one child with the given survey code, state and levels; every child goes to a
     * government school and is marked as synced.
     */
    private static void child(String name, String surveyCode, boolean completed, String status, String standard,
            String reading, String math) {
        Student student = new Student();
        student.setStudentName(name);
        student.setmSurveyCode(surveyCode);
        student.setCompleted(completed);
        student.setSchoolingStatus(status);
        student.setTypeOfSchool("Government");
        student.setStandard(standard);
        student.setReadingLevel(reading);
        student.setMathLevel(math);
        student.setSynced(true);
        student.save();
    }

    /**
     * The survey code must be stored in the default preferences before the app starts, so that the
     * summaries use it.
     */
    private static MainActivity startWithSurvey(String surveyCode) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(Constants.LAST_KNOWN_SURVEY_CODE, surveyCode).apply();
        return Screens.start();
    }

    /**
     * Idling after the click lets the screen opened by the menu item appear before it is read.
     */
    private static void menu(MainActivity activity, int itemId) {
        shadowOf(activity).clickMenuItem(itemId);
        Screens.idle();
    }

    @Test
    public void summarySheetListsOnlyTheCompletedChildrenOfTheSurvey() {
        // Of the three children only Asha is both completed and in aser001: Bina is not completed
        // and Chetan belongs to aser002.
        child("Asha", "aser001", true, "Currently Enrolled", "4", "Can read story", "Can do subtraction");
        child("Bina", "aser001", false, "Currently Enrolled", "4", null, null);
        child("Chetan", "aser002", true, "Drop Out", "6", "Cannot read story", "Cannot do subtraction");
        MainActivity activity = startWithSurvey("aser001");
        menu(activity, R.id.action_summary_sheet);
        RecyclerView list = Screens.view(activity, R.id.student_summary_list);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Asha", ((TextView) row.findViewById(R.id.textview_children_name)).getText().toString());
        assertEquals(View.GONE, Screens.view(activity, R.id.no_student_text_view).getVisibility());
    }

    @Test
    public void summarySheetOfAnEmptySurveySaysSo() {
        // The only child belongs to another survey, so the sheet shows its empty-text view and
        // hides the list.
        child("Chetan", "aser002", true, "Drop Out", "6", "Cannot read story", "Cannot do subtraction");
        MainActivity activity = startWithSurvey("aser001");
        menu(activity, R.id.action_summary_sheet);
        assertEquals(View.VISIBLE, Screens.view(activity, R.id.no_student_text_view).getVisibility());
        assertEquals(View.GONE, Screens.view(activity, R.id.student_summary_list).getVisibility());
    }

    @Test
    public void summaryCountsGroupChildrenByStandardAndStatus() {
        child("Asha", "aser001", true, "Currently Enrolled", "4", "Can read story", "Can do subtraction");
        child("Bina", "aser001", true, "Currently Enrolled", "5", "Cannot read story", "Can do subtraction");
        child("Chetan", "aser001", true, "Currently Enrolled", "7", "Cannot read story", "Cannot do subtraction");
        child("Dev", "aser001", true, "Currently Enrolled", "Other", "Can read story", "Can do subtraction");
        child("Esha", "aser001", true, "Drop Out", "6", "Can read story", "Cannot do subtraction");
        child("Farah", "aser002", true, "Currently Enrolled", "4", "Can read story", "Can do subtraction");
        child("Gita", "aser001", false, "Currently Enrolled", "4", "Can read story", "Can do subtraction");
        // Only the five completed children of aser001 are counted; Farah is in aser002 and Gita is
        // not completed.
        menu(startWithSurvey("aser001"), R.id.action_summary_counts);
        MainActivity activity = Screens.rotate();
        List<String> counts = new ArrayList<>();
        for (int id : new int[]{R.id.cr1, R.id.cnr1, R.id.s1, R.id.cns1, R.id.cr2, R.id.cnr2, R.id.s2, R.id.cns2,
                R.id.cr3, R.id.cnr3, R.id.s3, R.id.cns3}) {
            counts.add(((TextView) Screens.view(activity, id)).getText().toString());
        }
        // Four counts per row in the order of the ids: row 1 takes Asha (4) and Bina (5), giving
        // one of each reading level, two who can subtract and none who cannot; row 2 takes Chetan
        // (7); row 3 takes Esha, the drop-out. Dev, with standard Other, falls in no row.
        assertEquals(Arrays.asList("1", "1", "2", "0", "0", "1", "0", "1", "1", "0", "0", "1"), counts);
    }

    @Test
    public void aboutOpensFromTheMenu() {
        // The About item opens a dialog whose title is read from the platform's alert title view.
        MainActivity activity = Screens.start();
        menu(activity, R.id.action_about);
        assertEquals("About", ((TextView) Screens.dialog().findViewById(R.id.alertTitle)).getText().toString());
    }
}
