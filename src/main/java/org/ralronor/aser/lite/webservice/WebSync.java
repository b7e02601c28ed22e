/*
 * Packages a device's locally stored student assessments as JSON and posts them to a web service,
 * registers the device, and checks activation keys and survey codes against stored records. The
 * two-argument constructor drives the sync: checkDevice registers or refreshes the device, then
 * syncDB walks unsynced students, nests the pieces built by the private JSON helpers into one
 * "student" object per record and posts it. checkCode, isActivationKeyValid and getOfflineKeys
 * share the ActivationKey and SurveyCode tables, which getOfflineKeys fills once from constant
 * lists. The Context and TinyDB set in the constructors serve the toast, string lookups and the
 * one-time key flag.
 */
package org.ralronor.aser.lite.webservice;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.ralronor.aser.lite.Constants;
import org.ralronor.aser.lite.R;
import org.ralronor.aser.lite.models.ActivationKey;
import org.ralronor.aser.lite.models.ArithmeticProblem;
import org.ralronor.aser.lite.models.Event;
import org.ralronor.aser.lite.models.MobileDevice;
import org.ralronor.aser.lite.models.ReadingToolQuestion;
import org.ralronor.aser.lite.models.Student;
import org.ralronor.aser.lite.models.SurveyCode;
import org.ralronor.aser.lite.utils.TinyDB;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebSync {

    /**
     * Only stores the context and opens TinyDB, so no network call or device check happens and the
     * validation methods can be used alone.
     */
    public WebSync(Context context) {
        mContext = context;
        mTinyDB = new TinyDB(mContext);
    }

    /**
     * Runs checkDevice before syncDB, both inside the constructor, so creating this object waits
     * for their posts; with sync false only the device step runs.
     */
    public WebSync(Context context, boolean sync){
        mContext = context;
        mTinyDB = new TinyDB(mContext);
        checkDevice();
        if(sync){
            syncDB();
        }
    }

    /**
     * Builds one JSON object per ArithmeticProblem linked to the student id, in query order;
     * put(i, ...) with i starting at 0 keeps the array dense. A JSONException is not caught here
     * and reaches syncDB's outer handler.
     */
    private JSONArray arithmeticProblemJson(Student student) throws JSONException {
        int i = 0;
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject;
        List<ArithmeticProblem> arithmeticProblems = ArithmeticProblem.find(ArithmeticProblem.class,
                "student = ?",student.getId().toString());
        for(ArithmeticProblem arithmeticProblem: arithmeticProblems){
            jsonObject = new JSONObject();
            jsonObject.put("tool_type",arithmeticProblem.getToolType());
            jsonObject.put("time_taken",arithmeticProblem.getTimeTaken());
            jsonObject.put("question",arithmeticProblem.getQuestion());
            jsonObject.put("right_answer",arithmeticProblem.getRightAnswer());
            jsonObject.put("child_answer",arithmeticProblem.getChildAnswer());
            jsonObject.put("result", arithmeticProblem.getResult());
            jsonObject.put("number_recognized",arithmeticProblem.getNumberRecognized());
            jsonObject.put("sign_recognized",arithmeticProblem.getSignRecognized());
            jsonObject.put("selected_by_child", arithmeticProblem.getSelectedByChild());

            jsonArray.put(i, jsonObject);
            i++;
        }
        return jsonArray;
    }

    /**
     * Events with an empty description are left out and index advances only for kept events, so
     * three events with the middle one empty give an array of two at indices 0 and 1. A
     * JSONException stops the loop but the events added so far are still returned.
     */
    private JSONArray eventsJson(Student student) {
        int index = 0;
        JSONArray jsonArray = new JSONArray();
        try {
            List<Event> events = Event.find(Event.class, "student = ?", student.getId().toString());
            for(Event event : events){
                if(!event.description.equals("")){
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("tag",event.tag);
                    jsonObject.put("description",event.description);
                    jsonObject.put("page",event.page);
                    jsonObject.put("page_number",event.pageNumber);
                    jsonArray.put(index,jsonObject);
                    index++;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * Returns the id of the first stored ActivationKey whose key text matches the student's, or an
     * empty string when none matches; the loop returns on its first element.
     */
    private String getActivationKeyID(Student student){
        List<ActivationKey> activationKeys = ActivationKey.find
                (ActivationKey.class,"activation_key = ?",student.getmActivationKey());
        if (activationKeys!=null && activationKeys.size()>0) {
            for (ActivationKey activationKey : activationKeys) {
                return activationKey.getActivationKeyId();
            }
        }
        return "";
    }

    /**
     * Same lookup as getActivationKeyID but over SurveyCode by code text; no match yields an empty
     * string, which is then sent as survey_code_id.
     */
    private String getSurveyCodeID(Student student){
        List<SurveyCode> surveyCodes = SurveyCode.find
                (SurveyCode.class,"code = ?",student.getmSurveyCode());
        if (surveyCodes!=null && surveyCodes.size()>0) {
            for (SurveyCode surveyCode : surveyCodes) {
                return surveyCode.getSurveyCodeId();
            }
        }
        return "";
    }
    /**
     * Holds only the arithmetic level; syncDB later adds the number recognition and arithmetic
     * problem arrays to this object.
     */
    private JSONObject mathsToolJson(Student student) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("arithmetic_level",student.getMathLevel());
        return jsonObject;
    }

    /**
     * Serialises the student's reading tool questions like arithmeticProblemJson, but a
     * JSONException is caught here and the partly filled array is returned.
     */
    private JSONArray readingQuestionJson(Student student) {
        JSONArray jsonArray = new JSONArray();
        try {
            List<ReadingToolQuestion> readingToolQuestions = ReadingToolQuestion.find
                    (ReadingToolQuestion.class,"student = ?",student.getId().toString());
            JSONObject jsonObject;
            int i=0;
            for(ReadingToolQuestion readingToolQuestion:readingToolQuestions){
                jsonObject = new JSONObject();
                jsonObject.put("tool_type",readingToolQuestion.getToolType());
                jsonObject.put("time_taken",readingToolQuestion.getTimeTaken());
                jsonObject.put("mistakes",readingToolQuestion.getMistakes());
                jsonObject.put("selected_by_child",readingToolQuestion.getSelectedByChild());
                jsonArray.put(i,jsonObject);
                i++;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    private JSONObject readingToolJson(Student student) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("reading_level",student.getReadingLevel());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Copies uid and model from the JSON built in checkDevice; optString gives an empty string for
     * a missing key, and save persists the record at once.
     */
    private void setDeviceDetails(MobileDevice mobileDevice, JSONObject device) {
        mobileDevice.setDeviceUid(device.optString("uid"));
        mobileDevice.setDeviceModel(device.optString("model"));
        mobileDevice.save();
    }

    /**
     * Toast needs a thread with a Looper, which is why syncDB posts this call through a
     * main-looper Handler.
     */
    final void showToastMessage(final String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Fields the form does not hold, such as date_of_birth, key, latitude and longitude, are sent
     * as empty strings. A JSONException stops filling the object but keys already put are still
     * returned.
     */
    private JSONObject studentJson(Student student) {
        JSONObject studentJson = new JSONObject();

        try {
            studentJson.put("facilitator_name",student.getFacilitator());
            studentJson.put("uuid",student.getUid());
            studentJson.put("age",student.getAge());
            studentJson.put("state",student.getState());
            studentJson.put("child_name",student.getStudentName());
            studentJson.put("date_of_birth","");
            studentJson.put("gender",student.getGender());
            studentJson.put("schooling_status",student.getSchoolingStatus());

            // The localised "other" school type is sent as an empty string rather than its text;
            // grade below follows the same rule.
            if(!student.getTypeOfSchool().equals(mContext.getString(R.string.str_other_school_type)))
                studentJson.put("school_type",student.getTypeOfSchool());
            else
                studentJson.put("school_type","");

            if(!student.getStandard().equals(mContext.getString(R.string.str_other_std)))
                studentJson.put("grade",student.getStandard());
            else
                studentJson.put("grade","");

            // Sample number is the one-based position of the test sample in Constants.SAMPLES: a
            // sample at index 2 gives "3", and a sample not in the list gives indexOf -1, so "0".
            studentJson.put("sample_number",String.valueOf(Constants.SAMPLES.indexOf
                    (student.getTestSample())+1));

            // Only a student whose schooling status equals the not-in-school string gets a
            // drop-out year, taken from the standard field; everyone else gets an empty string.
            studentJson.put("drop_out_year",student.getSchoolingStatus()
                    .equals(mContext.getString(R.string.str_not_in_school))
                    ? student.getStandard() : "");
            studentJson.put("key","");
            studentJson.put("activation_key_id", getActivationKeyID(student));
            studentJson.put("survey_code_id", getSurveyCodeID(student));
            if (student.getDeviceID()!=null)
                studentJson.put("device_id", student.getDeviceID());
            studentJson.put("comments", student.getComment());
            studentJson.put("village", student.getVillage());
            studentJson.put("latitude", "");
            studentJson.put("longitude", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return studentJson;
    }

    /**
     * Only students matching QUERY_UNSYNCED_STUDENT with argument 0 that are also completed are
     * sent; others stay unsynced. The loop sits in one JSONException handler, so such an error
     * while building any payload ends the pass for all remaining students.
     */
    private void syncDB() {
        try {
            List<Student> students = Student.find(Student.class, Constants.QUERY_UNSYNCED_STUDENT, String.valueOf(0));
            for (Student student : students) {
                if (student.isCompleted()) {
                    JSONObject jsonData = new JSONObject();

                    JSONObject studentJson = studentJson(student);
                    JSONObject testAttemptJson = testAttemptJson(student);
                    JSONObject readingToolJson = readingToolJson(student);
                    JSONArray eventsJson = eventsJson(student);
                    JSONArray readingQuestionJson = readingQuestionJson(student);
                    JSONObject mathsToolJson = mathsToolJson(student);
                    JSONArray arithmeticProblemJson = arithmeticProblemJson(student);
                    JSONArray numberRecognitionArray = new JSONArray();

                    // The number recognition list is always sent empty.
                    mathsToolJson.put("number_recognition_problems", numberRecognitionArray);
                    mathsToolJson.put("arithmetic_problems", arithmeticProblemJson);

                    // The nesting gives student, then test_attempt holding reading_tool and
                    // math_tool, with events beside test_attempt under student.
                    readingToolJson.put("reading_tool_questions", readingQuestionJson);
                    testAttemptJson.put("reading_tool", readingToolJson);

                    testAttemptJson.put("math_tool", mathsToolJson);

                    studentJson.put("events", eventsJson);
                    studentJson.put("test_attempt", testAttemptJson);

                    jsonData.put("student", studentJson);

                    try {
                        Response response = WebService.post("students",jsonData.toString());
                        // The body is closed right away because only the status is read;
                        // isSuccessful uses the status code, not the body.
                        response.body().close();
                        // Only a successful post marks the student synced and saves it, so a
                        // student whose post fails is picked up again by a later sync.
                        if(response.isSuccessful()) {
                            student.setSynced(true);
                            student.save();

                            // A toast is posted for each student synced, not once per pass.
                            final Handler uiThreadHandler = new Handler(Looper.getMainLooper());
                            uiThreadHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    showToastMessage("Database synced!");
                                }
                            });
                        } else {
                            // A non-success response ends the loop and leaves later students for
                            // another pass, while an IOException below only skips the current
                            // student.
                            break;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds language and attempt date; syncDB adds the reading_tool and math_tool objects.
     */
    private JSONObject testAttemptJson(Student student) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("language", student.getTestLanguage());
            jsonObject.put("attempted_date", student.getAttemptDate());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Trims the code, then accepts the first stored SurveyCode with that text whose activation key
     * equals the student's current key; it is set on the student as object and as code text, then
     * saved. A code that exists under another key returns false and changes nothing.
     */
    public boolean checkCode(String surveyCode, Student student){
        surveyCode = surveyCode.trim();
        boolean valid = false;

        ActivationKey activationKey = student.getActivationKey();

        List<SurveyCode> surveyCodes = (List<SurveyCode>)SurveyCode.find
                (SurveyCode.class,"code = ?", surveyCode);
        if (surveyCodes!=null && surveyCodes.size()>0) {
            for (SurveyCode mSurveyCode : surveyCodes) {
                if (mSurveyCode.getActivationKey().equals(activationKey)) {
                    student.setSurveyCode(mSurveyCode);
                    student.setmSurveyCode(mSurveyCode.getCode());
                    student.save();
                    valid = true;
                    break;
                }
            }
        }
        return valid;
    }

    /**
     * Looks up a local MobileDevice by the ANDROID_ID setting and creates one when absent, then
     * posts uid and model to "devices" in both cases. The id from a successful response is stored
     * only on a record that existed before this call, on the first match; a record created in this
     * call is saved without it. IO and JSON errors are printed and otherwise ignored.
     */
    public void checkDevice(){

        boolean isAlreadyRegistered = false;
        List<MobileDevice> mobileDevices;

        Context appContext = mContext.getApplicationContext();
        String androidId = Settings.Secure.getString(appContext.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        String deviceModel = Build.MODEL;

        mobileDevices = MobileDevice.find
                (MobileDevice.class,"uuid = ?", androidId);
        if (mobileDevices!=null && mobileDevices.size()>0)
            isAlreadyRegistered = true;

        JSONObject device = new JSONObject();
        JSONObject deviceData = new JSONObject();

        try {
            device.put("uid", androidId);
            device.put("model", deviceModel);

            deviceData.put("device", device);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if(!isAlreadyRegistered)
            setDeviceDetails(new MobileDevice(), device);

        try {
            Response response = WebService.post("devices", deviceData.toString());
            if(response.isSuccessful()) {
                JSONObject responseBody = new JSONObject(response.body().string());
                if(isAlreadyRegistered){
                    mobileDevices.get(0).setDeviceId(responseBody.optString("id"));
                    mobileDevices.get(0).save();
                }
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first local MobileDevice whose uuid is this device's ANDROID_ID, or null when
     * none is stored, so callers must handle null.
     */
    public MobileDevice getMobileDevice(){

        MobileDevice mobileDevice = null;

        Context appContext = mContext.getApplicationContext();
        String androidId = Settings.Secure.getString(appContext.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        List<MobileDevice> mobileDevices = MobileDevice.find
                (MobileDevice.class,"uuid = ?", androidId);
        if (mobileDevices!=null && mobileDevices.size()>0)
            mobileDevice = mobileDevices.get(0);

        return mobileDevice;
    }


    public void getOfflineKeys() {
        // The TinyDB flag "activation_keys" defaults to true, so the first call wipes every
        // ActivationKey and SurveyCode and rebuilds them, then stores false so later calls skip
        // the rebuild.
        if(mTinyDB.getBoolean("activation_keys", true)) {
            ActivationKey.deleteAll(ActivationKey.class);
            SurveyCode.deleteAll(SurveyCode.class);
            // Entry i of ACTIVATION_KEYS is paired with entry i of SURVEY_CODES, so SURVEY_CODES
            // needs at least as many entries, and each entry needs a comma so split yields the two
            // fields used.
            for (int i=0; i<Constants.ACTIVATION_KEYS.length; i++) {

                String[] activationKeyValue = Constants.ACTIVATION_KEYS[i].split(",");
                ActivationKey activationKey = new ActivationKey
                        (activationKeyValue[0],activationKeyValue[1], true);
                activationKey.save();

                // The key is saved before the survey code built with it, so each code is stored
                // against a persisted key.
                String[] mSurveyCode = Constants.SURVEY_CODES[i].split(",");
                SurveyCode surveyCode = new SurveyCode
                        (mSurveyCode[0], mSurveyCode[1], "", activationKey);
                surveyCode.save();
            }

            mTinyDB.putBoolean("activation_keys", false);
        } else {
            // After the first run the call only pauses the calling thread for two seconds; an
            // interrupt ends the pause early and is ignored.
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                // do nothing
            }
        }
    }

    /**
     * Checks the trimmed activation code against the stored keys and, if it exists,
     * assigns that key to the student.
     *
     * @param activationCode code entered by the user
     * @param student student to assign the key to
     * @return true if the code matches a stored activation key
     */
    public boolean isActivationKeyValid(String activationCode, Student student) {
        activationCode = activationCode.trim();
        boolean isValid = false;
        // An all-whitespace code trims to empty and returns false without a query.
        if (!TextUtils.isEmpty(activationCode)) {
            List<ActivationKey> activationKeys = (List<ActivationKey>)ActivationKey.find
                    (ActivationKey.class,"activation_key = ?", activationCode);
            if (activationKeys!=null && activationKeys.size()>0){
                // The first matching key is taken; unlike checkCode, this method only sets fields
                // on the student in memory and does not save it.
                student.setActivationKey(activationKeys.get(0));
                student.setmActivationKey(activationCode);
                isValid = true;
            }
        }
        return isValid;
    }

    /**
     * Used for string lookups, toasts and the ANDROID_ID lookup.
     */
    private Context mContext;
    /**
     * Built from the context; used only for the one-time key rebuild flag.
     */
    private TinyDB mTinyDB;
}
