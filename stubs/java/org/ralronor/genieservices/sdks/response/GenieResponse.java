package org.ralronor.genieservices.sdks.response;

/**
 * Stands in for the companion app's SDK: the answer to a call, with its status ("successful" or
 * "failed") and its result.
 */
public class GenieResponse {

    private final String mStatus;
    private final Object mResult;

    public GenieResponse(String status, Object result) {
        mStatus = status;
        mResult = result;
    }

    public String getStatus() {
        return mStatus;
    }

    public Object getResult() {
        return mResult;
    }
}
