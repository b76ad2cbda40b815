/*
 * Holds a pending jump to a home-page item until the home screen can act on it. The four-argument
 * push stores the target. It then brings the main activity back to the front or closes a running
 * game, and tries delivery. Delivery needs a listener, a call to initDataEd and a resumed screen.
 * Each of those entry points retries, so the request waits for whichever arrives last, and the
 * fields are cleared once it has been handed over.
 */
package com.jalnoren.managers;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.base.AppGlobal;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

public class HomeItemLocationManager {

    private static HomeItemLocationManager instance;
    ILocationListener listener;

    String columnId;
    String columnType;
    String classifyId;
    String packKey;

    public static HomeItemLocationManager get(){

        if(null==instance){
            instance = new HomeItemLocationManager();
        }
        return instance;
    }

    /**
     * True when the visible activity is not App's recorded mainActivity. If the top activity is a
     * BaseSchemeActivity, the one beneath it is checked instead. True means the home screen has to
     * be brought back.
     */
    public boolean isNewMainActivity(){

        boolean isHome = false;
        Activity parent = App.get().getCurAct();
        if (App.get().getCurAct().getClass().getName().contains("BaseSchemeActivity")) {
            parent = App.get().getLastAct();
        }

        if (parent != App.get().mainActivity) {
            //说明已经是新的main了
            isHome = true;
        }

        return isHome;
    }

    public boolean isGameActiivty(){

        // Any positive value of the global GLOBAL_GAME_STATE counts as a game being open.
        return AppGlobal.getInt("GLOBAL_GAME_STATE") > 0;

    }

    public void push(String columnId, String columnType, String classifyId, String packKey) {
        this.columnId = columnId;
        this.columnType = columnType;
        this.classifyId = classifyId;
        this.packKey = packKey;
        if (isNewMainActivity()) {
            Intent intent = new Intent();
            intent.setClassName(App.get().getCurAct(), "com.ralbetec.jalnoren.main.activity.BBMainActivity");
            // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing BBMainActivity instead
            // of stacking a new one on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            App.get().getCurAct().startActivity(intent);
        } else if (isGameActiivty()) {
            //只是关掉游戏
            HomePageManager.getInstance().exitGame();
        }
        LogUtil.e("HomeItemLocationManager columnId:" + columnId + " classifyId:" + classifyId + " packKey:" + packKey);
        push();
    }

    public void push() {
        // Either a columnId or a columnType is enough to treat a request as pending.
        if (!TextUtils.isEmpty(columnId) || !TextUtils.isEmpty(columnType)) {
            if (listener != null && isInitDataEd && isOnResume) {
                listener.location(columnId,columnType, classifyId, packKey);
                columnId = null;
                columnType = null;
                classifyId = null;
                packKey = null;
            }
        }
    }

    boolean isInitDataEd = false;

    public void initDataEd() {
        isInitDataEd = true;
        push();
    }


    boolean isOnResume = false;

    public void onResume(){
        isOnResume = true;
        push();
    }

    public void onPause(){
        isOnResume = false;
        push();
    }

    public ILocationListener getListener() {
        return listener;
    }

    public void setListener(ILocationListener listener) {
        this.listener = listener;
    }

    public interface ILocationListener {

        void location(String columnId,String columnType, String classifyId, String packKey);
    }
}
