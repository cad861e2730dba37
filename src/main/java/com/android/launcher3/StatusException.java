/*
 * Builds the exception message as "code: message", with a null status message treated as empty, so
 * code 7 with no message gives "7: ".
 */
package com.android.launcher3;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {
    public StatusException(Status status) {
        super(new StringBuilder(String.valueOf(status.getStatusMessage() != null ? status.getStatusMessage() : "").length() + 13).append(status.getStatusCode()).append(": ").append(status.getStatusMessage() != null ? status.getStatusMessage() : "").toString());
    }
}
