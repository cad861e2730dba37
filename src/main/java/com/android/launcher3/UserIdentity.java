/*
 * Value object wrapping an identifier string, with its equality, hashing and text form all derived
 * from that string.
 */
package com.android.launcher3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class UserIdentity extends Report.Details.User {
    public final String identifier;

    @Override
    public boolean equals(@Nullable Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof Report.Details.User)) {
            return false;
        } else {
            return this.identifier.equals(((UserIdentity) other).identifier);
        }
    }

    @Override
    public int hashCode() {
        // XOR with 1000003 keeps equal identifiers hashing equally; for example, an identifier
        // hash of 0 gives 1000003.
        return this.identifier.hashCode() ^ 1000003;
    }

    @Override
    @NonNull
    public String toString() {
        // For the identifier abc this yields User{identifier=abc}.
        return "User{identifier" + '=' + this.identifier + '}';
    }

    public UserIdentity(@NonNull final String identifier) {
        this.identifier = identifier;
    }
}
