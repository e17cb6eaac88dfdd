/*
 * A single ObjectTransform whose behaviour is chosen by the integer id given at construction:
 * invoke switches on it and runs one branch, from context unwrapping and boolean and character
 * tests to building display lists, formatting entries and reading saved state. Each branch casts
 * the argument to the type it expects, so an argument of another type throws ClassCastException.
 * Ids 0 to 28 have their own branch; any other id falls to the default, which follows a map node's
 * next link.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import com.quanoria.android.apps.f1calendarandremainder.R;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.appset.AppSetIdInfo;
import com.inmobi.media.B1;
import com.inmobi.media.I2;
import com.inmobi.media.Jh;
import com.inmobi.media.Lg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;

public final class MultiFunction implements ObjectTransform {
    public final int id;

    public MultiFunction(int i) {
        this.id = i;
    }

    /**
     * The owner is ignored; this constructor always selects branch 1.
     */
    public MultiFunction(ActionOwner owner) {
        this.id = 1;
    }

    @Override
    public final Object invoke(Object obj) {
        // Shared by branches 16 and 17, so both return the same enum constants.
        final EventPeriod upcoming = EventPeriod.Upcoming;
        final EventPeriod past = EventPeriod.Past;
        int kind = this.id;
        // unit is the return value of the side-effect branches; branch 1 replaces it with null
        // when no PremiumManager exists.
        Unit unit = Unit.INSTANCE;
        // fallback stays false, so the "? true : fallback" branches below are plain boolean tests.
        boolean fallback = false;
        switch (kind) {
            case 0:
                Context context = (Context) obj;
                context.getClass();
                // Unwraps one level only: a ContextWrapper yields its base context, and any other
                // Context yields null.
                return context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
            case 1:
                androidx.fragment.app.p activity = (androidx.fragment.app.p) obj;
                activity.getClass();
                PremiumManager premiumManager = PremiumManager.instance;
                // With a PremiumManager instance an ActivityEventTask named AdsBlocked is launched
                // in the activity's coroutine scope; without one, Logger.fail is called and the
                // branch returns null instead of Unit.
                if (premiumManager != null) {
                    // Null check only; nothing is read from the state flow.
                    premiumManager.stateFlow.getClass();
                    CoroutineLauncher.launch(ErrorUtils.scopeOf(activity), null, null, new ActivityEventTask(activity, "AdsBlocked", activity, true, null), 3);
                } else {
                    Logger.fail("Required value was null.");
                    unit = null;
                }
                return unit;

            case 2:
                return B1.a((AppSetIdInfo) obj);

            case 3:
                Context context2 = (Context) obj;
                context2.getClass();
                // Each string is checked non-null before use, and the three features keep this
                // order: widget, device calendar, previous seasons.
                String widgetTitle = context2.getString(R.string.f1WidgetPremiumTitle);
                Objects.requireNonNull(widgetTitle);
                String widgetDesc = context2.getString(R.string.f1WidgetPremiumDesc);
                Objects.requireNonNull(widgetDesc);

                String calendarTitle = context2.getString(R.string.deviceCalendarPremiumTitle);
                Objects.requireNonNull(calendarTitle);
                String calendarDesc = context2.getString(R.string.deviceCalendarPremiumDesc);
                Objects.requireNonNull(calendarDesc);

                String previousF1Seasons = context2.getString(R.string.previousF1Seasons);
                Objects.requireNonNull(previousF1Seasons);
                String previousF1SeasonsDesc = context2.getString(R.string.previousF1SeasonsDesc);
                Objects.requireNonNull(previousF1SeasonsDesc);

                List list = ListUtilsKt.listOf(new PremiumFeature[]{
                        new PremiumFeature(widgetTitle, widgetDesc, R.drawable.widgets_24px),
                        new PremiumFeature(calendarTitle, calendarDesc, R.drawable.event_upcoming_24px),
                        new PremiumFeature(previousF1Seasons, previousF1SeasonsDesc, R.drawable.calendar_month_24px)
                });
                return new PremiumFeatureList(list);
            case 4:
                Outcome state = (Outcome) obj;
                // True only for a non-null outcome holding an OutcomeFailure; null and successful
                // outcomes give false.
                return (state != null && (state.value instanceof OutcomeFailure)) ? true : fallback;

            // Casts and null-checks the event, then returns Unit without using it.
            case 5:
                ((EventData) obj).getClass();
                return unit;

            case 6:
                // Negates the argument; a null Boolean throws on unboxing.
                return !(Boolean) obj;
            case 7:
                // Returns the same object when it is a ChildNode and null otherwise; the cast to
                // BaseNode still throws for unrelated types.
                return ((BaseNode) obj) instanceof ChildNode ? (ChildNode) obj : null;
            case 8:
                Map.Entry e = (Map.Entry) obj;
                e.getClass();
                String str = (String) e.getKey();
                Object value = e.getValue();
                StringBuilder builder = StringBuilders.startWith(str, " : ");
                // Object arrays are expanded so the value prints its elements, e.g. [1, 2], rather
                // than the array's default toString.
                if (value instanceof Object[]) {
                    value = Arrays.toString((Object[]) value);
                }
                return builder.append(value).toString();
            case 9:
                obj.getClass();
                return unit;
            case 10:
                // Rejects null, and otherwise returns false whatever the value is.
                obj.getClass();
                return false;
            case 11:
                DriverDetails data = (DriverDetails) obj;
                data.getClass();
                // Nine labelled stats in a fixed order, each later wrapped as a DriverStatItem.
                BuildableList stats = ListBuilders.create();
                stats.add(new DriverStat("Nationality", data.nationality));
                stats.add(new DriverStat("Power unit", data.powerUnit));
                stats.add(new DriverStat("Date of birth", data.dateOfBirth));
                stats.add(new DriverStat("Number of grand prix", data.grandPrixCount));
                stats.add(new DriverStat("Number of Wins", data.wins));
                stats.add(new DriverStat("Number of top 5", data.topFiveCount));
                stats.add(new DriverStat("Number of top 10", data.topTenCount));
                stats.add(new DriverStat("Top place", data.topPlace));
                stats.add(new DriverStat("Points", data.points));
                BuildableList builtStats = ListBuilders.build(stats);
                ArrayList statItems = new ArrayList(ArrayUtilsKt.sizeOrDefault(builtStats, 10));
                ListIterator iterator = builtStats.listIterator(0);
                while (true) {
                    BuildableListIterator statIterator = (BuildableListIterator) iterator;
                    if (!statIterator.hasNext()) {
                        break;
                    }
                    DriverStat stat = (DriverStat) statIterator.next();
                    statItems.add(new DriverStatItem(stat));
                }
                ArrayList<DriverResult> results = data.results;
                ArrayList resultItems = new ArrayList(ArrayUtilsKt.sizeOrDefault(results, 10));
                for (DriverResult driverResult : results) {
                    resultItems.add(new DriverResultItem(driverResult));
                }
                // The result is one header item, then the nine stat items, then one item per
                // result in list order; for example, 3 results give 13 items.
                BuildableList items = ListBuilders.create();
                items.add(new DriverHeaderItem(data.header));
                items.addAll(statItems);
                items.addAll(resultItems);
                return ListBuilders.build(items);
            case 12:
                Pair2 pair = (Pair2) obj;
                pair.getClass();
                StringBuilder sb = new StringBuilder("(");
                sb.append((String) pair.first);
                sb.append("=");
                AdapterStatus adapterStatus = (AdapterStatus) pair.second;
                // A ready adapter renders as (name=OK(latency)), with its latency read as
                // milliseconds and formatted as a duration; any other state renders as
                // (name=NOT_READY(description)).
                if (adapterStatus.getInitializationState() == AdapterStatus.State.READY) {
                    TimeMark timeMark = TimeSource.DEFAULT;
                    sb.append("OK(" + TimeSource.format(ErrorUtils.toDuration(adapterStatus.getLatency(), DurationUnit.MILLISECONDS)) + ")");
                } else {
                    sb.append("NOT_READY(" + adapterStatus.getDescription() + ")");
                }
                return sb.append(")").toString();

            case 13:
                MutablePrefs prefs = (MutablePrefs) obj;
                prefs.getClass();
                // Only writes: FLAG_KEY is set to true and nothing is read.
                prefs.set(PrefKeys.FLAG_KEY, Boolean.TRUE);
                return unit;

            case 14:
                DataCorruptionException it = (DataCorruptionException) obj;
                it.getClass();
                // On corrupt stored configs, the error is logged as a warning and defaults are
                // returned in place of the unreadable data.
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", it);
                return SessionConfigs.DEFAULT;

            case 15:
                ((CreationExtras) obj).getClass();
                // The creation extras are only null-checked; each call builds a new Model.
                return new ModelFactory.Model();

            case 16:
                StateHandle initializer = (StateHandle) obj;
                initializer.getClass();
                // Saved period text maps to the enum only by exact name; a missing key or any
                // other text, e.g. "past" in lower case, falls back to Upcoming.
                String str2 = (String) initializer.get(StateKeys.PERIOD);
                if (str2 != null) {
                    EventPeriod.Companion.getClass();
                    switch (str2) {
                        case "Upcoming":
                            return upcoming;
                        case "Past":
                            return past;
                    }
                }
                return upcoming;

            case 17:
                Outcome result = (Outcome) obj;
                // One Past or Upcoming entry per session across all weekends, collapsed to a set
                // that holds at most both values; a null input or a failure returns an empty set.
                if (result != null) {
                    // For example, two weekends with sessions [ended, not ended] and [not ended]
                    // build [Past, Upcoming, Upcoming], which becomes the set {Past, Upcoming}.
                    Object content = result.value;
                    if (!(content instanceof OutcomeFailure)) {
                        Iterable weekends = (List) content;
                        ArrayList periods = new ArrayList();
                        for (WeekendInfo weekendInfo : (Iterable<WeekendInfo>) weekends) {
                            Iterable iterable = weekendInfo.sessions;
                            ArrayList sessionPeriods = new ArrayList(ArrayUtilsKt.sizeOrDefault(iterable, 10));

                            for (SessionEntry sessionEntry : (Iterable<SessionEntry>) iterable) {
                                sessionEntry.getClass();
                                // hasEnded decides each session: ended sessions count as Past, the
                                // rest as Upcoming.
                                sessionPeriods.add(SessionTimes.hasEnded(sessionEntry) ? past : upcoming);
                            }

                            CollectionsKt.appendAll(sessionPeriods, periods);
                        }
                        content = periods;
                    }
                    // A failure becomes null here and falls through to the empty set.
                    List list2 = (List) (!(content instanceof OutcomeFailure) ? content : null);
                    if (list2 != null) {
                        return CollectionsKt.toSet(list2);
                    }
                }
                // Reached for a null outcome or a failure.
                return java.util.Collections.emptySet();

            // Branches 18 to 22 each test for one separator character: '-' for 18 and 19, 'T' in
            // either case for 20, ':' for 21 and 22.
            case 18:
                return ((Character) obj).charValue() == '-' ? true : fallback;

            case 19:
                return ((Character) obj).charValue() == '-' ? true : fallback;

            case 20:
                char c = ((Character) obj).charValue();
                return c == 'T' || c == 't' ? true : fallback;

            case 21:
                return ((Character) obj).charValue() == ':' ? true : fallback;

            case 22:
                return ((Character) obj).charValue() == ':' ? true : fallback;

            case 23:
                char ch = ((Character) obj).charValue();
                // True for '0' through '9' only, since ':' is the character right after '9'.
                return (ch < '0' || ch >= ':') ? false : true;

            case 24:
                return Jh.a((I2) obj);

            case 25:
                DescriptorBuilder Json = (DescriptorBuilder) obj;
                Json.getClass();

                // Adds five elements in this order: JsonPrimitive, JsonNull, JsonLiteral,
                // JsonObject, JsonArray, each built from its own factory wrapped in a
                // DeferredDescriptor.
                final DeferredDescriptor tree1 = new DeferredDescriptor(new MultiProvider(29));
                Json.element("JsonPrimitive", tree1);

                final DeferredDescriptor tree2 = new DeferredDescriptor(new JsonDescriptorFactory(0));
                Json.element("JsonNull", tree2);

                final DeferredDescriptor tree3 = new DeferredDescriptor(new JsonDescriptorFactory(1));
                Json.element("JsonLiteral", tree3);

                final DeferredDescriptor tree4 = new DeferredDescriptor(new JsonDescriptorFactory(2));
                Json.element("JsonObject", tree4);

                final DeferredDescriptor tree5 = new DeferredDescriptor(new JsonDescriptorFactory(3));
                Json.element("JsonArray", tree5);

                return unit;

            case 26:
                Map.Entry entry = (Map.Entry) obj;
                entry.getClass();
                String key = (String) entry.getKey();
                JsonNode value2 = (JsonNode) entry.getValue();

                StringBuilder sb2 = new StringBuilder();
                // Produces key:value, with the key written by printQuoted, the value by its own
                // toString and no spaces around the colon.
                JsonStrings.printQuoted(sb2, key);
                sb2.append(':');
                sb2.append(value2);
                return sb2.toString();

            case 27:
                return Lg.a((String) obj);
            case 28:
                return Lg.b((String) obj);
            default:
                // Every id not matched above, not only 29, lands here: it returns the node's next
                // link when that is also a PersistentMapNode, else null.
                PersistentMapNode node = (PersistentMapNode) obj;
                node.getClass();
                LinkedNode nextNode = node.next;
                return nextNode instanceof PersistentMapNode ? (PersistentMapNode) nextNode : null;
        }
    }
}
