package unnamed;

public final class FeaturesViewModel extends BaseViewModel {

  public final StateFlowWrapper features;

  public FeaturesViewModel(SavedStateStore savedStateHandle) {
    String key = "features";
    Object value = savedStateHandle.get(key);
    // Construction fails if the saved state has no "features" entry.
    if (value == null) {
      Errors.throwIllegalState("Required value was null.");
      throw null;
    }
    // The saved value seeds the state that is mapped into the UI state within this view model's
    // scope.
    MutableStateHolder state = StateFlows.mutableOf(value);
    this.features = CoroutineUtils.mapState(ViewModelScopes.of(this), state, new ViewModelLambda(this, 6));
  }

  @Override
  public final StateFlowWrapper getUiState() {
    return this.features;
  }
}
