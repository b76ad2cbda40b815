// Stand-in for the ad mediation SDK (com.ralbetec.jalnoren.ad): serves no ad, see JalnoRenAdStrategy.
package com.ralbetec.jalnoren.ad.core;

import java.util.Map;

/** Own-promotion (WeMedia) parameters of one placement. */
public class WeMediaAdParam {
    private int imageType;
    private String pageCodeStr;
    private int placeId;
    private int processNumber;
    private int audioMode;
    private String defaultDataPath;
    private IPlaceUiCallback iPlaceUiCallback;

    public int getImageType() { return imageType; }
    public void setImageType(int imageType) { this.imageType = imageType; }
    public String getPageCodeStr() { return pageCodeStr; }
    public void setPageCodeStr(String pageCodeStr) { this.pageCodeStr = pageCodeStr; }
    public int getPlaceId() { return placeId; }
    public void setPlaceId(int placeId) { this.placeId = placeId; }
    public int getProcessNumber() { return processNumber; }
    public void setProcessNumber(int processNumber) { this.processNumber = processNumber; }
    public int getAudioMode() { return audioMode; }
    public void setAudioMode(int audioMode) { this.audioMode = audioMode; }
    public String getDefaultDataPath() { return defaultDataPath; }
    public void setDefaultDataPath(String defaultDataPath) { this.defaultDataPath = defaultDataPath; }
    public IPlaceUiCallback getIPlaceUiCallback() { return iPlaceUiCallback; }
    public void setIPlaceUiCallback(IPlaceUiCallback callback) { this.iPlaceUiCallback = callback; }

    public interface IPlaceUiCallback {
        void updateUiData(Map<String, String> uiData);
    }
}
