/*
 * Base fragment that wires dependency injection into the fragment lifecycle. Either onAttach
 * overload creates the context wrapper around the host context and then injects once, so later
 * getContext and layout-inflater calls see the wrapped context. The component manager is created
 * lazily under a lock, and injection takes its providers from that component.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

/** Base class for injectable fragments. */
public abstract class HiltFragmentBase<T extends FragmentBinding>
    extends BaseFragment<T> implements GeneratedComponentManager {
  public FragmentContextWrapper contextWrapper;
  public volatile FragmentComponentManager componentManager;
  public boolean hasParentContext = false;
  public final Object componentManagerLock = new Object();
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field lets a plain read skip the lock once the manager
    // is set, and the second check stops two threads from both creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  // Lazily creates the context wrapper.
  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper =
          new FragmentContextWrapper(super.getContext(), this);
      hasParentContext = ErrorUtils.isContextFixEnabled(super.getContext());
    }
  }

  // Injects the fragment's dependencies once.
  public final void injectIfNecessary() {
    if (!injected) {
      // The flag is set before injecting, so repeated attaches skip injection; the casts require
      // the concrete subclass to be an InjectedFragment.
      injected = true;
      ((InjectedFragment) this).trackerFactory =
          (TrackerFactory) ((ComponentHolder) (FragmentInjector) generatedComponent()).trackerFactoryProvider.get();
      ((InjectedFragment) this).dependency = DependencyFactory.create();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Make sure the activity matches the one the context wrapper was set up with.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNecessary();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectIfNecessary();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater so that inflated views get the fragment's wrapped context.
    return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
  }

  @Override
  public final Context getContext() {
    // Before attach there is no host context, so null is returned unless the parent-context flag
    // was recorded.
    if (super.getContext() == null && !hasParentContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelFactoryProvider getDefaultViewModelProviderFactory() {
    return AppLocales.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

}
