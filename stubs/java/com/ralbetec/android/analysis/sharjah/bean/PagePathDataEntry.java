// Stand-in for the Sharjah analytics SDK (not available to this build): the page path of an event.
package com.ralbetec.android.analysis.sharjah.bean;

public class PagePathDataEntry {
    private String sectionCode;
    private String pageCode;
    private String areaCode;

    public String getSectionCode() {
        return sectionCode;
    }

    public void setSectionCode(String sectionCode) {
        this.sectionCode = sectionCode;
    }

    public String getPageCode() {
        return pageCode;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    @Override
    public String toString() {
        StringBuilder path = new StringBuilder(String.valueOf(sectionCode));
        if (pageCode != null) {
            path.append('/').append(pageCode);
        }
        if (areaCode != null) {
            path.append('/').append(areaCode);
        }
        return path.toString();
    }
}
