/*
 * Bridges the platform TextWatcher to the callbacks of a TextChangeSource, forwarding only the
 * before and after notifications; the text and the change ranges are not passed on.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

public final class DelegatingTextWatcher implements TextWatcher {
    public final TextChangeSource textController;

    public DelegatingTextWatcher(TextChangeSource textController) {
        this.textController = textController;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        this.textController.callbacks().afterChanged();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        this.textController.callbacks().beforeChanged();
    }

    /**
     * Does nothing, so the mid-change notification never reaches the callbacks.
     */
    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
