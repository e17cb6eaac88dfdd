/*
 * Reports whether a serial descriptor is inline and is also one of the four descriptors in a fixed
 * set.
 */
package unnamed;

import java.util.Set;

public abstract class InlineClasses {
   public static final Set inlineClasses = ArrayConversions.toSet(new SerialDescriptor[]{bf4.b, gf4.b, we4.b, lf4.b});

   public static final boolean isInlineSupported(SerialDescriptor descriptor) {
      return descriptor.isInline() && inlineClasses.contains(descriptor);
   }
}
