// Stand-in for the U8BX ad SDK's eCPM report (the ad service is not rebuilt here).
// adType: 1 splash, 2 banner, 3 popup, 4 reward video, 5 native.
package com.game.x6.sdk.bx;

public class ECPMData {
    private final int adType;
    private final String adPosID;
    private final String ecpm;
    private final String ecpmPrecision;
    private final String currency;
    private final String ecpmLevel;

    public ECPMData(int adType, String adPosID, String ecpm, String ecpmPrecision, String currency, String ecpmLevel) {
        this.adType = adType;
        this.adPosID = adPosID;
        this.ecpm = ecpm;
        this.ecpmPrecision = ecpmPrecision;
        this.currency = currency;
        this.ecpmLevel = ecpmLevel;
    }

    public int getAdType() {
        return adType;
    }

    public String getAdPosID() {
        return adPosID;
    }

    public String getEcpm() {
        return ecpm;
    }

    public String getEcpmPrecision() {
        return ecpmPrecision;
    }

    public String getCurrency() {
        return currency;
    }

    public String getEcpmLevel() {
        return ecpmLevel;
    }
}
