// Stand-in for the ad mediation SDK (com.ralbetec.jalnoren.ad): serves no ad, see JalnoRenAdStrategy.
package com.ralbetec.jalnoren.ad.core.internal.strategy.bean;

/** One app download started from an ad. */
public class AdDownloadBean {
    public String url;
    public String packageName;
    public String filePath;
    public int state;
}
