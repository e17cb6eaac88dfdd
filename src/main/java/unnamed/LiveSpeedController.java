package unnamed;

/** Holds the target live offset and playback speed state. */
public final class LiveSpeedController {

  // Marks a time value as not set.
  private static final long TIME_UNSET = -9223372036854775807L;

  public final long fallbackMinTargetLiveOffsetUs;
  public final long fallbackMaxTargetLiveOffsetUs;

  public long targetLiveOffsetUs;
  public long targetLiveOffsetOverrideUs;
  public long minPossibleLiveOffsetUs;
  public long maxPossibleLiveOffsetUs;
  public float minPlaybackSpeed;
  public float maxPlaybackSpeed;
  public float speed;
  public long currentTargetLiveOffsetUs;
  public long liveOffsetUs;
  public long lastTargetLiveOffsetDecrementUs;
  public long lastTargetLiveOffsetIncrementUs;
  public long smallestSampledOffsetErrorUs;

  /** Creates an instance. */
  public LiveSpeedController(
      long fallbackMinTargetLiveOffsetUs,
      long fallbackMaxTargetLiveOffsetUs) {
    this.fallbackMinTargetLiveOffsetUs = fallbackMinTargetLiveOffsetUs;
    this.fallbackMaxTargetLiveOffsetUs = fallbackMaxTargetLiveOffsetUs;
    targetLiveOffsetUs = TIME_UNSET;
    targetLiveOffsetOverrideUs = TIME_UNSET;
    minPossibleLiveOffsetUs = TIME_UNSET;
    maxPossibleLiveOffsetUs = TIME_UNSET;
    // The allowed speed range is 3% either side of normal: 0.97 to 1.03, with speed starting at
    // 1.0.
    minPlaybackSpeed = 0.97f;
    maxPlaybackSpeed = 1.03f;
    speed = 1.0f;
    smallestSampledOffsetErrorUs = TIME_UNSET;
    liveOffsetUs = TIME_UNSET;
    currentTargetLiveOffsetUs = TIME_UNSET;
    lastTargetLiveOffsetDecrementUs = TIME_UNSET;
    lastTargetLiveOffsetIncrementUs = TIME_UNSET;
  }

  /**
   * Recomputes the target live offset and resets the tracking state when it changes. The result
   * is {@code TIME_UNSET} if no target live offset is set.
   */
  public final void updateTargetLiveOffset() {
    long newTargetLiveOffsetUs;
    // Without a base target the result is TIME_UNSET, even when an override is set.
    if (targetLiveOffsetUs == TIME_UNSET) {
      newTargetLiveOffsetUs = TIME_UNSET;
    } else {
      if (targetLiveOffsetOverrideUs != TIME_UNSET) {
        // If a target override is set, we use this.
        newTargetLiveOffsetUs = targetLiveOffsetOverrideUs;
      } else {
        newTargetLiveOffsetUs = targetLiveOffsetUs;
      }
      // Clamp to the minimum and maximum possible live offset, where set; the override too.
      if (minPossibleLiveOffsetUs != TIME_UNSET && newTargetLiveOffsetUs < minPossibleLiveOffsetUs) {
        newTargetLiveOffsetUs = minPossibleLiveOffsetUs;
      }
      if (maxPossibleLiveOffsetUs != TIME_UNSET && newTargetLiveOffsetUs > maxPossibleLiveOffsetUs) {
        newTargetLiveOffsetUs = maxPossibleLiveOffsetUs;
      }
    }
    // Unchanged target returns early, so the last increment, decrement and smallest sampled error
    // survive repeated calls.
    if (liveOffsetUs == newTargetLiveOffsetUs) {
      return;
    }
    // Sets liveOffsetUs and currentTargetLiveOffsetUs to the new target and resets tracking state.
    liveOffsetUs = newTargetLiveOffsetUs;
    currentTargetLiveOffsetUs = newTargetLiveOffsetUs;
    lastTargetLiveOffsetDecrementUs = TIME_UNSET;
    lastTargetLiveOffsetIncrementUs = TIME_UNSET;
    smallestSampledOffsetErrorUs = TIME_UNSET;
  }
}
