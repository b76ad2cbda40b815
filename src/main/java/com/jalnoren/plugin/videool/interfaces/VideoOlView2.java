/*
 * Declares what a video list screen offers its controller: loading and empty states, the current
 * item, the list, refreshing and playing by position.
 */
package com.jalnoren.plugin.videool.interfaces;

import com.jalnoren.bean.VideoOlItemBean;

import java.util.List;

public interface VideoOlView2 {

    void showLoading();

    void hideLoading();

    void showEmpty();

    VideoOlItemBean getCurrentItem();

    void setCurrentIndex(final int position);

    List<VideoOlItemBean> getItemList();

    void refresh();

    void playAt(int position);
}
