/*
 * Frame of two parallel arrays, values and callbacks, both sized by the constructor argument, plus
 * a shared context and a mutable index that starts at 0.
 */
package unnamed;

public final class StackFrame {
    public final FrameCallback[] callbacks;
    public final FrameContext context;
    public int index;
    public final Object[] values;

    public StackFrame(int i, FrameContext context) {
        this.context = context;
        this.values = new Object[i];
        this.callbacks = new FrameCallback[i];
    }
}
