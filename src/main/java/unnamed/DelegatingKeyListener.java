/*
 * Wraps a KeyListener so that backward and forward delete key presses are first offered to
 * EmojiDeleteHelper; every other call, and any delete the helper does not handle, goes to the
 * wrapped listener unchanged.
 */
package unnamed;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

public final class DelegatingKeyListener implements KeyListener {
    public final KeyListener delegate;

    public DelegatingKeyListener(KeyListener keyListener) {
        this.delegate = keyListener;
    }

    @Override
    public final void clearMetaKeyState(View view, Editable editable, int i) {
        this.delegate.clearMetaKeyState(view, editable, i);
    }

    @Override
    public final int getInputType() {
        return this.delegate.getInputType();
    }

    @Override
    public final boolean onKeyDown(View view, Editable editable, int i, KeyEvent keyEvent) {
        boolean handled;
        // 67 is KEYCODE_DEL, 112 is KEYCODE_FORWARD_DEL
        if (i == 67) {
            // The helper gets false here and true for forward delete, so the flag tells it which
            // direction is being deleted.
            handled = EmojiDeleteHelper.handleDelete(editable, keyEvent, false);
        } else if (i != 112) {
            handled = false;
        } else {
            handled = EmojiDeleteHelper.handleDelete(editable, keyEvent, true);
        }
        // When the helper has handled the key, meta key state is adjusted as after a normal
        // keypress and the delegate is not called, so the key is not processed twice.
        if (handled) {
            MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
        }
        return handled || this.delegate.onKeyDown(view, editable, i, keyEvent);
    }

    @Override
    public final boolean onKeyOther(View view, Editable editable, KeyEvent keyEvent) {
        return this.delegate.onKeyOther(view, editable, keyEvent);
    }

    @Override
    public final boolean onKeyUp(View view, Editable editable, int i, KeyEvent keyEvent) {
        return this.delegate.onKeyUp(view, editable, i, keyEvent);
    }
}
