/*
 * Exposes a HostActivity through the many host interfaces that fragment and menu code expect.
 * Almost every method forwards to the activity: listener add and remove calls go straight to it,
 * and the registry and lifecycle getters return objects the activity holds. As a result, callers
 * holding this delegate register on, and read from, the same activity state as the activity
 * itself. onAttachFragment does nothing, and onHasView is the only method with logic of its own.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public final class HostActivityDelegate extends HostCallbackBase
    implements ConfigurationChangedListenerHost,
        TrimMemoryListenerHost,
        MultiWindowModeListenerHost,
        PictureInPictureModeListenerHost,
        ViewModelStoreProvider,
        BackPressedDispatcherHost,
        ResultRegistryHost,
        SavedStateRegistryHost,
        FragmentAttachListener,
        MenuProviderHost {
  /**
   * Kept as the concrete HostActivity, in addition to what the superclass receives, so the
   * forwarding methods can reach its fields and listener methods.
   */
  public final HostActivity host;

  public HostActivityDelegate(HostActivity activity) {
    super(activity);
    this.host = activity;
  }

  @Override
  public final BackPressedDispatcher getBackPressedDispatcher() {
    return host.getBackPressedDispatcher();
  }

  @Override
  public final void onAttachFragment(
      androidx.fragment.app.v fragmentManager, androidx.fragment.app.o fragment) {}

  @Override
  public final void addMenuProvider(MenuItemProvider provider) {
    host.addMenuProvider(provider);
  }

  @Override
  public final void addConfigurationChangedListener(ValueConsumer listener) {
    host.addConfigurationChangedListener(listener);
  }

  @Override
  public final void removeConfigurationChangedListener(ValueConsumer listener) {
    host.removeConfigurationChangedListener(listener);
  }

  @Override
  public final void addTrimMemoryListener(ValueConsumer listener) {
    host.addTrimMemoryListener(listener);
  }

  @Override
  public final ResultRegistry getResultRegistry() {
    return host.resultRegistry;
  }

  @Override
  public final ComponentLifecycle getLifecycle() {
    return host.lifecycleRegistry;
  }

  @Override
  public final SavedStateStore getSavedStateRegistry() {
    // Returns the store inside the activity's saved-state controller rather than the controller
    // itself.
    return host.savedStateController.store;
  }

  @Override
  public final ViewModelContainer getViewModelStore() {
    return host.getViewModelStore();
  }

  @Override
  public final void removeTrimMemoryListener(ValueConsumer listener) {
    host.removeTrimMemoryListener(listener);
  }

  @Override
  public final View onFindViewById(int id) {
    return host.findViewById(id);
  }

  @Override
  public final void removeMenuProvider(MenuItemProvider provider) {
    host.removeMenuProvider(provider);
  }

  @Override
  public final void addMultiWindowModeChangedListener(ValueConsumer listener) {
    host.addMultiWindowModeChangedListener(listener);
  }

  @Override
  public final void removeMultiWindowModeChangedListener(ValueConsumer listener) {
    host.removeMultiWindowModeChangedListener(listener);
  }

  @Override
  public final void addPictureInPictureModeChangedListener(ValueConsumer listener) {
    host.addPictureInPictureModeChangedListener(listener);
  }

  @Override
  public final void removePictureInPictureModeChangedListener(ValueConsumer listener) {
    host.removePictureInPictureModeChangedListener(listener);
  }

  @Override
  public final boolean onHasView() {
    // peekDecorView returns the decor view only if it already exists and does not create one. The
    // result is therefore false before the activity's view is built, and also when there is no
    // window.
    Window window = host.getWindow();
    return window != null && window.peekDecorView() != null;
  }
}
