/*
 * Caches a delegate provider's value using double-checked locking. get reads the volatile instance
 * without locking, and only while it still holds the UNINITIALIZED marker does it take the lock,
 * check again and call the delegate. A null produced by the delegate is cached like any other
 * value.
 */
package unnamed;

public final class DoubleCheck implements InstanceProvider {
   /**
    * Marker for no value yet; a separate object is needed because null is a valid cached value.
    */
   public static final Object UNINITIALIZED = new Object();
   public volatile DelegateProvider delegate;
   public volatile Object instance;

   /**
    * A delegate that already is a DoubleCheck is returned as is, so wrapping twice adds no second
    * cache layer.
    */
   public static InstanceProvider provider(DelegateProvider delegate) {
      if((Object)delegate instanceof DoubleCheck) {
         return delegate;
      }

      DoubleCheck check = new DoubleCheck();
      check.instance = UNINITIALIZED;
      check.delegate = delegate;
      return check;
   }

   @Override
   public final Object get() {
      Object current = this.instance;
      Object uninitialized = UNINITIALIZED;
      if(current == uninitialized) {
         Object value;
         synchronized(this) {
            value = this.instance;
            if(value == uninitialized) {
               value = this.delegate.get();
               // If the delegate call re-entered get on this thread and stored a value, that value
               // must be the same object; a different one signals a circular dependency and throws
               // IllegalStateException.
               Object existing = this.instance;
               if(existing != uninitialized && existing != value) {
                  StringBuilder message = new StringBuilder("Scoped provider was invoked recursively returning different results: ");
                  message.append(existing);
                  message.append(" & ");
                  message.append(value);
                  message.append(". This is likely due to a circular dependency.");
                  throw new IllegalStateException(message.toString());
               }

               this.instance = value;
               // Dropping the delegate once the value is stored lets it be garbage collected, and
               // later calls skip it because instance now holds the value.
               this.delegate = null;
            }
         }

         return value;
      }

      return current;
   }
}
