/*
 * Holds the state of an event list screen: a list of items read from the data source's cache, one
 * selected item, the events loaded for that selection and a set of filters. Read-only StateFlows
 * are derived from these with mapState and combineState, joining the session value from the
 * preference repository with the loaded events and filters as Triple and Pair values, and the
 * overridden properties expose them. Selecting an item stores it and starts a load on the IO
 * dispatcher, whose result replaces the loaded events. updateFilters only swaps the filter set,
 * and the combined flows pick up the change.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EventListViewModel(
    val dataSource: EventsDataSource,
    prefRepository: GrandPrixRepository,
    val calendarManager: CalendarManager,
    val navigator: CallbackList,
    headerSource: HeaderSource
) : BaseViewModel() {

    /**
     * Items read from dataSource's cache; reloadData replaces the list, and _timezonesState
     * exposes it through an identity lambda.
     */
    val _eventsListState: MutableStateFlow<List<CalendarItemDetails>>

    /**
     * The selected item; loadEvents reads it when it runs, so it must be set before a load is
     * launched.
     */
    val _timezoneSelectionState: MutableStateFlow<CalendarItemDetails?>

    /**
     * Events from the last finished load; they are emptied when no item is selected.
     */
    val _filteredEventsState: MutableStateFlow<List<Any?>>

    /**
     * Filter set from updateFilters; it feeds eventsFlow, sessionFiltersFlow and
     * _selectionFilterState.
     */
    val _timezoneState: MutableStateFlow<Set<Any?>>

    val _headerData: StateFlow<Any?>

    val _timezonesState: StateFlow<Any?>

    val _selectedTzState: StateFlow<Any?>

    val eventsFlow: StateFlow<Any?>

    val sessionFiltersFlow: StateFlow<Any?>

    val _eventsState: StateFlow<Any?>

    val _sessionState: StateFlow<Any?>

    val _selectedEventsState: StateFlow<Any?>

    val _selectionFilterState: StateFlow<Any?>

    init {
        val session = toState(prefRepository.session, viewModelScope)

        // Falls back to an empty list when getOrNull gives null, so the flow always starts with a
        // list.
        _eventsListState = MutableStateFlow(dataSource.cachedEvents().getOrNull() ?: emptyList())

        // With an empty cache the selection starts as null, and the first load below then clears
        // the events without calling the data source.
        _timezoneSelectionState = MutableStateFlow(_eventsListState.value.firstOrNull())

        _filteredEventsState = MutableStateFlow(emptyList())

        _timezoneState = MutableStateFlow(emptySet())

        _headerData = mapState(viewModelScope, observeIn(headerSource, viewModelScope)) { it }

        _timezonesState = mapState(viewModelScope, _eventsListState) { it }

        _selectedTzState = mapState(viewModelScope, _timezoneSelectionState) { it }

        // The combine and the initial value both use this lambda, so both produce the same Triple
        // of session, events and filters.
        val buildEvents = { selected: Any?, events: List<Any?>, filters: Set<Any?> ->
            Triple(selected, events, filters)
        }

        // The initial value is computed from the current values so the state is ready immediately.
        eventsFlow = combine(session, _filteredEventsState, _timezoneState) { selected, events, filters ->
            buildEvents(selected, events, filters)
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            buildEvents(session.value, _filteredEventsState.value, _timezoneState.value)
        )

        sessionFiltersFlow = combineState(viewModelScope, session, _timezoneState) { selected, filters ->
            Pair(selected, filters)
        }

        _eventsState = mapState(viewModelScope, eventsFlow) { it }

        _sessionState = mapState(viewModelScope, sessionFiltersFlow) { it }

        // Pairs the selected item with the whole Triple, for example (item, (session, events,
        // filters)).
        _selectedEventsState = combineState(viewModelScope, _selectedTzState, eventsFlow) { selected, events ->
            Pair(selected, events)
        }

        _selectionFilterState = combineState(viewModelScope, _selectedTzState, _timezoneState) { selected, filters ->
            Pair(selected, filters)
        }

        // Loads the events of the selection present at construction; selectTimezone loads them
        // again for a new selection. reloadData only changes state and starts no load.
        viewModelScope.launch {
            loadEvents()
        }
    }

    private suspend fun loadEvents() {

        val target = _filteredEventsState

        val selectedTimezone = _timezoneSelectionState.value

        if (selectedTimezone == null) {

            target.value = emptyList()

            return
        }

        // The data source call runs on the IO dispatcher, and the result is written after
        // withContext returns, back on the launching coroutine's dispatcher.
        val filteredData = withContext(Dispatchers.IO) {
            dataSource.loadEvents(selectedTimezone)
        }

        // A null result is stored as an empty list, so observers of the events never see null.
        target.value = filteredData ?: emptyList()
    }

    override fun reloadData() {

        // Update the list of timezones without changing the selection.
        _eventsListState.value = dataSource.cachedEvents().getOrNull() ?: emptyList()

        // Only pick a selection if none is set yet.
        if (_timezoneSelectionState.value == null) {

            // For example, with cached items [a, b] and no selection, a becomes selected; with an
            // empty cache the selection stays null.
            _timezoneSelectionState.value = _eventsListState.value.firstOrNull()
        }

    }

    /**
     * This only asks the data source to refresh; _eventsListState changes only when reloadData
     * reads the cache again.
     */
    override fun refreshAll() = launchAction {

        dataSource.refreshAll()
    }

    override fun refreshFavorites() = launchAction {

        dataSource.refreshFavorites()
    }

    override val sessionState get() = _sessionState

    override val timezonesState get() = _timezonesState

    override val selectionFilterState get() = _selectionFilterState

    override val selectedEventsState get() = _selectedEventsState

    override val eventsStateFlow get() = _eventsState

    override val selectedTzState get() = _selectedTzState

    override val headerState get() = _headerData

    override fun selectTimezone(item: CalendarItemDetails) {
        // The selection is written before the load is launched because loadEvents reads it from
        // the state flow and not from a parameter.
        _timezoneSelectionState.value = item
        viewModelScope.launch { loadEvents() }
    }

    override fun updateFilters(filters: Set<Any?>) {
        // Replaces the whole set and starts no load, because the filters only enter the combined
        // flows.
        _timezoneState.value = filters
    }

}
