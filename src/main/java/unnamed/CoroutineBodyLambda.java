/*
 * Packs twenty-four coroutine bodies into one class, with the branch number fixed at construction
 * choosing the body, receiver holding the captured object and argument holding the per-call input.
 * A caller has create build a fresh instance bound to an input and a completion, then
 * invokeSuspend runs the body for that instance's branch; invoke does both steps and returns the
 * body's result for some branches and Unit for most others. The bodies are independent of each
 * other: several push lists into RecyclerView adapters and switch error and loading views, others
 * navigate, filter or compare data, one downloads and decodes a JSON feed, and the last assembles
 * a plain-text report. Every body starts by rethrowing a failed resumption result, and any
 * throwable leaving a body passes out of invokeSuspend through rethrow.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.quanoria.android.apps.f1calendarandremainder.R;
import com.quanoria.android.apps.f1calendarandremainder.ui.calendar.CalendarFragment;
import com.quanoria.android.apps.f1calendarandremainder.ui.details.RaceDetailsFragment;
import com.quanoria.android.apps.f1calendarandremainder.ui.driver.DriverFragment;
import com.quanoria.android.apps.f1calendarandremainder.ui.front.FrontFragment;
import com.quanoria.android.apps.f1calendarandremainder.ui.news.NewsFragment;
import com.quanoria.android.apps.f1calendarandremainder.ui.team.TeamFragment;
import com.quanoria.android.apps.f1calendarandremainder.ui.team.details.TeamDetailsFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * One instance serves as both the factory and the running body; the arity of 2 passed to the
 * superclass matches invoke taking an input value and a completion.
 */
public final class CoroutineBodyLambda extends SuspendLambda implements CoroutineFunction {
    /**
     * Chooses the body in create, invoke and invokeSuspend; it is final, so a copy made by create
     * keeps the branch of the instance it came from, except that the default case of create always
     * produces branch 23.
     */
    public final int branch;
    /**
     * Not final, because for most branches create assigns it after construction from the value it
     * receives; for branches 2, 7, 13, 16 and 23 it is captured once and carried into every copy
     * instead.
     */
    public Object argument;
    /**
     * The object the body works on, such as a fragment, a repository or a list; create passes it
     * to each new instance with a cast to the type its branch expects, so a mismatched receiver
     * fails with ClassCastException at creation time.
     */
    public final Object receiver;

    /**
     * Used for the branches that carry a captured argument alongside the receiver, so both are
     * known before create is called.
     */
    public CoroutineBodyLambda(Object argument, Object receiver, CoroutineContinuation completion, int branch) {
        super(2, completion);
        this.branch = branch;
        this.argument = argument;
        this.receiver = receiver;
    }

    /**
     * Leaves argument null; create fills it in right after construction for the branches that take
     * a per-call value.
     */
    public CoroutineBodyLambda(Object receiver, CoroutineContinuation completion, int branch) {
        super(2, completion);
        this.branch = branch;
        this.receiver = receiver;
    }

    /**
     * Builds branch 7 only: the continuation to resume is the receiver and the value it will be
     * resumed with is the argument.
     */
    public CoroutineBodyLambda(CancellableContinuation cancellableContinuation, Object value, CoroutineContinuation completion) {
        super(2, completion);
        this.branch = 7;
        this.receiver = cancellableContinuation;
        this.argument = value;
    }

