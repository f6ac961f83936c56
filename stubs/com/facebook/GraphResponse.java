// Stand-in for the Facebook SDK's GraphResponse: either a JSON body or an error.
package com.facebook;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * getJSONObject parses the raw body per call, giving null when absent or unparsable.
 */
public class GraphResponse {
    private final String rawResponse;
    private final FacebookRequestError error;

    public GraphResponse(String rawResponse, FacebookRequestError error) {
        this.rawResponse = rawResponse;
        this.error = error;
    }

    public FacebookRequestError getError() {
        return error;
    }

    public String getRawResponse() {
        return rawResponse;
    }

    public JSONObject getJSONObject() {
        if (rawResponse == null) {
            return null;
        }
        try {
            return new JSONObject(rawResponse);
        } catch (JSONException e) {
            return null;
        }
    }
}
