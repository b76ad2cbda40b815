/*
 * Records flow steps (a module, a sub-node, a target key and optional values) with the current
 * second and app version in a pending list. A flush writes that list to "track.cache" as one JSON
 * array per line. readCache stitches all lines back into one flat array, and clearCacheFile
 * truncates the file. Two values in shared preferences sit beside this: a post-acted flag and the
 * first-startup second. init must run first, because the file is placed under the context's files
 * directory.
 */
package com.jalnoren.aiolos.analytics;

import android.content.Context;

import com.jalnoren.aiolos.AppConfig2;
import com.jalnoren.aiolos.pojo.FlowTrackingBean;
import com.jalnoren.aiolos.util.FileUtils2;
import com.jalnoren.aiolos.util.PrefsHelper;
import com.jalnoren.aiolos.util.TimeUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description : 流程跟踪
 * 事件单例
 * </br>
 */
public class FlowTracker {

    private static final FlowTracker instance = new FlowTracker();
    /**
     * flushToFile writes this list and then clears it; it is a copy-on-write list so recording can
     * go on while a flush iterates.
     */
    private CopyOnWriteArrayList<FlowTrackingBean> pendingFlows = new CopyOnWriteArrayList<>();
    private ArrayList<FlowTrackingBean> flowHistory = new ArrayList<>();
    private File cacheFile;
    private String cacheFileName = "track.cache";
    private Context context;
    private String firstStartupKey = "tracklogic_firststartup";
    private String postActedKey = "tracklogic_postActed";

    private FlowTracker() {
    }

    public synchronized static FlowTracker getInstance() {
        return instance;
    }

    /**
     * Resolves the file once; later calls do nothing while the field is set.
     */
    private void ensureCacheFile() throws IOException {
        if (cacheFile == null) {
            File filesDir = context.getFilesDir();
            cacheFile = new File(filesDir, cacheFileName);
            if (!cacheFile.exists()) {
                cacheFile.createNewFile();
            }
        }
    }

