/*
 * Single worker-thread load step shared by the playback interfaces that extend it.
 */
package app.playback;

import androidx.annotation.AnyThread;
import androidx.annotation.WorkerThread;

@AnyThread
public interface Loadable {
    @WorkerThread
    void load();
}
