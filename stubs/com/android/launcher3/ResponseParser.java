/* Stand-in for the HTTP request library's response parser that a BaseRequest carries; no member of it is called here. */
package com.android.launcher3;

public interface ResponseParser {
}
