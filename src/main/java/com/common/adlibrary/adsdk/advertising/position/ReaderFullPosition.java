package com.common.adlibrary.adsdk.advertising.position;

import org.json.JSONObject;

/**
 * reader_full: the interstitial the reader shows between chapters. It is loaded ahead and shown by
 * adShow once isReadyToShow.
 */
public class ReaderFullPosition extends PunishablePosition {

    public ReaderFullPosition(JSONObject jsonObject) {
        super(jsonObject);
        // Not shown on load: the reader calls adShow once isReadyToShow.
        super.setImmediatelyShow(false);
    }
}
