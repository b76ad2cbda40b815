/*
 * Routes named analytics requests to several tracking back ends: a shared recorder reached through
 * AnalysisManager, GrowingIOAnalysisManager, AiolosAnalytics, UmengAnalytics and SentryPao.
 * startMatchInteface switches on the request's interfaceName and calls one private handler. Each
 * handler reads its arguments through the inherited getStringParame, getLongParame and
 * getIntegerParame getters and checks the required ones. It then forwards the values to the SDK
 * and reports back through setResult, either the SDK's return value or a BBRouteConstant success
 * or param-error response. Handlers share no state besides the inherited request and result.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import android.text.TextUtils;

import com.jalnoren.analysis.AiolosAnalytics;
import com.jalnoren.app.App;
import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.jalnoren.bbmodule.system.route.BBRouteResponse;
import com.jalnoren.plugins.pao.SentryPao;
import com.jalnoren.umeng.UmengAnalytics;
import com.jalnoren.utils.UIUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.analysis.proxy.GrowingIOAnalysisManager;
import com.ralbetec.jalnoren.base.analytics.AnalyticsDataBean;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Description 分析table
 **/
public class AnalysisRouteTable extends BBRouteTable {


    /**
     * The table name goes straight to BBRouteTable; this subclass adds no fields of its own.
     */
    public AnalysisRouteTable(String routeTableName) {
        super(routeTableName);
    }

    @Override
    public void startMatchInteface(BBRouteRequest bbRouteRequest) {
        // The base call runs before dispatch, ahead of any handler reading parameters or setting a
        // result.
        super.startMatchInteface(bbRouteRequest);

        // A String switch on a null interfaceName throws NullPointerException, so callers must
        // always set the name; matching is exact and case-sensitive.
        String interfaceName = bbRouteRequest.interfaceName;
        switch (interfaceName) {
            case "sharjah":
                sharjah();
                break;
            case "sharjahRecordEvent":
                sharjahRecordEvent();
                break;
            case "allPlatformRecordEvent":
                allPlatformRecordEvent();
                break;
            case "gIOTrack":
                gIOTrack();
                break;
            case "gIOClearUserId":
                gIOClearUserId();
                break;
            case "gIOSetUserId":
                gIOSetUserId();
                break;
            case "gIOTrackWithMap":
                gIOTrackWithMap();
                break;
            case "gIOEvar":
                gIOEvar();
                break;
            case "gIOSetPeopleVariable":
                gIOSetPeopleVariable();
                break;
            case "getAiolosOaid":
                getAiolosOaid();
                break;
            case "aiolosRecordEvent":
                aiolosRecordEvent();
                break;
            case "aiolosStartEvent":
                aiolosStartEvent();
                break;
            case "aiolosEndEvent":
                aiolosEndEvent();
                break;
            case "umengSendEvent":
                umengSendEvent();
                break;
            case "umengSendEventWithMap":
                umengSendEventWithMap();
                break;
            case "umengBeginPage":
                umengBeginPage();
                break;
            case "umengEndPage":
                umengEndPage();
                break;
            case "umengOnEventBegin":
                umengOnEventBegin();
                break;
            case "umengOnEventEnd":
                umengOnEventEnd();
                break;
            case "umengEventValue":
                umengEventValue();
                break;
            case "umengEventValueWithMap":
                umengEventValueWithMap();
                break;
            case "umengEventValueWithAge":
                umengEventValueWithAge();
                break;
            case "umengEventValueWithJson":
                umengEventValueWithJson();
                break;
            case "viewActivating":
                viewActivating();
                break;
            case "caughtLuaError":
                caughtLuaError();
                break;
            case "caughtu3dError":
                caughtu3dError();
                break;
            case "getAbTestType":
                getAbTestType();
                break;
            case "cppCrashPath":
                cppCrashPath();
                break;
            case "aiolosSetTag":
                aiolosSetTag();
                break;
            case "requestAbTest":
                requestAbTest();
                break;
            case "requestAbTestNew":
                requestAbTestNew();
                break;
            case "getAbTestTypeNew":
                getAbTestTypeNew();
                break;
            case "aiolosStartTrackMap":
                aiolosStartTrackMap();
                break;
            // An unrecognised name falls through here without any setResult call from this class,
            // so the response is whatever the base class left.
            default:
                break;

        }
    }

