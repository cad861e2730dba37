/*
 * Enumerates the four HTTP request methods the code can name.
 */
package com.android.launcher3;

public enum HttpMethod {
    GET,
    POST,
    PUT,
    DELETE
}
