/*
 * Handles a Pangle interstitial's display, click and dismiss events. It reaches the activity,
 * audio manager and unit through the PangleLoadCallback it is built with. The music stream is
 * adjusted down when the ad shows, and back up through the unit after the ad is dismissed. Clicks
 * are logged and checked against the unit's click limit, and when AdProtector.checkShutdown
 * returns true the app is restarted.
 */
package com.common.adlibrary.adsdk.advertising.unit;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.common.adlibrary.adsdk.advertising.AdProtector;

class PangleInteractionCallback implements PAGInterstitialAdInteractionListener {

    final PangleLoadCallback loadCallback;

    PangleInteractionCallback(PangleLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdShowed() {
        // Flags 0 means no system volume UI is shown for this change.
        loadCallback.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, -100, 0);

    }

    @Override
    public void onAdClicked() {
        AdProtector.sendClickLog(loadCallback.activity, loadCallback.unit.getPosition().getImpId(), "Interstitial", "Pangle", loadCallback.unit.getPosition().getAdPositionCode(), loadCallback.unit.getAdid1());
        if (loadCallback.unit.isWillRecordClick()) {
            AdProtector.addClickRecord(loadCallback.activity, loadCallback.unit.getPosition().getImpId(), "Interstitial", "Pangle", loadCallback.unit.getPosition().getAdPositionCode());
        }
        if (AdProtector.checkShutdown(loadCallback.activity, loadCallback.unit.getPosition().getImpId(), "Interstitial", loadCallback.unit.getClickShutdown())) {
            // Closes every activity in the task, then schedules the launch intent to fire at once
            // through AlarmManager, then ends the process, so the app starts again fresh.
            loadCallback.activity.finishAffinity();
            Intent mStartActivity = loadCallback.activity.getBaseContext().getPackageManager().getLaunchIntentForPackage(loadCallback.activity.getBaseContext().getPackageName());
            // FLAG_ONE_SHOT lets the pending intent fire only once, and FLAG_IMMUTABLE is required
            // for pending intents on recent Android versions.
            PendingIntent mPendingIntent = PendingIntent.getActivity(loadCallback.activity, 0, mStartActivity, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager mgr = (AlarmManager) loadCallback.activity.getSystemService(Context.ALARM_SERVICE);
            mgr.set(AlarmManager.RTC, System.currentTimeMillis(), mPendingIntent);
            System.exit(0);
        }
    }

    @Override
    public void onAdDismissed() {
        // The volume change runs one second later, after the ad has closed.
        loadCallback.unit.unMute(loadCallback.audioManager);
    }
}
