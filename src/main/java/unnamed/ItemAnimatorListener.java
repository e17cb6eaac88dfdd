/*
 * Listener for a ViewPropertyAnimator that moves a RecyclerView item view by deltaX and deltaY. On
 * cancel it puts the moved axes back to zero translation. On end it detaches itself from the
 * animator, reports the holder through owner.c, removes it from owner.p and calls owner.i.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ItemAnimatorListener extends AnimatorListenerAdapter {
   public final pu0 owner;
   public final androidx.recyclerview.widget.i holder;
   public final int deltaX;
   public final View itemView;
   public final int deltaY;
   public final ViewPropertyAnimator animator;

   public ItemAnimatorListener(pu0 owner, androidx.recyclerview.widget.i holder, int deltaX, View itemView, int deltaY, ViewPropertyAnimator animator) {
      this.owner = owner;
      this.holder = holder;
      this.deltaX = deltaX;
      this.itemView = itemView;
      this.deltaY = deltaY;
      this.animator = animator;
   }

   @Override
   public final void onAnimationCancel(Animator animation) {
      int offsetX = this.deltaX;
      View view = this.itemView;
      // Only an axis the animation moved is reset; an axis with a zero delta keeps its current
      // translation.
      if (offsetX != 0) {
         view.setTranslationX(0.0F);
      }

      int offsetY = this.deltaY;
      if (offsetY != 0) {
         view.setTranslationY(0.0F);
      }
   }

   @Override
   public final void onAnimationEnd(Animator animation) {
      // ViewPropertyAnimator instances are reused per view, so the listener is cleared before
      // later animations on the same view could call it again.
      this.animator.setListener((AnimatorListenerAdapter)null);
      pu0 itemAnimator = this.owner;
      androidx.recyclerview.widget.i viewHolder = this.holder;
      // Android calls onAnimationEnd after onAnimationCancel as well, so a cancelled move also
      // goes through this cleanup.
      itemAnimator.c(viewHolder);
      itemAnimator.p.remove(viewHolder);
      itemAnimator.i();
   }

   @Override
   public final void onAnimationStart(Animator animation) {
      this.owner.getClass();
   }
}