    @Override
    public final CoroutineContinuation create(Object value, CoroutineContinuation completion) {
        Object receiver = this.receiver;
        switch (this.branch) {
            case 0: {
                CoroutineBodyLambda lambda = new CoroutineBodyLambda((ListHolder) receiver, completion, 0);
                lambda.argument = value;
                return lambda;
            }
            case 1: {
                CoroutineBodyLambda lambda = new CoroutineBodyLambda((CalendarFragment) receiver, completion, 1);
                lambda.argument = value;
                return lambda;
            }
            case 2:
                // The incoming value is not used; the repository captured as argument is carried
                // over together with the details receiver.
                return new CoroutineBodyLambda((CalendarRepository) this.argument, (CalendarItemDetails) receiver, completion, 2);

            case 3: {
                CoroutineBodyLambda lambda = new CoroutineBodyLambda((Session) receiver, completion, 3);
                lambda.argument = value;
                return lambda;
            }
            case 4: {
                CoroutineBodyLambda lambda = new CoroutineBodyLambda((StandingsHolder) receiver, completion, 4);
                lambda.argument = value;
                return lambda;
            }
            case 5: {
                CoroutineBodyLambda lambda = new CoroutineBodyLambda((DriverFragment) receiver, completion, 5);
                // The cast to State fails early with ClassCastException if the value is not a
                // State; a null value passes the cast and is handled by the body.
                lambda.argument = (State) value;
                return lambda;
            }
            case 6: {
                CoroutineBodyLambda lambda = new CoroutineBodyLambda((DriverFragment) receiver, completion, 6);
                lambda.argument = value;
                return lambda;
            }
            case 7:
                // The captured value is passed again, so every copy resumes the continuation with
                // the same value.
                return new CoroutineBodyLambda((CancellableContinuation) receiver, this.argument, completion);

            case 8: {
                CoroutineBodyLambda lambda = new CoroutineBodyLambda((FrontFragment) receiver, completion, 8);
                lambda.argument = (State) value;
                return lambda;
            }
            case 9: {
                CoroutineBodyLambda lambda = new CoroutineBodyLambda((FrontFragment) receiver, completion, 9);
                lambda.argument = value;
                return lambda;
            }
            case 10: {
                CoroutineBodyLambda lambda = new CoroutineBodyLambda((ThunkDispatcher) receiver, completion, 10);
                lambda.argument = value;
                return lambda;
            }
            case 11: {
                CoroutineBodyLambda lambda = new CoroutineBodyLambda((AdScope) receiver, completion, 11);
                lambda.argument = value;
                return lambda;
            }
            case 12: {
                CoroutineBodyLambda lambda = new CoroutineBodyLambda((ScopeHolder) receiver, completion, 12);
                lambda.argument = value;
                return lambda;
            }
            case 13:
                // The URL string is captured once, so each copy fetches the same address whatever
                // value it is given.
                return new CoroutineBodyLambda((String) this.argument, (RecommendationRepository) receiver, completion, 13);

            case 14: {
                CoroutineBodyLambda lambda = new CoroutineBodyLambda((NewsFragment) receiver, completion, 14);
                lambda.argument = value;
                return lambda;
            }
            case 15: {
                CoroutineBodyLambda lambda = new CoroutineBodyLambda((RaceDetailsFragment) receiver, completion, 15);
                lambda.argument = (State) value;
                return lambda;
            }
            case 16:
                return new CoroutineBodyLambda((BooleanRef) this.argument, (ViewModelProviderImpl) receiver, completion, 16);

            case 17: {
                CoroutineBodyLambda lambda = new CoroutineBodyLambda((CoroutineFunction) receiver, completion, 17);
                lambda.argument = value;
                return lambda;
            }
            case 18: {
                CoroutineBodyLambda lambda = new CoroutineBodyLambda((Set) receiver, completion, 18);
                lambda.argument = value;
                return lambda;
            }
            case 19: {
                CoroutineBodyLambda lambda = new CoroutineBodyLambda((TeamDetailsFragment) receiver, completion, 19);
                lambda.argument = value;
                return lambda;
            }
            case 20: {
                CoroutineBodyLambda lambda = new CoroutineBodyLambda((TeamFragment) receiver, completion, 20);
                lambda.argument = (State) value;
                return lambda;
            }
            case 21: {
                CoroutineBodyLambda lambda = new CoroutineBodyLambda((TeamFragment) receiver, completion, 21);
                lambda.argument = value;
                return lambda;
            }
            case 22: {
                CoroutineBodyLambda lambda = new CoroutineBodyLambda((Poster) receiver, completion, 22);
                lambda.argument = value;
                return lambda;
            }
            default:
                // Any branch number above 22 lands here and is mapped to 23, the report body, with
                // the throwable argument and the list receiver.
                return new CoroutineBodyLambda((Throwable) this.argument, (List) receiver, completion, 23);
        }
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        CoroutineBodyLambda continuation = (CoroutineBodyLambda) this.create(value, (CoroutineContinuation) completion);

        switch (this.branch) {
            case 0:
                continuation.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;

            case 1:
                continuation.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                return continuation.invokeSuspend(Unit.INSTANCE);

            case 3:
                return continuation.invokeSuspend(Unit.INSTANCE);

            case 4:
                continuation.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;

            case 5:
                continuation.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                continuation.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                continuation.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;

            case 8:
                continuation.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;

            case 9:
                continuation.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                return continuation.invokeSuspend(Unit.INSTANCE);

            case 11:
                continuation.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 12:
                continuation.invokeSuspend(Unit.INSTANCE);
                throw null;
            case 13:
                return continuation.invokeSuspend(Unit.INSTANCE);

            case 14:
                continuation.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;

            case 15:
                continuation.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 16:
                continuation.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;

            case 17:
                return continuation.invokeSuspend(Unit.INSTANCE);

            case 18:
                return continuation.invokeSuspend(Unit.INSTANCE);

            case 19:
                continuation.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 20:
                continuation.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 21:
                continuation.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 22:
                continuation.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;

            default:
                return continuation.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            switch (this.branch) {
                case 0: {
                    // Rethrows if the incoming result holds a failure, before any view or adapter
                    // is touched.
                    ResultUtils.throwOnFailure(result);
                    List list = (List) this.argument;
                    ListContainer container = ((ListHolder) this.receiver).container;
                    // A null container makes the body log an error and return null instead of
                    // Unit, and the list is not submitted.
                    if (container != null) {
                        RecyclerView.Adapter adapter = container.recycler.getAdapter();
                        // Calling getClass on the adapter throws NullPointerException when the
                        // RecyclerView has no adapter, so the cast below never works on null.
                        adapter.getClass();
                        ((SessionAdapter) adapter).submitList(list);
                        return Unit.INSTANCE;
                    } else {
                        Logger.error("Required value was null.");
                        return null;
                    }
                }
                case 1: {
                    ResultUtils.throwOnFailure(result);
                    List items = (List) this.argument;
                    CalendarFragment fragment = (CalendarFragment) this.receiver;
                    MaterialAutoCompleteTextView dropdown = fragment.getBinding().sessionDropdown;
                    dropdown.getClass();

                    // The size passed is only an initial capacity; the ArrayList grows as needed
                    // while each item's details are copied in list order.
                    ArrayList options = new ArrayList(ArrayUtilsKt.collectionSizeOrDefault(items, 10));
                    for (Object item : items) {
                        options.add(((CalendarItem) item).details);
                    }
                    CalendarItem chosen = (CalendarItem) fragment.getViewModel().selectedItem().getValue();
                    // A null index means nothing is selected; a selected item missing from the
                    // list gives -1. With the selection third in the list the index is 2.
                    Integer index = chosen != null ? items.indexOf(chosen) : null;
                    DropdownUpdater updater = new DropdownUpdater(dropdown, options, index, null, 2);
                    // The dropdown update is not done inline: it is launched as its own coroutine
                    // in a new scope built from the dispatcher that MainDispatcherHolder holds.
                    CoroutineLauncher.launch(ScopeFactory.create(MainDispatcherHolder.dispatcher), null, null, updater, 3);
                    return Unit.INSTANCE;
                }
                case 2: {
                    ResultUtils.throwOnFailure(result);
                    // Keeps only entries whose key equals the details id, in their original order,
                    // and returns their items. With entry keys 4, 7, 4 and an id of 4, the items
                    // of the first and third entries are returned; if no key matches, the result
                    // is an empty list.
                    Iterable entries = CalendarRepository.getItems((CalendarRepository) this.argument);
                    CalendarItemDetails details = (CalendarItemDetails) this.receiver;
                    ArrayList matching = new ArrayList();

                    for (Object element : entries) {
                        CalendarEntry entry = (CalendarEntry) element;
                        if (entry.key == details.id) {
                            matching.add(element);
                        }
                    }

                    ArrayList items = new ArrayList(ArrayUtilsKt.collectionSizeOrDefault(matching, 10));
                    for (Object element : matching) {
                        CalendarEntry entry = (CalendarEntry) element;
                        items.add(entry.item);
                    }
                    return items;
                }
                case 3: {
                    ResultUtils.throwOnFailure(result);
                    Session session = (Session) this.argument;
                    // The double negation reduces to: the session is a PastSession and its order
                    // is no greater than the receiver's order. A past session of order 3 against a
                    // receiver of order 5 gives true, order 6 gives false, and any session that is
                    // not past gives false.
                    return !(!(session instanceof PastSession) || session.order > ((Session) this.receiver).order);
                }
                case 4: {
                    ResultUtils.throwOnFailure(result);
                    List standings = (List) this.argument;
                    StandingsPanel panel = ((StandingsHolder) this.receiver).panel;
                    // As in branch 0, a missing panel logs an error and returns null without
                    // updating the standings list.
                    if (panel != null) {
                        RecyclerView.Adapter adapter = panel.recycler.getAdapter();
                        adapter.getClass();
                        ((StandingsAdapter) adapter).submitList(standings);
                        return Unit.INSTANCE;
                    } else {
                        Logger.error("Required value was null.");
                        return null;
                    }
                }
                case 5: {
                    ResultUtils.throwOnFailure(result);
                    State state = (State) this.argument;
                    // State.value holds either a FailureResult or the list; a failure or a null
                    // state both yield null here, which is replaced by the empty list below so the
                    // adapter is cleared.
                    List drivers = state != null ? (List) (state.value instanceof FailureResult ? null : state.value) : null;
                    if (drivers == null) {
                        drivers = EmptyList.value;
                    }
                    DriverFragment fragment = (DriverFragment) this.receiver;
                    RecyclerView.Adapter adapter = fragment.getBinding().driverList.getAdapter();
                    adapter.getClass();
                    ((DriverAdapter) adapter).submitList(drivers);
                    View error = fragment.getBinding().errorView;
                    error.getClass();
                    // Visibility values 0 and 8 are View.VISIBLE and View.GONE; the error view is
                    // shown only when the state holds a failure.
                    error.setVisibility(state != null && state.value instanceof FailureResult ? 0 : 8);
                    View loading = fragment.getBinding().loadingView;
                    loading.getClass();
                    // The loading view is shown only when a successful state holds an empty list;
                    // a null state, a failure or a non-empty list hides it.
                    loading.setVisibility(state != null && ((List) (state.value instanceof FailureResult ? null : state.value)) != null && ((List) (state.value instanceof FailureResult ? null : state.value)).isEmpty() ? 0 : 8);
                    return Unit.INSTANCE;
                }
                case 6: {
                    ResultUtils.throwOnFailure(result);
                    Pair pair = (Pair) this.argument;
                    Routing routing = ((DriverFragment) this.receiver).routing;
                    // routing must be set before this body runs; when it is null,
                    // throwUninitialized is called with the property name.
                    if (routing == null) {
                        ErrorUtils.throwUninitialized("routing");
                        throw null;
                    }
                    // The pair's first element is the destination and its second the extras passed
                    // with it.
                    routing.navigate((NavTarget) pair.first, (NavExtras) pair.second);
                    return Unit.INSTANCE;
                }
                case 7:
                    ResultUtils.throwOnFailure(result);
                    ((CancellableContinuation) this.receiver).resumeWith(new State(this.argument));
                    return Unit.INSTANCE;

                case 8: {
                    ResultUtils.throwOnFailure(result);
                    State state = (State) this.argument;
                    // Same handling as the driver list: failure or null state gives an empty list,
                    // failure shows the error view and an empty success list shows the loading
                    // view.
                    List events = state != null ? (List) (state.value instanceof FailureResult ? null : state.value) : null;
                    if (events == null) {
                        events = EmptyList.value;
                    }
                    FrontFragment fragment = (FrontFragment) this.receiver;
                    RecyclerView.Adapter adapter = fragment.getBinding().eventList.getAdapter();
                    adapter.getClass();
                    ((FrontAdapter) adapter).submitList(events);
                    View error = fragment.getBinding().errorView;
                    error.getClass();
                    error.setVisibility(state != null && state.value instanceof FailureResult ? 0 : 8);
                    View loading = fragment.getBinding().loadingView;
                    loading.getClass();
                    loading.setVisibility(state != null && ((List) (state.value instanceof FailureResult ? null : state.value)) != null && ((List) (state.value instanceof FailureResult ? null : state.value)).isEmpty() ? 0 : 8);
                    return Unit.INSTANCE;
                }
                case 9: {
                    ResultUtils.throwOnFailure(result);
                    Set order = (Set) this.argument;
                    FrontFragment fragment = (FrontFragment) this.receiver;
                    // Both empty placeholders are first made visible; they are hidden again below
                    // only when the set names some but not all session types.
                    View upcoming1 = fragment.getBinding().upcomingEmpty;
                    upcoming1.getClass();
                    upcoming1.setVisibility(0);
                    View past = fragment.getBinding().pastEmpty;
                    past.getClass();
                    past.setVisibility(0);

                    // An empty set or one containing every type in SessionType.ALL skips the
                    // button selection, and the placeholders stay visible.
                    if (!order.isEmpty() && !order.containsAll(SessionType.ALL)) {
                        // Only the first type in the set's iteration order is used. A set whose
                        // first type has ordinal 1 selects toggleButtonPastRaces, and ordinal 0
                        // selects toggleButtonUpcomingRaces.
                        SessionType session = (SessionType) CollectionsKt.first(order);
                        int resId;
                        switch (session.ordinal()) {
                            case 0:
                                resId = R.id.toggleButtonUpcomingRaces;
                                break;
                            case 1:
                                resId = R.id.toggleButtonPastRaces;
                                break;
                            // Only two ordinals are mapped; any other value reaches unreachable
                            // and the body returns null.
                            default:
                                KotlinIntrinsics.unreachable();
                                return null;
                        }
                        View upcoming = fragment.getBinding().upcomingEmpty;
                        upcoming.getClass();
                        upcoming.setVisibility(8);
                        View past1 = fragment.getBinding().pastEmpty;
                        past1.getClass();
                        past1.setVisibility(8);
                        // The button is looked up by id under the binding's root view and made
                        // visible.
                        View button = fragment.getBinding().root.findViewById(resId);
                        button.getClass();
                        button.setVisibility(0);
                        // The toggle group is called only when the chosen type differs from the
                        // view model's current filter value.
                        if (session != fragment.getViewModel().filterState().getValue()) {
                            fragment.getBinding().toggleGroup.f(resId, true);
                        }
                    }
                    MaterialButtonToggleGroup toggleGroup = fragment.getBinding().toggleGroup;
                    toggleGroup.getClass();
                    MaterialButton button2 = new MaterialButton(toggleGroup.getContext());
                    toggleGroup.addView(button2);
                    toggleGroup.removeView(button2);
                    return Unit.INSTANCE;
                }
                case 10: {
                    ResultUtils.throwOnFailure(result);
                    // Runs the dispatcher's thunk on the current thread while an
                    // InterruptibleState is registered to the job in this scope's context, so that
                    // cancelling the job can reach the blocked call.
                    CoroutineScope scope = (CoroutineScope) this.argument;
                    ContextType context = scope.getCoroutineContext();
                    ThunkDispatcher dispatcher = (ThunkDispatcher) this.receiver;
                    try {
                        // The called code does not declare InterruptedException, so the handler needs this to compile
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        // Interrupt this thread when the parent job gets cancelled while the blocking call runs
                        InterruptibleState state = new InterruptibleState();
                        // The handle returned by the job registration is stored on the state,
                        // where clearInterrupt can use it once the thunk has finished.
                        state.cancelHandle = CoroutineLauncher.invokeOnCancelling(CoroutineLauncher.jobOf(context), true, state);
                        AtomicIntegerFieldUpdater updater = InterruptibleState.STATE;
                        while (true) {
                            // A state of 0 is exchanged for 0, and the loop repeats only if that
                            // exchange loses a race; states 2 and 3 fall through and run the thunk
                            // directly; any other value ends in invalidState.
                            int current = updater.get(state);
                            if (current != 0) {
                                if (current != 2 && current != 3) {
                                    InterruptibleState.invalidState(current);
                                    throw null;
                                }
                            } else if (!updater.compareAndSet(state, current, 0)) {
                                continue;
                            }
                            try {
                                // The thunk's return value becomes the body's result, and invoke
                                // returns it unchanged for this branch.
                                return Thunk.run((Thunk) dispatcher.payload);
                            } finally {
                                // Runs whether the thunk returns or throws, so the interrupt
                                // bookkeeping is finished before control leaves the body.
                                state.clearInterrupt();
                            }
                        }
                    } catch (InterruptedException cancellation) {
                        // An interrupt is reported as CancellationException, keeping the original
                        // InterruptedException as its cause, so coroutine code treats it as
                        // cancellation rather than as a failure.
                        CancellationException ex = new CancellationException("Blocking call was interrupted due to parent cancellation");
                        ex.initCause(cancellation);
                        throw ex;
                    }
                }
                case 11: {
                    ResultUtils.throwOnFailure(result);
                    CoroutineScope scope = (CoroutineScope) this.argument;
                    AdScope adScope = (AdScope) this.receiver;
                    // The cast to LifecycleImpl is needed to read currentState; compareTo follows
                    // the declaration order of LifecycleState.
                    Lifecycle lifecycle = adScope.lifecycle;
                    // At or past INITIALIZED the ad scope is added as an observer of the
                    // lifecycle; otherwise the coroutine's own job is cancelled.
                    if ((((LifecycleImpl) lifecycle).currentState.compareTo(LifecycleState.INITIALIZED) >= 0)) {
                        lifecycle.addObserver(adScope);
                    } else {
                        Job job = (Job) scope.getCoroutineContext().get(JobKeys.Key);
                        // A context without a job leaves nothing to cancel, and the body still
                        // returns Unit.
                        if (job != null) {
                            job.cancel(null);
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 12:
                    ResultUtils.throwOnFailure(result);
                    throw null;
                case 13: {
                    ResultUtils.throwOnFailure(result);
                    // The argument must be a valid URL string; a malformed one makes the URL
                    // constructor throw, which passes out through rethrow.
                    URL url = new URL((String) this.argument);
                    Charset charset = DefaultCharsets.UTF_8;
                    InputStream stream = url.openStream();

                    byte[] bytes;
                    try {
                        stream.getClass();
                        // If reading fails, closeFinally is given the stream and the throwable and
                        // the throwable is thrown again; on success the stream is closed directly
                        // below.
                        bytes = Streams.readBytes(stream);
                    } catch (Throwable throwable) {
                        try {
                            throw throwable;
                        } finally {
                            Closeables.closeFinally(stream, throwable);
                        }
                    }
                    stream.close();
                    // The bytes are decoded as UTF-8 text before parsing.
                    String text = new String(bytes, charset);
                    // The text is parsed with the repository's json instance and a serializer
                    // built from FeedResponse's serializer, and the parsed value is the body's
                    // result.
                    return ((RecommendationRepository) this.receiver).json.decodeFromString(new ListSerializerAdapter(FeedResponse.Companion.serializer(), 0), text);
                }
                case 14: {
                    ResultUtils.throwOnFailure(result);
                    List news = (List) this.argument;
                    // A null list is skipped; an empty list is still submitted and clears the news
                    // adapter.
                    if (news != null) {
                        RecyclerView.Adapter adapter = ((NewsFragment) this.receiver).getBinding().newsList.getAdapter();
                        adapter.getClass();
                        ((NewsFeedAdapter) adapter).submitList(news);
                    }
                    return Unit.INSTANCE;
                }
                case 15: {
                    ResultUtils.throwOnFailure(result);
                    State state = (State) this.argument;
                    // A successful state holds a Pair of the page list and the index to select.
                    // For Pair of three pages and 2, three pages are built and index 2 is
                    // selected; a failure or null state gives no pages and no selection.
                    List pages = state != null ? (Pair) (state.value instanceof FailureResult ? null : state.value) != null ?
                            (List) ((Pair) (state.value instanceof FailureResult ? null : state.value)).first : null : null;
                    if (pages == null) {
                        pages = EmptyList.value;
                    }
                    Integer select = state != null ? (Pair) (state.value instanceof FailureResult ? null : state.value) != null ?
                            (Integer) ((Pair) (state.value instanceof FailureResult ? null : state.value)).second : null : null;
                    RaceDetailsFragment raceDetailsFragment = (RaceDetailsFragment) this.receiver;
                    // A new pager adapter is set on every run, built from the fragment and the
                    // pages.
                    raceDetailsFragment.getBinding().pager.setAdapter(new TabPagerAdapter(raceDetailsFragment, pages));
                    View loading = raceDetailsFragment.getBinding().loadingView;
                    loading.getClass();
                    // Here the loading view is shown only when the state holds a failure.
                    loading.setVisibility(state != null && state.value instanceof FailureResult ? 0 : 8);
                    // The pager is moved only when the state supplied an index.
                    if (select != null) {
                        raceDetailsFragment.getBinding().pager.c(select.intValue(), false);
                    }
                    return Unit.INSTANCE;
                }
                case 16: {
                    ResultUtils.throwOnFailure(result);
                    BooleanRef initFlag = (BooleanRef) this.argument;
                    // The action is launched only when the flag is already false, and the flag is
                    // set to false afterwards. With the flag true, a first run just clears it; a
                    // later run launches the action in the activity's lifecycle scope.
                    if (!initFlag.value) {
                        ViewModelProviderImpl viewModelProviderImpl = (ViewModelProviderImpl) this.receiver;
                        AppState app = AppState.instance;
                        if (app != null) {
                            androidx.fragment.app.p activity = app.activity();
                            // With no activity nothing is launched, but the flag is still cleared
                            // below.
                            if (activity != null) {
                                ActionTarget target = (ActionTarget) viewModelProviderImpl.target;
                                target.getClass();
                                CoroutineScope scope = ErrorUtils.lifecycleScope(activity);
                                SuspendActionTask task = new SuspendActionTask(target, null, 14);
                                CoroutineLauncher.launch(scope, null, null, task, 3);
                            }
                        } else {
                            Logger.error("Required value was null.");
                            return null;
                        }
                    }
                    initFlag.value = false;
                    return Unit.INSTANCE;
                }
                case 17: {
                    ResultUtils.throwOnFailure(result);
                    CoroutineScope scope = (CoroutineScope) this.argument;
                    ContextElement element = scope.getCoroutineContext().get(InterceptorKeys.Key);
                    element.getClass();
                    // The interceptor in the scope's context must be a Dispatcher: a missing
                    // element fails at getClass and another type fails the cast.
                    Dispatcher eventLoop = (Dispatcher) element;
                    AsyncResult pending = new AsyncResultImpl();
                    ResumableTask task = new ResumableTask(pending, (CoroutineFunction) this.receiver, null, 22);
                    // The task is started undispatched on the event loop and completes pending;
                    // the result is then taken from pending here.
                    CoroutineLauncher.startAsync(DispatchersHolder.unconfined, eventLoop, StartMode.UNDISPATCHED, task);

                    // Block on the event loop until the result is ready; an interrupt only restarts the wait
                    do {
                        if (pending.isCompleted()) {
                            // A task that has already completed returns its result at once,
                            // without running the event loop again.
                            return pending.awaitResult();
                        }

                        try {
                            // The called code does not declare InterruptedException, so the handler needs this to compile
                            if (false) {
                                throw (InterruptedException) null;
                            }
                            // Otherwise the event loop is run through withContext until the task
                            // finishes, and the value returned is the body's result.
                            return CoroutineLauncher.withContext(eventLoop, new SuspendActionTask(pending, null, 17));
                        } catch (InterruptedException interrupted) {
                        }
                    } while (true);
                }
                case 18: {
                    ResultUtils.throwOnFailure(result);
                    // Collects the names of the filter map's keys in their iteration order.
                    Iterable keys = ((FilterMap) this.argument).asMap().keySet();
                    ArrayList names = new ArrayList(ArrayUtilsKt.collectionSizeOrDefault(keys, 10));
                    for (Object key : keys) {
                        FilterKey filterKey = (FilterKey) key;
                        names.add(filterKey.name);
                    }
                    Set formatted = (Set) this.receiver;
                    // An identity check: only the FilterConstants.ALL instance itself counts as
                    // all, so an equal but distinct set is tested element by element below.
                    if (formatted == FilterConstants.ALL) {
                        return true;
                    }
                    // An empty set gives false.
                    if (formatted.isEmpty()) {
                        return false;
                    }
                    for (Object element : formatted) {
                        // Returns true as soon as one element is missing from the names. With
                        // names a and b, the set a, c gives true and the set a gives false.
                        if (!names.contains((String) element)) {
                            return true;
                        }
                    }
                    return false;
                }
                case 19: {
                    ResultUtils.throwOnFailure(result);
                    TeamState teamState = (TeamState) this.argument;
                    TeamDetailsFragment fragment = (TeamDetailsFragment) this.receiver;
                    // The pager receives its adapter before the tab mediator attaches, because the
                    // attach step reads that adapter back from the pager.
                    fragment.getBinding().pager.setAdapter(new TabPagerAdapter(fragment, teamState.pages));
                    TabLayout tabs = fragment.getBinding().tabs;
                    ViewPager2 pager = fragment.getBinding().pager;
                    TabMediator mediator = new TabMediator(tabs, pager, new TabConfigurator(teamState, 3));
                    // An already attached mediator, or a pager without an adapter, logs a warning
                    // and ends the body with null, so nothing below runs.
                    if (mediator.attached) {
                        Logger.warn("TabLayoutMediator is already attached");
                        return null;
                    } else {
                        mediator.adapter = pager.getAdapter();
                        if (mediator.adapter == null) {
                            Logger.warn("TabLayoutMediator attached before ViewPager2 has an adapter");
                            return null;
                        } else {
                            mediator.attached = true;
                            TabSelectedListener tabLayoutOnPageChangeCallback = new TabSelectedListener(tabs);
                            ((ArrayList) pager.c.b).add(tabLayoutOnPageChangeCallback);
                            PageChangeListener viewPagerOnTabSelectedListener = new PageChangeListener(pager);
                            ArrayList selectedListeners = tabs.L;
                            if (!selectedListeners.contains(viewPagerOnTabSelectedListener)) {
                                selectedListeners.add(viewPagerOnTabSelectedListener);
                            }
                            AdapterObserver pagerAdapterObserver = new AdapterObserver(mediator, 2);
                            ((RecyclerView.Adapter) mediator.adapter).registerAdapterDataObserver(pagerAdapterObserver);
                            // The tabs are filled from the adapter and matched to the pager's
                            // current page before the starting page is chosen.
                            mediator.populate();
                            tabs.h(pager.getCurrentItem(), 0.0F, true, true, true);

                            ArrayList drivers = teamState.drivers;
                            ArrayList driverNames = new ArrayList(ArrayUtilsKt.collectionSizeOrDefault(drivers, 10));
                            for (Object driver : drivers) {
                                DriverItem driverItem = (DriverItem) driver;
                                driverNames.add(driverItem.name);
                            }

                            // Looks up the view model's current tab value among the drivers'
                            // names. With names A, B, C and the value C the start page is 2; a
                            // missing value gives -1, and both -1 and 0 fall back to page 0.
                            int initial = driverNames.indexOf(fragment.getViewModel().tabs().state.getValue());
                            Integer indexOf = new Integer(initial);
                            Integer initial2 = indexOf > 0 ? indexOf : null;
                            int startPage = initial2 != null ? initial2.intValue() : 0;

                            ViewPager2 currentPager = fragment.getBinding().pager;
                            currentPager.getClass();
                            ActionDispatcher onPageSelected = new ActionDispatcher(24, fragment, teamState);
                            // The flag starts true and is handed to the page callback together
                            // with the action built from the fragment and the team state.
                            BooleanRef flag = new BooleanRef();
                            flag.value = true;
                            PageCallback pageCallback = new PageCallback(flag, onPageSelected);
                            ((ArrayList) currentPager.c.b).add(pageCallback);
                            currentPager.c(startPage, false);
                            return Unit.INSTANCE;
                        }
                    }
                }
                case 20: {
                    ResultUtils.throwOnFailure(result);
                    State state = (State) this.argument;
                    // Same handling as the driver list: failure or null state gives an empty list,
                    // failure shows the error view and an empty success list shows the loading
                    // view.
                    List teams = state != null ? (List) (state.value instanceof FailureResult ? null : state.value) : null;
                    if (teams == null) {
                        teams = EmptyList.value;
                    }
                    TeamFragment fragment = (TeamFragment) this.receiver;
                    RecyclerView.Adapter adapter = fragment.getBinding().teamList.getAdapter();
                    adapter.getClass();
                    ((TeamListAdapter) adapter).submitList(teams);
                    View error = fragment.getBinding().errorView;
                    error.getClass();
                    error.setVisibility(state != null && state.value instanceof FailureResult ? 0 : 8);
                    View loading = fragment.getBinding().loadingView;
                    loading.getClass();
                    loading.setVisibility(state != null && ((List) (state.value instanceof FailureResult ? null : state.value)) != null && ((List) (state.value instanceof FailureResult ? null : state.value)).isEmpty() ? 0 : 8);
                    return Unit.INSTANCE;
                }
                case 21: {
                    ResultUtils.throwOnFailure(result);
                    NavTarget target = (NavTarget) this.argument;
                    Routing routing = ((TeamFragment) this.receiver).routing;
                    // routing must be set before this body runs; when it is null,
                    // throwUninitialized is called with the property name.
                    if (routing == null) {
                        ErrorUtils.throwUninitialized("routing");
                        throw null;
                    }
                    // Navigates to the target with no extras.
                    routing.navigate(target, null);
                    return Unit.INSTANCE;
                }
                case 22: {
                    ResultUtils.throwOnFailure(result);
                    List pending = (List) this.argument;
                    // An empty list posts nothing; otherwise an action built from the poster and
                    // the list is posted to the poster's handler.
                    if (!pending.isEmpty()) {
                        Poster poster = (Poster) this.receiver;
                        poster.handler.post(new ActionDispatcher(25, poster, pending));
                    }

                    return Unit.INSTANCE;
                }
                default: {
                    ResultUtils.throwOnFailure(result);
                    // A null exception omits the exception section; the data and log sections are
                    // always written.
                    Throwable exception = (Throwable) this.argument;
                    List data = (List) this.receiver;
                    StringBuilder collector = new StringBuilder();

                    if (exception != null) {
                        collector.append((CharSequence) "------------------EXCEPTION------------------\n");
                        collector.append((CharSequence) exception.toString());
                        collector.append((CharSequence) "\n------------------EXCEPTION------------------\n");
                    }

                    collector.append((CharSequence) "------------------DATA------------------\n");

                    Object outcome;
                    // Formatting the data is wrapped in its own try, so a bad entry, such as an
                    // element that is not a Pair, becomes a failure written into the report
                    // instead of ending the body.
                    try {
                        ArrayList sanitized = new ArrayList(ArrayUtilsKt.collectionSizeOrDefault(data, 10));

                        for (Object element : data) {
                            Pair pair = (Pair) element;
                            // Line breaks in keys and values are replaced by spaces so each entry
                            // stays on one line. Pair of "os\nname" and 12 becomes "os name" and
                            // "12", written as "os name: 12".
                            sanitized.add(new Pair(StringHelper.replace((String) pair.first, "\n", " "), StringHelper.replace(String.valueOf(pair.second), "\n", " ")));
                        }

                        // Entries are ordered by the comparator built with 27 before being
                        // written.
                        Iterable sorted = (Iterable) CollectionsKt.sortedWith(new SortComparator(27), sanitized);

                        for (Object element : sorted) {
                            Pair pair = (Pair) element;
                            collector.append((CharSequence) (pair.first + ": " + pair.second));
                            collector.append('\n');
                        }

                        outcome = Unit.INSTANCE;
                    } catch (Throwable throwable) {
                        outcome = new FailureResult(throwable);
                    }

                    // exceptionOrNull yields the caught throwable for a FailureResult and null for
                    // Unit, so the failure text appears only when formatting failed.
                    Throwable failure = State.exceptionOrNull(outcome);
                    if (failure != null) {
                        collector.append((CharSequence) failure.toString());
                        collector.append('\n');
                    }

                    collector.append((CharSequence) "------------------DATA------------------\n");
                    collector.append((CharSequence) "------------------LOGS------------------\n");
                    AdLogger logger = (AdLogger) AdLogger.instance.getValue();
                    Iterable lines;
                    // The log lines are copied while holding the logger's lock, and the copy is
                    // iterated after the lock is released, so other threads can keep logging
                    // meanwhile.
                    synchronized (logger.lock) {
                        lines = CollectionsKt.toList(logger.lines);
                    }
                    for (Object element : lines) {
                        String line = (String) element;
                        collector.append((CharSequence) line).append('\n');
                    }
                    collector.append((CharSequence) "------------------LOGS------------------\n");
                    // The finished report is the body's result, and invoke returns it for this
                    // branch.
                    return collector.toString();
                }
            }
        } catch (Throwable throwable) {
            // Any throwable from a body, checked or not, leaves unchanged through rethrow.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original throwable is thrown as it is; the
        // RuntimeException return type lets callers write throw rethrow(...) where the compiler
        // needs a statement that ends the block.
        throw (T) thrown;
    }
}
