/*
 * Stored survey code record with an id, the code text, a description and a link to an
 * ActivationKey.
 */
package org.ralronor.aser.lite.models;

import com.orm.SugarRecord;

public class SurveyCode extends SugarRecord<SurveyCode> {
    private String surveyCodeId;
    private ActivationKey activationKey;
    private String code;
    private String description;

    public SurveyCode() {
    }

    /**
     * Every value comes from this constructor, and there are no setters, so the values cannot be
     * changed through this class's methods.
     */
    public SurveyCode(String surveyCodeId, String code, String description, ActivationKey activationKey) {
        this.surveyCodeId = surveyCodeId;
        this.code = code;
        this.description = description;
        this.activationKey = activationKey;
    }

    public ActivationKey getActivationKey() {
        return activationKey;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getSurveyCodeId() {
        return surveyCodeId;
    }
}
