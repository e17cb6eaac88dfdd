/*
 * Holds a duration as whole seconds plus a nanosecond part behind mr0's accessors. f() returns the
 * seconds and a() the nanos, while every other int or long accessor returns zero.
 */
package unnamed;

@ys3(with = hr0.class)
public final class DurationValue extends mr0 {
    public static final er0 Companion = new er0();
    public final long seconds;
    public final int nanos;

    public DurationValue(long seconds, int nanos) {
        this.seconds = seconds;
        this.nanos = nanos;
    }

    @Override
    public final int a() {
        return this.nanos;
    }

    @Override
    public final int b() {
        return 0;
    }

    @Override
    public final int c() {
        return 0;
    }

    @Override
    public final int d() {
        return 0;
    }

    @Override
    public final int e() {
        return 0;
    }

    @Override
    public final long f() {
        return this.seconds;
    }

    @Override
    public final long g() {
        return 0L;
    }
}
