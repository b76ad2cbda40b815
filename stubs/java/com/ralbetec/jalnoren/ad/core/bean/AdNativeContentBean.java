// Stand-in for the ad mediation SDK (com.ralbetec.jalnoren.ad): serves no ad, see JalnoRenAdStrategy.
package com.ralbetec.jalnoren.ad.core.bean;

import java.util.List;
import java.util.Map;

/** The material of one native ad. */
public class AdNativeContentBean {
    private String title;
    private String description;
    private String icon;
    private String btnPic;
    private String btnText;
    private String invokeTypeCode;
    private List<String> imgList;
    private Map<String, String> weMediaMap;
    private boolean hasVideo;
    private boolean closeBannerInRest;
    private Object ownBean;
    private Object object;
    private IWeMediaClickCallback weMediaClickCallback;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getBtnPic() { return btnPic; }
    public void setBtnPic(String btnPic) { this.btnPic = btnPic; }
    public String getBtnText() { return btnText; }
    public String getInvokeTypeCode() { return invokeTypeCode; }
    public void setInvokeTypeCode(String invokeTypeCode) { this.invokeTypeCode = invokeTypeCode; }
    public List<String> getImgList() { return imgList; }
    public void setImgList(List<String> imgList) { this.imgList = imgList; }
    public Map<String, String> getWeMediaMap() { return weMediaMap; }
    public void setWeMediaMap(Map<String, String> weMediaMap) { this.weMediaMap = weMediaMap; }
    public boolean isHasVideo() { return hasVideo; }
    public void setHasVideo(boolean hasVideo) { this.hasVideo = hasVideo; }
    public boolean isCloseBannerInRest() { return closeBannerInRest; }
    public void setCloseBannerInRest(boolean closeBannerInRest) { this.closeBannerInRest = closeBannerInRest; }
    public Object getOwnBean() { return ownBean; }
    public void setOwnBean(Object ownBean) { this.ownBean = ownBean; }
    /** The provider's own data behind this ad (AdPlacement.AdUnit.AdOwnData for OWN ads). */
    public Object getObject() { return object; }
    public void setObject(Object object) { this.object = object; }
    public IWeMediaClickCallback getWeMediaClickCallback() { return weMediaClickCallback; }
    public void setWeMediaClickCallback(IWeMediaClickCallback callback) { this.weMediaClickCallback = callback; }

    /** The app decides what an own-promotion click does. */
    public interface IWeMediaClickCallback {
        boolean filterCallback();

        void actionState(int switchType, Map<String, String> map, Runnable nextRunnable, Runnable cancelRunnable);
    }
}
