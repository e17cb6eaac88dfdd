/*
 * Implements a suspending block with two variants, picked by r, that is copied through create,
 * started through invoke and stepped through invokeSuspend, with s as its resume label. Variant 0
 * unwraps the values of three pj3 holders and passes them to n71.a, returning that result or the
 * suspension marker. Variant 1 calls n71.b and then works under the lock of the owner's callback
 * object. There it stores the loader's context and registers component callbacks when no context
 * is stored yet, or calls k() when the weakly held loader is gone. Finally it records the result
 * through t.d.y and builds an i34 from it.
 */
package unnamed

import android.content.Context
import java.lang.ref.WeakReference

class k71 : d44, dq1 {
    @JvmField
    var s: Int = 0

    /**
     * Fixed by the constructor that was used: 0 for the pj3 constructor and 1 for the other.
     */
    @JvmField
    val r: Int

    @JvmField
    val t: n71

    @JvmField
    val u: oy1

    /**
     * v holds the data in both variants. x, y and z change meaning with r: they hold pj3 holders
     * in variant 0, and options, key and chain in variant 1. The casts in create and invokeSuspend
     * depend on r matching these contents.
     */
    @JvmField
    val v: Any?

    @JvmField
    val x: Any?

    @JvmField
    val w: i81

    @JvmField
    val y: Any?

    @JvmField
    val z: Any?

    constructor(
        owner: n71,
        request: oy1,
        data: Any?,
        options: k23,
        listener: i81,
        key: om2?,
        chain: th3?,
        completion: kh0<*>?
    ) : super(2, completion) {
        r = 1
        t = owner
        u = request
        v = data
        x = options
        w = listener
        y = key
        z = chain
    }

    constructor(
        owner: n71,
        firstRef: pj3,
        secondRef: pj3,
        request: oy1,
        data: Any?,
        thirdRef: pj3,
        listener: i81,
        completion: kh0<*>?
    ) : super(2, completion) {
        r = 0
        t = owner
        x = firstRef
        y = secondRef
        u = request
        v = data
        z = thirdRef
        w = listener
    }

    /**
     * Copies every field into a fresh instance with the new completion. The constructor is chosen
     * by r, so r and the field contents stay consistent.
     */
    override fun create(value: Any?, completion: kh0<*>): kh0<*> {
        return when (r) {
            0 -> k71(t, x as pj3, y as pj3, u, v, z as pj3, w, completion)
            else -> k71(t, u, v, x as k23, w, y as om2?, z as th3?, completion)
        }
    }

    /**
     * Both branches take the same path: a fresh copy is made and stepped with dg4.a as its first
     * result.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val unit = dg4.a
        val coroutineScope = scope as zi0
        val continuation = completion as kh0<*>
        return when (r) {
            0 -> (create(coroutineScope, continuation) as k71).invokeSuspend(unit)
            else -> (create(coroutineScope, continuation) as k71).invokeSuspend(unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        var current = result
        when (r) {
            0 -> {
                val suspended = aj0.COROUTINE_SUSPENDED
                val label = s
                if (label != 0) {
                    if (label == 1) {
                        x32.X(current)
                    } else {
                        lk.s("call to 'resume' before 'invoke' with coroutine")
                        current = null
                    }
                } else {
                    x32.X(current)
                    val owner = t
                    val first = (x as pj3).a as cz3
                    val second = (y as pj3).a as dc0
                    val request = u
                    val data = v
                    val third = (z as pj3).a as k23
                    val listener = w
                    // The label is set before the call, so that if the call suspends, the later
                    // resume takes the label 1 branch and uses the resumed value as the result.
                    s = 1
                    current = n71.a(owner, first, second, request, data, third, listener, this)
                    if (current === suspended) {
                        current = suspended
                    }
                }
                return current
            }
            else -> {
                val suspended = aj0.COROUTINE_SUSPENDED
                val label = s
                if (label != 0) {
                    if (label != 1) {
                        lk.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    x32.X(current)
                } else {
                    x32.X(current)
                    s = 1
                    current = n71.b(t, u, v, x as k23, w, this)
                    if (current === suspended) {
                        // On suspension this returns the marker. The code below runs once the
                        // block is resumed with the h71 result.
                        return suspended
                    }
                }
                val executed = current as h71
                val callbacks = t.b
                // Registers the component callbacks once, while the loader is still reachable.
                synchronized(callbacks) {
                    val loader = (callbacks.b as WeakReference<*>).get() as ph3?
                    if (loader != null) {
                        // The context is stored and the callbacks registered only when no context
                        // is stored yet, so a repeat call with a context already set registers
                        // nothing.
                        if ((callbacks.e as Context?) == null) {
                            val context = loader.a.a
                            callbacks.e = context
                            context.registerComponentCallbacks(callbacks.d as wc)
                        }
                    } else {
                        callbacks.k()
                    }
                }
                // The boolean from t.d.y decides whether the key is passed on to i34, which gets
                // null in its place when it is false. The last argument is true only when a chain
                // is present and its a flag is set.
                val cached = t.d.y(y as om2?, u, executed)
                val key = y as om2?
                val chain = z as th3?
                return i34(
                    executed.a,
                    u,
                    executed.c,
                    if (cached) key else null,
                    executed.d,
                    executed.b,
                    chain != null && chain.a
                )
            }
        }
    }
}