    // 统计参数Json
    private void sharjah() {
        // eventName is the only required parameter; customMap is optional and passed to JsonUtil
        // as it arrives, empty or not.
        String eventName = getStringParame("eventName");
        if (TextUtils.isEmpty(eventName)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        String customMap = getStringParame("customMap");
        // The anonymous TypeToken subclass keeps the generic Map<String, String> type at runtime,
        // so the JSON object is parsed into string keys and values.
        Map<String, String> customMapJson = JsonUtil.fromJson(customMap, new TypeToken<Map<String, String>>() {
        }.getType());
        AnalyticsDataBean analyticsDataBean = new AnalyticsDataBean();
        analyticsDataBean.setEventName(eventName);
        analyticsDataBean.setCustomExtras(customMapJson);
        // Success is reported as soon as recordEvent returns; nothing here checks whether the
        // event was actually delivered.
        AnalysisManager.sharjah().recordEvent(analyticsDataBean);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    // 统计参数分散
    private void sharjahRecordEvent() {
        // All parameters are read before validation, but only eventName is checked; missing
        // createTime or playTime come back from getLongParame unchanged and are recorded as they
        // are.
        String eventName = getStringParame("eventName");
        String sectionCode = getStringParame("sectionCode");
        String pageCode = getStringParame("pageCode");
        String areaCode = getStringParame("areaCode");
        long createTime = getLongParame("createTime");
        long playTime = getLongParame("playTime");
        String customMap = getStringParame("customMap");
        String sourceJson = getStringParame("source");
        if (TextUtils.isEmpty(eventName)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        Map<String, String> customMapJson = JsonUtil.fromJson(customMap, new TypeToken<Map<String, String>>() {
        }.getType());
        AnalyticsDataBean analyticsDataBean = new AnalyticsDataBean();
        analyticsDataBean.setEventName(eventName);
        List<String> sourceJsonList = null;
        // A non-empty "source" JSON array takes precedence over the three separate code
        // parameters.
        if (!TextUtils.isEmpty(sourceJson)) {
            sourceJsonList = JsonUtil.fromJson(sourceJson, new TypeToken<List<String>>() {
            }.getType());
        }
        // When source is absent, unparsable to a list or empty, the list is rebuilt from
        // sectionCode, pageCode and areaCode in that order, skipping blanks. For example, section
        // "S1", page "" and area "A3" give ["S1", "A3"], and all three blank give an empty array.
        if (sourceJsonList == null || sourceJsonList.isEmpty()) {
            sourceJsonList = new ArrayList<>();
            if (!TextUtils.isEmpty(sectionCode)) {
                sourceJsonList.add(sectionCode);
            }
            if (!TextUtils.isEmpty(pageCode)) {
                sourceJsonList.add(pageCode);
            }
            if (!TextUtils.isEmpty(areaCode)) {
                sourceJsonList.add(areaCode);
            }
        }
        // toArray(new String[0]) sizes the array to the list, so an empty list yields a
        // zero-length source array, never null.
        analyticsDataBean.setSource(sourceJsonList.toArray(new String[0]));
        analyticsDataBean.setCreateTime(createTime);
        analyticsDataBean.setPlayTime(playTime);
        analyticsDataBean.setCustomExtras(customMapJson);
        AnalysisManager.sharjah().recordEvent(analyticsDataBean);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    // 自定义事件(全平台)
    private void allPlatformRecordEvent() {
        // Parameters use positional names: var1 is the event name, var2 the camp and var3 the
        // event type, each defaulting to "" so TextUtils.isEmpty covers both missing and empty.
        String eventName = getStringParame("var1", "");
        if (TextUtils.isEmpty(eventName)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        String camp = getStringParame("var2", "");
        String eventType = getStringParame("var3", "");
        // Three cases are accepted: both camp and type, camp only, or neither.
        if (!TextUtils.isEmpty(eventType) && !TextUtils.isEmpty(camp)) {
            // eventType不为空，camp不为空
            AnalysisManager.recordEvent(eventName, camp, eventType);
            setResult(BBRouteConstant.getRequestSuccess());
            return;
        }
        if (TextUtils.isEmpty(eventType) && !TextUtils.isEmpty(camp)) {
            // eventType为空，camp不为空
            AnalysisManager.recordEvent(eventName, camp);
            setResult(BBRouteConstant.getRequestSuccess());
            return;
        }
        if (TextUtils.isEmpty(eventType) && TextUtils.isEmpty(camp)) {
            // eventType为空，camp为空
            AnalysisManager.recordEvent(eventName);
            setResult(BBRouteConstant.getRequestSuccess());
            return;
        }
        // Only a type without a camp reaches here. For example, var1 "open", var2 "" and var3
        // "click" returns a param error and records nothing.
        setResult(BBRouteConstant.getRequestParamError());
    }

    // 上报用户行为事件
    private void gIOTrack() {
        String id = getStringParame("id");
        if (TextUtils.isEmpty(id)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // The SDK call is handed to UIUtil.postTaskSafely rather than made inline. id is captured
        // by the Runnable, which requires it to stay effectively final.
        UIUtil.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                GrowingIOAnalysisManager.getInstance().onTrack(id);
            }
        });
        // Success is set right after posting, before the posted task has run, so it only confirms
        // the arguments were valid.
        setResult(BBRouteConstant.getRequestSuccess());
    }

    // 清除登陆后的ID
    private void gIOClearUserId() {
        // Nothing is validated here; the clear call is always posted and success always returned.
        UIUtil.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                GrowingIOAnalysisManager.getInstance().onClearUserId();
            }
        });
        setResult(BBRouteConstant.getRequestSuccess());
    }

