package org.ralronor.genieservices.sdks;

import android.content.Context;
import android.util.Log;

import java.util.Map;

import org.json.JSONObject;
import org.ralronor.genieservices.sdks.response.GenieResponse;
import org.ralronor.genieservices.sdks.response.IResponseHandler;

/**
 * Stands in for the companion app's SDK: the partner data is logged under the tag "GeniePartner"
 * and answered "successful".
 */
public class Partner {

    public static final String TAG = "GeniePartner";

    public Partner(Context context) {
    }

    /**
     * sendData.
     */
    public void a(String partnerId, Map<String, Object> data, IResponseHandler handler) {
        Log.i(TAG, partnerId + " " + new JSONObject(data));
        handler.onSuccess(new GenieResponse("successful", null));
    }
}
