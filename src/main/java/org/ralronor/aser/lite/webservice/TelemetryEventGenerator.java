/*
 * Builds telemetry events as JSON objects and passes each event's string, with one shared response
 * handler, to the stored Telemetry object's a method. All state is static: setStudent,
 * setAppVersion, setGenieTelemetry, setUserProfile and setTimer fill it, and the register methods
 * read it, so those setters must run before any event is built. Each event gets an event id, the
 * common version and gdata fields, its own edata block, and survey and activation tags when the
 * student has both. registerStartEvent resets a counter that incrementTimeCounter raises and
 * registerEndEvent reports as the session length. getCurrentUser and setUid read the current
 * profile through mUserProfile and copy its fields into the student or into mUid.
 */
package org.ralronor.aser.lite.webservice;

import android.content.Context;

import com.google.gson.Gson;

import java.util.Timer;

import org.ralronor.aser.lite.Constants;
import org.ralronor.aser.lite.R;
import org.ralronor.aser.lite.interfaces.PartnerSessionCallBack;
import org.ralronor.aser.lite.models.Student;
import org.ralronor.genieservices.aidls.domain.Profile;
import org.ralronor.genieservices.sdks.Telemetry;
import org.ralronor.genieservices.sdks.UserProfile;
import org.ralronor.genieservices.sdks.response.GenieResponse;
import org.ralronor.genieservices.sdks.response.IResponseHandler;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TelemetryEventGenerator {

    /**
     * Student whose survey code and activation key become event tags and whose fields feed the
     * partner data and level events; getCurrentUser writes profile fields back into it.
     */
    static Student mStudent;
    static UserProfile mUserProfile;
    private static Telemetry mGenieTelemetry;
    private static String mAppVersion;
    private static Timer mTimer;
    /**
     * Stays "0" until a profile response with status "successful" reaches getCurrentUser or
     * setUid.
     */
    static String mUid="0";

    /**
     * Reset to zero by registerStartEvent and read by registerEndEvent; nothing else in this class
     * changes it apart from incrementTimeCounter.
     */
    private static int mTimeCounter = 0;
    // Telemetry send results are ignored.
    private static IResponseHandler mResponseHandler = new IResponseHandler() {
        @Override
        public void onSuccess(GenieResponse genieResponse) {
        }

        @Override
        public void onFailure(GenieResponse genieResponse) {
        }
    };

    /**
     * Adds the telemetry version and a gdata object with the package id and the app version. The
     * version keeps only digits and dots, so "1.4.2-beta" becomes "1.4.2". setAppVersion must have
     * been called first because mAppVersion is dereferenced. A JSON error is printed and leaves
     * the object partly filled.
     */
    private static void addCommonFieldsToJson(JSONObject jsonObject) {
        try {
            jsonObject.put(Constants.TELEMETRY_VER_TAG, Constants.TELEMETRY_VER);
            JSONObject gdata = new JSONObject();
            gdata.put(Constants.TELEMETRY_ID_TAG, Constants.TELEMETRY_PACKAGE);
            gdata.put(Constants.TELEMETRY_VER_TAG, mAppVersion.replaceAll("[^\\d.]", ""));
            jsonObject.put(Constants.TELEMETRY_GDATA_TAG, gdata);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a complete interaction event of its own rather than adding to a caller's object: eks
     * holds the given type and id, with empty expected type and uri, and the tagged string is
     * passed to mGenieTelemetry.a.
     */
    private static void addCommonInteractionFieldsToJson(String btnId, String type) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(Constants.TELEMETRY_EVENT_ID_TAG, Constants.TELEMETRY_OE_INTERACT);
            addCommonFieldsToJson(jsonObject);
            JSONObject edata = new JSONObject();
            JSONObject eks = new JSONObject();
            eks.put(Constants.TELEMETRY_TYPE_TAG, type);
            eks.put(Constants.TELEMETRY_ID_TAG, btnId);
            eks.put(Constants.TELEMETRY_EXPECTED_TYPE_TAG, "");
            eks.put(Constants.TELEMETRY_URI_TAG, "");
            edata.put(Constants.TELEMETRY_EKS_TAG, eks);
            jsonObject.put(Constants.TELEMETRY_EDATA_TAG, edata);
            addTags(jsonObject);
            mGenieTelemetry.a(jsonObject.toString(), mResponseHandler);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tags are written only when a student is set and both its activation key and survey code are
     * non-null; otherwise the event carries no tags field. The array always holds the survey
     * object first and the activation object second.
     */
    private static void addTags(JSONObject jsonObject) {
        if (mStudent != null) {
            if (mStudent.getActivationKey() != null && mStudent.getSurveyCode() != null) {
                JSONObject survey = new JSONObject();
                JSONObject activation = new JSONObject();
                JSONArray tagsArray = new JSONArray();
                try {
                    survey.put(Constants.SURVEY_CODE, mStudent.getSurveyCode().getCode());
                    activation.put(Constants.ACTIVATION_KEY_SERVER_ENDPOINT, mStudent.getActivationKey().getActivationKey());
                    tagsArray.put(survey);
                    tagsArray.put(activation);
                    jsonObject.put(Constants.TELEMETRY_TAGS, tagsArray);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns a flat map of the student's fields keyed by plain names. Type of school and standard
     * become "" when they equal the default string resources, so an unchosen placeholder is never
     * sent as a value. mStudent must be set. A JSON error is printed and the partly filled object
     * is still returned.
     */
    public static JSONObject generatePartnerAppData(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("child_name", mStudent.getStudentName());
            jsonObject.put("facilitator_name", mStudent.getFacilitator());
            jsonObject.put("gender", mStudent.getGender());
            jsonObject.put("age", mStudent.getAge());
            jsonObject.put("state", mStudent.getState());
            jsonObject.put("district", mStudent.getDistrict());
            jsonObject.put("block", mStudent.getBlock());
            jsonObject.put("village", mStudent.getVillage());
            jsonObject.put("schooling_status", mStudent.getSchoolingStatus());
            if (!mStudent.getTypeOfSchool().equals(context.getString(R.string.defaultTypeOfSchool))) {
                jsonObject.put("type_of_school", mStudent.getTypeOfSchool());
            }
            else {
                jsonObject.put("type_of_school", "");
            }
            if (!mStudent.getStandard().equals(context.getString(R.string.defaultStandard))) {
                jsonObject.put("standard", mStudent.getStandard());
            }
            else {
                jsonObject.put("standard", "");
            }
            jsonObject.put("language", mStudent.getTestLanguage());
            jsonObject.put("uid", mStudent.getUid());
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Requests the current profile through mUserProfile.a with a handler. Only a status of exactly
     * "successful" is used: the result is turned into JSON with Gson and read back as a Profile,
     * then the handle, age, gender, standard and uid go into mStudent, with age and standard
     * stored as strings. Any other status leaves the student and mUid unchanged.
     */
    public static void getCurrentUser() {
        try {
            mUserProfile.a(new IResponseHandler() {
                @Override
                public void onSuccess(GenieResponse genieResponse) {
                    if (genieResponse.getStatus().equals("successful")) {
                        Gson gson = new Gson();
                        String data = gson.toJson(genieResponse.getResult());
                        Profile profileObject = gson.fromJson(data, Profile.class);
                        mStudent.setStudentName(profileObject.getHandle());
                        mStudent.setAge(String.valueOf(profileObject.getAge()));
                        mStudent.setGender(profileObject.getGender());
                        mStudent.setStandard(String.valueOf(profileObject.getStandard()));
                        mUid = profileObject.getUid();
                        mStudent.setUid(mUid);
                    }
                }

                @Override
                public void onFailure(GenieResponse genieResponse) {
                    mUserProfile.a();
                }
            });
        }
        catch (Exception e) {
            // Checked for null because the caught exception may come from mUserProfile itself
            // being unset.
            if (mUserProfile != null) {
                mUserProfile.a();
            }
            getUserProfile();
        }
    }

    /**
     * Copies schooling status, type of school and standard into the given object as they are.
     * Unlike generatePartnerAppData, default placeholder values are not blanked here.
     */
    private static void getStudentDetails(JSONObject jsonObject) {
        try {
            jsonObject.put(Constants.TELEMETRY_SCHOOLING_STATUS_TAG, mStudent.getSchoolingStatus());
            jsonObject.put(Constants.TELEMETRY_TYPE_OF_SCHOOL_TAG, mStudent.getTypeOfSchool());
            jsonObject.put(Constants.TELEMETRY_STANDARD_TAG, mStudent.getStandard());
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static Timer getTimer() {
        return mTimer;
    }

    public static String getUid() {
        return mUid;
    }

    public static UserProfile getUserProfile() {
        return mUserProfile;
    }

    /**
     * Each call adds one to the length that registerEndEvent reports; no method in this class
     * calls it.
     */
    public static void incrementTimeCounter() {
        mTimeCounter++;
    }

    /**
     * Builds an assessment event for one question. The choice and response strings are split on
     * commas, empty pieces are dropped and the rest are trimmed, so "a, b,,c" gives ["a","b","c"].
     * The score is 1 only when grade equals YES and 0 otherwise, with a maximum of 1, and the
     * expected result array is always sent empty.
     */
    public static void registerAssessment(String response, String subject, String duration, String grade, String qType, String questionId, String multipleChoice, String question) {
        JSONObject jsonObject = new JSONObject();
        JSONObject edata = new JSONObject();
        JSONObject eks = new JSONObject();
        JSONArray mcArray = new JSONArray();
        JSONArray resArray = new JSONArray();
        JSONArray exResArray = new JSONArray();
        JSONObject ext = new JSONObject();

        String[] multipleChoicesArray = multipleChoice.split(",");
        for (String currentMultiChoice : multipleChoicesArray) {
            if (!currentMultiChoice.isEmpty()) {
                mcArray.put(currentMultiChoice.trim());
            }
        }

        String[] responseArray = response.split(",");
        for (String currentResponse : responseArray) {
            if (!currentResponse.isEmpty()) {
                // Compares the whole response string, not the piece. A response equal to
                // NO_ATTEMPT therefore leaves the result array empty, while "x," with a
                // non-matching whole string still yields ["x"].
                if(!response.equals(Constants.NO_ATTEMPT)) {
                    resArray.put(currentResponse.trim());
                }
            }
        }

        try {
            eks.put(Constants.TELEMETRY_SUBJ_TAG, subject);
            eks.put(Constants.TELEMETRY_MC_TAG, mcArray);
            eks.put(Constants.TELEMETRY_QID_TAG, questionId);
            eks.put(Constants.TELEMETRY_QTYPE_TAG, qType);
            eks.put(Constants.TELEMETRY_QLEVEL_TAG, "");
            eks.put(Constants.TELEMETRY_PASS_TAG, grade);
            eks.put(Constants.TELEMETRY_SCORE_TAG, (grade.equals(Constants.YES) ? 1 : 0));
            eks.put(Constants.TELEMETRY_MAX_SCORE_TAG, 1);
            eks.put(Constants.TELEMETRY_RESULT_TAG, resArray);
            eks.put(Constants.TELEMETRY_EXPECTED_RESULT_TAG, exResArray);
            // A null or empty duration gives a length of 0. Text that is not an integer makes
            // parseInt throw NumberFormatException, which the JSONException handler below does not
            // catch.
            if (duration != null && !duration.isEmpty()) {
                eks.put(Constants.TELEMETRY_LENGTH_TAG, Integer.parseInt(duration));
            }
            else {
                eks.put(Constants.TELEMETRY_LENGTH_TAG, 0);
            }
            // Expected length, attempts and failed attempts are fixed at 0, 1 and 0 for every
            // assessment.
            eks.put(Constants.TELEMETRY_EXPECTED_LENGHT_TAG, 0);
            eks.put(Constants.TELEMETRY_ATTEMPTS_TAG, 1);
            eks.put(Constants.TELEMETRY_FAILED_ATTEMPTS_TAG, 0);
            eks.put(Constants.TELEMETRY_URI_TAG, "");
            ext.put(Constants.TELEMETRY_QUESTION_TAG, question);
            edata.put(Constants.TELEMETRY_EKS_TAG, eks);
            edata.put(Constants.TELEMETRY_EXT_TAG, ext);
            jsonObject.put(Constants.TELEMETRY_EVENT_ID_TAG, Constants.TELEMETRY_OE_ASSESS);
            addCommonFieldsToJson(jsonObject);
            jsonObject.put(Constants.TELEMETRY_EDATA_TAG, edata);
            addTags(jsonObject);
            mGenieTelemetry.a(jsonObject.toString(), mResponseHandler);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A button click is sent as an interaction of type TELEMETRY_TOUCH whose id is the button id.
     */
    public static void registerButtonClick(String btnId) {
        addCommonInteractionFieldsToJson(btnId, Constants.TELEMETRY_TOUCH);
    }

    public static void registerEndEvent() {
        // setTimer must have been called first. The counter starts again at each start event, so
        // this reports the session's own length.
        mTimer.cancel();
        JSONObject jsonObject = new JSONObject();
        JSONObject edata = new JSONObject();
        JSONObject eks = new JSONObject();
        JSONObject ext = new JSONObject();
        try {
            jsonObject.put(Constants.TELEMETRY_EVENT_ID_TAG, Constants.TELEMETRY_OE_END);
            addCommonFieldsToJson(jsonObject);
            // Whole number of incrementTimeCounter calls since the start event.
            eks.put(Constants.TELEMETRY_LENGTH_TAG, mTimeCounter);
            edata.put(Constants.TELEMETRY_EKS_TAG, eks);
            // ext is sent as an empty object, as in the start event.
            edata.put(Constants.TELEMETRY_EXT_TAG, ext);
            jsonObject.put(Constants.TELEMETRY_EDATA_TAG, edata);
            addTags(jsonObject);
            mGenieTelemetry.a(jsonObject.toString(), mResponseHandler);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a level-set event: the subject becomes the category, level the current value and max
     * the maximum, all as strings. ext carries the student's schooling status, type of school and
     * standard through getStudentDetails, so mStudent must be set.
     */
    public static void registerLevel(String level, String subject, String max) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(Constants.TELEMETRY_EVENT_ID_TAG, Constants.TELEMETRY_OE_LEVEL_SET);
            addCommonFieldsToJson(jsonObject);
            JSONObject edata = new JSONObject();
            JSONObject eks = new JSONObject();
            JSONObject ext = new JSONObject();
            eks.put(Constants.TELEMETRY_CATEGORY_TAG, subject);
            eks.put(Constants.TELEMETRY_CURRENT_TAG, level);
            eks.put(Constants.TELEMETRY_MAX_TAG, max);
            getStudentDetails(ext);
            edata.put(Constants.TELEMETRY_EKS_TAG, eks);
            edata.put(Constants.TELEMETRY_EXT_TAG, ext);
            jsonObject.put(Constants.TELEMETRY_EDATA_TAG, edata);
            addTags(jsonObject);
            mGenieTelemetry.a(jsonObject.toString(), mResponseHandler);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void registerStartEvent() {
        // Reset before the event is built, so the next end event counts only increments made after
        // this start.
        mTimeCounter = 0;
        JSONObject jsonObject = new JSONObject();
        JSONObject edata = new JSONObject();
        JSONObject eks = new JSONObject();
        JSONObject ext = new JSONObject();

        try {
            jsonObject.put(Constants.TELEMETRY_EVENT_ID_TAG, Constants.TELEMETRY_OE_START);
            addCommonFieldsToJson(jsonObject);
            // eks and ext stay empty; the start event carries only the common fields and tags.
            edata.put(Constants.TELEMETRY_EKS_TAG, eks);
            edata.put(Constants.TELEMETRY_EXT_TAG, ext);
            jsonObject.put(Constants.TELEMETRY_EDATA_TAG, edata);
            addTags(jsonObject);
            mGenieTelemetry.a(jsonObject.toString(), mResponseHandler);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Read by addCommonFieldsToJson for every event, so it must be non-null before the first one.
     */
    public static void setAppVersion(String appVersion) {
        mAppVersion = appVersion;
    }

    public static void setGenieTelemetry(Telemetry telemetry) {
        mGenieTelemetry = telemetry;
    }

    public static void setStudent(Student student) {
        mStudent = student;
    }

    public static void setTimer(Timer timer) {
        mTimer = timer;
    }

    /**
     * Asks mUserProfile for the current profile and stores only its uid, leaving mStudent
     * untouched. After any onSuccess, whatever the status, it calls mUserProfile.a() and then
     * confirmCallBack(true). On onFailure or an exception, the callback is never invoked.
     */
    public static void setUid(final PartnerSessionCallBack partnerSessionCallBack) {
        try {
            mUserProfile.a(new IResponseHandler() {
                @Override
                public void onSuccess(GenieResponse genieResponse) {
                    // A status other than "successful" keeps the previous mUid, yet the callback
                    // below still reports true.
                    if (genieResponse.getStatus().equals("successful")) {
                        Gson gson = new Gson();
                        String data = gson.toJson(genieResponse.getResult());
                        Profile profileObject = gson.fromJson(data, Profile.class);
                        mUid = profileObject.getUid();
                    }
                    mUserProfile.a();
                    partnerSessionCallBack.confirmCallBack(true);
                }

                @Override
                public void onFailure(GenieResponse genieResponse) {
                    mUserProfile.a();
                }
            });
        }
        catch (Exception e) {
            if (mUserProfile != null) {
                mUserProfile.a();
            }
        }
    }

    public static void setUserProfile(UserProfile userProfile) {
        mUserProfile = userProfile;
    }
}
