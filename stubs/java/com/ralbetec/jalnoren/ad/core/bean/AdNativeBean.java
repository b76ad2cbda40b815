// Stand-in for the ad mediation SDK (com.ralbetec.jalnoren.ad): serves no ad, see JalnoRenAdStrategy.
package com.ralbetec.jalnoren.ad.core.bean;

import android.view.View;

import com.ralbetec.jalnoren.ad.core.AdProviderType;

import java.util.List;

/** One native ad as handed to the render views. */
public class AdNativeBean {
    private AdProviderType adProviderType;
    private AdNativeContentBean content;
    private List<View> clickViewList;
    private List<View> closeViewList;

    public AdProviderType getAdProviderType() { return adProviderType; }
    public void setAdProviderType(AdProviderType adProviderType) { this.adProviderType = adProviderType; }
    public AdNativeContentBean getContent() { return content; }
    public void setContent(AdNativeContentBean content) { this.content = content; }
    public String getTitle() { return content == null ? null : content.getTitle(); }
    public String getDescription() { return content == null ? null : content.getDescription(); }
    public List<String> getImgList() { return content == null ? null : content.getImgList(); }
    public List<View> getClickViewList() { return clickViewList; }
    public void setClickViewList(List<View> clickViewList) { this.clickViewList = clickViewList; }
    public List<View> getCloseViewList() { return closeViewList; }
    public void setCloseViewList(List<View> closeViewList) { this.closeViewList = closeViewList; }
}
