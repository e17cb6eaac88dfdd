/*
 * Holds model stores keyed by string in insertion order. onCleared clears each store, then empties
 * the map, so a later clear finds nothing left. toString prints the identity hash in hex followed
 * by the keys in insertion order.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;

public final class NavControllerViewModel extends ScopedModel {
    public final LinkedHashMap<String, ModelStore> viewModelStores = new LinkedHashMap<>();

    @Override
    public final void onCleared() {
        Iterator<ModelStore> vmIterator = viewModelStores.values().iterator();
        while (vmIterator.hasNext()) {
            ModelStore vm = vmIterator.next();
            vm.clear();
        }
        viewModelStores.clear();
    }


    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("NavControllerViewModel{");
        int identityHashCode = System.identityHashCode(this);
        RadixChecks.checkRadix(16);
        // Masking to unsigned keeps negative hashes positive in hex; for example, -1 prints as
        // ffffffff.
        sb.append(NumberText.format(16, identityHashCode & 0xffffffffL));
        sb.append("} ViewModelStores (");
        Iterator<String> storeKeysIterator = viewModelStores.keySet().iterator();
        while (storeKeysIterator.hasNext()) {
            sb.append(storeKeysIterator.next());
            if (storeKeysIterator.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append(')');
        return sb.toString();
    }
}
