/*
 * Event value recording that an ad of a given format failed to show, together with the cause.
 * equals compares adFormat by identity and error by equals, and hashCode combines the same two
 * fields with multiplier 31. Both methods call error's methods, so error must be non-null.
 */
package unnamed;

public final class FailedToShow implements AdStateEvent {
    public final AdLoadKey adFormat;
    public final Throwable error;

    public FailedToShow(AdLoadKey adFormat, Throwable error) {
        this.adFormat = adFormat;
        this.error = error;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FailedToShow)) return false;
        FailedToShow o = (FailedToShow) other;
        return adFormat == o.adFormat && error.equals(o.error);
    }

    @Override
    public int hashCode() {
        int result = adFormat.hashCode();
        result = result * 31 + error.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "FailedToShow(adFormat=" + adFormat + ", error=" + error + ")";
    }
}
