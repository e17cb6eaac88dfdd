/*
 * Final StringValue subclass that passes its string to the superclass and adds nothing.
 */
package unnamed;

public final class StringHolder extends StringValue {
    public StringHolder(String obj) {
        super(obj);
    }
}
