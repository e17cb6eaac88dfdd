/*
 * One holder class serves ten row layouts. Each constructor records which data-binding type it
 * wraps as a view-type code from 0 to 9, and bindData and getViews switch on that code to cast the
 * binding back to its concrete type. Binding a row stores its model in the binding's variable,
 * sets dirty bit 1 under the binding's monitor, reports property 1, requests a rebind, and then
 * calls executePendingBindings so the views update in this call rather than later. getViews
 * returns the container view for layouts that have one and an empty array for the rest.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class BindingViewHolder extends BindingViewHolderBase {
   /**
    * Fixed by the constructor used: 0 order item, 1 order image, 2 order summary, 3 order card, 4
    * past order, 5 payment, 6 order line, 7 user, 8 user profile, 9 user summary. The casts in
    * bindData and getViews are valid only because of this pairing.
    */
   public final int viewType;
   /**
    * Held as the common base type; every use casts it to the concrete binding that viewType names.
    */
   public final ViewDataBinding holder;

   public BindingViewHolder(OrderItemBinding holder) {
      // The binding's root view becomes the holder's item view; each other constructor does the
      // same.
      super(holder.mRoot);
      this.viewType = 0;
      this.holder = holder;
   }

   public BindingViewHolder(OrderImageBinding holder) {
      super(holder.mRoot);
      this.viewType = 1;
      this.holder = holder;
   }

   public BindingViewHolder(OrderSummaryBinding holder) {
      super(holder.mRoot);
      this.viewType = 2;
      this.holder = holder;
   }

   public BindingViewHolder(OrderCardBinding holder) {
      super(holder.mRoot);
      this.viewType = 3;
      this.holder = holder;
   }

   public BindingViewHolder(PastOrderBinding holder) {
      super(holder.mRoot);
      this.viewType = 4;
      this.holder = holder;
   }

   public BindingViewHolder(PaymentBinding holder) {
      super(holder.mRoot);
      this.viewType = 5;
      this.holder = holder;
   }

   public BindingViewHolder(OrderLineBinding holder) {
      super(holder.mRoot);
      this.viewType = 6;
      this.holder = holder;
   }

   public BindingViewHolder(UserBinding holder) {
      super(holder.mRoot);
      this.viewType = 7;
      this.holder = holder;
   }

   public BindingViewHolder(UserProfileBinding holder) {
      super(holder.mRoot);
      this.viewType = 8;
      this.holder = holder;
   }

   public BindingViewHolder(UserSummaryBinding holder) {
      super(holder.mRoot);
      this.viewType = 9;
      this.holder = holder;
   }

   @Override
   public final void bindData(int position, Object data) {
      switch(this.viewType) {
      case 0:
         bindOrderItem(position, data);
         return;
      case 1: {
         // The order-image case sets no binding variable. It hands the row's image and the
         // ImageView straight to ImageBindings.loadImage and skips the dirty-flag and rebind
         // steps.
         OrderRow row = (OrderRow) data;
         ImageView image = ((OrderImageBinding) this.holder).image;
         ImageBindings.loadImage(((OrderImageRow) row).image, image);
         return;
      }
      case 2:
         bindOrderSummary(position, data);
         return;
      case 3:
         bindOrderCard(position, data);
         return;
      case 4:
         bindPastOrder(position, data);
         return;
      case 5:
         bindPayment(position, data);
         return;
      case 6:
         bindOrderLine(position, data);
         return;
      case 7:
         bindUser(position, data);
         return;
      case 8:
         bindUserProfile(position, data);
         return;
      // Any code outside 0 to 8 lands here as a user summary; given the constructors, that means
      // code 9.
      default: {
         UserSummary summary = (UserSummary) data;
         UserSummaryBindingImpl binding = (UserSummaryBindingImpl) this.holder;
         binding.mSummary = summary;
         // Bit 1 marks the variable as changed. It is set while holding the binding's monitor so
         // that other updates to mDirtyFlags that synchronize on the same object are not lost.
         synchronized (binding) {
            binding.mDirtyFlags |= 1L;
         }
         binding.notifyPropertyChanged(1);
         // requestRebind schedules the rebind and executePendingBindings applies it at once, so a
         // reused holder shows the new model immediately.
         binding.requestRebind();
         ((UserSummaryBinding) this.holder).executePendingBindings();
         return;
      }
      }
   }

   /**
    * The row must be an OrderItemRow, and its item becomes the binding's order-item variable.
    */
   private void bindOrderItem(int position, Object data) {
      OrderRow row = (OrderRow) data;
      OrderItemBinding binding = (OrderItemBinding) this.holder;
      OrderItem item = ((OrderItemRow) row).item;
      OrderItemBindingImpl impl = (OrderItemBindingImpl) binding;
      impl.mOrderItem = item;
      synchronized (impl) {
         impl.mDirtyFlags |= 1L;
      }
      impl.notifyPropertyChanged(1);
      impl.requestRebind();
      ((OrderItemBinding) this.holder).executePendingBindings();
   }

   private void bindOrderSummary(int position, Object data) {
      OrderSummary summary = (OrderSummary) data;
      OrderSummaryBindingImpl binding = (OrderSummaryBindingImpl) this.holder;
      binding.mSummary = summary;
      synchronized (binding) {
         binding.mDirtyFlags |= 1L;
      }
      binding.notifyPropertyChanged(1);
      binding.requestRebind();
      ((OrderSummaryBinding) this.holder).executePendingBindings();
   }

   /**
    * The Order must be an ActiveOrder at run time, or the cast fails.
    */
   private void bindOrderCard(int position, Object data) {
      Order order = (Order) data;
      OrderCardBinding binding = (OrderCardBinding) this.holder;
      ActiveOrder activeOrder = (ActiveOrder) order;
      OrderCardBindingImpl impl = (OrderCardBindingImpl) binding;
      impl.mOrder = activeOrder;
      synchronized (impl) {
         impl.mDirtyFlags |= 1L;
      }
      impl.notifyPropertyChanged(1);
      impl.requestRebind();
      ((OrderCardBinding) this.holder).executePendingBindings();
   }

   private void bindPastOrder(int position, Object data) {
      Order order = (Order) data;
      PastOrderBinding binding = (PastOrderBinding) this.holder;
      // The field is set on PastOrderBinding itself rather than on an Impl class; the remaining
      // steps match the other helpers.
      binding.mOrder = (PastOrder) order;
      synchronized (binding) {
         binding.mDirtyFlags |= 1L;
      }
      binding.notifyPropertyChanged(1);
      binding.requestRebind();
      ((PastOrderBinding) this.holder).executePendingBindings();
   }

   private void bindPayment(int position, Object data) {
      Payment payment = (Payment) data;
      PaymentBindingImpl binding = (PaymentBindingImpl) this.holder;
      binding.mPayment = payment;
      synchronized (binding) {
         binding.mDirtyFlags |= 1L;
      }
      binding.notifyPropertyChanged(1);
      binding.requestRebind();
      ((PaymentBinding) this.holder).executePendingBindings();
   }

   /**
    * The row must be an OrderLineRow, and its line becomes the binding's line variable.
    */
   private void bindOrderLine(int position, Object data) {
      OrderRow row = (OrderRow) data;
      OrderLineBinding binding = (OrderLineBinding) this.holder;
      OrderLine line = ((OrderLineRow) row).line;
      OrderLineBindingImpl impl = (OrderLineBindingImpl) binding;
      impl.mLine = line;
      synchronized (impl) {
         impl.mDirtyFlags |= 1L;
      }
      impl.notifyPropertyChanged(1);
      impl.requestRebind();
      ((OrderLineBinding) this.holder).executePendingBindings();
   }

   private void bindUser(int position, Object data) {
      User user = (User) data;
      UserBindingImpl binding = (UserBindingImpl) this.holder;
      binding.mUser = user;
      synchronized (binding) {
         binding.mDirtyFlags |= 1L;
      }
      binding.notifyPropertyChanged(1);
      binding.requestRebind();
      ((UserBinding) this.holder).executePendingBindings();
   }

   private void bindUserProfile(int position, Object data) {
      UserProfile profile = (UserProfile) data;
      UserProfileBindingImpl binding = (UserProfileBindingImpl) this.holder;
      binding.mProfile = profile;
      synchronized (binding) {
         binding.mDirtyFlags |= 1L;
      }
      binding.notifyPropertyChanged(1);
      binding.requestRebind();
      ((UserProfileBinding) this.holder).executePendingBindings();
   }

   @Override
   public final View[] getViews() {
      int viewType = this.viewType;
      ViewDataBinding holder = this.holder;
      switch(viewType) {
      case 0:
         return new View[0];
      case 1:
         return new View[0];
      case 2: {
         ConstraintLayout container = ((OrderSummaryBinding) holder).container;
         return new View[]{container};
      }
      case 3:
         return new View[0];
      case 4:
         return new View[0];
      case 5: {
         ConstraintLayout container = ((PaymentBinding) holder).container;
         return new View[]{container};
      }
      case 6: {
         ConstraintLayout container = ((OrderLineBinding) holder).container;
         return new View[]{container};
      }
      case 7: {
         ConstraintLayout container = ((UserBinding) holder).container;
         return new View[]{container};
      }
      case 8: {
         ConstraintLayout container = ((UserProfileBinding) holder).container;
         return new View[]{container};
      }
      default: {
         ConstraintLayout container = ((UserSummaryBinding) holder).container;
         return new View[]{container};
      }
      }
   }
}
