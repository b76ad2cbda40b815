/*
 * Combines the IAdRequest and IAdConfig contracts into one plugin type, adding no members.
 */
package com.jalnoren.plugins.interfaces;

public interface IToutiaoAd extends IAdRequest, IAdConfig {

}