    public void init(Context context, String cacheDir, String sdcardDir) {
        this.context = context;
        try {
            ensureCacheFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void flushTrackData() {
        try {
            flushToFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same body as flushTrackData.
     */
    public void flushTrackDataSafely() {
        try {
            flushToFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SneakyThrows
    private void flushToFile() {
        // When nothing is pending nothing is appended, so no empty "[]" lines are written.
        if (pendingFlows != null && pendingFlows.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            for (FlowTrackingBean bean : pendingFlows) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("tr1", bean.getSourceTrackArg1());
                jsonObject.put("tr2", bean.getSourceTrackArg2());
                jsonObject.put("stc", bean.getSourceTrackedTime());
                jsonObject.put("aim", bean.getAims());
                jsonObject.put("aic", bean.getAimsActiveType());
                String tcsValue = bean.getAimsTrackCsValue();
                // tcs is left out when it is null or empty, so a reader sees the key only when a
                // value was set.
                if (tcsValue != null && !"".equals(tcsValue)) {
                    jsonObject.put("tcs", tcsValue);
                }
                jsonObject.put("spv", bean.getAppVersion());
                jsonArray.put(jsonObject);
            }
            if (cacheFile != null) {
                FileUtils2.appendLine(cacheFile, jsonArray.toString(), true);
            }
            pendingFlows.clear();
        }
    }

    @SneakyThrows
    public JSONArray readCache() {
        // Each line holds one flush's array; the lines' elements are joined with commas inside
        // one pair of brackets, so all flows come back as one flat JSONArray.
        String jsonString = "";
        if (cacheFile != null) {
            StringBuilder stringBuilder = new StringBuilder();
            BufferedReader bufferedReader = new BufferedReader(new FileReader(cacheFile));
            String tempString;
            while ((tempString = bufferedReader.readLine()) != null) {
                // Drops each line's first and last character, the brackets that flushToFile
                // writes. Example: the lines "[{a},{b}]" and "[{c}]" give "{a},{b},{c}," before
                // the trailing comma is cut.
                stringBuilder.append(tempString, 1, tempString.length() - 1);
                stringBuilder.append(",");
            }
            bufferedReader.close();
            if (stringBuilder.length() > 0) {
                stringBuilder.setLength(stringBuilder.length() - 1);
                jsonString = "[" + stringBuilder + "]";
            }
        }
        // Returns null, not an empty array, when there is no file or the file has no lines.
        if (!"".equals(jsonString)) {
            return new JSONArray(jsonString);
        }
        return null;
    }

    public void markPostActed(Context context) {
        // isPostActed reads this key; once set to true it is never reset here.
        PrefsHelper.putBooleanWithContext(context, postActedKey, true);
    }

    /**
     * 更新首次启动的时间戳
     *
     * @param context
     */
    public void saveFirstStartupTime(Context context) {
        // Overwrites the value on each call, so the stored second is that of the latest call.
        PrefsHelper.putLongWithContext(context, firstStartupKey, TimeUtils.getCurrentTimeSeconds());
    }

    /**
     * 记录流程跟踪
     *
     * @param sourceTrackArg1       跟踪模块
     * @param sourceTrackArg2       跟踪子节点
     * @param aimsParameterShortKey 目标参数
     */
    public synchronized void recordFlow(String sourceTrackArg1, String sourceTrackArg2, String aimsParameterShortKey) {
        // Exceptions while building are printed and the item is not recorded.
        try {
            String timestamp = TimeUtils.getCurrentTimeSeconds() + "";
            FlowTrackingBean flowTrackingBean = new FlowTrackingBean();
            flowTrackingBean.setSourceTrackArg1(sourceTrackArg1);
            flowTrackingBean.setSourceTrackArg2(sourceTrackArg2);
            flowTrackingBean.setSourceTrackedTime(timestamp);
            flowTrackingBean.setAppVersion(AppConfig2.appVersion);
            flowTrackingBean.setAims(aimsParameterShortKey);

            pendingFlows.add(flowTrackingBean);
            flowHistory.add(flowTrackingBean);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录流程跟踪
     *
     * @param sourceTrackArg1 跟踪模块
     * @param sourceTrackArg2 跟踪子节点
     * @param aims            目标参数
     */
    public synchronized void recordFlowWithAims(String sourceTrackArg1, String sourceTrackArg2, Map<String, String> aims) {
        try {
            String timestamp = TimeUtils.getCurrentTimeSeconds() + "";
            FlowTrackingBean flowTrackingBean = new FlowTrackingBean();
            flowTrackingBean.setSourceTrackArg1(sourceTrackArg1);
            flowTrackingBean.setSourceTrackArg2(sourceTrackArg2);
            flowTrackingBean.setSourceTrackedTime(timestamp);
            flowTrackingBean.setAppVersion(AppConfig2.appVersion);
            if (aims != null && aims.size() > 0) {
                for (Map.Entry<String, String> entry : aims.entrySet()) {
                    // The "tcs" entry goes to its own field. Every other entry overwrites aims and
                    // active type, so with several such entries only the last one iterated is
                    // kept.
                    if ("tcs".equals(entry.getKey())) {
                        flowTrackingBean.setAimsTrackCsValue(entry.getValue());
                    } else {
                        flowTrackingBean.setAims(entry.getKey());
                        flowTrackingBean.setAimsActiveType(entry.getValue());
                    }
                }
            }

            pendingFlows.add(flowTrackingBean);
            flowHistory.add(flowTrackingBean);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SneakyThrows
    public void clearCacheFile() {
        if (cacheFile != null) {
            // A FileWriter opened without append truncates the file; writing "" leaves it empty
            // but still present.
            FileWriter fileWriter = new FileWriter(cacheFile);
            fileWriter.write("");
            fileWriter.flush();
            fileWriter.close();
        }

    }

    public boolean isPostActed(Context context) {
        // Returns false until markPostActed has stored true under this key.
        return PrefsHelper.getBooleanWithContext(context, postActedKey, false);
    }
}
