/*
 * Stored student record: name, personal details, location, school data, math and reading levels,
 * links to the survey code, activation key and device, and completion and sync flags. Most fields
 * are plain strings with matching accessors. Two values change form on the way in or out: the
 * attempt date is stored as formatted text, and the game path is stored as one string but read
 * back as a list. Setting a device also copies its id into deviceID.
 */
package org.ralronor.aser.lite.models;

import android.text.format.DateFormat;

import com.orm.SugarRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class Student extends SugarRecord<Student> {
    private String studentName;
    private String attemptDate;
    private String gender;
    private String age;
    private String standard;
    private String mathLevel;
    private String readingLevel;

    /**
     * These are object links. The string fields mSurveyCode and mActivationKey further down are
     * separate and do not change when these do.
     */
    private SurveyCode surveyCode;
    private ActivationKey activationKey;
    private String testLanguage;

    private String state;
    private String district;
    private String block;
    private String village;
    private String typeOfSchool;
    private String schoolingStatus;
    private String testSample;

    private String facilitator;
    private String comment;
    private String deviceID;
    private MobileDevice device;
    private boolean completed;

    /**
     * Starts false for a new object, and setSynced changes it.
     */
    private boolean synced = false;

    /**
     * Stored as a single string, which getGamePath turns into a list.
     */
    private String gamePath;

    private String uid;

    public ActivationKey getActivationKey() {
        return activationKey;
    }

    public String getAge() {
        return age;
    }

    public String getAttemptDate() {
        return attemptDate;
    }

    public String getBlock() {
        return block;
    }

    public String getComment() {
        return comment;
    }

    public MobileDevice getDevice() {
        return device;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getDistrict() {
        return district;
    }

    public String getFacilitator() {
        return facilitator;
    }

    /**
     * Removes every '[' and ']' and splits the rest on commas. It returns a new list on each call,
     * so changes to that list leave the stored string as it was. For example, "[A, B]" gives "A"
     * and " B", keeping the space after the comma. Null or empty text gives an empty list.
     */
    public ArrayList<String> getGamePath() {
        if (gamePath != null && !gamePath.isEmpty()) {
            return new ArrayList<String>(Arrays.asList(gamePath.replaceAll("\\[", "").replaceAll("\\]", "").split(",")));
        } else
            return new ArrayList<>();
    }

    public String getGender() {
        return gender;
    }

    public String getMathLevel() {
        return mathLevel;
    }

    public String getReadingLevel() {
        return readingLevel;
    }

    public String getSchoolingStatus() {
        return schoolingStatus;
    }

    public String getStandard() {
        return standard;
    }

    public String getState() {
        return state;
    }

    public String getStudentName() {
        return studentName;
    }

    public SurveyCode getSurveyCode() {
        return surveyCode;
    }

    public String getTestLanguage() {
        return testLanguage;
    }

    public String getTestSample() {
        return testSample;
    }

    public String getTypeOfSchool() {
        return typeOfSchool;
    }

    public String getUid() {
        return uid;
    }

    public String getVillage() {
        return village;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setActivationKey(ActivationKey activationKey) {
        this.activationKey = activationKey;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * Stores the date as text in year-month-day form with 24-hour time and seconds, so
     * getAttemptDate returns that text, not a Date.
     */
    public void setAttemptDate(Date attemptDate) {
        this.attemptDate = DateFormat.format("yyyy-MM-dd HH:mm:ss", attemptDate).toString();
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    /**
     * A null device is stored first, and then getDeviceId throws NullPointerException, which
     * leaves deviceID as it was.
     */
    public void setDevice(MobileDevice device) {
        this.device = device;
        setDeviceID(device.getDeviceId());
    }

    /**
     * deviceID can also be set here directly, which lets it differ from the device's own id.
     */
    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setFacilitator(String facilitator) {
        this.facilitator = facilitator;
    }

    /**
     * Stored as given. getGamePath removes the brackets and splits on commas when the value is
     * read.
     */
    public void setGamePath(String game) {
        this.gamePath = game;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setMathLevel(String mathLevel) {
        this.mathLevel = mathLevel;
    }

    public void setReadingLevel(String readingLevel) {
        this.readingLevel = readingLevel;
    }

    public void setSchoolingStatus(String schoolingStatus) {
        this.schoolingStatus = schoolingStatus;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public void setSurveyCode(SurveyCode surveyCode) {
        this.surveyCode = surveyCode;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public void setTestLanguage(String testLanguage) {
        this.testLanguage = testLanguage;
    }

    public void setTestSample(String testSample) {
        this.testSample = testSample;
    }

    public void setTypeOfSchool(String typeOfSchool) {
        this.typeOfSchool = typeOfSchool;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    /**
     * String copies of the key and the code, kept apart from the activationKey and surveyCode
     * objects. Nothing in this class keeps the two in step.
     */
    private String mActivationKey;
    private String mSurveyCode;

    public String getmActivationKey() {
        return mActivationKey;
    }

    public String getmSurveyCode() {
        return mSurveyCode;
    }

    public void setmActivationKey(String mActivationKey) {
        this.mActivationKey = mActivationKey;
    }

    public void setmSurveyCode(String mSurveyCode) {
        this.mSurveyCode = mSurveyCode;
    }
}
