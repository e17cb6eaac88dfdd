/*
 * Holds the state behind a Grand Prix events screen and runs its actions. A title read from saved
 * state and a nullable selection combine into eventsState. The repository's Grand Prix source
 * becomes monthsState, which feeds the summary and, together with the preference-derived header,
 * the selection state. Two background tasks start on construction, and the two actions run further
 * tasks through runTask. refresh forces a reload, reports any failure, and then rebuilds the
 * selection from whatever data is loaded.
 */
package unnamed

import com.quanoria.android.apps.f1calendarandremainder.R

class EventsViewModel(
    private val repository: GrandPrixRepository,
    private val preferenceStore: PreferenceStore,
    savedStateHandle: e94,
    private val eventDispatcher: CallbackList
) : BaseViewModel() {

    private val titleState: ch3 = ve0.S(ve0.e(FlowSourceLambda(savedStateHandle, null, 27)), lm4.a(this), ow3.a, h22.a.k())

    private val selection: c14 = d14.a(null)

    private val _eventsState: ch3 = StateFlows.combineState(lm4.a(this), titleState, selection, StateCombineLambda(this, 0))
    /**
     * monthsState must be declared before _summaryState and _selectionState, because property
     * initializers run in declaration order and those two read it.
     */
    private val monthsState: ch3 = DataSourceStates.stateIn(repository.grandPrixSource, lm4.a(this))

    private val _headerState: ch3 = StateFlows.mapState(lm4.a(this), preferenceStore.observe(lm4.a(this)), StateMapLambda(16))
    private val _summaryState: ch3 = StateFlows.mapState(lm4.a(this), monthsState, StateMapLambda(17))
    private val _selectionState: ch3 = StateFlows.combineState(lm4.a(this), monthsState, _headerState, StateCombineLambda(this, 1))

    init {
        // Both tasks are launched as soon as the view model is built, so they run before any
        // screen action.
        no3.E(lm4.a(this), null, null, EventsTaskLambda(this, null, 0), 3)
        no3.E(lm4.a(this), null, null, EventsTaskLambda(this, null, 1), 3)
    }

    override val summaryState: ch3 get() = _summaryState

    override val selectionState: ch3 get() = _selectionState

    override val headerState: a14 get() = _headerState

    override val eventsState: ch3 get() = _eventsState

    override fun onPrimaryAction() {
        runTask(EventsTaskLambda(this, null, 3))
    }

    override fun onSecondaryAction() {
        runTask(EventsTaskLambda(this, null, 2))
    }

    override suspend fun refresh() {
        // Passing true forces a reload. A failure is only reported, so updateSelection still runs
        // against the previously loaded data.
        val result = repository.grandPrixSource.refresh(true)
        val error = result.exceptionOrNull()
        if (error != null) {
            val message = appContext().getString(R.string.failedToLoadDataLong)
            showError(message, error)
        }
        updateSelection()
    }

    override fun onSettingSelected(value: SettingValue) {
        val update = PreferenceUpdateLambda(value, 20)
        preferenceStore.update(update)
    }

    // Selects the first matching entry of the loaded data, or clears the selection.
    fun updateSelection() {
        // The value is null until the first load finishes, and it may hold a failed Result. In
        // both cases next stays null and the selection is cleared.
        val value = monthsState.a.value as Result<*>?
        var next: u33<*, *>? = null
        if (value != null) {
            val list = value.getOrNull() as List<*>?
            if (list != null) {
                val entry = t90.r0(fe4.B(list, t93.a(preferenceStore.current()))) as u33<*, *>?
                if (entry != null) {
                    // The new selection keeps the entry's a and replaces its list b with the value
                    // that t90.q0 derives from it.
                    next = u33(entry.a, t90.q0(entry.b as List<*>))
                }
            }
        }
        // Setting the selection pushes a new value through the combineState that backs
        // eventsState.
        selection.h(next)
    }
}
