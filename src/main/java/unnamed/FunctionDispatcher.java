/*
 * One class stands in for many single-argument functions: invoke chooses a body by the caseIndex
 * fixed at construction, casts captured to that body's receiver type and casts input to the type
 * the body expects. A caseIndex paired with the wrong captured or input type throws
 * ClassCastException. Bodies build serializer descriptors, map race, team and weekend data into UI
 * rows, update fragments and state holders, and forward ad SDK callbacks to static helpers.
 * Side-effect bodies return Unit.INSTANCE, while mapping bodies return the new value or a
 * PurchaseState.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.quanoria.android.apps.f1calendarandremainder.R;
import com.quanoria.android.apps.f1calendarandremainder.ui.settings.SettingsFragment;
import com.inmobi.media.Df;
import com.inmobi.media.I2;
import com.inmobi.media.Q5;
import com.inmobi.media.V5;
import com.inmobi.media.W;
import com.inmobi.media.Z;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

// Shared single-argument function; caseIndex selects which body runs.
public final class FunctionDispatcher implements ObjectTransform {
    /**
     * Values 0 to 28 select explicit cases; any other value, including negatives, falls to the
     * default branch.
     */
    public final int caseIndex;
    /**
     * Receiver for the chosen body; its real type depends on caseIndex and is not checked until
     * invoke casts it.
     */
    public final Object captured;

    public FunctionDispatcher(Object captured, int caseIndex) {
        this.caseIndex = caseIndex;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object input) {
        int caseIndex = this.caseIndex;
        Unit unit = Unit.INSTANCE;
        Object captured = this.captured;

        switch (caseIndex) {
            case 0: {
                TypeDescriptor descriptor = (TypeDescriptor) captured;
                int intValue = ((Integer) input).intValue();
                // Formats element number input as "name: serialName", for example element 2 gives
                // the name of element 2, then ": ", then its descriptor's serial name.
                return descriptor.getElementName(intValue) + ": " + descriptor.getElementDescriptor(intValue).getSerialName();
            }
            case 1: {
                PolymorphicSerial serial = (PolymorphicSerial) captured;
                DescriptorBuilder builder = (DescriptorBuilder) input;
                builder.getClass();
                builder.element("type", StringSerial.descriptor);
                // A polymorphic value is described as a string "type" plus a "value" whose serial
                // name embeds the base class simple name: base simple name Shape gives
                // "kotlinx.serialization.Polymorphic<Shape>".
                builder.element("value", DescriptorFactory.build("kotlinx.serialization.Polymorphic<" + ((ClassReference) serial.baseClass).getSimpleName() + ">", DescriptorKind.valueKind, new TypeDescriptor[0]));
                builder.annotations = q61.a;
                return unit;
            }
            case 2: {
                Q5 owner = (Q5) captured;
                JSONObject json = (JSONObject) input;
                return Q5.a(owner, json);
            }
            case 3: {
                RaceDetailsItemFragment raceDetailsItemFragment = (RaceDetailsItemFragment) captured;
                DividerConfig dividerConfig = (DividerConfig) input;
                dividerConfig.getClass();
                Drawable drawable = raceDetailsItemFragment.getBinding().contentView.getContext().getDrawable(R.drawable.race_divider);
                // A null drawable goes to Logger.fail, and null is returned instead of Unit.
                if (drawable != null) {
                    dividerConfig.drawable = drawable;
                    return unit;
                } else {
                    Logger.fail("Required value was null.");
                    return null;
                }
            }
            case 4: {
                GrandPrixViewModel viewModel = (GrandPrixViewModel) captured;
                WeekendInfo weekend = (WeekendInfo) input;
                weekend.getClass();
                return viewModel.itemMapper.map(weekend);
            }
            case 5: {
                WeekendSelectionViewModel selectionViewModel = (WeekendSelectionViewModel) captured;
                PurchaseState purchaseState = (PurchaseState) input;
                // A null PurchaseState gives null, and a FailureResult value is passed on wrapped
                // in a new PurchaseState without any lookup.
                if (purchaseState != null) {
                    Object obj = purchaseState.value;
                    if (!(obj instanceof FailureResult)) {
                        List list = (List) obj;
                        Object obj2 = selectionViewModel.savedState.get("selectedGrandPriId");
                        // The saved "selectedGrandPriId" is required; without it Logger.fail runs
                        // and null is returned.
                        if (obj2 != null) {
                            long longValue = ((Number) obj2).longValue();
                            Iterator it3 = list.iterator();
                            Integer num = null;
                            int i = 0;
                            // Linear search for the weekend whose id matches. With ids [10, 20,
                            // 30], saved id 20 gives index 1; saved id 99 finds nothing and i
                            // becomes -1.
                            while (true) {
                                if (!it3.hasNext()) {
                                    i = -1;
                                    break;
                                }
                                if (((WeekendInfo) it3.next()).id == longValue) {
                                    break;
                                }
                                i++;
                            }
                            Integer valueOf2 = Integer.valueOf(i);
                            if (i < 0) {
                                valueOf2 = null;
                            }
                            if (valueOf2 != null) {
                                num = valueOf2;
                            }
                            // num is non-null only when a match was found, so a missing id selects
                            // index 0: ids [10, 20, 30] with saved id 99 yield Pair(list, 0).
                            int intValue2 = num != null ? valueOf2.intValue() : 0;
                            Object pair = new Pair2(list, Integer.valueOf(intValue2));
                            return new PurchaseState(pair);
                        }
                        Logger.fail("Required value was null.");
                        return null;
                    }
                    return new PurchaseState(obj);
                }
                return null;
            }
            case 6: {
                RaceDetailsViewModel raceDetailsViewModel = (RaceDetailsViewModel) captured;
                List list2 = (List) input;
                list2.getClass();
                // Sessions are ordered with SortComparator(17) before mapping, so the row order
                // follows that comparator rather than the input list.
                Iterable iterable = t90.J0(new SortComparator(17), list2);
                ArrayList arrayList = new ArrayList(ArrayUtilsKt.collectionSizeOrDefault(iterable, 10));
                Iterator it4 = iterable.iterator();
                while (it4.hasNext()) {
                    SessionItem sessionItem = (SessionItem) it4.next();
                    CallbackList callbackList = raceDetailsViewModel.mapper;
                    callbackList.getClass();
                    SessionItem it5 = sessionItem;
                    SessionResult result = it5.result;
                    String valueOf3 = String.valueOf(result.getPosition());
                    int number = result.getNumber();
                    String valueOf4 = String.valueOf(number);
                    String str = it5.driver.teamName;
                    String str2 = it5.driver.name;
                    String valueOf5 = String.valueOf(it5.driver.number);
                    // Base row: position, result number, driver number, driver name and team; the
                    // label and value columns start empty and are filled per result type below.
                    ResultRow base = new ResultRow(valueOf3, valueOf4, valueOf5, str2, str, "", "", "", "", "", "", it5);
                    // Used only by the race and sprint branches, to format points.
                    PointsFormatter formatter = (PointsFormatter) callbackList.formatter;

                    ResultRow item;
                    if (result instanceof FastestLapResult) {
                        FastestLapResult fastestLapResult = (FastestLapResult) result;
                        item = ResultRow.copy(base, "Time", fastestLapResult.time, "Avg speed", String.valueOf(fastestLapResult.averageSpeed), null, 3615);
                    } else if (result instanceof PracticeSession) {
                        PracticeSession practiceSession = (PracticeSession) result;
                        item = ResultRow.copy(base, "Time", practiceSession.time, null, null, null, 3999);
                    } else if (result instanceof QualifyingResult) {
                        QualifyingResult qualifyingResult = (QualifyingResult) result;
                        item = ResultRow.copy(base, "Q1 time", qualifyingResult.q1Time, "Q2 time", qualifyingResult.q2Time, qualifyingResult.extraTime, 2079);
                    } else if (result instanceof RaceResult) {
                        RaceResult raceResult = (RaceResult) result;
                        item = ResultRow.copy(base, "Time/Retired", raceResult.timeOrStatus, "Pts", formatter.format(raceResult.points), null, 3615);
                    } else if (result instanceof SprintResult) {
                        SprintResult sprintResult = (SprintResult) result;
                        item = ResultRow.copy(base, "Time", sprintResult.time, "Pts", formatter.format(sprintResult.points), null, 3615);
                    } else if (result instanceof SprintShootoutResult) {
                        SprintShootoutResult sprintShootoutResult = (SprintShootoutResult) result;
                        item = ResultRow.copy(base, "Time", sprintShootoutResult.time, null, null, null, 3999);
                    } else {
                        // A result of any other subtype aborts the whole mapping; no partial list
                        // is returned.
                        KotlinIntrinsics.unreachable();
                        return null;
                    }
                    arrayList.add(item);
                }
                return arrayList;
            }

            case 7: {
                ImageBinder imageBinder = (ImageBinder) captured;
                LoadRequest loadRequest = (LoadRequest) input;
                loadRequest.getClass();
                Drawable drawable2 = Drawables.get(imageBinder.view.getContext(), R.drawable.image_24px);
                // Placeholder drawable from the image view's context; a missing drawable yields
                // null instead of a wrapped value.
                return drawable2 != null ? ListUtils.wrap(drawable2) : null;
            }
            case 8: {
                StateHolder stateHolder = (StateHolder) captured;
                StateValue stateValue = (StateValue) input;
                stateValue.getClass();
                // Replaces the holder's current value; a null input throws before the assignment.
                stateHolder.current = stateValue;
                return unit;
            }
            case 9: {
                Producer producer = (Producer) captured;
                input.getClass();
                // The input is only checked for null and otherwise ignored; the producer's result
                // is returned.
                return producer.invoke();
            }
            case 10: {
                SettingsFragment settingsFragment = (SettingsFragment) captured;
                Boolean it6 = (Boolean) input;
                it6.getClass();
                // Any non-null Boolean triggers the refresh; the value itself is not read.
                settingsFragment.updateRemoveAdsSummary();
                return unit;
            }
            case 11: {
                TeamDetailsViewModelKey teamDetailsViewModelKey = (TeamDetailsViewModelKey) captured;
                TeamDetails teamDetails = (TeamDetails) input;
                teamDetails.getClass();
                CallbackList callbackList1 = teamDetailsViewModelKey.mapper;
                callbackList1.getClass();
                String str3 = teamDetails.name;
                Iterable iterable1 = teamDetails.entries;
                ArrayList arrayList1 = new ArrayList(ArrayUtilsKt.collectionSizeOrDefault(iterable1, 10));
                Iterator it7 = iterable1.iterator();
                while (it7.hasNext()) {
                    DriverEntry driverEntry = (DriverEntry) it7.next();
                    // One row per driver entry, in the entries' own order.
                    arrayList1.add(callbackList1.toEntryRow(driverEntry));
                }
                TeamDetailsItem teamDetailsItem = new TeamDetailsItem(str3, arrayList1, teamDetails);
                return teamDetailsItem;
            }

            case 12: {
                CallbackList callbackList2 = ((TeamViewModelKey) captured).mapper;
                PurchaseState purchaseState2 = (PurchaseState) input;
                if (purchaseState2 != null) {
                    Object obj3 = purchaseState2.value;
                    if (!(obj3 instanceof FailureResult)) {
                        Iterable iterable2 = (List) obj3;
                        LinkedHashMap linkedHashMap = new LinkedHashMap();
                        // Groups teams by their group number; the LinkedHashMap keeps groups in
                        // order of first appearance.
                        for (Object obj4 : iterable2) {
                            Object obj5 = obj4;
                            Integer num2 = ((Team) obj5).group;
                            Object obj6 = linkedHashMap.get(num2);
                            if (obj6 == null) {
                                obj6 = new ArrayList();
                                linkedHashMap.put(num2, obj6);
                            }
                            ((List) obj6).add(obj4);
                        }
                        LinkedHashMap linkedHashMap2 = new LinkedHashMap(CollectionUtils.mapCapacity(linkedHashMap.size()));
                        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                            Object key = entry.getKey();
                            double sum = 0.0;
                            for (Team team : (Iterable<Team>) entry.getValue()) {
                                sum += team.points;
                            }
                            ArrayList arrayList3;
                            // A group whose points sum to 0 or less gets rows with no position,
                            // sorted by SortComparator(24). Otherwise the group is sorted by
                            // SortComparator(25) and numbered from "1": points 10 and 5 give
                            // positions "1" and "2".
                            if (sum <= 0.0) {
                                Iterable iterable3 = t90.J0(new SortComparator(24), (Iterable) entry.getValue());
                                arrayList3 = new ArrayList(ArrayUtilsKt.collectionSizeOrDefault(iterable3, 10));
                                Iterator it10 = iterable3.iterator();
                                while (it10.hasNext()) {
                                    arrayList3.add(callbackList2.toTeamRow((Team) it10.next(), null));
                                }
                            } else {
                                Iterable iterable4 = t90.J0(new SortComparator(25), (Iterable) entry.getValue());
                                arrayList3 = new ArrayList(ArrayUtilsKt.collectionSizeOrDefault(iterable4, 10));
                                int idx = 0;
                                for (Object teamItem : iterable4) {
                                    int nextIdx = idx + 1;
                                    if (idx < 0) {
                                        ListUtilsKt.throwIndexOverflow();
                                        throw null;
                                    }
                                    arrayList3.add(callbackList2.toTeamRow((Team) teamItem, String.valueOf(nextIdx)));
                                    idx = nextIdx;
                                }
                            }
                            linkedHashMap2.put(key, arrayList3);
                        }
                        // The group keys pass through t90.I0, and each resulting key's rows are
                        // handed to t90.j0 with the output list, so the output is one flat list
                        // built group by group.
                        Iterable iterable5 = t90.I0(linkedHashMap2.keySet());
                        ArrayList arrayList4 = new ArrayList();
                        for (Number number : (Iterable<Number>) iterable5) {
                            int intValue = number.intValue();
                            Iterable iterable6 = (Iterable) CollectionUtils.getValue(intValue, linkedHashMap2);
                            t90.j0(iterable6, arrayList4);
                        }
                        return new PurchaseState(arrayList4);
                    }
                    return new PurchaseState(obj3);
                }
                return null;
            }
            case 13: {
                JobHolder jobHolder = (JobHolder) captured;
                Throwable th = (Throwable) input;
                // Completion handler: clears the stored job whatever the throwable, including
                // null.
                jobHolder.job = null;
                return unit;
            }
            case 14: {
                ElementCollector elementCollector = (ElementCollector) captured;
                JsonNode descriptor = (JsonNode) input;
                descriptor.getClass();
                elementCollector.element = descriptor;
                return unit;
            }
            case 15: {
                TripleSerial tripleSerial = (TripleSerial) captured;
                DescriptorBuilder builder2 = (DescriptorBuilder) input;
                builder2.getClass();
                // The triple descriptor's elements are declared in the fixed order first, second,
                // third.
                builder2.element("first", tripleSerial.first.getDescriptor());
                builder2.element("second", tripleSerial.second.getDescriptor());
                builder2.element("third", tripleSerial.third.getDescriptor());
                return unit;
            }
            case 16: {
                PropertyFormatter propertyFormatter = (PropertyFormatter) captured;
                PropertyAccessor property = (PropertyAccessor) input;
                // Reads the property from the formatter's target and casts it; a non-String value
                // throws ClassCastException.
                return (String) property.get(propertyFormatter.target);
            }
            case 17: {
                EventBuilder eventBuilder = (EventBuilder) captured;
                ParamsBuilder builder = (ParamsBuilder) input;
                builder.getClass();
                ParamKey paramKey = (ParamKey) eventBuilder.key;
                AppState appState = AppState.instance;
                // Needs AppState.instance to be set; otherwise Logger.fail runs and null is
                // returned.
                if (appState != null) {
                    builder.put(paramKey, String.valueOf(appState.getValue()));
                    return unit;
                }
                Logger.fail("Required value was null.");
                return null;
            }
            case 18: {
                ParamRegistry paramRegistry = (ParamRegistry) captured;
                ParamsBuilder builder2 = (ParamsBuilder) input;
                builder2.getClass();
                // Puts a null value under the key for every registered name.
                Iterator it12 = ((Set) paramRegistry.names).iterator();
                while (it12.hasNext()) {
                    String str4 = (String) it12.next();
                    ParamKey paramKey = paramRegistry.keyFor(str4);
                    builder2.put(paramKey, null);
                }
                return unit;
            }
            // Cases 19 through 28 and the default only cast captured and input, pass both to a
            // static com.inmobi.media helper and return its result.
            case 19: {
                V5 v5 = (V5) captured;
                JSONObject it8 = (JSONObject) input;
                return V5.a(v5, it8);
            }
            case 20: {
                Z z = (Z) captured;
                W w = (W) input;
                return Z.a(z, w);
            }
            case 21: {
                com.inmobi.media.a2 adLoader = (com.inmobi.media.a2) captured;
                com.inmobi.media.a6 adUnit = (com.inmobi.media.a6) input;
                return com.inmobi.media.a2.a(adLoader, adUnit);
            }
            case 22: {
                com.inmobi.media.te teInstance = (com.inmobi.media.te) captured;
                Short sh = (Short) input;
                return com.inmobi.media.ce.a(teInstance, sh);
            }
            case 23: {
                com.inmobi.media.ci ciInstance = (com.inmobi.media.ci) captured;
                Boolean shouldShow = (Boolean) input;
                return com.inmobi.media.ci.a(ciInstance, shouldShow.booleanValue());
            }
            case 24: {
                com.inmobi.media.ff ffInstance = (com.inmobi.media.ff) captured;
                Throwable th2 = (Throwable) input;
                return com.inmobi.media.ff.a(ffInstance, th2);
            }
            case 25: {
                com.inmobi.media.fk fkInstance = (com.inmobi.media.fk) captured;
                I2 i2 = (I2) input;
                return com.inmobi.media.fk.a(fkInstance, i2);
            }
            case 26: {
                com.inmobi.media.ib ibInstance = (com.inmobi.media.ib) captured;
                W w2 = (W) input;
                return com.inmobi.media.hb.a(ibInstance, w2);
            }
            case 27: {
                com.inmobi.media.ja jaInstance = (com.inmobi.media.ja) captured;
                com.inmobi.media.a6 adUnit2 = (com.inmobi.media.a6) input;
                return com.inmobi.media.ja.a(jaInstance, adUnit2);
            }
            case 28: {
                com.inmobi.media.r5 r5Instance = (com.inmobi.media.r5) captured;
                Throwable th3 = (Throwable) input;
                return com.inmobi.media.r5.a(r5Instance, th3);
            }
            // Reached by every caseIndex not listed above, so captured must be a Df for those
            // values.
            default: {
                Df df = (Df) captured;
                com.inmobi.media.ci ciInput = (com.inmobi.media.ci) input;
                return com.inmobi.media.r7.a(df, ciInput);
            }
        }
    }
}
