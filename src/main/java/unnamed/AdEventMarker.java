/*
 * Marker interface that adds nothing to YearRowsSource.
 */
package unnamed;

public interface AdEventMarker extends YearRowsSource {
}
