/*
 * Forwards analytics calls to an implementation obtained on each call from AnalysisHelper. The
 * three string recordEvent overloads go to RecordEventManager instead. One eagerly created
 * instance is shared through getInstance. Each forwarding method looks up the implementation and
 * returns silently when it is null. Otherwise it passes its arguments through unchanged, so calls
 * made while no implementation is available are dropped rather than queued. Many forwarding
 * methods carry an IPC annotation naming the Main process tag and the getInstance method.
 */
package com.ralbetec.jalnoren.analysis.proxy;

import android.app.Activity;
import android.content.Context;

import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.analysis.AnalysisHelper;
import com.ralbetec.jalnoren.analysis.core.RecordEventManager;
import com.ralbetec.jalnoren.analysis.interfaces.IUmengAnalysis;
import com.ralbetec.jalnoren.base.analytics.AnalyticsDataBean;

import java.util.Map;

/**
 * Description:友盟统计（管理器）
 * <br>
 */
public class UmengAnalysisManager implements IUmengAnalysis {

    /**
     * Created when the class is initialized, so getInstance returns a non-null object until
     * something replaces it. The field is package-visible and not final, so code in this package
     * can reassign it, and getInstance returns whatever it holds at that moment.
     */
    static UmengAnalysisManager instance = new UmengAnalysisManager();

    public static UmengAnalysisManager getInstance(){
        return instance;
    }

    /**
     * 记录事件
     *
     * @param eventName 事件
     */
    @Override
    public void recordEvent(String eventName) {
        // Does not use getImpl. Each of the three string overloads passes the fixed first argument
        // 2 to RecordEventManager, followed by its own arguments, so these calls reach
        // RecordEventManager whether or not an implementation is available.
        RecordEventManager.getInstance().recordEvent(2, eventName);
    }

    /**
     * 记录事件
     *
     * @param eventName        事件
     * @param eventDescription 事件描述
     */
    @Override
    public void recordEvent(String eventName, String eventDescription) {
        RecordEventManager.getInstance().recordEvent(2, eventName, eventDescription);
    }

    /**
     * 记录事件
     *
     * @param eventName  事件
     * @param key        键
     * @param eventValue 值
     */
    @Override
    public void recordEvent(String eventName, String key, String eventValue) {
        RecordEventManager.getInstance().recordEvent(2, eventName, key, eventValue);
    }

    /**
     * The annotation names getInstance only as a string. Renaming or removing that method leaves
     * this and every other such annotation pointing at no method.
     */
    @IPCAnnotation(processTag = "Main", instance = "getInstance")
    @Override
    public void sendEvent(String eventName, Map<String, String> eventValue) {
        // getImpl is called twice here, once for the check and once for the call. AnalysisHelper
        // is asked again each time rather than cached. A null result makes the event vanish with
        // no error or log.
        if (getImpl() == null) {
            return;
        }
        getImpl().sendEvent(eventName,eventValue); }

    @IPCAnnotation(processTag = "Main", instance = "getInstance")
    @Override
    public void sendDuration(String eventName, String eventDescription, int duration) {
        if (getImpl() == null) {
            return;
        }
        getImpl().sendDuration(eventName,eventDescription,duration); }

    @IPCAnnotation(processTag = "Main", instance = "getInstance")
    @Override
    public void beginPage(String pageName) {
        if (getImpl() == null) {
            return;
        }
        getImpl().beginPage(pageName);
    }

    @IPCAnnotation(processTag = "Main", instance = "getInstance")
    @Override
    public void endPage(String pageName) {
        if (getImpl() == null) {
            return;
        }
        getImpl().endPage(pageName);
    }

    /**
     * The methods taking a Context or an Activity carry no IPC annotation, unlike sendEvent and
     * the page methods. They simply forward to getImpl.
     */
    @Override
    public void onEvent(Context context, String eventId) {
        if (getImpl() == null) {
            return;
        }
        getImpl().onEvent(context,eventId);
    }

    @Override
    public void onEvent(Context context, String eventId, String label) {
        if (getImpl() == null) {
            return;
        }
        getImpl().onEvent(context,eventId,label);
    }

    @Override
    public void onEvent(Context context, String eventId, Map<String, String> map) {
        if (getImpl() == null) {
            return;
        }
        getImpl().onEvent(context,eventId,map);
    }

    /**
     * du is passed through untouched, as duration is in sendDuration. No range check happens here,
     * so zero or negative values reach the implementation as given.
     */
    @Override
    public void onEventValue(Context context, String eventId, Map<String, String> map, int du) {
        if (getImpl() == null) {
            return;
        }
        getImpl().onEventValue(context,eventId,map,du);
    }

