package com.common.adlibrary.adsdk.advertising.position;

import org.json.JSONObject;

/**
 * detail_native: the native ad on the book detail page, shown in its container as soon as it has
 * loaded.
 */
public class DetailNativePosition extends PunishablePosition {

    public DetailNativePosition(JSONObject jsonObject) {
        super(jsonObject);
        // The ad goes into its container as soon as its unit reports it loaded.
        super.setImmediatelyShow(true);
    }
}
