package com.common.adlibrary.adsdk.advertising.position;

import org.json.JSONObject;

/**
 * reader_native: the native ad between the reader's pages. It is loaded ahead and shown by adShow
 * when its page comes up; until then the container stays hidden.
 */
public class ReaderNativePosition extends PunishablePosition {

    public ReaderNativePosition(JSONObject jsonObject) {
        super(jsonObject);
        // Loaded ahead and kept hidden, then shown by adShow when its page is reached.
        super.setImmediatelyShow(false);
    }
}
