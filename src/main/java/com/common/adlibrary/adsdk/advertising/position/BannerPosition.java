package com.common.adlibrary.adsdk.advertising.position;

import org.json.JSONObject;

/**
 * reader_banner: the banner at the foot of the reader. Its units put their banner into the container
 * as soon as it has loaded; AdPosition keeps each banner for its keep time before loading anew.
 */
public class BannerPosition extends PunishablePosition {

    public BannerPosition(JSONObject jsonObject) {
        super(jsonObject);
        // Set after the config has been parsed by the super constructor. Units of this position
        // show their banner on load.
        super.setImmediatelyShow(true);
    }
}
