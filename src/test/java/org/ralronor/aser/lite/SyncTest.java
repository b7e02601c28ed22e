/*
 * Runs Screens.start against a MockWebServer whose dispatcher, set up before each test, answers
 * the exact devices path with id "7" and records every other request as a student post, answering
 * those with a status the test can change. The server URL reaches the app through the system
 * property aser.webservice.url, which is restored after each test. Each test seeds rows with
 * child, starts once or twice, then checks the recorded requests and the stored Student and
 * MobileDevice rows.
 */
package org.ralronor.aser.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Build;

import com.squareup.okhttp.mockwebserver.Dispatcher;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.squareup.okhttp.mockwebserver.RecordedRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralronor.aser.lite.models.ArithmeticProblem;
import org.ralronor.aser.lite.models.Event;
import org.ralronor.aser.lite.models.MobileDevice;
import org.ralronor.aser.lite.models.ReadingToolQuestion;
import org.ralronor.aser.lite.models.Student;
import org.robolectric.RobolectricTestRunner;

/**
 * The device check and the sync that MainActivity runs at its start, against a local web service.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Holds every request other than the devices one, so its size is the count of student posts
     * that each test checks.
     */
    private final List<RecordedRequest> students = new ArrayList<>();
    /**
     * Answer status for those requests; failedPostLeavesTheChildUnsynced sets 500 before starting.
     */
    private int studentsStatus = 200;
    private String previousUrl;

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().equals("/api/v1/devices")) {
                    return new MockResponse().setBody("{\"id\":\"7\"}");
                }
                students.add(request);
                return new MockResponse().setResponseCode(studentsStatus);
            }
        });
        server.start();
        previousUrl = System.getProperty("aser.webservice.url");
        // Set only after server.start, since url needs the bound port; the trailing /api/v1/ lines
        // up with the devices path matched above.
        System.setProperty("aser.webservice.url", server.url("/api/v1/").toString());
    }

    @After
    public void stopServer() throws Exception {
        System.setProperty("aser.webservice.url", previousUrl);
        server.shutdown();
    }

    /**
     * Saves a student, then one event, one reading question and one arithmetic problem built from
     * it; completed decides whether the first test expects it to be posted.
     */
    private static Student child(String name, boolean completed) {
        Student student = new Student();
        student.setStudentName(name);
        student.setSchoolingStatus("Currently Enrolled");
        student.setTypeOfSchool("Government");
        student.setStandard("4");
        student.setmActivationKey("ptm001");
        student.setmSurveyCode("aser001");
        student.setCompleted(completed);
        student.save();
        new Event(student, "1", "Activation", "Click event", "Next button pressed").save();
        ReadingToolQuestion reading = new ReadingToolQuestion(student);
        reading.setMistakes("Ravi, has");
        reading.save();
        ArithmeticProblem problem = new ArithmeticProblem(student);
        problem.setQuestion("41 - 22");
        problem.save();
        return student;
    }

    @Test
    public void completedChildIsPostedOnceWithItsItemsAndMarkedSynced() throws Exception {
        Student done = child("Asha", true);
        // Not completed, so the one recorded post must be Asha's.
        child("Bina", false);
        Screens.start();
        assertEquals(1, students.size());
        // The post body is JSON with the child under "student"; the list below takes the first
        // event, reading question and arithmetic problem from their nested arrays.
        JSONObject posted = new JSONObject(students.get(0).getBody().readUtf8()).getJSONObject("student");
        JSONObject attempt = posted.getJSONObject("test_attempt");
        assertEquals(Arrays.asList("Asha", "Next button pressed", "Ravi, has", "41 - 22"), Arrays.asList(
                posted.getString("child_name"),
                posted.getJSONArray("events").getJSONObject(0).getString("description"),
                attempt.getJSONObject("reading_tool").getJSONArray("reading_tool_questions").getJSONObject(0).getString("mistakes"),
                attempt.getJSONObject("math_tool").getJSONArray("arithmetic_problems").getJSONObject(0).getString("question")));
        // The row must now read synced = 1.
        assertEquals(1, Student.find(Student.class, "id = ? and synced = ?", String.valueOf(done.getId()), "1").size());

        // A second start must not post the synced child again.
        Screens.start();
        assertEquals(1, students.size());
    }

    @Test
    public void failedPostLeavesTheChildUnsynced() {
        studentsStatus = 500;
        Student done = child("Asha", true);
        Screens.start();
        assertEquals(1, students.size());
        // The 500 answer must leave the row at synced = 0.
        assertFalse(Student.find(Student.class, "id = ? and synced = ?", String.valueOf(done.getId()), "0").isEmpty());
    }

    @Test
    public void deviceCheckStoresTheDeviceAndThenItsServerId() {
        Screens.start();
        MobileDevice device = MobileDevice.listAll(MobileDevice.class).get(0);
        assertEquals(Arrays.asList("device-1", Build.MODEL), Arrays.asList(device.getDeviceUuid(), device.getDeviceModel()));
        // The second start must reuse the stored row rather than add one, and by then that row
        // holds the id 7 from the dispatcher.
        Screens.start();
        assertEquals(1, MobileDevice.listAll(MobileDevice.class).size());
        assertEquals("7", MobileDevice.listAll(MobileDevice.class).get(0).getDeviceId());
    }
}
