/*
 * Runs one of many suspend blocks from one class: caseIndex, fixed at construction, picks the
 * block alike in create, invoke and invokeSuspend, with cases 0 to 28 plus a default block. A call
 * enters through invoke, which casts its first argument and has create build a fresh instance
 * bound to the given continuation. invoke then runs that instance's invokeSuspend with dg4.a as
 * the first result. invokeSuspend is a resumable state machine: label records the suspension point
 * reached, so a resume with the awaited result re-enters the matching branch. The blocks include
 * registrations paired with an action handed to yn3.e, lifecycle-gated UI work on a
 * FragmentActivity, delayed callbacks and plain forwarding to another dq1.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.quanoria.android.apps.ads.lib.android.main.AdvertViewerExtensions
import com.quanoria.android.apps.f1calendarandremainder.R
import com.quanoria.android.apps.f1calendarandremainder.ui.driver.DriverFragment

/**
 * Suspend block shared by many call sites. [caseIndex] selects the block that runs,
 * [firstArg] and [secondArg] hold the values it captured.
 */
class SuspendDispatchLambda : d44, dq1 {

    /**
     * Suspension point reached so far. It is 0 before the first run and 1 after the first
     * suspending call; blocks 19 and 27 also use 2 for their second one. Any other value makes
     * invokeSuspend hand the resume-before-invoke message to lk.s and return null.
     */
    @JvmField
    var label: Int = 0

    /**
     * create maps any value outside 0 to 28 to 29, and the default branch of invokeSuspend runs
     * that block.
     */
    @JvmField
    val caseIndex: Int

    /**
     * Mutable because blocks 5, 9, 11, 12, 13, 20, 21, 22, 24 and 29 have create fill it from
     * invoke's argument, and block 19 uses it to keep its vo0 across a suspension. Blocks 9, 19,
     * 21, 22 and 29 set it to null before suspending, so the instance stops holding that value
     * while it waits.
     */
    @JvmField
    var firstArg: Any? = null

    /**
     * Set once per instance; create passes it unchanged into every fresh instance it builds.
     */
    @JvmField
    val secondArg: Any?

