/*
 * Runs one of many small callbacks behind a single Invokable, choosing the branch by the integer
 * kind fixed at construction. Each instance carries two captured objects, first and second, and
 * invoke supplies the third value at call time, so the types of all three depend on kind. Most
 * branches either write a value into an Emitter, run SQL against a SqlDatabase, or hand the pair
 * and argument to another object's method. Nothing is shared between instances, and the fields are
 * final, so a dispatcher built for one kind always runs the same branch.
 */
package unnamed;

import com.quanoria.android.apps.f1calendarandremainder.ui.team.details.TeamDetailsFragment;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.inmobi.media.Hc;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ActionDispatcher implements Invokable {

    /**
     * Selects the branch in invoke; values outside 0 to 28 fall through to the workspec state
     * update in the default branch.
     */
    public final int kind;
    /**
     * Captured payload whose type depends on kind; a mismatched type surfaces as a
     * ClassCastException only when invoke casts it.
     */
    public final Object first;
    public final Object second;

    public ActionDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The holder argument is not stored; only the name and data reach case 2, with the name in
     * second and the data in first.
     */
    public ActionDispatcher(CallbackHolder semaphore, String name, CachedData cachedData) {
        this.kind = 2;
        this.second = name;
        this.first = cachedData;
    }

    /**
     * Builds a case 21 dispatcher, storing the SQL in second and the id set in first, which is the
     * order that branch reads them back.
     */
    public ActionDispatcher(String sql, Set set) {
        this.kind = 21;
        this.second = sql;
        this.first = set;
    }

    @Override
    public final Object invoke(Object argument) {
        int kind = this.kind;
        int step = 1;
        switch (kind) {
            case 0: {
                Prefixed pr = (Prefixed) this.first;
                String suffix = (String) this.second;
                Emitter em = (Emitter) argument;
                // The getClass calls here and in later branches throw NullPointerException on a
                // null argument before any work is done.
                em.getClass();
                String prefix = pr.prefix;
                // With no suffix the key is the bare prefix; otherwise prefix "a_" and suffix "b"
                // give the key "a_b". The emitted value is 0 in both cases.
                if (suffix == null) {
                    em.emit(new Key(prefix), 0);
                    return UnitValue.INSTANCE;
                }
                String fullName = prefix.concat(suffix);
                em.emit(new Key(fullName), 0);
                return UnitValue.INSTANCE;
            }
            case 1: {
                KeyHolder keyHolder = (KeyHolder) this.first;
                Set<RaceRecord> set = (Set) this.second;
                Emitter em2 = (Emitter) argument;
                em2.getClass();
                Key keyString = (Key) keyHolder.key;
                // The set size only presizes the list; each record becomes one
                // "sessionId|grandPrixId|type" string, so 5, 3 and "RACE" give "5|3|RACE", in the
                // set's iteration order.
                ArrayList al = new ArrayList(ArrayUtilsKt.collectionSizeOrDefault(set, 10));
                for (RaceRecord record : set) {
                    String composite = record.sessionId + "|" + record.grandPrixId + "|" + record.type;
                    al.add(composite);
                }
                em2.emit(keyString, CollectionUtils.toList(al));
                return UnitValue.INSTANCE;
            }
            case 2: {
                String name = (String) this.second;
                CachedData cachedData = (CachedData) this.first;
                Emitter em3 = (Emitter) argument;
                em3.getClass();
                // A name of "teams" gives the key "DataCache_teams". The encoded JSON is put
                // straight into the emitter's entries map instead of going through emit.
                String key = "DataCache_".concat(name);
                JsonFormat json = JsonFormat.DEFAULT;
                json.getClass();
                String encoded = json.encodeToString((Serializer) CachedData.Companion.serializer(), cachedData);
                em3.entries.put(key, new CacheValue(encoded));
                return UnitValue.INSTANCE;
            }
            case 3: {
                GrandPrixRepository grandPrixRepository = (GrandPrixRepository) this.first;
                String cacheName = (String) this.second;
                List<ListItem> grandPrixList = (List) argument;
                grandPrixList.getClass();
                CallbackHolder callbackHolder = grandPrixRepository.preferences;
                JsonCodec json2 = JsonFormat.DEFAULT;
                json2.getClass();
                SerializerSpec serializer = new SerializerSpec(ListItem.Companion.serializer(), 0);
                // The list passed to invoke is encoded with the ListItem serializer and stored
                // through the repository's preferences under the captured cache name.
                String grandPrixJson = FragmentProvider.encode(json2, grandPrixList, serializer);
                callbackHolder.saveDataCache(grandPrixJson, cacheName);
                return UnitValue.INSTANCE;
            }
            case 4: {
                RowWriter rowWriter = (RowWriter) this.first;
                RowData data = (RowData) this.second;
                SqlDatabase db = (SqlDatabase) argument;
                db.getClass();
                // Delegates the write to the captured writer's handler, using the database
                // supplied by the caller.
                rowWriter.handler.write(db, data);
                return UnitValue.INSTANCE;
            }
            case 5: {
                LockHolder lockHolder = (LockHolder) this.first;
                Releasable rel = (Releasable) this.second;
                ((IOException) argument).getClass();
                // Release runs while holding the lock holder's monitor, so it cannot interleave
                // with other code synchronized on the same object.
                synchronized (lockHolder) {
                    rel.release();
                }
                return UnitValue.INSTANCE;
            }
            case 6:
                ListMerger.merge((DelegatingAdapter) this.first, (ListMerger) this.second, (List) argument);
                return UnitValue.INSTANCE;
            case 7: {
                KeyedSet keyedSet = (KeyedSet) this.first;
                Set<String> dayStrings = (Set) this.second;
                Emitter em4 = (Emitter) argument;
                em4.getClass();
                Key set = (Key) keyedSet.key;
                // Emits the captured day strings as they are, under the key held by the keyed set.
                em4.emit(set, dayStrings);
                return UnitValue.INSTANCE;
            }
            case 8: {
                FirebaseManager firebaseManager = (FirebaseManager) this.first;
                String userId = (String) this.second;
                Emitter em5 = (Emitter) argument;
                em5.getClass();
                Key userIdKey = firebaseManager.userIdKey;
                em5.emit(userIdKey, userId);
                return UnitValue.INSTANCE;
            }
            case 9: {
                FirebaseManager firebaseManager2 = (FirebaseManager) this.first;
                kotlin.time.a instant = (kotlin.time.a) this.second;
                Emitter em6 = (Emitter) argument;
                em6.getClass();
                Key lastCrashDateKey = firebaseManager2.lastCrashDateKey;
                // A null value clears the stored entry by emitting null; otherwise its toString
                // form is stored under the last-crash key.
                String formatted = instant != null ? instant.toString() : null;
                em6.emit(lastCrashDateKey, formatted);
                return UnitValue.INSTANCE;
            }
            case 10: {
                HandlerHolder handlerHolder = (HandlerHolder) this.first;
                Task task = (Task) this.second;
                Throwable cause = (Throwable) argument;
                // Removes the pending task from the handler whatever throwable arrives; the cause
                // is not inspected.
                handlerHolder.handler.removeCallbacks(task);
                return UnitValue.INSTANCE;
            }
            case 11: {
                Hc hc = (Hc) this.first;
                AdMetaInfo adMetaInfo = (AdMetaInfo) this.second;
                InMobiNative inMobiNative = (InMobiNative) argument;
                // Forwards the captured pair and the native ad to Hc.a and returns its result
                // unchanged; cases 12 and 13 do the same with their own captured second value.
                return Hc.a(hc, adMetaInfo, inMobiNative);
            }
            case 12: {
                Hc hc2 = (Hc) this.first;
                InMobiAdRequestStatus inMobiAdRequestStatus = (InMobiAdRequestStatus) this.second;
                InMobiNative nativeAd = (InMobiNative) argument;
                return Hc.a(hc2, inMobiAdRequestStatus, nativeAd);
            }
            case 13: {
                Hc hc3 = (Hc) this.first;
                com.inmobi.media.gk adEvent = (com.inmobi.media.gk) this.second;
                InMobiNative inMobiNative2 = (InMobiNative) argument;
                return Hc.a(hc3, adEvent, inMobiNative2);
            }
            case 14: {
                Tracker tracker = (Tracker) this.first;
                String fragmentId = (String) this.second;
                Bundler bundler = (Bundler) argument;
                // The id is put into the bundle under Tracker.TAG before attach runs, so attach
                // already sees it.
                bundler.putString(Tracker.TAG, fragmentId);
                tracker.attach(bundler, fragmentId);
                return null;
            }
            case 15: {
                Serializer keySerializer = (Serializer) this.first;
                Serializer valueSerializer = (Serializer) this.second;
                DescriptorBuilder descriptorBuilder = (DescriptorBuilder) argument;
                descriptorBuilder.getClass();
                // Adds the "key" element before "value", so the descriptor lists them in that
                // order.
                descriptorBuilder.element("key", keySerializer.getDescriptor());
                descriptorBuilder.element("value", valueSerializer.getDescriptor());
                return UnitValue.INSTANCE;
            }
            case 16: {
                RecommendationRepository repo = (RecommendationRepository) this.first;
                List apps = (List) this.second;
                Emitter em7 = (Emitter) argument;
                em7.getClass();
                // The list is encoded with a list serializer built around the AppItem serializer,
                // and the JSON string is emitted under the fixed cached-apps key.
                String appsJson = repo.json.encodeToString((Serializer) SerializerFactory.listSerializer(new SerializerSpec(AppItem.Companion.serializer(), 0)), apps);
                em7.emit(RecommendationRepository.KEY_CACHED_APPS, appsJson);
                return UnitValue.INSTANCE;
            }
            case 17: {
                Segment finished = (Segment) this.first;
                Selector selector = ((Wrapper) this.second).source;
                Builder builder = (Builder) argument;
                builder.getClass();
                Frame frame = builder.frame;
                // Both frame indices are reset to zero on every call, even when the segment is not
                // a FullSegment and nothing else changes.
                frame.startIndex = 0;
                frame.endIndex = 0;
                if (finished instanceof FullSegment) {
                    int segmentSize = Segment.SIZE;
                    Iterator iterator = SequenceUtils.iterate(new Limit(16), finished).iterator();
                    Segment item;
                    Segment previousStart;
                    // Only fill in the result when no segment in the chain matches the previous end.
                    do {
                        if (!iterator.hasNext()) {
                            int fullSegmentSize = FullSegment.SIZE;
                            // Reached only once the iterator is exhausted, so the result comes
                            // from the selector's current value and done is set to true.
                            builder.result = StartResolver.resolve(selector.current()).payload.item;
                            builder.done = true;
                            break;
                        }
                        item = (Segment) iterator.next();
                        previousStart = selector.previous();
                    } while (!ErrorUtils.areEqual(item, previousStart != null ? previousStart.end : null));
                }
                return UnitValue.INSTANCE;
            }
            case 18: {
                Resolver resolver = (Resolver) this.first;
                ResolveOptions options = (ResolveOptions) this.second;
                Request request = (Request) argument;
                request.getClass();
                Spec spec = request.spec;
                Segment segment = request.segment;
                if (segment == null) {
                    segment = null;
                }
                // Without a segment there is nothing to resolve and the branch returns null.
                if (segment != null) {
                    Segment resolvedSegment = resolver.resolve(segment, spec.key(), options);
                    if (resolvedSegment != null) {
                        // An unchanged resolution returns the original request object; a different
                        // segment produces a new request built by the resolver's factory from that
                        // segment and its key.
                        if (resolvedSegment.equals(segment)) {
                            return request;
                        }
                        return resolver.factory().build(resolvedSegment, resolvedSegment.with(spec.key()));
                    }
                }
                return null;
            }
            case 19: {
                Cancellable placementBid = (PlacementBid) this.first;
                Sink mediaResponse = (Sink) this.second;
                Failure failure = (Failure) argument;
                // The bid is reset before the failure is delivered, so the listener runs after the
                // reset has completed.
                placementBid.reset(null);
                ((Listener) mediaResponse).deliver(failure);
                return UnitValue.INSTANCE;
            }
            case 20: {
                ValueWriter valueWriter = (ValueWriter) this.first;
                ValueData data2 = (ValueData) this.second;
                SqlDatabase db2 = (SqlDatabase) argument;
                db2.getClass();
                valueWriter.handler.write(db2, data2);
                return UnitValue.INSTANCE;
            }
            case 21: {
                String sql = (String) this.second;
                Set ids = (Set) this.first;
                SqlDatabase db3 = (SqlDatabase) argument;
                db3.getClass();
                SqlStatement stmt = db3.compileStatement(sql);
                try {
                    int index = 1;
                    // Ids are bound to parameters 1, 2, 3 and so on in the set's iteration order,
                    // so the SQL needs one placeholder per id; an empty set executes with nothing
                    // bound.
                    for (Number id : (Set<Number>) ids) {
                        long longValue = id.longValue();
                        stmt.bindLong(index, longValue);
                        index += step;
                    }
                    stmt.execute();
                    return UnitValue.INSTANCE;
                } finally {
                    // Closing in finally releases the statement even when a bind or execute
                    // throws.
                    stmt.close();
                }
            }
            case 22: {
                SqlBinderHolder binderHolder = (SqlBinderHolder) this.first;
                Iterable entities = (List) this.second;
                SqlDatabase db4 = (SqlDatabase) argument;
                db4.getClass();
                Binder typedBinder = binderHolder.binder;
                // A null list skips the insert entirely and the branch still returns normally.
                if (entities != null) {
                    String insertSql = "INSERT OR ABORT INTO `alarms` (`id`,`grand_pri_id`,`notifications`,`race_type`) VALUES (?,?,?,?)";
                    SqlStatement stmt2 = db4.compileStatement(insertSql);
                    try {
                        for (Object entity : entities) {
                            // Null elements are skipped; each other entity is bound, executed,
                            // then reset so the same compiled statement can be reused for the next
                            // row.
                            if (entity != null) {
                                typedBinder.bind(stmt2, entity);
                                stmt2.execute();
                                stmt2.reset();
                            }
                        }
                    } catch (Throwable failure) {
                        try {
                            // The failure is rethrown unchanged, and the statement is closed with
                            // it passed along before it leaves this branch.
                            throw failure;
                        } finally {
                            CloseUtils.closeFinally(stmt2, failure);
                        }
                    }
                    // Reached only after every row has been inserted without error, so the
                    // statement is closed with no failure attached.
                    CloseUtils.closeFinally(stmt2, null);
                }
                return UnitValue.INSTANCE;
            }
            case 23: {
                ItemWriter itemWriter = (ItemWriter) this.first;
                ItemData data3 = (ItemData) this.second;
                SqlDatabase db5 = (SqlDatabase) argument;
                db5.getClass();
                itemWriter.handler.write(db5, data3);
                return UnitValue.INSTANCE;
            }
            case 24: {
                TeamDetailsFragment component = (TeamDetailsFragment) this.first;
                RaceResults section = (RaceResults) this.second;
                int index = (Integer) argument;
                AdvertViewer advertViewer = component.advertViewer;
                // An unset advertViewer throws through throwUninitialized; the throw null after it
                // is only reached if that call returns.
                if (advertViewer == null) {
                    ErrorUtils.throwUninitialized("advertViewer");
                    throw null;
                }
                AdManagerDiagnosticsController controller = (AdManagerDiagnosticsController) advertViewer;
                IndexedCallback callback = new IndexedCallback(13);
                // The ad is requested before the row is looked up, so it is shown even when the
                // index matches no item.
                controller.showRewardedInterstitialAd(null, null, callback);
                ArrayList entries = section.items;
                ArrayList items = new ArrayList(ArrayUtilsKt.collectionSizeOrDefault(entries, 10));
                for (Object entry : entries) {
                    items.add(((RaceEntry) entry).item);
                }
                // An index outside the mapped list yields null, and then no selection is made on
                // the view model.
                RaceItem item2 = (RaceItem) CollectionUtils.getOrNull(index, items);
                if (item2 != null) {
                    component.getViewModel().select(item2);
                }
                return UnitValue.INSTANCE;
            }
            case 25: {
                TeamCache teamCache = (TeamCache) this.first;
                List teams = (List) this.second;
                Emitter em8 = (Emitter) argument;
                Key constructorKey = teamCache.key;
                // Unlike the other emitter branches there is no null check on the emitter before
                // the teams JSON is emitted under the cache key.
                String teamsJson = teamCache.json.encodeToString(new SerializerSpec(TeamItem.Companion.serializer(), 0), teams);
                em8.emit(constructorKey, teamsJson);
                return UnitValue.INSTANCE;
            }
            case 26: {
                EventBuilder eventBuilder = (EventBuilder) this.first;
                ArrayList ids = (ArrayList) this.second;
                Emitter em9 = (Emitter) argument;
                em9.getClass();
                Key sourceEvent = (Key) eventBuilder.sourceBytes;
                // Ids are joined with ";" as separator, so ["a", "b"] becomes "a;b".
                String joined = CollectionUtils.joinToString(ids, ";", null, null, null, 62);
                em9.emit(sourceEvent, joined);
                return UnitValue.INSTANCE;
            }
            case 27: {
                EntryWriter entryWriter = (EntryWriter) this.first;
                EntryData data4 = (EntryData) this.second;
                SqlDatabase db6 = (SqlDatabase) argument;
                db6.getClass();
                entryWriter.handler.write(db6, data4);
                return UnitValue.INSTANCE;
            }
            case 28: {
                TaskWriter taskWriter = (TaskWriter) this.first;
                TaskData data5 = (TaskData) this.second;
                SqlDatabase db7 = (SqlDatabase) argument;
                db7.getClass();
                taskWriter.handler.write(db7, data5);
                return UnitValue.INSTANCE;
            }
            default: {
                WorkState state = (WorkState) this.first;
                String workspecId2 = (String) this.second;
                SqlDatabase db8 = (SqlDatabase) argument;
                db8.getClass();
                // The state is turned into a number by CoroutineUtils.toDbValue for parameter 1
                // and the id is bound as text for parameter 2.
                SqlStatement statement = db8.compileStatement("UPDATE workspec SET state=? WHERE id=?");
                try {
                    statement.bindLong(1, CoroutineUtils.toDbValue(state));
                    statement.bindString(2, workspecId2);
                    statement.execute();
                    // The returned Integer is whatever countChanges reports for the database after
                    // the update; the statement is closed in finally either way.
                    int n = ListUtils.countChanges(db8);
                    return Integer.valueOf(n);
                } finally {
                    statement.close();
                }
            }
        }
    }
}
