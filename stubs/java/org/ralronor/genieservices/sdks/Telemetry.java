package org.ralronor.genieservices.sdks;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;
import org.ralronor.genieservices.sdks.response.GenieResponse;
import org.ralronor.genieservices.sdks.response.IResponseHandler;

/**
 * Stands in for the companion app's SDK: a telemetry event that is JSON is logged under the tag
 * "GenieTelemetry" and answered "successful"; any other event fails.
 */
public class Telemetry {

    public static final String TAG = "GenieTelemetry";

    public Telemetry(Context context) {
    }

    /**
     * send.
     */
    public void a(String event, IResponseHandler handler) {
        try {
            new JSONObject(event);
        } catch (JSONException e) {
            handler.onFailure(new GenieResponse("failed", e.getMessage()));
            return;
        }
        Log.i(TAG, event);
        handler.onSuccess(new GenieResponse("successful", null));
    }
}
