/*
 * Runs a store's initialization as a resumable state machine and returns a DataState. It reads the
 * current state from configSource and places it in a value holder. That holder, a new mutex and a
 * flag go into an InitApiImpl, which is passed to each task in holder.initTasks in list order. It
 * then clears the task list, sets the flag under the mutex, and pairs the final value's hash with
 * the store's version. Before each suspension the live locals are saved into the fields and label
 * is raised, so a resume can rebuild them.
 */
package unnamed

import java.io.Serializable

class ConfigUpdateCoroutine : SuspendLambdaBase, OneArgFunction {
    /**
     * Slots are reused by label. For example, result holds the mutex at labels 1 and 2, the flag
     * at 3 and the final value at 4.
     */
    @JvmField var result: Any? = null
    @JvmField var savedRef: Serializable? = null
    @JvmField var savedState: Any? = null
    @JvmField var savedApi: Any? = null
    @JvmField var iterator: Iterator<*>? = null
    @JvmField var hashValue: Int = 0
    @JvmField var label: Int = 0
    @JvmField val configSource: DataStoreCore
    @JvmField val holder: InitTaskHolder

    constructor(configSource: DataStoreCore, holder: InitTaskHolder, completion: ContinuationHandle?) : super(1, completion) {
        this.configSource = configSource
        this.holder = holder
    }

    override fun create(completion: ContinuationHandle): ContinuationHandle {
        return ConfigUpdateCoroutine(configSource, holder, completion)
    }

    /**
     * Builds a fresh instance on the given continuation and starts it at label 0, so each call
     * runs the whole sequence anew.
     */
    override fun invoke(p1: Any?): Any? {
        return (create(p1 as ContinuationHandle) as ConfigUpdateCoroutine).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(outcome: Any?): Any? {
        var current = outcome
        val store = configSource
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val hash: Int
        val value: Any?
        if (label == 4) {
            hash = hashValue
            value = result
            ResultChecks.throwOnFailure(current)
        } else {
            val lock: MutexLock
            val stateRef: ValueRef
            val initialized: FlagRef
            if (label == 3) {
                lock = savedState as MutexLock
                stateRef = savedRef as ValueRef
                initialized = result as FlagRef
                ResultChecks.throwOnFailure(current)
            } else {
                var tasks: Iterator<*>? = null
                val api: InitApiImpl
                // Label 2 means an init task suspended, so the loop continues from the saved
                // iterator.
                if (label == 2) {
                    tasks = iterator
                    api = savedApi as InitApiImpl
                    stateRef = savedState as ValueRef
                    initialized = savedRef as FlagRef
                    lock = result as MutexLock
                    ResultChecks.throwOnFailure(current)
                } else {
                    val target: ValueRef
                    // Label 1 means readState suspended, and outcome carries the DataState that
                    // was read.
                    if (label == 1) {
                        target = savedApi as ValueRef
                        stateRef = savedState as ValueRef
                        initialized = savedRef as FlagRef
                        lock = result as MutexLock
                        ResultChecks.throwOnFailure(current)
                    } else if (label == 0) {
                        ResultChecks.throwOnFailure(current)
                        lock = Mutexes.create()
                        initialized = FlagRef()
                        target = ValueRef()
                        result = lock
                        savedRef = initialized
                        // savedState and savedApi hold the same holder, so on resume stateRef and
                        // target are one object.
                        savedState = target
                        savedApi = target
                        label = 1
                        current = DataStoreCore.readState(store, true, this)
                        if (current === suspended) {
                            return suspended
                        }
                        stateRef = target
                    } else {
                        ExceptionHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    target.element = (current as DataState).value
                    api = InitApiImpl(lock, initialized, stateRef, store)
                    // A null list, as left by an earlier run clearing it, skips straight to
                    // locking.
                    val initTasks = holder.initTasks as List<*>?
                    if (initTasks != null) {
                        tasks = initTasks.iterator()
                    }
                }
                if (tasks != null) {
                    // Run every registered init task against the freshly read state.
                    while (tasks.hasNext()) {
                        val task = tasks.next() as TwoArgFunction
                        // Every local is stored before calling the task, because a suspending task
                        // resumes this method at label 2 with only these fields.
                        result = lock
                        savedRef = initialized
                        savedState = stateRef
                        savedApi = api
                        iterator = tasks
                        label = 2
                        if (task.invoke(api, this) === suspended) {
                            return suspended
                        }
                    }
                }
                holder.initTasks = null
                result = initialized
                savedRef = stateRef
                savedState = lock
                savedApi = null
                iterator = null
                label = 3
                if (lock.lock(this) === suspended) {
                    return suspended
                }
            }
            // The unlock sits in finally, so the mutex is released even if setting the flag
            // throws.
            try {
                initialized.element = true
            } finally {
                lock.unlock(null)
            }
            value = stateRef.element
            hash = value?.hashCode() ?: 0
            val counter = store.versionCounter()
            result = value
            savedRef = null
            savedState = null
            hashValue = hash
            label = 4
            val version = counter.getVersion(this)
            if (version === suspended) {
                return suspended
            }
            current = version
        }
        val versionNumber = (current as Number).toInt()
        // For example, a final value hashing to 17 at store version 3 yields DataState(17, 3,
        // value); a null value hashes to 0.
        return DataState(hash, versionNumber, value)
    }
}
