package org.ralronor.aser.lite.webservice;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;

import org.ralronor.aser.lite.Constants;

/**
 * Sends JSON requests to the web service.
 */
public class WebService {

    /**
     * The base url to which the service must be called.
     */
    public static final String BASE_URL = "https://service.example/api/v1/";
    /**
     * One client is shared by every request, so its connection pool is reused across calls.
     */
    private static OkHttpClient sOkHttpClient = new OkHttpClient();
    private static final MediaType JSON
            = MediaType.parse(Constants.HTTP_CONTENT_TYPE);

    private static String getAbsoluteUrl(String relativeUrl) {
        // The path is appended as-is, so "sync" gives ".../api/v1/sync"; a leading "/" would
        // double the slash. The system property aser.webservice.url, where set, takes the place
        // of BASE_URL.
        return System.getProperty("aser.webservice.url", BASE_URL) + relativeUrl;
    }

    /**
     * Posts a JSON body to the given path of the web service.
     *
     * @param url path relative to the base url
     * @param searchString JSON request body
     * @return response to that request
     * @throws IOException if the request fails
     */
    public static Response post(String url, String searchString) throws IOException {
        RequestBody body = RequestBody.create(JSON, searchString);
        Request request = new Request.Builder()
                .url(getAbsoluteUrl(url))
                .post(body)
                .build();
        // This call blocks until the response arrives, so it must not run on the Android main
        // thread. The caller owns the response and must close its body.
        return sOkHttpClient.newCall(request).execute();
    }
}
