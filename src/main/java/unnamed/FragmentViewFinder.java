/*
 * Finds views by id for a dialog fragment, asking a delegate container first whenever it reports a
 * view and otherwise asking the fragment itself.
 */
package unnamed;

import android.view.View;

public final class FragmentViewFinder extends ViewContainer {
    public final androidx.fragment.app.DialogFragment fragment;
    public final ViewContainer delegate;

    public FragmentViewFinder(androidx.fragment.app.DialogFragment fragment, ViewContainer delegate) {
        this.fragment = fragment;
        this.delegate = delegate;
    }

    @Override
    public final View findViewById(int i) {
        // The fragment's own lookup runs only when the delegate has no view.
        if (this.delegate.hasView()) {
            return this.delegate.findViewById(i);
        }
        return this.fragment.onFindViewById(i);
    }

    @Override
    public final boolean hasView() {
        // True if either source has a view, matching the two paths findViewById can take.
        return this.delegate.hasView() || this.fragment.onHasView();
    }
}
