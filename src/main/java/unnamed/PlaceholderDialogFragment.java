/*
 * Subclass of androidx.fragment.app.v that adds no members or behaviour.
 */
package unnamed;

public final class PlaceholderDialogFragment extends androidx.fragment.app.v {}
