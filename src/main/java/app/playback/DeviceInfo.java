/*
 * Declares a device and session record held as paired getters and setters that may be called from
 * any thread. The load method, inherited from Loadable, is meant to run on a worker thread.
 */
package app.playback;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@AnyThread
public interface DeviceInfo extends Loadable {
    void setAppVersion(@NonNull String appVersion);

    boolean isCellular();

    void setSessionId(@Nullable String sessionId);

    void setOptedOut(boolean isOptedOut);

    void setUserAgent(@Nullable String userAgent);

    @Nullable
    String getSessionId();

    @Nullable
    String getUserAgent();

    long getLastSeenMs();

    boolean isOffline();

    void setLastSeenMs(long lastSeenTimeMs);

    /**
     * Declared non-null, so callers need no null check; no setter for the device id appears in
     * this interface.
     */
    @NonNull
    String getDeviceId();

    void setCellular(boolean isCellular);

    void setDeviceModel(@NonNull String deviceModel);

    @NonNull
    String getDeviceModel();

    long getCreatedAtMs();

    void setCreatedAtMs(long createdAtTimeMs);
}