    @Override
    public void onEventObject(Context context, String eventId, Map<String, Object> map) {
        if (getImpl() == null) {
            return;
        }
        getImpl().onEventObject(context,eventId,map);
    }

    @IPCAnnotation(processTag = "Main", instance = "getInstance")
    @Override
    public void onPageStart(String pageName) {
        if (getImpl() == null) {
            return;
        }
        getImpl().onPageStart(pageName);
    }

    @IPCAnnotation(processTag = "Main", instance = "getInstance")
    @Override
    public void onPageEnd(String pageName) {
        if (getImpl() == null) {
            return;
        }
        getImpl().onPageEnd(pageName);
    }

    @IPCAnnotation(processTag = "Main", instance = "getInstance")
    @Override
    public void onEventBegin(String eventName, String key, String value) {
        if (getImpl() == null) {
            return;
        }
        getImpl().onEventBegin(eventName,key,value);
    }

    /**
     * onEventEnd takes a Context while the matching onEventBegin does not. Both only forward their
     * strings, so nothing here pairs a begin with its end.
     */
    @Override
    public void onEventEnd(Context context, String eventName, String key, String value) {
        if (getImpl() == null) {
            return;
        }
        getImpl().onEventEnd(context,eventName,key,value);
    }

    @Override
    public void onKillProcess(Context context) {
        if (getImpl() == null) {
            return;
        }
        getImpl().onKillProcess(context);
    }

    @Override
    public void onResume(Activity activity) {
        if (getImpl() == null) {
            return;
        }
        getImpl().onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        if (getImpl() == null) {
            return;
        }
        getImpl().onPause(activity);
    }

    @IPCAnnotation(processTag = "Main", instance = "getInstance")
    @Override
    public void ugStartLevel(String level) {
        if (getImpl() == null) {
            return;
        }
        getImpl().ugStartLevel(level);
    }

    @IPCAnnotation(processTag = "Main", instance = "getInstance")
    @Override
    public void ugFinishLevel(String level) {
        if (getImpl() == null) {
            return;
        }
        getImpl().ugFinishLevel(level);
    }

    @IPCAnnotation(processTag = "Main", instance = "getInstance")
    @Override
    public void ugFailLevel(String level) {
        if (getImpl() == null) {
            return;
        }
        getImpl().ugFailLevel(level);
    }

    /**
     * item, amount and price go through unchecked. A zero amount or negative price is forwarded
     * exactly as received, and the same holds for ugUse and both ugBonus overloads.
     */
    @IPCAnnotation(processTag = "Main", instance = "getInstance")
    @Override
    public void ugBuy(String item, int amount, float price) {
        if (getImpl() == null) {
            return;
        }
        getImpl().ugBuy(item,amount,price);
    }

    @IPCAnnotation(processTag = "Main", instance = "getInstance")
    @Override
    public void ugUse(String item, int amount, float price) {
        if (getImpl() == null) {
            return;
        }
        getImpl().ugUse(item,amount,price);
    }

    @IPCAnnotation(processTag = "Main", instance = "getInstance")
    @Override
    public void ugBonus(float coin, int source) {
        if (getImpl() == null) {
            return;
        }
        getImpl().ugBonus(coin,source);
    }

    @IPCAnnotation(processTag = "Main", instance = "getInstance")
    @Override
    public void ugBonus(String item, int amount, float price, int source) {
        if (getImpl() == null) {
            return;
        }
        getImpl().ugBonus(item,amount,price,source);
    }

    /**
     * money and coin are forwarded as doubles. Unlike the other ug methods around it, ugPay
     * carries no IPC annotation.
     */
    @Override
    public void ugPay(double money, double coin, int source) {
        if (getImpl() == null) {
            return;
        }
        getImpl().ugPay(money,coin,source);
    }

    @IPCAnnotation(processTag = "Main", instance = "getInstance")
    @Override
    public void ugOnProfileSignIn(String id) {
        if (getImpl() == null) {
            return;
        }
        getImpl().ugOnProfileSignIn(id);
    }

    @IPCAnnotation(processTag = "Main", instance = "getInstance")
    @Override
    public void ugSetPlayerLevel(int level) {
        if (getImpl() == null) {
            return;
        }
        getImpl().ugSetPlayerLevel(level);
    }

    @Override
    public void recordEvent(AnalyticsDataBean message) {}

    /**
     * Looks the implementation up from AnalysisHelper on every call instead of keeping it in a
     * field, so an implementation set or cleared later is seen by the next call. It may return
     * null, which every forwarding method above checks before use.
     */
    private IUmengAnalysis getImpl() {
        return AnalysisHelper.getUmengAnalysis();
    }
}
