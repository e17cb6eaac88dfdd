/*
 * Continuation that keeps the saved locals of a suspended AsyncOperations.run call. invokeSuspend
 * stores the resumed result, sets the top bit of label and re-enters run with this object as its
 * continuation. A result that is not the suspended marker is wrapped in a PurchaseState.
 */
package unnamed;

import java.io.Serializable;

public final class CoroutineState extends ContinuationArg {
    public int label;
    public androidx.fragment.app.p savedHost;
    public AsyncOperations savedOperations;
    public int savedInt1;
    public int savedInt2;
    public int savedInt3;
    public int savedInt4;
    public int savedInt5;
    public int savedInt6;
    public Object result;
    public final AsyncOperations receiver;

    public CoroutineState(AsyncOperations receiver, ContinuationArg completion) {
        super(completion);
        this.receiver = receiver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Serializable res = AsyncOperations.run(this.receiver, null, 0, this);
        // The suspended marker is returned unwrapped so the caller can see that run paused again.
        if (res != CoroutineSingletons.COROUTINE_SUSPENDED) {
            return new PurchaseState(res);
        }
        return res;
    }
}
