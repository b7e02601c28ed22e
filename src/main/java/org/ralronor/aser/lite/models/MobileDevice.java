/*
 * Stored record of a device's id, model and uuid, filled in through setters.
 */
package org.ralronor.aser.lite.models;

import com.orm.SugarRecord;

/**
 * Class to contain data regarding Mobile properties
 */
public class MobileDevice extends SugarRecord<MobileDevice> {

    private String deviceId;
    private String model;
    private String uuid;

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModel() {
        return model;
    }

    public String getDeviceUuid() {
        return uuid;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * The setter names differ from the fields: setDeviceModel writes model, and setDeviceUid
     * writes uuid, which getDeviceUuid returns.
     */
    public void setDeviceModel(String deviceModel) {
        this.model = deviceModel;
    }

    public void setDeviceUid(String uid) {
        this.uuid = uid;
    }
}