    // 设置登陆后的 ID
    private void gIOSetUserId() {
        // The user id arrives under the key "user_id", unlike the "id" key used by the track
        // handlers.
        String gIOUserId = getStringParame("user_id");
        if (TextUtils.isEmpty(gIOUserId)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        UIUtil.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                GrowingIOAnalysisManager.getInstance().onSetUserId(gIOUserId);

            }
        });
        setResult(BBRouteConstant.getRequestSuccess());
    }

    // 上报用户行为事件，附带Json解析出的Map
    private void gIOTrackWithMap() {
        String eventId = getStringParame("id");
        String json = getStringParame("json");
        if (TextUtils.isEmpty(eventId) || TextUtils.isEmpty(json)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // A new Gson is built per call. Malformed JSON makes fromJson throw JsonSyntaxException
        // out of this method before any result is set.
        Gson gson = new Gson();
        Type type = new TypeToken<Map<String, Object>>() {
        }.getType();
        // Gson reads JSON numbers into a Map<String, Object> as Double, so {"level": 3} arrives at
        // the SDK as 3.0.
        Map<String, Object> maps = gson.fromJson(json, type);
        UIUtil.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                // The raw (Map) cast lets the Map<String, Object> be passed where the SDK method's
                // parameter type differs; the map itself is unchanged.
                GrowingIOAnalysisManager.getInstance().onTrackWithMap(eventId, (Map) maps);
            }
        });
        setResult(BBRouteConstant.getRequestSuccess());
    }

    // 注：GIO的values类型必须是Map<String,Object>
    private void gIOEvar() {
        String json = getStringParame("json");
        if (TextUtils.isEmpty(json)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // Parsing is the same as in gIOTrackWithMap, so the same malformed-JSON exception and
        // Double-number behaviour apply.
        Gson gson = new Gson();
        Type type = new TypeToken<Map<String, Object>>() {
        }.getType();
        Map<String, Object> maps = gson.fromJson(json, type);
        UIUtil.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                GrowingIOAnalysisManager.getInstance().onEvar((Map) maps);
            }
        });
        setResult(BBRouteConstant.getRequestSuccess());
    }

    // 给用户添加属性
    // 注：values类型必须是Map<String,Object>
    private void gIOSetPeopleVariable() {
        String json = getStringParame("json");
        if (TextUtils.isEmpty(json)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // Only the json parameter is required; its top-level value must be a JSON object for the
        // Map type to parse.
        Gson gson = new Gson();
        Type type = new TypeToken<Map<String, Object>>() {
        }.getType();
        Map<String, Object> maps = gson.fromJson(json, type);
        UIUtil.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                GrowingIOAnalysisManager.getInstance().setPeopleVariable((Map) maps);
            }
        });
        setResult(BBRouteConstant.getRequestSuccess());
    }


    // 获取oaid
    private void getAiolosOaid() {
        // The SDK value is passed to setResult as it is, with no parameter check and no success
        // wrapper.
        setResult(AiolosAnalytics.get().getOaid());
    }

    // 生命周期埋点自定义事件-【统计自定义事件】
    // 最多只支持三级参数上传，1、事件名称，2，3为参数
    // 注意，一级，二级，有值不能为null，否则会造成埋点数据缺失
    private void aiolosRecordEvent() {
        // The branches cascade on how many leading arguments are present, and a gap stops the
        // cascade. For example, var1 "a", var2 "" and var3 "c" records only "a", and var3 is
        // dropped.
        String var1 = getStringParame("var1", "");
        String var2 = getStringParame("var2", "");
        String var3 = getStringParame("var3", "");
        if (!TextUtils.isEmpty(var1) && !TextUtils.isEmpty(var2) && !TextUtils.isEmpty(var3)) {
            // 3个参数都不为空
            AnalysisManager.recordEvent(var1, var2, var3);
            setResult(BBRouteConstant.getRequestSuccess());
        } else if (!TextUtils.isEmpty(var1) && !TextUtils.isEmpty(var2)) {
            // 2个参数不为空
            AnalysisManager.recordEvent(var1, var2);
            setResult(BBRouteConstant.getRequestSuccess());
        } else if (!TextUtils.isEmpty(var1)) {
            // 1个参数不为空
            AnalysisManager.recordEvent(var1);
            setResult(BBRouteConstant.getRequestSuccess());
        } else {
            setResult(BBRouteConstant.getRequestParamError());
        }
    }

    // aiolos 开始事件统计
    private void aiolosStartEvent() {
        // Same cascade as aiolosRecordEvent, but forwarded to AiolosAnalytics.startEvent. A later
        // aiolosEndEvent ends the event by var1 alone.
        String var1 = getStringParame("var1", "");
        String var2 = getStringParame("var2", "");
        String var3 = getStringParame("var3", "");
        if (!TextUtils.isEmpty(var1) && !TextUtils.isEmpty(var2) && !TextUtils.isEmpty(var3)) {
            // 3个参数都不为空
            AiolosAnalytics.get().startEvent(var1, var2, var3);
            setResult(BBRouteConstant.getRequestSuccess());
        } else if (!TextUtils.isEmpty(var1) && !TextUtils.isEmpty(var2)) {
            // 2个参数不为空
            AiolosAnalytics.get().startEvent(var1, var2);
            setResult(BBRouteConstant.getRequestSuccess());
        } else if (!TextUtils.isEmpty(var1)) {
            // 1个参数不为空
            AiolosAnalytics.get().startEvent(var1);
            setResult(BBRouteConstant.getRequestSuccess());
        } else {
            setResult(BBRouteConstant.getRequestParamError());
        }
    }

    // aiolos 结束事件统计
    private void aiolosEndEvent() {
        // Only the event name is passed on; any var2 or var3 given at start are not needed to end
        // the event.
        String eventName = getStringParame("var1", "");
        if (TextUtils.isEmpty(eventName)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        AiolosAnalytics.get().endEvent(eventName);
        setResult(BBRouteConstant.getRequestSuccess());
    }


    // 友盟事件
    private void umengSendEvent() {
        String eventName = getStringParame("eventName", "");
        String desc = getStringParame("desc", "");
        if (TextUtils.isEmpty(eventName)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // desc is optional and picks between the one- and two-argument sendEvent overloads.
        if (TextUtils.isEmpty(desc)) {
            // eventName不为空，desc为空
            UmengAnalytics.get().sendEvent(eventName);
        } else {
            UmengAnalytics.get().sendEvent(eventName, desc);
        }
        setResult(BBRouteConstant.getRequestSuccess());
    }

    // 友盟自定义事件
    private void umengSendEventWithMap() {
        // All three of eventName, key and value are required; the SDK receives them as a single
        // key/value pair for the event.
        String eventKey = getStringParame("eventName", "");
        String key = getStringParame("key", "");
        String value = getStringParame("value", "");
        if (TextUtils.isEmpty(eventKey) || TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        UmengAnalytics.get().sendEventWithMap(eventKey, key, value);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    // 友盟开始页面统计
    private void umengBeginPage() {
        // A non-empty page name is required. Pairing with umengEndPage by the same name is left to
        // the caller, and nothing here tracks open pages.
        String pageName = getStringParame("pageName", "");
        if (TextUtils.isEmpty(pageName)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        UmengAnalytics.get().beginPage(pageName);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    // 友盟结束页面统计
    private void umengEndPage() {
        String pageName = getStringParame("pageName", "");
        if (TextUtils.isEmpty(pageName)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        UmengAnalytics.get().endPage(pageName);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    // 友盟计时事件的开始
    private void umengOnEventBegin() {
        // Starts a timed event identified by eventName plus one key/value pair; the matching
        // umengOnEventEnd call needs the same three values.
        String eventName = getStringParame("eventName", "");
        String key = getStringParame("key", "");
        String value = getStringParame("value", "");
        if (TextUtils.isEmpty(eventName) || TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        UmengAnalytics.get().onEventBegin(eventName, key, value);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    // 友盟计时事件结束
    private void umengOnEventEnd() {
        String eventName = getStringParame("eventName", "");
        String key = getStringParame("key", "");
        String value = getStringParame("value", "");
        if (TextUtils.isEmpty(eventName) || TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // Unlike onEventBegin, the end call also receives the application object from App.get() as
        // its first argument.
        UmengAnalytics.get().onEventEnd(App.get(), eventName, key, value);
        setResult(BBRouteConstant.getRequestSuccess());

    }

    // 友盟具有计算结果的事件——单独传Key
    private void umengEventValue() {
        String eventKey = getStringParame("id", "");
        if (TextUtils.isEmpty(eventKey)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // du defaults to 0 when absent, so an event with no du is still sent with a value of 0.
        int du = getIntegerParame("du", 0);
        UmengAnalytics.get().sendEventValue(eventKey, du);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    // 友盟具有计算结果的事件——传Key+Map
    private void umengEventValueWithMap() {
        String eventKey = getStringParame("id", "");
        String key = getStringParame("key", "");
        String value = getStringParame("value", "");

        // The event id, key and value must all be present, while du alone may be missing and then
        // becomes 0.
        if (TextUtils.isEmpty(eventKey) || TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        int du = getIntegerParame("du", 0);
        UmengAnalytics.get().sendEventValueWithMap(eventKey, key, value, du);
        setResult(BBRouteConstant.getRequestSuccess());

    }

    /**
     * Requires id and value, and sends them with du, which defaults to 0, to
     * sendEventValueWithAge.
     */
    private void umengEventValueWithAge() {
        String eventKey = getStringParame("id", "");
        String value = getStringParame("value", "");
        if (TextUtils.isEmpty(eventKey) || TextUtils.isEmpty(value)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        int du = getIntegerParame("du", 0);
        UmengAnalytics.get().sendEventValueWithAge(eventKey, value, du);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    // 友盟具有计算结果的事件——单独传Key+Json
    private void umengEventValueWithJson() {
        String eventKey = getStringParame("id", "");
        String json = getStringParame("json", "");
        // The JSON string is forwarded unparsed to onEventObject, so its shape is not checked
        // here.
        if (TextUtils.isEmpty(eventKey) || TextUtils.isEmpty(json)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        UmengAnalytics.get().onEventObject(eventKey, json);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    // 每次进入屏幕都会回调
    private void viewActivating() {
        // 屏幕名称
        String screenName = getStringParame("screenName", "");
        // 需要埋点的名称
        String spriteName = getStringParame("spriteName", "");
        // spriteName is optional. Only screenName decides between success and param error.
        if (!TextUtils.isEmpty(screenName) && !TextUtils.isEmpty(spriteName)) {
            // 屏幕名称与埋点名称不为空
            AiolosAnalytics.get().viewActivating(screenName, spriteName);
            setResult(BBRouteConstant.getRequestSuccess());
        } else if (!TextUtils.isEmpty(screenName)) {
            AiolosAnalytics.get().viewActivating(screenName);
            setResult(BBRouteConstant.getRequestSuccess());
        } else {
            setResult(BBRouteConstant.getRequestParamError());
        }
    }

    // 捕获到 Lua 崩溃
    private void caughtLuaError() {
        // A non-empty error is reported to three sinks in order: AiolosAnalytics, a fixed event
        // recorded with the tag "lua", then SentryPao. An exception from an earlier sink stops the
        // later ones.
        String error = getStringParame("error", "");
        if (!TextUtils.isEmpty(error)) {
            AiolosAnalytics.get().caughtLuaError(error);
            AnalysisManager.recordEvent("e52c02c2-72f4-46dc-b697-1fa72cbd3445", "lua");
            SentryPao.Companion.caughtLuaError(error);
            setResult(BBRouteConstant.getRequestSuccess());
        } else {
            setResult(BBRouteConstant.getRequestParamError());
        }
    }

    // 捕获到 U3D 崩溃
    private void caughtu3dError() {
        String error = getStringParame("error", "");
        if (!TextUtils.isEmpty(error)) {
            AiolosAnalytics.get().caughtU3dError(error);
            // This uses the same fixed event name as caughtLuaError with the tag "u3d", so the
            // second value is what tells the two crash sources apart.
            AnalysisManager.recordEvent("e52c02c2-72f4-46dc-b697-1fa72cbd3445", "u3d");
            SentryPao.Companion.caughtU3dError(error);
            setResult(BBRouteConstant.getRequestSuccess());
        } else {
            setResult(BBRouteConstant.getRequestParamError());
        }
    }

    // 获取AB测试返回结果
    private void getAbTestType() {
        String key = getStringParame("testKey", "");
        String var = getStringParame("testVar", "");
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(var)) {
            // On success the SDK's result object is returned as is, while missing arguments return
            // a BBRouteResponse error, so callers must tell the two result types apart.
            setResult(AiolosAnalytics.get().getABTestResult(key, var));
        } else {
            setResult(BBRouteConstant.getRequestParamError());
        }
    }


    // 获取到crash回调
    private void cppCrashPath() {
        // 堆栈文件路径
        String dumpPath = getStringParame("screenName", "");
        // 剩余的堆栈文件个数
        String dumpCount = getStringParame("spriteName", "");
        // The dump path arrives under the "screenName" key and the remaining-count under
        // "spriteName". The count is optional and passed as a string.
        if (!TextUtils.isEmpty(dumpPath) && !TextUtils.isEmpty(dumpCount)) {
            AiolosAnalytics.get().cppCrashPath(dumpPath, dumpCount);
            setResult(BBRouteConstant.getRequestSuccess());
        } else if (!TextUtils.isEmpty(dumpPath)) {
            AiolosAnalytics.get().cppCrashPath(dumpPath);
            setResult(BBRouteConstant.getRequestSuccess());
        } else {
            setResult(BBRouteConstant.getRequestParamError());
        }
    }

    // 设置全局参数
    private void aiolosSetTag() {
        String testKey = getStringParame("key", "");
        String testVar = getStringParame("value", "");
        // Both key and value must be non-empty before the tag is handed to setTag.
        if (!TextUtils.isEmpty(testKey) && !TextUtils.isEmpty(testVar)) {
            AiolosAnalytics.get().setTag(testKey, testVar);
            setResult(BBRouteConstant.getRequestSuccess());
        } else {
            setResult(BBRouteConstant.getRequestParamError());
        }
    }

    // 请求AB测试
    private void requestAbTest() {
        String key = getStringParame("testKey", "");
        String var = getStringParame("testVar", "");
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(var)) {
            // Only starts the request and returns success. The outcome is read later through
            // getAbTestType with the same testKey and testVar.
            AiolosAnalytics.get().requestABTest(key, var);
            setResult(BBRouteConstant.getRequestSuccess());
        } else {
            setResult(BBRouteConstant.getRequestParamError());
        }
    }

    // 请求AB测试(新)
    private void requestAbTestNew() {
        String key = getStringParame("testKey", "");
        String var = getStringParame("testVar", "");
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(var)) {
            // Pairs with getAbTestTypeNew, which reads results from the New variant with the same
            // testKey and testVar.
            AiolosAnalytics.get().requestABTestNew(key, var);
            setResult(BBRouteConstant.getRequestSuccess());
        } else {
            setResult(BBRouteConstant.getRequestParamError());
        }
    }

    private String getABTestMapKey(String key, String var) {
        return key + "_" + var;
    }

    // 判断AB测试结果是否需要上报
    // Tip : 是通过key+var来确保唯一的，故不一定是单个返回值，所以建议key加上版本号，例如："MainViewType_V1.6.0"
    private void isAbTestNeedReportNew() {
        String key = getStringParame("testKey", "");
        String var = getStringParame("testVar", "");
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(var)) {
            setResult(Boolean.valueOf(AiolosAnalytics.get().isABTestNeedReport(key, var)));
        } else {
            setResult(BBRouteConstant.getRequestParamError());
        }
    }


    // 获取AB测试返回结果
    private void getAbTestTypeNew() {
        String key = getStringParame("testKey", "");
        String var = getStringParame("testVar", "");
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(var)) {
            // As in getAbTestType, the returned object is either the SDK result or a
            // BBRouteResponse error, depending on the arguments.
            setResult(AiolosAnalytics.get().getABTestResultNew(key, var));
        } else {
            setResult(BBRouteConstant.getRequestParamError());
        }
    }

    private void aiolosStartTrackMap() {
        // Uses the one-argument getters, unlike the var1 handlers that pass a "" default.
        // TextUtils.isEmpty still rejects both null and empty values.
        String var1 = getStringParame("var1");
        String json = getStringParame("json");
        if (TextUtils.isEmpty(var1) || TextUtils.isEmpty(json)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        String var2 = getStringParame("var2");
        // var2 is optional and picks the two- or three-argument startTrackMap overload; json is
        // always the last argument.
        if (TextUtils.isEmpty(var2)) {
            AiolosAnalytics.get().startTrackMap(var1, json);
        } else {
            AiolosAnalytics.get().startTrackMap(var1, var2, json);
        }
        // Same success response as the other handlers, just held in a local variable before it is
        // set.
        BBRouteResponse requestSuccess = BBRouteConstant.getRequestSuccess();
        setResult(requestSuccess);
    }

}
