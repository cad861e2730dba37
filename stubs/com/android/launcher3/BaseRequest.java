/* Stand-in for the HTTP request library's base request: a command on a base URL, sent with a method and body, whose answer a ResponseParser reads. */
package com.android.launcher3;

public class BaseRequest {
    public final String baseUrl;
    public final String commandString;
    public final ResponseParser parser;
    public final HttpMethod method;
    public final String postString;

    public BaseRequest(String baseUrl, String commandString, ResponseParser parser, HttpMethod method, String postString) {
        this.baseUrl = baseUrl;
        this.commandString = commandString;
        this.parser = parser;
        this.method = method;
        this.postString = postString;
    }
}
