/*
 * Read-only contract of two int values and six boolean flags that implementers report.
 */
package unnamed;

public interface Capabilities {
   int getLevel();

   int getRank();

   boolean isCompact();

   boolean isFeatureEnabled();

   boolean isHidden();

   boolean isNullable();

   boolean isOn();

   boolean isUnmanaged();
}