    constructor(firstArg: Any?, secondArg: Any?, continuation: kh0?, caseIndex: Int) : super(2, continuation) {
        // Used when both captured values are known as the block is made, as create does for blocks
        // such as 0, 1 and 25.
        this.caseIndex = caseIndex
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    /**
     * Leaves firstArg null. create uses this form where firstArg is set afterwards from invoke's
     * argument, and for block 19, which never receives one.
     */
    constructor(secondArg: Any?, continuation: kh0?, caseIndex: Int) : super(2, continuation) {
        this.caseIndex = caseIndex
        this.secondArg = secondArg
    }

    /**
     * Always block 16. The parameter order differs from the fields: owner goes to firstArg and
     * action to secondArg, and create's case 16 relies on this when it rebuilds the instance.
     */
    constructor(continuation: kh0?, action: pp1?, owner: xn3?) : super(2, continuation) {
        this.caseIndex = 16
        this.firstArg = owner
        this.secondArg = action
    }

    /**
     * Builds the instance that actually runs, with the same caseIndex, the captured values cast to
     * the types the block reads, and completion as its continuation. Running the copy leaves this
     * instance's own fields untouched. value is kept only by the blocks that take it as firstArg;
     * every other block ignores it.
     */
    override fun create(value: Any?, completion: kh0?): kh0 {
        when (caseIndex) {
            0 -> return SuspendDispatchLambda(firstArg as kt3?, secondArg as pj3?, completion, 0)
            1 -> return SuspendDispatchLambda(firstArg as ActivityRequestHandler?, secondArg as FragmentActivity?, completion, 1)
            2 -> return SuspendDispatchLambda(firstArg as FragmentActivity?, secondArg as FragmentActivity?, completion, 2)
            3 -> return SuspendDispatchLambda(firstArg as CallbackHost?, secondArg, completion, 3)
            4 -> return SuspendDispatchLambda(firstArg as CallbackHost?, secondArg as CallbackPayload?, completion, 4)
            5 -> {
                // Blocks 5, 9, 11, 12, 13, 20, 21, 22 and 24 take firstArg from value, for example
                // the nb3 that invoke passes for block 5, so each run sees its own argument.
                val lambda = SuspendDispatchLambda(secondArg as pt?, completion, 5)
                lambda.firstArg = value
                return lambda
            }
            6 -> return SuspendDispatchLambda(firstArg as si1?, secondArg as dq1?, completion, 6)
            7 -> return SuspendDispatchLambda(firstArg as vr2?, secondArg, completion, 7)
            8 -> return SuspendDispatchLambda(firstArg as wa2?, secondArg as iw?, completion, 8)
            9 -> {
                val lambda = SuspendDispatchLambda(secondArg as bu1?, completion, 9)
                lambda.firstArg = value
                return lambda
            }
            10 -> return SuspendDispatchLambda(firstArg as FragmentActivity?, secondArg as MessageHost?, completion, 10)
            11 -> {
                val lambda = SuspendDispatchLambda(secondArg as a60?, completion, 11)
                lambda.firstArg = value
                return lambda
            }
            12 -> {
                val lambda = SuspendDispatchLambda(secondArg as c60?, completion, 12)
                lambda.firstArg = value
                return lambda
            }
            13 -> {
                val lambda = SuspendDispatchLambda(secondArg as js3?, completion, 13)
                lambda.firstArg = value
                return lambda
            }
            14 -> return SuspendDispatchLambda(firstArg as dq1?, secondArg as h83?, completion, 14)
            15 -> return SuspendDispatchLambda(firstArg as dq1?, secondArg as pj3?, completion, 15)
            16 -> {
                // Rebuilt through the third constructor, so owner lands back in firstArg and the
                // action in secondArg.
                val owner = firstArg as xn3?
                return SuspendDispatchLambda(completion, secondArg as pp1?, owner)
            }
            17 -> return SuspendDispatchLambda(firstArg as vo0?, secondArg as v11?, completion, 17)
            18 -> return SuspendDispatchLambda(firstArg as ya2?, secondArg as vo0?, completion, 18)
            // Block 19 drops value: invoke passes a Boolean here, but the block reads only
            // secondArg and uses firstArg as its own storage.
            19 -> return SuspendDispatchLambda(secondArg as vo0?, completion, 19)
            20 -> {
                val lambda = SuspendDispatchLambda(secondArg as List<*>?, completion, 20)
                lambda.firstArg = value
                return lambda
            }
            21 -> {
                val lambda = SuspendDispatchLambda(secondArg as jp0?, completion, 21)
                lambda.firstArg = value
                return lambda
            }
            22 -> {
                val lambda = SuspendDispatchLambda(secondArg as qq0?, completion, 22)
                lambda.firstArg = value
                return lambda
            }
            23 -> return SuspendDispatchLambda(firstArg as dq1?, secondArg as zn0?, completion, 23)
            24 -> {
                val lambda = SuspendDispatchLambda(secondArg as rq0?, completion, 24)
                lambda.firstArg = value
                return lambda
            }
            25 -> return SuspendDispatchLambda(firstArg as DriverDetailsFragment?, secondArg as DriverDetailsItem?, completion, 25)
            26 -> return SuspendDispatchLambda(firstArg as DriverFragment?, secondArg as DriverListItem?, completion, 26)
            27 -> return SuspendDispatchLambda(firstArg as FragmentActivity?, secondArg as Throwable?, completion, 27)
            28 -> return SuspendDispatchLambda(firstArg as MainThreadReceiver?, secondArg, completion, 28)
            else -> {
                // Any caseIndex not matched above becomes 29, so the rebuilt instance always takes
                // the default branch of invokeSuspend.
                val lambda = SuspendDispatchLambda(secondArg as FragmentActivity?, completion, 29)
                lambda.firstArg = value
                return lambda
            }
        }
    }

    /**
     * Entry point for a call with two arguments. p1 is cast to the type the block expects and p2
     * to the continuation. The instance from create is then run once with dg4.a as its first
     * result. Whatever invokeSuspend returns, the COROUTINE_SUSPENDED marker included, is passed
     * straight back to the caller.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = dg4.a
        return when (caseIndex) {
            // Cases not listed use the zi0 cast, which accepts null. Of those, only blocks 13 and
            // 29 keep the value, and only 29 reads it.
            5, 9, 11, 21, 22 -> (create(p1 as nb3?, p2 as kh0?) as SuspendDispatchLambda).invokeSuspend(unit)
            12 -> (create(p1 as ti1?, p2 as kh0?) as SuspendDispatchLambda).invokeSuspend(unit)
            19 -> {
                // A null or non-Boolean p1 fails this cast before create runs.
                val flag = p1 as Boolean
                (create(flag, p2 as kh0?) as SuspendDispatchLambda).invokeSuspend(unit)
            }
            20 -> (create(p1 as wp0?, p2 as kh0?) as SuspendDispatchLambda).invokeSuspend(unit)
            24 -> (create(p1 as yn2?, p2 as kh0?) as SuspendDispatchLambda).invokeSuspend(unit)
            else -> (create(p1 as zi0?, p2 as kh0?) as SuspendDispatchLambda).invokeSuspend(unit)
        }
    }

    /**
     * Runs the selected block as a state machine on label. Branch 0 does the work up to the first
     * suspending call and sets label beforehand, so a resume lands in branch 1. It returns the
     * COROUTINE_SUSPENDED marker whenever the callee does. Branch 1 takes the awaited result. Each
     * branch passes result to x32.X before going on.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val suspended = aj0.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        x32.X(result)
                        val t = firstArg as kt3
                        // Passes t.c, cast to ka2, and a CapturedSuspendLambda over secondArg and
                        // t to no3.E, with 3 as the last argument. It then calls G on the returned
                        // value with this block as continuation. The block ends with dg4.a once G
                        // has returned or resumed.
                        val z = no3.E(t.c as ka2, null, null, CapturedSuspendLambda(secondArg as pj3?, t, null, 0), 3)
                        label = 1
                        if (z.G(this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        x32.X(result)
                    }
                    else -> {
                        lk.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                return dg4.a
            }
            1 -> {
                val suspended = aj0.COROUTINE_SUSPENDED
                val value: Any?
                when (label) {
                    0 -> {
                        x32.X(result)
                        val t = firstArg as ActivityRequestHandler
                        val u = secondArg as FragmentActivity?
                        label = 1
                        // request returns either the marker or its value directly; label is
                        // already 1, so a later resume reads the value from result instead.
                        val serializable = ActivityRequestHandler.request(t, u, this)
                        if (serializable === suspended) {
                            return suspended
                        }
                        value = serializable
                    }
                    1 -> {
                        x32.X(result)
                        // On resume the value arrives wrapped in qm3 and its a field is taken, so
                        // both paths reach the same kind of value.
                        value = (result as qm3).a
                    }
                    else -> {
                        lk.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The value passes through x32.X and then becomes the block's result.
                x32.X(value)
                return value
            }
            2 -> {
                val suspended = aj0.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        x32.X(result)
                        val t = firstArg as FragmentActivity
                        val u = secondArg as FragmentActivity
                        // t, the firstArg activity, supplies the lifecycle; u, the secondArg
                        // activity, supplies the fragment manager whose dialogs are closed.
                        val lifecycle = t.a
                        val state = ia2.STARTED
                        val dispatcher = ih2.a.e
                        // When dispatcher.K reports no dispatch is needed for this block's
                        // context, the lifecycle state is checked inline; otherwise the work goes
                        // to q00.N.
                        val dispatchNeeded = dispatcher.K(context)
                        if (!dispatchNeeded) {
                            val current = lifecycle.d
                            // A DESTROYED lifecycle ends the block with la2 before any dialog is
                            // touched.
                            if (current == ia2.DESTROYED) {
                                throw la2(null)
                            }
                            // Already started: close every ad dialog right away.
                            if (current.compareTo(state) >= 0) {
                                // The compare passes for STARTED and any state after it in ia2's
                                // order. The three tagged dialogs are closed through Dialogs. For
                                // the two typed lookups, the safe call skips dismiss when no
                                // dialog comes back.
                                val rewardedDialog = u.t().E("RewardedAdDialog") as RewardedAdDialog?
                                rewardedDialog?.dismiss()
                                Dialogs.dismissByTag(u, "FeatureRewardedSuccessDialog")
                                Dialogs.dismissByTag(u, "RewardedInterstitialAdSuccessDialog")
                                Dialogs.dismissByTag(u, "RemoveAdsRewardedSuccessDialog")
                                val countdownDialog = u.t().E("AdCountdownDialog") as AdCountdownDialog?
                                countdownDialog?.dismiss()
                                return dg4.a
                            }
                        }
                        // Otherwise an ActivityStateAction over u is given to q00.N along with the
                        // same lifecycle, STARTED, dispatch flag and dispatcher. After that, the
                        // block continues in branch 1.
                        val action = ActivityStateAction(u)
                        label = 1
                        if (q00.N(lifecycle, state, dispatchNeeded, dispatcher, action, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        x32.X(result)
                    }
                    else -> {
                        lk.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return dg4.a
            }
            3 -> {
                val suspended = aj0.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        x32.X(result)
                        val t = firstArg as CallbackHost?
                        label = 1
                        // handle receives the host, secondArg and this block as continuation; its
                        // return value is not used, and the block returns dg4.a.
                        if (CallbackHost.handle(t, secondArg, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        x32.X(result)
                    }
                    else -> {
                        lk.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return dg4.a
            }
            4 -> {
                val suspended = aj0.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        x32.X(result)
                        // Builds a half-second duration with y32.e0 and suspends on oz.o with it
                        // before anything else runs.
                        val delayDuration = y32.e0(0.5, x31.SECONDS)
                        label = 1
                        if (oz.o(delayDuration, this) === suspended) {
                            return suspended
                        }
                    }
                    // Both paths join here and then call the host's callback with secondArg. A
                    // null callback is skipped, and a null firstArg fails the non-null
                    // CallbackHost cast.
                    1 -> {
                        x32.X(result)
                    }
                    else -> {
                        lk.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                (firstArg as CallbackHost).callback?.invoke(secondArg as CallbackPayload?)
                return dg4.a
            }
            5 -> {
                val suspended = aj0.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        x32.X(result)
                        val t = firstArg as nb3?
                        val u = secondArg as pt
                        // The listener is built over the pt and the nb3 that create stored in
                        // firstArg.
                        val listener = TrackerListener(u, t)
                        val tracker = u.a
                        // Adding the listener, checking the set size and reading tracker.e all
                        // happen under the lock on tracker.c. This keeps two registrations from
                        // both seeing themselves as first.
                        synchronized(tracker.c) {
                            // add returning false means this listener was already present; then no
                            // state is read and nothing is delivered.
                            if (tracker.d.add(listener)) {
                                // The first listener starts the tracking.
                                if (tracker.d.size == 1) {
                                    // Only when the set goes from empty to one listener: the state
                                    // from tracker.a() is stored in e, logged through xf2, and
                                    // then c() is called. A second registration skips this and
                                    // reuses the stored e.
                                    tracker.e = tracker.a()
                                    xf2.f().b(uf0.a, tracker.javaClass.simpleName + ": initial state = " + tracker.e)
                                    tracker.c()
                                }
                                // Every newly added listener gets the current e at once, so it has
                                // a state before any later change.
                                listener.a(tracker.e)
                            }
                        }
                        // UnregisterAction with tag 1 over the same pt and listener is passed to
                        // yn3.e together with t. The block waits in that call and then returns
                        // dg4.a.
                        val unregister = UnregisterAction(1, secondArg as pt, listener)
                        label = 1
                        if (yn3.e(t, unregister, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        x32.X(result)
                    }
                    else -> {
                        lk.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return dg4.a
            }
            6 -> {
                val suspended = aj0.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        x32.X(result)
                        val t = firstArg as si1?
                        val u = secondArg as dq1?
                        label = 1
                        // Forwards the si1 and dq1 to ve0.r and returns dg4.a after it completes.
                        if (ve0.r(t, u, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        x32.X(result)
                    }
                    else -> {
                        lk.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return dg4.a
            }
            7 -> {
                val suspended = aj0.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        x32.X(result)
                        val t = firstArg as vr2
                        label = 1
                        // Emits the captured secondArg into firstArg; a null firstArg fails the
                        // non-null vr2 cast.
                        if (t.emit(secondArg, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        x32.X(result)
                    }
                    else -> {
                        lk.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return dg4.a
            }
            8 -> {
                val suspended = aj0.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        x32.X(result)
                        // Reads the b field of the wa2 and collects it through bk0.a0 with a
                        // CollectActionLambda over the iw; the block returns only after that call
                        // does.
                        val flow = (firstArg as wa2).b
                        val action = CollectActionLambda(secondArg as iw?, null, 2)
                        label = 1
                        if (bk0.a0(flow, action, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        x32.X(result)
                    }
                    else -> {
                        lk.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return dg4.a
            }
            9 -> {
                // Both values are read into locals before branching, so branch 0 still has t after
                // firstArg is cleared.
                val u = secondArg as bu1?
                val t = firstArg as nb3?
                val suspended = aj0.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        x32.X(result)
                        val callback = ProducerCallback(t, u)
                        // u!! throws when secondArg is null, before any callback is registered.
                        u!!.E(callback)
                        // RemoveCallbackAction is built over u and this same callback instance,
                        // not a new one.
                        val unregister = RemoveCallbackAction(u, callback)
                        // Cleared before suspending so this instance no longer holds the nb3 while
                        // waiting; the local t still serves yn3.e.
                        firstArg = null
                        label = 1
                        if (yn3.e(t, unregister, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        x32.X(result)
                    }
                    else -> {
                        lk.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return dg4.a
            }
            10 -> {
                val suspended = aj0.COROUTINE_SUSPENDED
                val value: Any?
                when (label) {
                    0 -> {
                        x32.X(result)
                        // Loads through the shared ActivityLoaders instance. A direct return
                        // carries the value; a resume carries it wrapped in qm3.
                        val loader = ActivityLoaders.instance
                        val t = firstArg as FragmentActivity?
                        label = 1
                        value = loader.load(t, this)
                        if (value === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        x32.X(result)
                        value = (result as qm3).a
                    }
                    else -> {
                        lk.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val u = secondArg as MessageHost?
                val error = qm3.a(value)
                if (error != null) {
                    UiMessages.showError(u, UiMessages.getString(u, R.string.failedToLoadDataLong), error)
                }
                return dg4.a
            }
            11 -> {
                val suspended = aj0.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        x32.X(result)
                        val t = firstArg as nb3?
                        val u = secondArg as a60
                        label = 1
                        // Blocks 11 and 12 differ only in receiver and call: a60.b with the nb3
                        // here, and c60.e with a ti1 below. Both return dg4.a afterwards.
                        if (u.b(t, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        x32.X(result)
                    }
                    else -> {
                        lk.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return dg4.a
            }
            12 -> {
                val suspended = aj0.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        x32.X(result)
                        val t = firstArg as ti1?
                        val u = secondArg as c60
                        label = 1
                        if (u.e(t, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        x32.X(result)
                    }
                    else -> {
                        lk.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return dg4.a
            }
            13 -> {
                // value starts as dg4.a and is what gets sent through c; it is replaced only when
                // the send fails.
                var value: Any = dg4.a
                val suspended = aj0.COROUTINE_SUSPENDED
                val outcome: Any
                // A failed send is reported as a closed result instead of being thrown.
                when (label) {
                    0 -> {
                        x32.X(result)
                        val u = secondArg as js3
                        // Any Throwable from c, or from x32.X on resume, is caught and wrapped in
                        // pm3 instead of leaving the block.
                        outcome = try {
                            label = 1
                            if (u.c(this, value) === suspended) {
                                return suspended
                            }
                            value
                        } catch (e: Throwable) {
                            pm3(e)
                        }
                    }
                    1 -> {
                        outcome = try {
                            x32.X(result)
                            value
                        } catch (e: Throwable) {
                            pm3(e)
                        }
                    }
                    else -> {
                        lk.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Worked cases: a send that completes gives l60(dg4.a). One that throws E gives
                // l60(j60(E)), with E read back out of the pm3 by qm3.a.
                if (outcome is pm3) {
                    val error = qm3.a(outcome)
                    value = j60(error)
                }
                return l60(value)
            }
            14 -> {
                // Blocks 14 to 17 and 23 share this shape. outcome starts as the marker and takes
                // the callee's value when it is anything else, so it always equals what the call
                // returned. The marker thus passes up to suspend the caller, and a resume returns
                // result as is.
                var outcome: Any? = aj0.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        x32.X(result)
                        val t = firstArg as dq1
                        val u = secondArg as h83?
                        label = 1
                        // Calls the captured dq1 with the h83 and this block as continuation; its
                        // return value is the block's result.
                        val invoked = t.invoke(u, this)
                        if (invoked !== outcome) {
                            outcome = invoked
                        }
                    }
                    1 -> {
                        x32.X(result)
                        outcome = result
                    }
                    else -> {
                        lk.s("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                }
                return outcome
            }
            15 -> {
                var outcome: Any? = aj0.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        x32.X(result)
                        val t = firstArg as dq1
                        // Passes only the a field of the pj3; a null secondArg fails the non-null
                        // cast.
                        val a = (secondArg as pj3).a
                        label = 1
                        val invoked = t.invoke(a, this)
                        if (invoked !== outcome) {
                            outcome = invoked
                        }
                    }
                    1 -> {
                        x32.X(result)
                        outcome = result
                    }
                    else -> {
                        lk.s("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                }
                return outcome
            }
            16 -> {
                var outcome: Any? = aj0.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        x32.X(result)
                        val t = firstArg as xn3
                        // The body is a TransactionLambda over the owner and the action. q is
                        // called on the owner with false, that body and this block, and its return
                        // value becomes this block's result.
                        val block = TransactionLambda(t, null, secondArg as pp1?, 1)
                        label = 1
                        val invoked = t.q(false, block, this)
                        if (invoked !== outcome) {
                            outcome = invoked
                        }
                    }
                    1 -> {
                        x32.X(result)
                        outcome = result
                    }
                    else -> {
                        lk.s("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                }
                return outcome
            }
            17 -> {
                var outcome: Any? = aj0.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        x32.X(result)
                        // Calls q on the b field of the vo0 with the a field and then the e field
                        // of the v11; null captured values fail the non-null casts.
                        val b = (firstArg as vo0).b
                        val u = secondArg as v11
                        val e = u.e
                        val a = u.a
                        label = 1
                        val invoked = b.q(a, e, this)
                        if (invoked !== outcome) {
                            outcome = invoked
                        }
                    }
                    1 -> {
                        x32.X(result)
                        outcome = result
                    }
                    else -> {
                        lk.s("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                }
                return outcome
            }
            18 -> {
                val suspended = aj0.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        x32.X(result)
                        val t = firstArg as ya2?
                        val action = CollectStoreLambda(2, null, secondArg as vo0?)
                        label = 1
                        if (bk0.a0(t, action, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        x32.X(result)
                    }
                    else -> {
                        lk.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return dg4.a
            }
            19 -> {
                var outcome: Any? = aj0.COROUTINE_SUSPENDED
                // The only block with two suspension points in sequence: label 1 follows the call
                // to i.c and label 2 follows fh0.p.
                val t: vo0
                val read: Any?
                when (label) {
                    0 -> {
                        x32.X(result)
                        t = secondArg as vo0
                        val i1 = t.i
                        // t is parked in firstArg so branch 1 can restore it after i.c suspends,
                        // since locals do not survive a suspension in this state machine.
                        firstArg = t
                        label = 1
                        // Calls c on t's i field with false; a direct return skips suspension and
                        // goes on with that value.
                        read = i1.c(false, this)
                        if (read === outcome) {
                            return outcome
                        }
                    }
                    1 -> {
                        t = firstArg as vo0
                        x32.X(result)
                        read = result
                    }
                    2 -> {
                        x32.X(result)
                        // After fh0.p resumes, its result is returned unchanged as the block's
                        // result.
                        return result
                    }
                    else -> {
                        lk.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The value read from i.c is cast to vl0?. firstArg is cleared before the second
                // call, so the vo0 is no longer held in the field.
                val vl = read as vl0?
                firstArg = null
                label = 2
                // Runs a CapturedSuspendLambda over the read value and t through fh0.p, and
                // returns its value or the marker.
                val scoped = fh0.p(CapturedSuspendLambda(vl, t, null, 8), this)
                if (scoped !== outcome) {
                    outcome = scoped
                }
                return outcome
            }
            20 -> {
                val suspended = aj0.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        x32.X(result)
                        val t = firstArg as wp0?
                        val u = secondArg as List<*>?
                        label = 1
                        // Passes the List first and the wp0 second to y32.b.
                        if (y32.b(u, t, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        x32.X(result)
                    }
                    else -> {
                        lk.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return dg4.a
            }
            21 -> {
                val u = secondArg as jp0?
                val t = firstArg as nb3?
                val suspended = aj0.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        x32.X(result)
                        // Same shape as block 9 with a different registry: a ScopeObserver over t
                        // is added to u.e, and UnregisterAction tag 5 pairs them. u!! throws on a
                        // null secondArg before anything is added.
                        val observer = ScopeObserver(t)
                        u!!.e.add(observer)
                        val unregister = UnregisterAction(5, u, observer)
                        firstArg = null
                        label = 1
                        if (yn3.e(t, unregister, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        x32.X(result)
                    }
                    else -> {
                        lk.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return dg4.a
            }
            22 -> {
                val u = secondArg as qq0?
                val t = firstArg as nb3?
                val suspended = aj0.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        x32.X(result)
                        // Like block 21, but a ScopeForwarder over t and u goes into u.c, and the
                        // UnregisterAction uses tag 6.
                        val forwarder = ScopeForwarder(t, u)
                        u!!.c.add(forwarder)
                        val unregister = UnregisterAction(6, u, forwarder)
                        firstArg = null
                        label = 1
                        if (yn3.e(t, unregister, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        x32.X(result)
                    }
                    else -> {
                        lk.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return dg4.a
            }
            23 -> {
                var outcome: Any? = aj0.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        x32.X(result)
                        val t = firstArg as dq1
                        // Calls the dq1 with the b field of the zn0; the result is handled as in
                        // block 14.
                        val b = (secondArg as zn0).b
                        label = 1
                        val invoked = t.invoke(b, this)
                        if (invoked !== outcome) {
                            outcome = invoked
                        }
                    }
                    1 -> {
                        x32.X(result)
                        outcome = result
                    }
                    else -> {
                        lk.s("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                }
                return outcome
            }
            24 -> {
                val suspended = aj0.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        x32.X(result)
                        val t = firstArg as yn2?
                        val u = secondArg as rq0?
                        label = 1
                        // Calls the static rq0.c with the rq0 first and the yn2 second.
                        if (rq0.c(u, t, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        x32.X(result)
                    }
                    else -> {
                        lk.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return dg4.a
            }
            25 -> {
                // t is read before branching because the code after the switch needs it on both
                // the direct path and the resume path.
                val t = firstArg as DriverDetailsFragment
                val suspended = aj0.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        x32.X(result)
                        // The click is logged before the ad step, so it is recorded even when the
                        // block then suspends.
                        val analytics: Analytics = AnalyticsHolder.instance
                        analytics.logEvent("DriverDetailsItemClick", r61.a)
                        val advertViewer = t.advertViewer
                        label = 1
                        // The interstitial call uses its default options; navigation waits until
                        // it completes or resumes.
                        if (AdvertViewerExtensions.`showInterstitialAdIfNeeded$default`(advertViewer, null, null, this, 3, null)
                            === suspended
                        ) {
                            return suspended
                        }
                    }
                    1 -> {
                        x32.X(result)
                    }
                    else -> {
                        lk.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val u = secondArg as DriverDetailsItem?
                val raceItem = if (u is DriverDetailsRaceItem) u else null
                val raceResult = raceItem?.result
                val grandPrixId: Long? = if (raceResult != null) raceResult.grandPrix.id else null
                if (grandPrixId != null) {
                    // The id is passed in the value i45.j builds from a u33 pair keyed
                    // selectedGrandPriId.
                    t.routing.navigate(R.id.navigation_race_details, i45.j(u33("selectedGrandPriId", grandPrixId)))
                }
                return dg4.a
            }
            26 -> {
                // Same flow as block 25 for the driver list: log DriverItemClick, run the
                // interstitial step, then pass the item's driver to the view model.
                val t = firstArg as DriverFragment
                val suspended = aj0.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        x32.X(result)
                        val analytics: Analytics = AnalyticsHolder.instance
                        analytics.logEvent("DriverItemClick", r61.a)
                        val advertViewer = t.advertViewer
                        label = 1
                        if (AdvertViewerExtensions.`showInterstitialAdIfNeeded$default`(advertViewer, null, null, this, 3, null)
                            === suspended
                        ) {
                            return suspended
                        }
                    }
                    1 -> {
                        x32.X(result)
                    }
                    else -> {
                        lk.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // secondArg must be a non-null DriverListItem here; the click reaches
                // onDriverClick only after the ad step finishes.
                t.viewModel.onDriverClick((secondArg as DriverListItem).driver)
                return dg4.a
            }
            27 -> {
                val suspended = aj0.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        x32.X(result)
                        // Waits half a second first. label 1 then goes on to the lifecycle check,
                        // and label 2 marks the later hand-off to q00.N.
                        val delayDuration = y32.e0(0.5, x31.SECONDS)
                        label = 1
                        if (oz.o(delayDuration, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        x32.X(result)
                    }
                    2 -> {
                        x32.X(result)
                        return dg4.a
                    }
                    else -> {
                        lk.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val t = firstArg as FragmentActivity
                val u = secondArg as Throwable?
                val lifecycle = t.a
                val state = ia2.STARTED
                val dispatcher = ih2.a.e
                val dispatchNeeded = dispatcher.K(context)
                if (!dispatchNeeded) {
                    val current = lifecycle.d
                    if (current == ia2.DESTROYED) {
                        // A DESTROYED lifecycle throws la2 even though the wait has already run.
                        throw la2(null)
                    }
                    if (current.compareTo(state) >= 0) {
                        // When no dispatch is needed and the activity is already STARTED, an
                        // ErrorReportLambda over t and u is passed to no3.E with the value from
                        // y32.w(t). The block returns right after no3.E returns.
                        no3.E(y32.w(t), null, null, ErrorReportLambda(t, u, null, null, null, 2), 3)
                        return dg4.a
                    }
                }
                // Otherwise ErrorReportAction with tag 0 goes to q00.N. label 2 makes a resume
                // return dg4.a directly, skipping the wait and the check.
                val action = ErrorReportAction(t, u, 0)
                label = 2
                if (q00.N(lifecycle, state, dispatchNeeded, dispatcher, action, this) === suspended) {
                    return suspended
                }
                return dg4.a
            }
            28 -> {
                val suspended = aj0.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        x32.X(result)
                        val mainDispatcher = ih2.a
                        // Runs a MainContextLambda over the MainThreadReceiver and secondArg
                        // through no3.a0 with mainDispatcher, and returns dg4.a once that call
                        // finishes.
                        val block = MainContextLambda(firstArg as MainThreadReceiver?, secondArg, null)
                        label = 1
                        if (no3.a0(mainDispatcher, block, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        x32.X(result)
                    }
                    else -> {
                        lk.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return dg4.a
            }
            else -> {
                // Default block, used for caseIndex 29. It works like block 2 but is gated on
                // RESUMED and acts on the secondArg activity, with the zi0 from firstArg.
                val t = firstArg as zi0?
                val suspended = aj0.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        x32.X(result)
                        val u = secondArg as FragmentActivity
                        val lifecycle = u.a
                        // RESUMED rather than STARTED is required, so an activity that is only
                        // started goes through q00.N instead of showing the sheet inline.
                        val state = ia2.RESUMED
                        val dispatcher = ih2.a.e
                        val dispatchNeeded = dispatcher.K(context)
                        if (!dispatchNeeded) {
                            val current = lifecycle.d
                            if (current == ia2.DESTROYED) {
                                throw la2(null)
                            }
                            if (current.compareTo(state) >= 0) {
                                val analytics: Analytics = AnalyticsHolder.instance
                                // The event is logged only on this direct path; when the work goes
                                // to q00.N, this code logs nothing itself.
                                analytics.logEvent("ShowFeedbackSheet", r61.a)
                                try {
                                    FeedbackSheet().show(u.t(), null)
                                } catch (e: Throwable) {
                                    // The sheet is optional; failing to show it is ignored.
                                }
                                return dg4.a
                            }
                        }
                        // ActivityStateAction here takes the zi0 as well as u. firstArg is cleared
                        // before suspending, and the local t still carries the value.
                        val action = ActivityStateAction(t, u)
                        firstArg = null
                        label = 1
                        if (q00.N(lifecycle, state, dispatchNeeded, dispatcher, action, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        x32.X(result)
                    }
                    else -> {
                        lk.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return dg4.a
            }
        }
    }
}
