/*
 * A one-argument predicate whose behaviour is chosen by kind. Kind 0 hands an m4 item and the set
 * to Bh.a. Kind 1 checks an Intent and any other kind an Activity: the result is true as soon as
 * one z5 in the set accepts it (b for intents, a for activities), and false for an empty set or
 * when none does.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.Iterator;
import java.util.Set;

public final class ActionFilter implements pp1 {
   public final int kind;
   public final Set filters;

   public ActionFilter(int kind, Set filters) {
      this.kind = kind;
      this.filters = filters;
   }

   @Override
   public final Object invoke(Object input) {
      boolean hasFilters = false;

      int currentKind = this.kind;
      boolean matched = true;
      boolean result;
      label146: {
         Set filterSet = this.filters;
         Intent intent;
         Activity activity;
         Iterator iterator;
         switch (currentKind) {
            case 0:
               com.inmobi.media.m4 item = (com.inmobi.media.m4)input;
               result = com.inmobi.media.Bh.a(filterSet, item);
               break label146;
            case 1:
               intent = (Intent)input;
               intent.getClass();
               // An empty set gives false without looking at the input.
               hasFilters = filterSet.isEmpty() ^ true;
               if (!hasFilters) {
                  result = false;
                  break label146;
               }

               iterator = filterSet.iterator();

               // The loop exits normally only when an element matches; otherwise it breaks out
               // with false once the iterator runs dry.
               do {
                  if (!iterator.hasNext()) {
                     result = false;
                     break label146;
                  }
               } while(!((z5) iterator.next()).b(intent));
               break;
            default:
               activity = (Activity)input;
               activity.getClass();
               hasFilters = filterSet.isEmpty() ^ true;
               if (!hasFilters) {
                  result = false;
                  break label146;
               }

               iterator = filterSet.iterator();

               do {
                  if (!iterator.hasNext()) {
                     result = false;
                     break label146;
                  }
               } while(!((z5) iterator.next()).a(activity));
         }

         // Reached only after a match in case 1 or the default case, so the result here is true.
         result = matched;
      }

      return result;
   }
}
