/*
 * Packages a call on a Q2 listener as a Runnable. run() passes the stored flag and extras to
 * onSessionEnded when type is 0, and to onVerticalScrollEvent for every other type value.
 */
package unnamed;

import android.os.Bundle;

import com.inmobi.media.Q2;

public final class DispatchEventRunnable implements Runnable {
    public final int type;
    public final Q2 listener;
    public final boolean flag;
    public final Bundle extras;

    /**
     * type comes last among the arguments but decides which callback run() makes.
     */
    public DispatchEventRunnable(Q2 listener, boolean flag, Bundle extras, int type) {
        this.type = type;
        this.listener = listener;
        this.flag = flag;
        this.extras = extras;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.listener.onSessionEnded(this.flag, this.extras);
                return;
            default:
                this.listener.onVerticalScrollEvent(this.flag, this.extras);
                return;
        }
    }
}
