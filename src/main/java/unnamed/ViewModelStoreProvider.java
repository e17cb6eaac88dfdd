/*
 * Single method that gives access to a ViewModelContainer.
 */
package unnamed;

public interface ViewModelStoreProvider {
  ViewModelContainer getViewModelStore();
}
