/*
 * Holds a user profile and validates it. Each isValid call builds a fresh StringValidator over
 * handle, avatar and language, which flags any of them that is null or empty. getErrors then
 * gathers that validator's messages, and toString renders the profile as JSON through Gson.
 */
package org.ralronor.genieservices.aidls.domain;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ralronor.genieservices.aidls.request.validator.IValidate;
import org.ralronor.genieservices.aidls.request.validator.StringValidator;

public class Profile implements IValidate {

    private String handle = "";
    private String avatar = "";
    private String language = "";
    private String uid;
    private String gender;
    /**
     * Stays -1 until setAge is called; standard has the same default.
     */
    private int age = -1;
    private int standard = -1;

    /**
     * Transient, so Gson leaves it out of toString; it stays null until isValid runs.
     */
    private transient List<IValidate> validators;

    public Profile(String handle, String avatar, String language) {
        this.handle = handle;
        this.avatar = avatar;
        this.language = language;
    }

    /**
     * Copies the three values as they are at call time, so a setter called later is not seen until
     * isValid runs again. uid, gender, age and standard are never checked.
     */
    private void initializeValidation() {
        Map<String, String> fields = new HashMap<String, String>();
        fields.put("handle", handle);
        fields.put("avatar", avatar);
        fields.put("language", language);
        validators = Arrays.asList(new StringValidator(fields));
    }

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    @Override
    public List<String> getErrors() {
        List<String> allErrors = new ArrayList<String>();
        for (IValidate validator : validators) {
            allErrors.addAll(validator.getErrors());
        }
        return allErrors;
    }

    public String getGender() {
        return gender;
    }

    public String getHandle() {
        return handle;
    }

    public String getLanguage() {
        return language;
    }

    public int getStandard() {
        return standard;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public boolean isValid() {
        initializeValidation();
        boolean isValid = true;
        for (IValidate validator : validators) {
            // The non-short-circuit & runs every validator even after one fails, so getErrors can
            // report every empty field.
            isValid = isValid & validator.isValid();
        }
        return isValid;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setStandard(int standard) {
        this.standard = standard;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // Gson skips null fields by default. With uid and gender unset, new Profile("kid",
        // "a.png", "en") yields handle, avatar and language, plus age and standard as -1.
        return new Gson().toJson(this);
    }
}
