/*
 * Value object saying that an ad of a given format was not shown and why. It compares the format
 * by reference and the reason by content.
 */
package unnamed;

public final class NotShownInfo implements AdShowResult {
    public final AdLoadKey adFormat;
    public final String reason;

    public NotShownInfo(AdLoadKey adFormat, String reason) {
        this.adFormat = adFormat;
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotShownInfo)) {
            return false;
        }
        NotShownInfo notShownInfo = (NotShownInfo) obj;
        return this.adFormat == notShownInfo.adFormat && this.reason.equals(notShownInfo.reason);
    }

    @Override
    public final int hashCode() {
        // The hash is adFormat.hashCode() * 31 + reason.hashCode(), built from the same two fields
        // equals compares.
        return this.reason.hashCode() + (this.adFormat.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "NotShown(adFormat=" + this.adFormat + ", reason=" + this.reason + ")";
    }
}
