/*
 * Exposes the features value from saved state as a StateFlow, and refuses to construct when that
 * value is absent.
 */
package unnamed;

import androidx.lifecycle.SavedStateHandle;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import viewmodel.BaseViewModel;

public final class FeaturesViewModel extends BaseViewModel {

  public final StateFlow<Object> features;

  public FeaturesViewModel(SavedStateHandle savedStateHandle) {
    // A missing or null "features" entry throws, so the flow never starts from null.
    Object value = savedStateHandle.get("features");
    if (value == null) {
      throw new IllegalStateException("Required value was null.");
    }
    // The saved value is the state that the features list shows.
    this.features = StateFlowKt.MutableStateFlow(value);
  }

  public final StateFlow<Object> getUiState() {
    return this.features;
  }
}
