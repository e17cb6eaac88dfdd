package unnamed;

/**
 * Result callback interface.
 */
public interface ResultCallback {
  /**
   * Called with the CallbackResult handed to each implementation.
   */
  void onResult(CallbackResult result);
}
