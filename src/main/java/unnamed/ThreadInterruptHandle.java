/*
 * Interrupts the thread that created it when cancellation arrives, and lets that thread opt out
 * once its work is done. onCancel moves state 0 to 2, interrupts the thread, then stores 3. cancel
 * moves 0 to 1 and disposes handle, which blocks any later interrupt. Once an interrupt has been
 * sent, cancel clears the interrupt flag instead. Both methods compete for state 0 with
 * compare-and-set, so at most one of them wins. Any state outside 0 to 3 throws
 * IllegalStateException.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ThreadInterruptHandle extends CancellationNode {
    // States: 0 = running, 1 = finished, 2 = interrupting, 3 = interrupted.
    public static final AtomicIntegerFieldUpdater stateUpdater = AtomicIntegerFieldUpdater.newUpdater(ThreadInterruptHandle.class, "_state$volatile");
    private volatile int _state$volatile;
    public Disposable handle;
    /**
     * Captured at construction, so the handle must be created on the thread that should receive
     * the interrupt.
     */
    public final Thread thread = Thread.currentThread();

    public static void throwIllegalState(int i) {
        throw new IllegalStateException("Illegal state ".concat(String.valueOf(i)).toString());
    }

    @Override
    public final boolean isOnCancelling() {
        return true;
    }

    @Override
    public final void onCancel(Throwable cause) {
        while (true) {
            AtomicIntegerFieldUpdater updater = stateUpdater;
            int i = updater.get(this);
            if (i == 0) {
                // A failed compare-and-set means cancel changed the state first, so the loop
                // rereads it.
                if (updater.compareAndSet(this, i, 2)) {
                    this.thread.interrupt();
                    stateUpdater.set(this, 3);
                    return;
                }
            } else if (i != 1 && i != 2 && i != 3) {
                throwIllegalState(i);
                // throwIllegalState never returns. throw null only ends the branch.
                throw null;
            } else {
                return;
            }
        }
    }

    public final void cancel() {
        while (true) {
            AtomicIntegerFieldUpdater updater = stateUpdater;
            int i = updater.get(this);
            // State 2 means an interrupt is in flight. The loop spins until onCancel stores 3, so
            // the flag is cleared only after the interrupt has landed.
            if (i != 0) {
                if (i != 2) {
                    if (i != 3) {
                        throwIllegalState(i);
                        throw null;
                    }
                    // Clears the calling thread's interrupt flag, which is the captured thread
                    // when cancel runs on it.
                    Thread.interrupted();
                    return;
                }
            } else if (updater.compareAndSet(this, i, 1)) {
                Disposable disposable = this.handle;
                if (disposable != null) {
                    disposable.dispose();
                    return;
                }
                return;
            }
        }
    }
}
