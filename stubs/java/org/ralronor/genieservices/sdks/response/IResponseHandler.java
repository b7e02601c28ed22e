package org.ralronor.genieservices.sdks.response;

/**
 * Stands in for the companion app's SDK: receives the answer to a call.
 */
public interface IResponseHandler {
    void onSuccess(GenieResponse genieResponse);

    void onFailure(GenieResponse genieResponse);
}
