// Stand-in for AppLovin MAX (com.applovin.mediation.MaxError), which no registry serves: why a stand-in
// load did not fill.
package com.applovin.mediation;

public class MaxError {
    /** MAX's code for a load that found no ad. */
    public static final int NO_FILL = 204;

    private final int code;
    private final String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The stand-in's rule for a load: an empty ad unit id, or one starting with "nofill", finds no ad
     * (null); any other fills.
     */
    public static MaxError forLoad(String adUnitId) {
        if (adUnitId == null || adUnitId.isEmpty() || adUnitId.startsWith("nofill")) {
            return new MaxError(NO_FILL, "No Fill");
        }
        return null;
    }
}
