/*
 * onStart is left empty, so subclasses only need to implement onCompleted.
 */
package com.ralbetec.jalnoren.download.template;

public abstract class IconDownloadListener implements IIconDownloadListener {
    @Override
    public void onStart() {
    }
}
