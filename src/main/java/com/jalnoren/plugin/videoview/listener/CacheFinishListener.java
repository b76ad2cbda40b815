/*
 * Single no-argument callback that an implementer supplies to be told of completion.
 */
package com.jalnoren.plugin.videoview.listener;

public interface CacheFinishListener {
    void onFinish();
}
