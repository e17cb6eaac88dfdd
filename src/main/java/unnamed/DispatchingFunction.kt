/*
 * Implements a two-argument function that holds one captured value and an operation number, and
 * each call runs only the operation chosen by opId. Each branch casts the captured value and both
 * arguments to the types it needs and returns its result. The operations are dialog result
 * handlers, list-row click handlers that start coroutines, mapping loaded articles to rows with ad
 * slots, a coroutine-context check for flow emissions, selection updates, delimiter searches and
 * building schedule entries. Nothing is shared between calls except the captured value, and an
 * argument of the wrong type fails with a ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "DEPRECATION")

package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.quanoria.android.apps.f1calendarandremainder.ui.driver.DriverFragment
import com.quanoria.android.apps.f1calendarandremainder.ui.front.FrontFragment
import com.quanoria.android.apps.f1calendarandremainder.ui.news.NewsFragment
import com.quanoria.android.apps.f1calendarandremainder.ui.result.RaceResultFragment
import com.quanoria.android.apps.f1calendarandremainder.ui.team.TeamFragment
import com.inmobi.media.Ua
import com.inmobi.media.V5
import java.net.URI
import java.util.Collections
import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToInt
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.launch

/**
 * The class holds captured and opId fixed for its lifetime, so one instance always performs the
 * same operation.
 */
