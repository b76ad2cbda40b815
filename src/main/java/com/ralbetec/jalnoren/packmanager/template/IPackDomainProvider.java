/*
 * Supplies the endpoint URLs for single and list pack file data.
 */
package com.ralbetec.jalnoren.packmanager.template;

public interface IPackDomainProvider {
    String getPackageFileDataUrl();

    String getPackageFileDataListUrl();
}
