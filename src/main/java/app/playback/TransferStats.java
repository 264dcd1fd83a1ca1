/*
 * Read-only view of transfer totals: a non-null MediaStats object and a total byte count.
 */
package app.playback;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import stats.MediaStats;

@AnyThread
public interface TransferStats extends Loadable {
    @NonNull
    MediaStats getMediaStats();

    long getTotalBytes();
}
