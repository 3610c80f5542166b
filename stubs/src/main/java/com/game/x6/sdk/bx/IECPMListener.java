// Stand-in for the U8BX ad SDK's eCPM listener (the ad service is not rebuilt here).
package com.game.x6.sdk.bx;

public interface IECPMListener {
    void onECPMInfo(ECPMData ecpmData);
}
