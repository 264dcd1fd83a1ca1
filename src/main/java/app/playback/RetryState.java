/*
 * Holds retry bookkeeping: attempt count, next delay in milliseconds, seek offset, a paused flag
 * and an optional pending payload. Its setters and getters may be called from any thread.
 */
package app.playback;

import androidx.annotation.AnyThread;
import androidx.annotation.Nullable;
import payload.Payload;

@AnyThread
public interface RetryState extends Loadable {
    void setSeekOffset(long seekOffset);

    void setPendingPayload(@Nullable Payload payload);

    long getSeekOffset();

    @Nullable
    Payload getPendingPayload();

    void setLoadedBytes(long loadedBytes);

    boolean isPaused();

    void setPaused(boolean paused);

    void setDelayMs(long nextDelayMs);

    void setRetryCount(int retryCount);

    long getBufferedBytes();

    long getDelayMs();

    int getRetryCount();
}
