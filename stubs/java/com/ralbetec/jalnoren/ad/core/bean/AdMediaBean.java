// Stand-in for the ad mediation SDK (com.ralbetec.jalnoren.ad): serves no ad, see JalnoRenAdStrategy.
package com.ralbetec.jalnoren.ad.core.bean;

/** Media data the app may hand the SDK for an API click (the app hands none). */
public class AdMediaBean {
    public String appKey;
    public String appName;
}
