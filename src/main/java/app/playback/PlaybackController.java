/*
 * Exposes player controls and state from any thread: setters for play-when-ready, position,
 * duration, repeat, shuffle and volume, alongside queries for buffered position, track groups and
 * status. Load stays on a worker thread.
 */
package app.playback;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import tracks.TrackGroups;

@AnyThread
public interface PlaybackController extends Loadable {
    long getBufferedPositionMs();

    @NonNull
    TrackGroups getTrackGroups();

    boolean isMuted();

    boolean isPaused();

    boolean isReady();

    void setDurationUs(long itemDuration);

    void setEventSink(@NonNull TrackGroups itemEventSink);

    void setPlayWhenReady(boolean playWhenReady);

    void setPositionMs(long itemPosition);

    void setShuffleEnabled(boolean enabled);

    int getRepeatMode();

    int getVolumeLevel();

    void setRepeatMode(int useRepeatMode);

    void setVolumeLevel(int userVolume);
}
