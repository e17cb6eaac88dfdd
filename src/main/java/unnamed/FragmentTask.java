/*
 * Runnable that acts on a fragment through an androidx.fragment.app.h: kind 0 passes the fragment
 * to h.a, and any other kind removes it from both of h's collections b and c.
 */
package unnamed;

public final class FragmentTask implements Runnable {
   public final int kind;
   public final androidx.fragment.app.h manager;
   public final androidx.fragment.app.c0 fragment;

   public FragmentTask(androidx.fragment.app.h manager, androidx.fragment.app.c0 fragment, int kind) {
      this.kind = kind;
      this.manager = manager;
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      int currentKind = this.kind;
      Object target = this.fragment;
      Object owner = this.manager;
      // The fields are read into locals of type Object and cast back in each branch, so the kind
      // alone picks the action.
      switch (currentKind) {
         case 0:
            ((androidx.fragment.app.h)owner).a((androidx.fragment.app.c0)target);
            break;
         default:
            ((androidx.fragment.app.h)owner).b.remove(target);
            ((androidx.fragment.app.h)owner).c.remove(target);
      }
   }
}
