/*
 * Remote business settings; CommonNetConfig.update reads all six fields, comparing the SKUs to
 * decide on change events before copying them.
 */
package com.jalnoren.bean;

public class FirebaseNetConfig {
    /**
     * A null SKU skips the change event but still clears the cached SKU in CommonNetConfig.update.
     */
    public String subs_month_google_sku;
    public String subs_year_google_sku;
    public int remoteConfig_update_interval;
    public boolean newPopSwitch;
    public boolean filterLocalData;
    public boolean bannerVipBtnSwitch;

    @Override
    public String toString() {
        return "FirebaseNetConfig{" +
                "subs_month_google_sku='" + subs_month_google_sku + '\'' +
                ", subs_year_google_sku='" + subs_year_google_sku + '\'' +
                ", remoteConfig_update_interval=" + remoteConfig_update_interval +
                ", newPopSwitch=" + newPopSwitch +
                ", filterLocalData=" + filterLocalData +
                ", bannerVipBtnSwitch=" + bannerVipBtnSwitch +
                '}';
    }
}
