/*
 * A request type that fixes the HTTP method to POST and passes a body string to BaseRequest.
 */
package com.android.launcher3;

public class PostRequest extends BaseRequest {

    public PostRequest(String baseUrl, String commandString, ResponseParser parser, String postString) {
        super(baseUrl, commandString, parser, HttpMethod.POST, postString);
    }
}
