/*
 * Holds the mutable description of one media period: its ids, window index, duration, position
 * within the window, placeholder flag and ad schedule. update replaces all seven fields at once.
 * The ad-group queries look groups up by index in adPlaybackState and take each group's time from
 * getAdGroupTimeUs. equals and hashCode cover the same seven fields, so instances given identical
 * update arguments compare equal.
 */
package unnamed;

import j$.util.Objects;

public final class PeriodInfo {
    /**
     * Defaults to the NONE schedule so that queries and hashCode work before the first update.
     */
    public AdPlaybackSchedule adPlaybackState = AdPlaybackSchedule.NONE;
    public long durationUs;
    public boolean isPlaceholder;
    public Object id;
    public long positionInWindowUs;
    public Object uid;
    public int windowIndex;

    static {
        CollectionUtils.listOf(0, 1, 2, 3, 4);
    }

    /**
     * Returns the duration of ad i2 in group i, or -9223372036854775807L when the group's ad count
     * is -1.
     */
    public final long getAdDurationUs(int i, int i2) {
        AdGroupState adGroup = this.adPlaybackState.getAdGroup(i);
        return adGroup.count != -1 ? adGroup.durationsUs[i2] : -9223372036854775807L;
    }

    /**
     * Scans from index 0 for the first group whose time is after position j and that has either an
     * unknown count (-1) or an ad still to play. Returns -1 when j is Long.MIN_VALUE, when j is at
     * or past a set durationUs, or when the group found lies beyond that duration. Example: j = -5
     * and group 0 at time 0 with count -1 stops the scan at 0, and with durationUs at
     * -9223372036854775807L the method returns 0.
     */
    public final int getAdGroupIndexForPositionUs(long j) {
        AdPlaybackSchedule playbackState = this.adPlaybackState;
        long durationUs = this.durationUs;
        int i = playbackState.adGroupCount;
        // When durationUs equals -9223372036854775807L, no end bound applies, both here and in the
        // final check.
        if (j == Long.MIN_VALUE || (durationUs != -9223372036854775807L && j >= durationUs)) {
            return -1;
        }
        int i2 = 0;
        while (i2 < i) {
            playbackState.getAdGroup(i2).getClass();
            long adGroupTimeUs = getAdGroupTimeUs(i2);
            if (adGroupTimeUs > j) {
                AdGroupState adGroup = playbackState.getAdGroup(i2);
                int count = adGroup.count;
                if (count == -1 || adGroup.nextAdIndexToPlay(-1) < count) {
                    break;
                }
            }
            i2++;
        }
        if (i2 < i) {
            return (durationUs == -9223372036854775807L || getAdGroupTimeUs(i2) <= durationUs) ? i2 : -1;
        }
        return -1;
    }

    /**
     * Walks back from the last group to the first one whose time is at or before j. When j is
     * Long.MIN_VALUE the loop never runs, so the last group is the candidate. A candidate with
     * count -1 is returned without examining its ad states.
     */
    public final int getAdGroupIndexBeforePositionUs(long j) {
        AdPlaybackSchedule playbackState = this.adPlaybackState;
        int i = playbackState.adGroupCount - 1;
        playbackState.getAdGroup(i).getClass();
        for (; i >= 0 && j != Long.MIN_VALUE; i--) {
            long adGroupTimeUs = getAdGroupTimeUs(i);
            if (j >= adGroupTimeUs) {
                break;
            }
        }
        if (i >= 0) {
            AdGroupState adGroup = playbackState.getAdGroup(i);
            int count = adGroup.count;
            if (count != -1) {
                // The group qualifies only while it still has an ad in state 0 or 1.
                for (int index = 0; index < count; index++) {
                    int state = adGroup.states[index];
                    if (state == 0 || state == 1) {
                        return i;
                    }
                }
                return -1;
            }
            return i;
        }
        return -1;
    }

    /**
     * Returns 0 for every index. The getClass call dereferences the group first, so a null group
     * throws NullPointerException.
     */
    public final long getAdGroupTimeUs(int i) {
        this.adPlaybackState.getAdGroup(i).getClass();
        return 0L;
    }

    public final int getFirstAdIndexToPlay(int i) {
        return this.adPlaybackState.getAdGroup(i).nextAdIndexToPlay(-1);
    }

    /**
     * Always returns false. The condition holds only for the last group index, which is then
     * looked up and dereferenced.
     */
    public final boolean hasPlayedAdGroup(int i) {
        AdPlaybackSchedule playbackState = this.adPlaybackState;
        int adGroupCount = playbackState.adGroupCount;
        if (i == adGroupCount - 1 && i == --adGroupCount) {
            playbackState.getAdGroup(i).getClass();
        }
        return false;
    }

    /**
     * Always returns false, after dereferencing group i.
     */
    public final boolean isServerSideInserted(int i) {
        this.adPlaybackState.getAdGroup(i).getClass();
        return false;
    }

    public final void update(Object id, Object uid, int windowIndex, long durationUs, long positionInWindowUs, AdPlaybackSchedule adPlaybackState, boolean isPlaceholder) {
        this.id = id;
        this.uid = uid;
        this.windowIndex = windowIndex;
        this.durationUs = durationUs;
        this.positionInWindowUs = positionInWindowUs;
        this.adPlaybackState = adPlaybackState;
        this.isPlaceholder = isPlaceholder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !PeriodInfo.class.equals(obj.getClass())) {
            return false;
        }
        PeriodInfo periodInfo = (PeriodInfo) obj;
        return Objects.equals(this.id, periodInfo.id) && Objects.equals(this.uid, periodInfo.uid) && this.windowIndex == periodInfo.windowIndex && this.durationUs == periodInfo.durationUs && this.positionInWindowUs == periodInfo.positionInWindowUs && this.isPlaceholder == periodInfo.isPlaceholder && Objects.equals(this.adPlaybackState, periodInfo.adPlaybackState);
    }

    @Override
    public final int hashCode() {
        Object obj = this.id;
        // 217 is 7 * 31. Fields are then folded in with factor 31 in this order: id, uid,
        // windowIndex, durationUs, positionInWindowUs, isPlaceholder, adPlaybackState. Each long
        // is reduced by xoring its high and low 32 bits.
        int iHashCode = (217 + (obj == null ? 0 : obj.hashCode())) * 31;
        Object obj2 = this.uid;
        int iHashCode2 = obj2 != null ? obj2.hashCode() : 0;
        long j = this.durationUs;
        long j2 = this.positionInWindowUs;
        // adPlaybackState is dereferenced here, so update must not set it to null.
        return this.adPlaybackState.hashCode() + ((((((iHashCode + iHashCode2) * 31 + this.windowIndex) * 31 + (int) (j ^ (j >>> 32))) * 31 + (int) (j2 ^ (j2 >>> 32))) * 31 + (this.isPlaceholder ? 1 : 0)) * 31);
    }
}