@OptIn(ExperimentalTime::class, InternalCoroutinesApi::class)
class DispatchingFunction(val captured: Any?, val opId: Int): Function2<Any?, Any?, Any?> {
  /**
   * The value of the when is the return value: Unit for callbacks, and possibly null for
   * operations 8, 16 and 17.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? {
    // Used by operation 0 as the key set for a session type that has no entry in the captured map.
    val empty = setOf<String>()
    return when(opId){
      0 -> {
        val time = p1 as Instant
        val sessionType = p2 as SessionType
        val r20s = captured as Map<SessionType, Set<String>>
        // A session type that is missing from the map gives a Race with no keys instead of
        // failing.
        val keys = r20s[sessionType] ?: empty
        Race(time, sessionType, keys)
      }
      1 -> {
        val resultHandler = captured as ((BaseDialog.Action, Bundle?) -> Unit)
        val requestKey = p1 as String
        val bundle = p2 as Bundle
        // The action is read from the bundle under "baseDialogAction", and the whole bundle is
        // passed on with it; the request key is not used.
        val action = bundle.get("baseDialogAction") as BaseDialog.Action
        resultHandler.invoke(action, bundle)
      }
      2 -> {
        val action = captured as ActionCallback
        val dialogAction = p1 as BaseDialog.Action
        val bundle = p2 as Bundle
        // The dialog action and bundle are ignored, so every dialog result runs the callback.
        action.invoke()
        Unit
      }
      3 -> {
        val onReady = captured as ItemListFragment
        val view = p1 as View
        val data = p2 as ItemListEntry
        // Launching in the view lifecycle scope cancels the click task when the fragment's view is
        // destroyed, so the task can't outlive the view.
        onReady.viewLifecycleOwner.lifecycleScope.launch(
          block = ClickTask(onReady, data, null, 25) as (suspend CoroutineScope.() -> Unit)
        )
        Unit
      }
      4 -> {
        val onReady = captured as DriverFragment
        val view = p1 as View
        val data = p2 as DriverEntry
        // Uses the same view-scoped launch as operation 3, for driver rows.
        onReady.viewLifecycleOwner.lifecycleScope.launch(
          block = ClickTask(onReady, data, null, 26) as (suspend CoroutineScope.() -> Unit)
        )
        Unit
      }
      5 -> {
        val onReady = captured as FrontFragment
        val view = p1 as View
        val data = p2 as FrontEntry
        // Uses the same view-scoped launch, for front-page rows.
        onReady.viewLifecycleOwner.lifecycleScope.launch(
          block = ItemTask(onReady, data, null, 2) as (suspend CoroutineScope.() -> Unit)
        )
        Unit
      }
      6 -> {
        val onReady = captured as DispatchingFunction
        val view = p1 as View
        val data = p2 as AdapterRow
        // Only a ContentRow is expected, because any other AdapterRow such as an AdRow fails this
        // cast; the wrapped item goes to the captured function.
        onReady.invoke(view, (data as ContentRow).item)
        Unit
      }
      7 -> {
        val onReady = captured as NewsFragment
        val view = p1 as View
        val data = p2 as NewsEntry
        onReady.viewLifecycleOwner.lifecycleScope.launch(
          block = ItemTask(onReady, data, null, 10) as (suspend CoroutineScope.() -> Unit)
        )
        Unit
      }
      8 -> {
        // Maps the loaded articles to rows, then places ad rows at regular positions.
        val viewModel = captured as ListViewModel
        val state = p1 as LoadState
        val now = p2 as Instant
        val articles = state.data
        if (articles != null) {
          val articleRows = articles.map { article ->
            val url = article.url
            // A malformed url or one without a host shows "-" as the source.
            val host = runCatching { URI(url).host }.getOrNull()
            val source = if (host == null) "-" else host.removePrefix("www.").removePrefix("feeds.")
            var elapsed = now - article.publishedAt
            // A publish time in the future is shown by its absolute distance instead of a negative
            // age.
            if (elapsed.isNegative()) {
              elapsed = -elapsed
            }
            val days = elapsed.toLong(DurationUnit.DAYS)
            // Only the largest whole unit is shown: 26 hours gives "1d", 90 minutes gives "1h",
            // and 45 seconds gives "45s".
            val age = if (days > 0L) {
              "${days}d"
            } else {
              val hours = elapsed.toLong(DurationUnit.HOURS)
              if (hours > 0L) {
                "${hours}h"
              } else {
                val minutes = elapsed.toLong(DurationUnit.MINUTES)
                if (minutes > 0L) "${minutes}m" else "${elapsed.toLong(DurationUnit.SECONDS)}s"
              }
            }
            val subtitle = "$source \u2022 $age"
            // The raw article url is put between the fixed icon-service prefix and the size
            // parameter.
            val iconUrl = "https://t1.gstatic.com/faviconV2?client=SOCIAL&type=FAVICON&fallback_opts=TYPE,SIZE,URL&url=" +
              url + "&size=64"
            ArticleRow(ArticleModel(article.title, subtitle, iconUrl, article.imageUrl, article))
          }
          val rows = buildList<Any> {
            addAll(articleRows)
            // The loading or error indicator row always goes after all article rows.
            if (state is LoadingState) {
              add(LoadingRow)
            } else if (state is ErrorState) {
              add(ErrorRow)
            }
          }
          var count = rows.size
          var adPositions: Set<Int> = emptySet()
          // The decrement leaves the final row out of ad placement, and ads are placed only when
          // more than two rows exist.
          if (AdSettings.config().isEnabled() && --count > 1) {
            val config = AdSettings.config()
            // For example, an interval of 4 with frequency 1.5 gives a step of 6.
            val step = (config.interval() * config.params.frequency).roundToInt()
            // With 10 rows and a step of 3, count becomes 9 and ads follow the rows at indices 3
            // and 6.
            adPositions = (1 until count).filter { it % step == 0 }.toSet()
          }
          buildList<AdapterRow> {
            rows.forEachIndexed { index, row ->
              add(ContentRow(row))
              if (adPositions.contains(index)) {
                // The ad row is added after its content row and records that row's index.
                add(AdRow(index))
              }
            }
          }
        } else null
      }
      9 -> {
        val onComplete = captured as RaceDetailsAction
        val action = p1 as BaseDialog.Action
        val bundle = p2 as Bundle
        // Only OK runs the callback; a missing "applyToAll" flag is read as false.
        if (action == BaseDialog.actionOk) onComplete.invoke(bundle.get("race") as Race, bundle.getBoolean("applyToAll"))
         Unit
      }
      10 -> {
        val complete = captured as ResultCallback
        val action = p1 as BaseDialog.Action
        val bundle = p2 as Bundle
        // Any action other than OK, including dismissal, reports false.
        complete.invoke(action == BaseDialog.actionOk)
        Unit
      }
      11 -> {
        val onReady = captured as RaceResultFragment
        val view = p1 as View
        val data = p2 as RaceResultEntry
        onReady.viewLifecycleOwner.lifecycleScope.launch(
          block = ItemTask(onReady, data, null, 17) as (suspend CoroutineScope.() -> Unit)
        )
        Unit
      }
      12-> {
        val onReady = captured as RecommendationFragment
        val view = p1 as View
        val app = p2 as RecommendedApp
        val uri = "market://details?id=${app.packageName}"
        val intent = Intent().apply {
          action = Intent.ACTION_VIEW
          data = Uri.parse(uri)
        }
        // The event is tracked before the store intent is launched, with the market URI as its
        // link value.
        Analytics.instance.track("OpenRecommendedApp", Collections.singletonMap("AppLink", uri))
        onReady.launchIntent(intent)
        Unit
      }
      13-> {
        val paywallResult = captured as ResultCallback
        val action = p1 as BaseDialog.Action
        val bundle = p2 as Bundle
        // Any action other than watch-ad or OK, such as a dismissal, maps to Cancel.
        when(action){
          PaywallDialog.watchAdAction -> {
            paywallResult.invoke(PaywallResult.WatchAd)
          }
          BaseDialog.actionOk -> {
            paywallResult.invoke(PaywallResult.GoPremium)
          }
          else -> {
            paywallResult.invoke(PaywallResult.Cancel)
          }
        }
        Unit
      }
      14-> {
        // Counts the context elements that match the collector's context and rejects emissions from another coroutine.
        val collector = captured as SafeCollector<*>
        // The arguments have the shape of a context fold: p1 is the running count and p2 is the
        // next element.
        var count = p1 as Int
        val element = p2 as CoroutineContext.Element
        val key = element.key
        val collectElement = collector.collectContext[key]
        if (key === Job) {
          val collectJob = collectElement as Job?
          var emitter: Job? = element as Job
          var emissionParent: Job? = null
          // The walk climbs through scope coroutines only, and stops at the collector's job or at
          // the first job that is not a scope coroutine.
          while (emitter != null) {
            if (emitter === collectJob || emitter !is ScopeCoroutine<*>) {
              emissionParent = emitter
              break
            }
            emitter = emitter.parentHandle?.parent
          }
          if (emissionParent !== collectJob) {
            error(
              "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                emissionParent + ", expected child of " + collectJob +
                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
            )
          }
          if (collectJob != null) {
            // A Job element counts as a match only when the collector also has a job.
            count++
          }
        } else if (element !== collectElement) {
          // Int.MIN_VALUE keeps the total negative even after later increments, which marks a
          // changed context.
          count = Int.MIN_VALUE
        } else {
          count++
        }
        count
      }
      15-> {
        // Sets each observer's stored value for the key to the new value when it differs from it.
        val broadcaster = captured as SelectionBroadcaster
        val selected = p2 as Boolean
        // Every observer is updated, and the boolean in p2 is applied under the key given in p1.
        for (observer in broadcaster.observers as Set<SelectionObserver>) {
          // A key with no stored value counts as false.
          val current = observer.state.values.get(p1) == true
          if (selected != current) observer.state.set(p1, selected)
        }
        Unit
      }
      16-> {
        val delimiters = captured as CharArray
        val input = p1 as CharSequence
        val start = p2 as Int
        val index = input.indexOfAny(delimiters, start, ignoreCase = false)
       // Each delimiter is one character, so the match length is always 1.
       if (index < 0) null else Pair(index, 1)
      }
      17-> {
        // Finds the first delimiter at or after the start index and returns its position and length.
        val delimiters = captured as List<String>
        val input = p1 as CharSequence
        val start = p2 as Int
        var match: Pair<Int, String>? = null
        // A single delimiter takes a plain indexOf instead of the position-by-position scan.
        if (delimiters.size == 1) {
          val delimiter = delimiters.single()
          val index = input.indexOf(delimiter, start)
          if (index >= 0) {
            match = Pair(index, delimiter)
          }
        } else if (input is String) {
          // A negative start is raised to 0, and the scan runs up to the input length inclusive.
          // At each position the first delimiter in list order that matches wins, so with
          // ["ab","a"] on "abc" the length is 2, and with ["a","ab"] it is 1.
          for (index in start.coerceAtLeast(0)..input.length) {
            val matching = delimiters.firstOrNull { it.regionMatches(0, input, index, it.length) }
            if (matching != null) {
              match = Pair(index, matching)
              break
            }
          }
        } else {
          for (index in start.coerceAtLeast(0)..input.length) {
            // This branch handles a CharSequence that is not a String, and its matching is also
            // case-sensitive.
            val matching = delimiters.firstOrNull { it.regionMatches(0, input, index, it.length, false) }
            if (matching != null) {
              match = Pair(index, matching)
              break
            }
          }
        }
        match?.let { Pair(it.first, it.second.length) }
      }
      18-> {
        val dismiss = captured as () -> Unit
        val item = p1 as BaseDialog.Action
        val bundle = p2 as Bundle
        // The dialog action and bundle are ignored, so every result runs the dismiss function.
        dismiss()
        Unit
      }
      19 -> {
        val onReady = captured as TeamFragment
        val view = p1 as View
        val data = p2 as TeamEntry
        // Uses the same view-scoped launch, for team rows.
        onReady.viewLifecycleOwner.lifecycleScope.launch(
          block = ItemTask(onReady, data, null, 26) as (suspend CoroutineScope.() -> Unit)
        )
        Unit
      }
      20 -> {
        val attachedContext = captured as Ua
        val messageType = p1 as String
        val inmobiEventInfo = p2 as Map<*, *>
        Ua.a(attachedContext, messageType, inmobiEventInfo)
      }
      21 -> {
        val viewModel = captured as ScheduleViewModel
        val selected = p1 as Set<*>
        // Each group pairs a grand prix with its races, and flatMap keeps the group order and then
        // the race order.
        val groups = groupRaces(p2 as List<*>, selected)
        groups.flatMap { (grandPrix, races) ->
          races.map { race ->
            ScheduleEntry(viewModel.formatter.sessionName(race.sessionType) + " " + grandPrix.name, race.startTime)
          }
        }
      }
      else /*22*/ -> {
        val attachedContext = captured as V5
        val messageType = p1 as String
        val inmobiEventInfo = p2 as Map<*, *>
        V5.a(attachedContext, messageType, inmobiEventInfo)
      }
    }
  }

}
