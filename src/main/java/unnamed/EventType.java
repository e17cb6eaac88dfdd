/*
 * Enumerates event kinds, each with a fixed integer code that getNumber returns; the unknown kind
 * is 0.
 */
package unnamed;

public enum EventType implements NumberedEnum {
    EVENT_TYPE_UNKNOWN(0),
    SESSION_START(1);

    public final int number;

    EventType(int number) {
        this.number = number;
    }

    @Override
    public final int getNumber() {
        return this.number;
    }
}
