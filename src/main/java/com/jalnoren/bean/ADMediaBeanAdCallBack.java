/*
 * Callback that receives an ad's close views and media views as two lists.
 */
package com.jalnoren.bean;

import android.view.View;

import java.util.List;

public interface ADMediaBeanAdCallBack {
    void callbackView(List<View> closeList, List<View> mediaViewList);
}
