/*
 * Timer metric whose value may be unset: reads treat unset as zero, addValue accumulates onto it,
 * and markTime overwrites it with current wall-clock milliseconds.
 */
package unnamed;

import com.vungle.ads.internal.protos.Sdk$SDKMetric;

public class SdkTimerMetric extends SdkMetricBase {

    private Long value;

    public SdkTimerMetric(Sdk$SDKMetric.b metric) {
        super(metric);
    }

    public final void addValue(long add) {
        Long value = this.value;

        // Unset counts as zero: adding 40 to null stores 40, and adding 40 to 100 stores 140.
        this.value = (value != null ? value : 0L) + add;
    }

    @Override
    public long getValue() {
        Long value = this.value;
        if (value != null) {
            return value;
        }
        return 0L;
    }

    /**
     * Unlike getValue, returns null while the value is unset.
     */
    public final Long getRawValue() {
        return value;
    }

    public final void markTime() {
        value = System.currentTimeMillis();
    }

    public final void setValue(Long value) {
        this.value = value;
    }
}
