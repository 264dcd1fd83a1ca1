/*
 * Shows a locally built full-screen interstitial as a translucent window added straight to the
 * activity's WindowManager. Its close label counts down before it can dismiss the window. Loading
 * does no network work: adLoad marks the unit loaded at once and clears the container, so
 * isReadyToShow holds from then until adShow succeeds. The countdown length is picked in the
 * constructor from the position code and kept in adKeepTime, which adShow reads when it builds its
 * timer.
 */
package com.common.adlibrary.adsdk.advertising.unit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.common.adlibrary.R;
import com.common.adlibrary.adsdk.advertising.position.AdPosition;

public class MyInterstitialUnit extends AdUnit {

    @Override
    public String getName() {
        return "MyInterstitial";
    }

    @Override
    public void adLoad(Activity activity, View container) {
        super.adLoad(activity, container);
        onAdLoaded();
        clear(container);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void adShow(Activity activity, View container) {
        // Once the unit is shown, later calls do nothing; the base class records the shown state
        // only after addView succeeds below.
        if (super.hasAdShown()) {
            return;
        }
        try {
            WindowManager wm = activity.getWindowManager();

            LayoutInflater mInflater = LayoutInflater.from(activity);
            final View mainView = mInflater.inflate(R.layout.myfull, null);

            View mainView1 = mainView.findViewById(R.id.main_root);
            TextView splashClose = mainView.findViewById(R.id.splashClose);
            splashClose.setOnClickListener(view -> {
                // The click closes the window only after onFinish has emptied the label, so taps
                // during the countdown are ignored.
                if (splashClose.getText().equals("")) {
                    mainView1.setVisibility(View.GONE);
                    wm.removeView(mainView);
                }
            });

            mainView1.setVisibility(View.VISIBLE);
            CountDownTimer timer;
            // Ticks every second for adKeepTime ms. With the default 3000, onTick shows 3, 2 and 1
            // (2999 ms gives 2999/1000 + 1 = 3), and then onFinish turns the label into a close
            // image.
            timer = new CountDownTimer(adKeepTime, 1000) {
                public void onFinish() {
                    splashClose.setText("");
                    splashClose.setBackgroundResource(R.drawable.closeadimg);
                }

                @SuppressLint("SetTextI18n")
                public void onTick(long millisUntilFinished) {
                    splashClose.setText("倒计时" + (millisUntilFinished / 1000 + 1) + "秒");
                }
            };
            timer.start();

            WindowManager.LayoutParams lt = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, 0, 0, PixelFormat.TRANSLUCENT);
            // FLAG_NOT_TOUCH_MODAL passes touches outside the window's bounds to windows behind
            // it, but at MATCH_PARENT size the overlay covers the screen.
            lt.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            lt.type = 1024;
            lt.gravity = Gravity.CENTER;
            // Any failure while inflating or adding the window is logged, and the unit is not
            // marked shown, so the ad does not appear and stays ready to show.
            wm.addView(mainView, lt);
            super.adShow(activity, container);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clear(View container) {
        try {
            super.clear(container);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isReadyToShow() {
        return super.isAdLoaded() && !super.hasAdShown();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }

    @Override
    public void onAdError(String message) {
        super.onAdError(message);
    }

    /**
     * Field initializers have already run here, so "open_full" gets 3000 ms, "reader_full" gets
     * 5000 ms, and any other code keeps the default of 3000.
     */
    public MyInterstitialUnit(AdPosition position, String adid1, String adid2, String adid3) {
        super(position, adid1, adid2, adid3);
        String code = position.getAdPositionCode();

        switch (code) {
            case "open_full":
                setAdKeepTime(open_full);
                break;
            case "reader_full":
                setAdKeepTime(reader_full);
                break;
            default:
        }
    }

    /**
     * Leaves the position unset and the countdown at 3000 ms.
     */
    public MyInterstitialUnit() {
    }

    /**
     * Affects only later adShow calls; a timer that is already running keeps its length.
     */
    public void setAdKeepTime(int adKeepTime) {
        this.adKeepTime = adKeepTime;
    }

    private int adKeepTime = 3000;
    private final int open_full = 3000;
    private final int reader_full = 5000;
}
