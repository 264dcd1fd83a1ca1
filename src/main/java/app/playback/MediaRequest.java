/*
 * Describes one media item as a set of accessors: input, output, original and content URIs, start,
 * end and duration times, DRM, subtitle, metadata and payload settings, plus read-only state
 * flags. Setters configure the item and getters read it back. Of all these members, only load,
 * inherited from Loadable, is marked for a worker thread.
 */
package app.playback;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import config.TrackConfiguration;
import details.MediaDetails;
import drm.DrmConfiguration;
import listener.ItemListener;
import metadata.TrackData;
import payload.Payload;
import subtitle.Subtitle;
import timeline.TimelineInfo;
import uri.DeviceUri;

@AnyThread
public interface MediaRequest extends Loadable {
    /**
     * The URI getters and getWindowInfo are declared non-null, unlike the subtitle, DRM, metadata,
     * payload, details and track getters.
     */
    @NonNull
    DeviceUri getInputUri();

    @NonNull
    DeviceUri getOutputUri();

    @NonNull
    DeviceUri getOriginalUri();

    @Nullable
    Subtitle getSubtitle();

    long getDurationMs();

    long getEndPositionMs();

    @Nullable
    DrmConfiguration getDrmSession();

    @Nullable
    TrackData getMetadata();

    @Nullable
    Payload getPayload();

    @Nullable
    MediaDetails getDetails();

    @NonNull
    DeviceUri getContentUri();

    long getStartPositionMs();

    @Nullable
    TrackConfiguration getTrackInfo();

    @NonNull
    TimelineInfo getWindowInfo();

    /**
     * The ended, loading, prepared and seeking flags are read-only, since none of them has a
     * setter in this interface.
     */
    boolean isEnded();

    boolean isLoading();

    boolean isPrepared();

    void setAutoPlay(boolean autoPlay);

    void setBufferDurationMs(long bufferDurationMs);

    void setDrmSessionManager(@Nullable DrmConfiguration drmConfiguration);

    void setEventListener(@NonNull ItemListener itemListener);

    void setInputUri(@NonNull DeviceUri deviceUri);

    void setLooping(boolean looping);

    void setMetadata(@Nullable TrackData trackData);

    void setMuted(boolean muted);

    void setOriginalUri(@NonNull DeviceUri deviceUri);

    void setOutputUri(@NonNull DeviceUri deviceUri);

    void setPayload(@Nullable Payload payload);

    void setSeekPositionMs(long seekPositionMs);

    void setSubtitle(@Nullable Subtitle subtitle);

    void setTimeline(@NonNull TimelineInfo timelineInfo);

    void setTrackInfo(@Nullable TrackConfiguration trackConfiguration);

    boolean isSeeking();
}
