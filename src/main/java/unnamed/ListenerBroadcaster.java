/*
 * Sends one event to every registered listener entry. For each entry, it hands a ListenerNotifier
 * carrying the event and listener to Util.postOrRun with the entry's handler. The loop iterates a
 * copy-on-write snapshot, so listeners added or removed during dispatch do not disturb it.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerBroadcaster {
   public final CopyOnWriteArrayList listeners;
   public final int eventType;
   public final MediaPeriodKey sink;

   public ListenerBroadcaster(CopyOnWriteArrayList listeners, int eventType, MediaPeriodKey sink) {
      this.listeners = listeners;
      this.eventType = eventType;
      this.sink = sink;
   }

   public void dispatchEvent(ListenerAction event) {
      for (ListenerEntry entry : (CopyOnWriteArrayList<ListenerEntry>) this.listeners) {
         MediaEventListener listener = entry.listener;
         Util.postOrRun(entry.handler, new ListenerNotifier(1, event, listener));
      }
   }
}
