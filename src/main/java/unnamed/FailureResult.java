/*
 * Serializable wrapper for a Throwable. Two instances are equal when their exceptions compare
 * equal through ObjectChecks.areEqual.
 */
package unnamed;

import java.io.Serializable;

public final class FailureResult implements Serializable {
    public final Throwable exception;

    public FailureResult(Throwable throwable) {
        this.exception = throwable;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof FailureResult) {
            FailureResult other = (FailureResult) o;
            return ObjectChecks.areEqual(exception, other.exception);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Requires a non-null exception, since it calls hashCode on it directly.
        return exception.hashCode();
    }

    @Override
    public String toString() {
        return "Failure(" + exception + ")";
    }
}
