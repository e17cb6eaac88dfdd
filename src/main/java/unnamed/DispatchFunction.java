/*
 * Packs many unrelated one-argument callbacks into a single ObjectTransform. Each instance stores
 * a target and a caseId at construction, and invoke switches on caseId, casts target and input to
 * the types that case expects, and runs that case's step. Side-effect cases return Unit.INSTANCE,
 * while others return a built value such as a list, a UI state or a session record. A target or
 * input whose runtime type does not match its case fails with ClassCastException, so each caseId
 * must be paired with the right target. Calls of the form x.getClass() serve only to throw
 * NullPointerException when x is null.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.quanoria.android.apps.f1calendarandremainder.R;
import com.quanoria.android.apps.f1calendarandremainder.ui.calendar.CalendarFragment;
import com.inmobi.media.I2;
import com.inmobi.media.La;

import j$.util.DesugarCollections;
import j$.util.Objects;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public final class DispatchFunction implements ObjectTransform {
   /**
    * Object the selected case acts on; its type depends on caseId, and it is fixed at
    * construction.
    */
   public final Object target;
   /**
    * Selects the branch of invoke: values 0 to 28 have their own case, and any other value falls
    * to the list-observer default.
    */
   public final int caseId;

   /**
    * Fixes caseId at 27, so invoke finishes the given pending operation.
    */
   public DispatchFunction(PendingOperation target, OperationSource source) {
      this.caseId = 27;
      this.target = target;
   }

   public DispatchFunction(Object target, int caseId) {
      this.caseId = caseId;
      this.target = target;
   }

   /**
    * Runs the branch chosen by caseId on the given input; the locals result and plans start as
    * null, so a branch that returns them without assigning them returns null.
    */
   @Override
   public final Object invoke(Object input) {
      int caseId = this.caseId;
      int index = 0;
      PlanPair plans = null;
      Object result = null;
      Unit unit = Unit.INSTANCE;
      Object target = this.target;

      switch(caseId) {
      case 0:
         // Case 0 renders one element for a collection's text form: the collection itself shows as
         // (this Collection), which stops a self-containing collection from recursing forever, and
         // anything else goes through String.valueOf, so a null element prints as null.
         return input == (BaseCollection)target ? "(this Collection)" : String.valueOf(input);
      case 1: {
         RouteNavigator navigator = (RouteNavigator)target;
         RouteTarget route = (RouteTarget)input;
         route.getClass();
         // Navigates to the given route, passing the last entry of the navigator's route list as
         // the second argument.
         navigator.navigate(route, (String)CollectionsKt.last(navigator.routes));
         return unit;
      }
      case 2: {
         ViewModelProviderImpl provider = (ViewModelProviderImpl)target;
         Throwable cause = (Throwable)input;
         // Completion handler: whatever the cause, including null, the provider's job reference is
         // cleared.
         provider.job = null;
         return unit;
      }
      case 3: {
         AdManagerDiagnosticsController controller = (AdManagerDiagnosticsController)target;
         RewardedChoice choice = (RewardedChoice)input;
         choice.getClass();
         RewardedAdPreloader preloader = controller.rewardedAdPreloader;
         preloader.getClass();
         // Choice ordinal 0 shows the preloaded rewarded ad, 1 runs the go-premium flow, 2 records
         // that the user declined, and any other ordinal reaches throwNoWhenBranchMatched.
         int ordinal = choice.ordinal();
         if(ordinal != 0) {
            AdLoadKey key = AdLoadKey.RewardedAd;
            if(ordinal != 1) {
               if(ordinal != 2) {
                  KotlinIntrinsics.throwNoWhenBranchMatched();
                  return result;
               }

               preloader.reportNotShown(new NotShownInfo(key, "User chose not to show rewarded"));
            } else {
               AdsManager manager = AdsManager.INSTANCE;
               androidx.fragment.app.p activity = AdsManager.getActivity();
               if(activity != null) {
                  // With an activity present, the configured premium handler is called with it;
                  // without a handler, an info dialog built from two string resources is shown
                  // instead. Even without an activity, the rewarded ad is still reported as not
                  // shown.
                  ObjectTransform premiumHandler = AdsManager.getAdsConfig().premiumOptions.onGoPremium;
                  if(premiumHandler != null) {
                     premiumHandler.invoke(activity);
                  } else {
                     String message = activity.getString(R.string.noPremiumOptionForThisApp);
                     message.getClass();
                     String title = activity.getString(R.string.infoRaw);
                     title.getClass();
                     RootDetector.showMessage(activity, "InfoMessage", title, message);
                  }
               }

               preloader.reportNotShown(new NotShownInfo(key, "User chose go premium"));
            }
         } else {
            preloader.show();
         }

         result = unit;
         return result;
      }
      case 4: {
         PermissionRequest request = (PermissionRequest)target;
         // Launches the request only when the input is true and the host lifecycle has reached at
         // least CREATED; otherwise the pending results are dispatched instead.
         if((Boolean)input && ((TrackedLifecycle)((androidx.fragment.app.o)request.host).getLifecycle()).currentState.isAtLeast(LifecycleStage.CREATED)) {
            request.launchRequest();
         } else {
            request.dispatchPending();
         }

         return unit;
      }
      case 5: {
         int offerIndex = 0;
         Iterable purchases = (List)target;
         ProductInfo product = (ProductInfo)input;
         product.getClass();
         ArrayList offers = product.offers;
         Object tokens;
         // Builds one PurchaseToken per offer, each paired with the first purchase whose first
         // product id equals the product id, or with null if none matches; a null offers list
         // yields EmptyList.INSTANCE. Example: offers o1 and o2 with no matching purchase give two
         // tokens whose purchase is null.
         if(offers != null) {
            // Capacity hint taken from the offers size, with 10 as the fallback handed to the
            // helper.
            int capacity = ArrayUtilsKt.collectionSizeOrDefault(offers, 10);
            ArrayList list = new ArrayList<>(capacity);
            tokens = list;
            int size = offers.size();
            while(offerIndex < size) {
               Object element = offers.get(offerIndex);
               ++offerIndex;
               OfferInfo offer = (OfferInfo)element;
               // The purchase list is searched again from the start for every offer, so all tokens
               // of one product carry the same matching purchase.
               Iterator iterator = purchases.iterator();
               Object candidate;
               // purchase whose first product is this product, or null
               do {
                  if(!iterator.hasNext()) {
                     candidate = null;
                     break;
                  }

                  candidate = iterator.next();
               } while(!ErrorUtils.areEqual(CollectionsKt.first(((Purchase)candidate).a()), product.productId));

               Purchase purchase = (Purchase)candidate;
               offer.getClass();
               list.add(new PurchaseToken(product, offer, purchase));
            }
         } else {
            tokens = EmptyList.INSTANCE;
         }

         return tokens;
      }
      case 6: {
         BaseViewModel viewModel = (FeaturesViewModel)target;
         Iterable features = (List)input;
         features.getClass();
         ListBuilder items = SingletonList.createListBuilder();
         // When AppState.current is set, the list holds one header item, built from the app name
         // joined with a plus sign and the go-ad-free string, followed by one FeatureItem per
         // feature in input order. When it is null, Logger.fail is called, and null is returned if
         // that call returns.
         AppState state = AppState.current;
         if(state != null) {
            String header = MessageFormatter.concat(state.getAppName(), "+");
            String subtitle = viewModel.getString(R.string.goAdFree);
            items.add(new HeaderItem(header, subtitle));
            int capacity = ArrayUtilsKt.collectionSizeOrDefault(features, 10);
            ArrayList list = new ArrayList<>(capacity);
            for(FeatureInfo feature : (Iterable<FeatureInfo>)features) {
               list.add(new FeatureItem(feature));
            }

            items.addAll(list);
            result = SingletonList.build(items);
         } else {
            Logger.fail("Required value was null.");
         }

         return result;
      }
      case 7: {
         MultiFunction loader = (MultiFunction)target;
         Context context = (Context)input;
         context.getClass();
         // The loader's result must be a FeatureSource; a null result fails the instanceof check
         // and goes to throwNoWhenBranchMatched.
         FeatureSource source = (FeatureSource)loader.invoke(context);
         if(source instanceof FeatureSource) {
            Iterable rawFeatures = source.features;
            int capacity = ArrayUtilsKt.collectionSizeOrDefault(rawFeatures, 10);
            ArrayList list = new ArrayList<>(capacity);
            // Each raw feature is copied into a FeatureInfo with its icon resource id wrapped in
            // an IconResource, keeping the original order.
            for(RawFeature raw : (Iterable<RawFeature>)rawFeatures) {
               raw.getClass();
               String title = raw.title;
               String description = raw.description;
               int iconRes = raw.iconRes;
               IconResource icon = new IconResource(iconRes);
               list.add(new FeatureInfo(title, description, icon));
            }

            result = new FeatureList(list);
         } else {
            KotlinIntrinsics.throwNoWhenBranchMatched();
         }

         return result;
      }
      case 8: {
         SubscriptionViewModel viewModel = (SubscriptionViewModel)target;
         PurchaseState state = (PurchaseState)input;
         CallbackList callbacks = viewModel.pendingCallbacks;
         // A null state, or a state whose value is a FailureResult, leaves plans null, which
         // produces a UI state of six dash placeholders and no plans.
         if(state != null) {
            Object value = state.value;
            if(!(value instanceof FailureResult)) {
               result = value;
            }

            plans = (PlanPair)result;
            result = plans;
         }

         Context context = (Context)callbacks.context;
         PriceFormatter formatter = (PriceFormatter)callbacks.priceFormatter;
         SubscriptionUiState uiState;
         if(plans == null) {
            uiState = new SubscriptionUiState("-", "-", "-", "-", "-", "-", null);
         } else {
            PlanPrice basePlan = plans.basePlan;
            PlanPrice annualPlan = plans.annualPlan;
            String baseDescription = callbacks.describePlan(basePlan);
            String annualDescription = callbacks.describePlan(annualPlan);
            Currency currency = annualPlan.currency;
            double amount = annualPlan.amount;
            formatter.getClass();
            // The yearly text is the formatted annual amount, then the currency symbol, a slash
            // and the localized year word.
            String yearlyPrice = PriceFormatter.format(amount, currency) + " " + currency.getSymbol() + " / " + context.getString(R.string.yearCap);
            // The savings percent compares monthly amounts. Example: base 10.0 and annual 7.5 per
            // month give (1 - 7.5 / 10.0) * 100 = 25.0, which is passed through
            // RootDetector.roundToInt into the savePrice string.
            String savings = context.getString(R.string.savePrice,
                  Integer.valueOf(RootDetector.roundToInt((1.0 - annualPlan.monthlyAmount / basePlan.monthlyAmount) * 100.0)));
            savings.getClass();
            String baseTerms = callbacks.describeTerms(basePlan.billingPeriod, basePlan.trialPeriod);
            String annualTerms = callbacks.describeTerms(annualPlan.billingPeriod, annualPlan.trialPeriod);
            uiState = new SubscriptionUiState(baseDescription, annualDescription, yearlyPrice, savings, baseTerms, annualTerms, plans);
         }

         return uiState;
      }
      case 9: {
         CalendarFragment fragment = (CalendarFragment)target;
         int position = (Integer)input;
         LifecycleHolder viewLifecycleOwner = fragment.getViewLifecycleOwner();
         viewLifecycleOwner.getClass();
         // Launches a CalendarClickHandler carrying the clicked position in the scope that
         // ErrorUtils.lifecycleScope gives for the fragment's view lifecycle owner.
         CoroutineLauncher.launch(ErrorUtils.lifecycleScope(viewLifecycleOwner), null, null, new CalendarClickHandler(fragment, position, null, 1), 3);
         return unit;
      }
      case 10: {
         PreferenceFlags flags = (PreferenceFlags)target;
         MutablePrefs prefs = (MutablePrefs)input;
         prefs.getClass();
         // Cases 10, 11, 12, 20 and 26 are preference edits that each write into the MutablePrefs
         // passed as input; this one switches the flag's enabled key off.
         prefs.set(flags.enabledKey, Boolean.FALSE);
         return unit;
      }
      case 11: {
         TypedKey key = (TypedKey)target;
         MutablePrefs prefs = (MutablePrefs)input;
         prefs.getClass();
         // Stores the current wall-clock time in epoch milliseconds under the target key.
         prefs.set(key, Clock.SYSTEM.now().toEpochMillis());
         return unit;
      }
      case 12: {
         CalendarEntry entry = (CalendarEntry)target;
         MutablePrefs prefs = (MutablePrefs)input;
         prefs.getClass();
         CalendarPrefs.save(prefs, entry);
         return unit;
      }
      case 13: {
         JournalCache cache = (JournalCache)target;
         ((IOException)input).getClass();
         TimeZone utc = TimeZones.UTC;
         // Cases 13 and 14 are I/O error callbacks whose only effect on the cache is setting its
         // hasJournalErrors flag.
         cache.hasJournalErrors = true;
         return unit;
      }
      case 14: {
         DiskCache cache = (DiskCache)target;
         IOException error = (IOException)input;
         cache.hasJournalErrors = true;
         return unit;
      }
      case 15: {
         EventMapperHost host = (EventMapperHost)target;
         EventModel event = (EventModel)input;
         event.getClass();
         // Maps the event through the host's mapper and returns the mapper's result.
         return host.mapper.map(event);
      }
      case 16: {
         // Turns a list of teams into standings rows. Every team's score entries become (team,
         // entry) pairs, the pairs are grouped by team group id in first-seen order, each group is
         // sorted and turned into rows, and the groups are then joined in order of their sorted
         // ids. A null state returns null, and a FailureResult value is wrapped unchanged in a new
         // PurchaseState.
         CallbackList callbacks = ((ErrorHost)target).pendingCallbacks;
         PurchaseState state = (PurchaseState)input;
         if(state != null) {
            Object value = state.value;
            if(!(value instanceof FailureResult)) {
               Iterable teams = (List)value;
               ArrayList pairs = new ArrayList<>();
               for(Team team : (Iterable<Team>)teams) {
                  Iterable entries = team.entries;
                  int capacity = ArrayUtilsKt.collectionSizeOrDefault(entries, 10);
                  ArrayList teamPairs = new ArrayList<>(capacity);
                  for(ScoreEntry entry : (Iterable<ScoreEntry>)entries) {
                     teamPairs.add(new Pair2(team, entry));
                  }

                  // Merges this team's pairs with the running pairs list through
                  // CollectionsKt.addAll.
                  CollectionsKt.addAll(teamPairs, pairs);
               }

               // group the pairs by their team's group id
               LinkedHashMap groups = new LinkedHashMap<>();
               int size = pairs.size();
               int pairIndex = 0;
               while(pairIndex < size) {
                  Object pair = pairs.get(pairIndex);
                  ++pairIndex;
                  Integer groupId = ((Team)((Pair2)pair).first).groupId;
                  Object group = groups.get(groupId);
                  if(group == null) {
                     group = new ArrayList<>();
                     groups.put(groupId, group);
                  }

                  ((List)group).add(pair);
               }

               int mapCapacity = CollectionUtilsKt.mapCapacity(groups.size());
               LinkedHashMap rowsByGroup = new LinkedHashMap<>(mapCapacity);
               for(Map.Entry group : (Set<Map.Entry>)groups.entrySet()) {
                  Object key = group.getKey();
                  // The group's point total picks the ordering: comparator 6 when the total is 0
                  // or less, and comparator 7 when it is positive.
                  double total = 0.0;
                  for(Pair2 pair : (Iterable<Pair2>)group.getValue()) {
                     total += ((ScoreEntry)pair.second).points;
                  }

                  ArrayList rows;
                  if(total <= 0.0) {
                     // no points in this group yet: rows get no position
                     Iterable members = (Iterable)group.getValue();
                     Iterable sorted = CollectionsKt.sortedWith(new IndexedComparator(6), members);
                     int rowCapacity = ArrayUtilsKt.collectionSizeOrDefault(sorted, 10);
                     rows = new ArrayList<>(rowCapacity);
                     for(Pair2 pair : (Iterable<Pair2>)sorted) {
                        rows.add(callbacks.createEntry((ScoreEntry)pair.second, (Team)pair.first, null));
                     }
                  } else {
                     Iterable members = (Iterable)group.getValue();
                     Iterable sorted = CollectionsKt.sortedWith(new IndexedComparator(7), members);
                     int rowCapacity = ArrayUtilsKt.collectionSizeOrDefault(sorted, 10);
                     rows = new ArrayList<>(rowCapacity);
                     // Positions are one-based strings, so three sorted pairs get 1, 2 and 3; the
                     // negative check catches an int overflow of the counter before a wrapped
                     // number is used.
                     int position = 0;
                     for(Object element : sorted) {
                        int nextPosition = position + 1;
                        if(position < 0) {
                           ListUtilsKt.throwIndexOverflow();
                           throw null;
                        }

                        Pair2 pair = (Pair2)element;
                        rows.add(callbacks.createEntry((ScoreEntry)pair.second, (Team)pair.first, String.valueOf(nextPosition)));
                        position = nextPosition;
                     }
                  }

                  rowsByGroup.put(key, rows);
               }

               // Groups are emitted in the order CollectionsKt.sorted gives their ids, with each
               // id looked up again as an Integer, and the per-group lists are then flattened into
               // one list of rows.
               Iterable sortedKeys = CollectionsKt.sorted(rowsByGroup.keySet());
               int keyCapacity = ArrayUtilsKt.collectionSizeOrDefault(sortedKeys, 10);
               ArrayList groupedRows = new ArrayList<>(keyCapacity);
               for(Number groupKey : (Iterable<Number>)sortedKeys) {
                  groupedRows.add((List)CollectionUtilsKt.getValue(Integer.valueOf(groupKey.intValue()), rowsByGroup));
               }

               value = ArrayUtilsKt.flatten(groupedRows);
            }

            result = new PurchaseState(value);
         }

         return result;
      }
      case 17: {
         FeedbackSheet sheet = (FeedbackSheet)target;
         if((Boolean)input) {
            // Only a true input acts: it dispatches MultiFunction(13) through the host dispatcher
            // and then dismisses the sheet, ignoring any Throwable the dismissal throws.
            sheet.host.dispatcher.dispatch(new MultiFunction(13));

            try {
               sheet.dismiss();
            } catch (Throwable ignored) {
            }
         }

         return unit;
      }
      case 18: {
         SessionSerializer serializer = (SessionSerializer)target;
         DataCorruptionException exception = (DataCorruptionException)input;
         exception.getClass();
         // A corrupt stored session is logged as a warning and replaced by a fresh SessionData
         // that holds a newly generated session, with its other two fields null.
         Log.w("FirebaseSessions", "CorruptionException in session data DataStore", exception);
         return new SessionData(serializer.sessionFactory.generateNewSession(null), null, null);
      }
      case 19: {
         TaskSource source = (TaskSource)target;
         TaskInput taskInput = (TaskInput)input;
         taskInput.getClass();
         // Binds the input to the source in a new BoundTask whose first argument is 1.
         return new BoundTask(1, source, taskInput);
      }
      case 20: {
         CalendarTab tab = (CalendarTab)target;
         MutablePrefs prefs = (MutablePrefs)input;
         prefs.getClass();
         TypedKey key = CalendarPrefs.selectedTabKey;
         // Tab ordinal 0 is saved as Upcoming and ordinal 1 as Past; any other ordinal reaches
         // throwNoWhenBranchMatched without writing anything.
         int ordinal = tab.ordinal();
         String label;
         if(ordinal != 0) {
            if(ordinal != 1) {
               KotlinIntrinsics.throwNoWhenBranchMatched();
               return result;
            }

            label = "Past";
         } else {
            label = "Upcoming";
         }

         prefs.set(key, label);
         result = unit;
         return result;
      }
      case 21: {
         DailyCounter counter = (DailyCounter)target;
         PreferencesState prefs = (PreferencesState)input;
         // Keeps only today's marks. Each Set-valued preference that lacks today's formatted day
         // is removed, and every other one is rewritten to hold exactly today. The number of kept
         // sets is then stored under countKey, or countKey is removed when none remain. Example:
         // two set entries, one containing today, leave one entry and a count of 1. Entries with
         // other value types are left untouched, and this case returns null rather than Unit.
         StoreKey countKey = DailyCounter.countKey;
         Map map = prefs.asMap();
         Map values = prefs.values;
         long count = 0L;
         for(Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
            if(!(entry.getValue() instanceof Set)) {
               continue;
            }

            StoreKey key = (StoreKey)entry.getKey();
            Set days = (Set)entry.getValue();
            // Today's day string is recomputed from the current time for every entry.
            String today = counter.formatDay(System.currentTimeMillis());
            // entries not stamped with today are dropped
            if(!days.contains(today)) {
               key.getClass();
               prefs.checkNotFrozen();
               values.remove(key);
               continue;
            }

            Object[] elements = {today};
            HashSet set = new HashSet<>(1);
            Object element = elements[0];
            Objects.requireNonNull(element);
            if(!set.add(element)) {
               Logger.fail(Strings.withPrefix(element, "duplicate element: "));
               return null;
            }

            prefs.put(key, DesugarCollections.unmodifiableSet(set));
            count += 1L;
         }

         if(count == 0L) {
            countKey.getClass();
            prefs.checkNotFrozen();
            values.remove(countKey);
         } else {
            prefs.put(countKey, count);
         }

         return null;
      }
      case 22:
         // Delegates to La.a with the target and the input.
         return La.a((La)target, (I2)input);
      case 23: {
         AppState state = (AppState)target;
         Throwable cause = (Throwable)input;
         ((AdLogger)AdLogger.instance.getValue()).log("halo_lifecycle_lib", "Finished app start");
         state.appStartJob = null;
         return unit;
      }
      case 24:
         // Applies the target transform to the integer input and returns its result.
         return ((IndexTransform)target).transform((Integer)input);
      case 25: {
         LowMemoryTracker tracker = (LowMemoryTracker)target;
         Throwable cause = (Throwable)input;
         // Clears the tracker's job reference once the job completes, whatever the cause.
         tracker.job = null;
         return unit;
      }
      case 26: {
         kotlin.time.a loadTime = (kotlin.time.a)target;
         MutablePrefs prefs = (MutablePrefs)input;
         prefs.getClass();
         prefs.set(RecommendationRepository.KEY_LOAD_DATE, loadTime.d());
         return unit;
      }
      case 27: {
         PendingOperation operation = (PendingOperation)target;
         Throwable cause = (Throwable)input;
         // Finishes the pending operation with null, whatever the completion cause.
         operation.finish(null);
         return unit;
      }
      case 28: {
         ArrayList listeners = ((ListenerGroup)target).listeners;
         // Calls every listener in list order with the input and that entry's extra value; the
         // size is read once before the loop, so entries appended during the calls are not
         // reached.
         int size = listeners.size();
         while(index < size) {
            Object element = listeners.get(index);
            ++index;
            ListenerEntry entry = (ListenerEntry)element;
            entry.listener.onValue(input, entry.extra);
         }

         return unit;
      }
      default:
         // Any caseId outside 0 to 28 treats the target as a ListObserver and reports the input
         // list to it.
         ListObserver.onListChanged((ListObserver)target, (List)input);
         return unit;
      }
   }
}
