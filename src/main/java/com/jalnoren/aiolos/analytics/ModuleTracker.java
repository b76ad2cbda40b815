/*
 * Times a "parent" module. Entering it, or coming back to the foreground after leaving it, opens
 * one with the current second. Leaving it, or going to the background, closes it, sets its
 * duration to exit minus enter, and appends it to "module_parent.cache" through
 * ModuleBean.writeModuleCache. Values reported with putCsValue go to every open module that claims
 * the key. Values also marked for memory are kept in a map that outlives modules and is passed to
 * each module as it closes. init must run first, because until then the open-module map is null
 * and every call is ignored.
 */
package com.jalnoren.aiolos.analytics;

import android.content.Context;

import com.jalnoren.aiolos.pojo.ModuleBean;
import com.jalnoren.aiolos.pojo.ParentBean;
import com.jalnoren.aiolos.util.FileUtils2;
import com.jalnoren.aiolos.util.LogUtils;
import com.jalnoren.aiolos.util.TimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description : 模块跟踪
 * 模块的结构
 * </br>
 */
public class ModuleTracker {
    private File cacheFile;
    private String cacheFileName = "module_parent.cache";
    /**
     * enterModule and onFrontView only ever put under "parent", so this map holds at most that one
     * module.
     */
    private HashMap<String, ModuleBean> activeModules;
    /**
     * Set by onBackground so that onFrontView knows which module to reopen.
     */
    private String lastExitedModule;
    private HashMap<String, String> memoryCsMap = new HashMap<>();
    private Context context;
    private static final ModuleTracker instance = new ModuleTracker();

    private ModuleTracker() {

    }

    public synchronized static ModuleTracker getInstance() {
        return instance;
    }

    private void initCacheFile() {
        cacheFile = FileUtils2.getOrCreateFile(context, cacheFileName);
    }

    public void init(Context context, String sdcardDir, String cacheDir) {
        this.context = context;
        activeModules = new HashMap<String, ModuleBean>();
        try {
            initCacheFile();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onBackground() {
        long currentTimestamp = TimeUtils.getCurrentTimeSeconds();
        if (activeModules != null && activeModules.size() > 0) {
            Iterator<Map.Entry<String, ModuleBean>> iterator = activeModules.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ModuleBean> entry = iterator.next();
                String moduleName = entry.getKey();
                ModuleBean module = entry.getValue();
                // Example: entered at 100 and backgrounded at 160 gives a duration of 60; the
                // module is removed, so time in the background is not counted.
                if (module.isPlaying()) {
                    module.putMemoryCStoCSMap(memoryCsMap);
                    module.setExitTime(currentTimestamp);
                    module.setPlaying(false);
                    module.setDuration(module.getExitTime() - module.getEnterTime());
                    LogUtils.logInfo("ModuleLogic " + moduleName + " onBackground");
                    module.writeModuleCache(context, cacheFile);
                    iterator.remove();
                    // If several modules were playing, only the last one iterated is remembered.
                    lastExitedModule = moduleName;
                }
            }
        }
    }

    public void onModuleExit(String moduleName) {
        long currentTimestamp = TimeUtils.getCurrentTimeSeconds();
        if (activeModules != null && activeModules.size() > 0) {
            Iterator<Map.Entry<String, ModuleBean>> iterator = activeModules.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ModuleBean> entry = iterator.next();
                String activeModuleName = entry.getKey();
                ModuleBean module = entry.getValue();
                // The test is on the argument, not the entry key, so exiting "parent" closes every
                // open module and any other name closes none.
                if (parentName.equals(moduleName)) {
                    module.putMemoryCStoCSMap(memoryCsMap);
                    module.setExitTime(currentTimestamp);
                    module.setPlaying(false);
                    module.setDuration(module.getExitTime() - module.getEnterTime());
                    module.writeModuleCache(context, cacheFile);
                    iterator.remove();
                }
            }
        }
    }

    private String parentName = "parent";

    @SneakyThrows
    public JSONArray readModuleCache() {
        ArrayList<String> lines = FileUtils2.readValidLines(cacheFile);
        if (lines != null && lines.size() > 0) {
            JSONArray parentJsons = new JSONArray();
            for (int i = 0; i < lines.size(); i++) {
                // Each line must parse as a JSON object; one that fails throws unchecked through
                // @SneakyThrows.
                parentJsons.put(new JSONObject(lines.get(i)));
            }
            return parentJsons;
        }
        return null;
    }

    public void putCsValue(String csKey, String csValue) {
        if (activeModules != null && activeModules.size() > 0) {
            Iterator<Map.Entry<String, ModuleBean>> iterator = activeModules.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ModuleBean> entry = iterator.next();
                String moduleName = entry.getKey();
                ModuleBean module = entry.getValue();
                if (module != null && module.csBelong(csKey)) {
                    module.putCStoCSMap(csKey, csValue);
                    // Entries kept in memoryCsMap stay after this module closes and are passed to
                    // every module closed later.
                    if (module.csBelongMemory(csKey)) {
                        if (memoryCsMap == null) {
                            memoryCsMap = new HashMap<String, String>();
                        }
                        memoryCsMap.put(csKey, csValue);
                    }
                }
            }
        }
    }

    public void onFrontView() {
        if (lastExitedModule != null && activeModules != null) {
            // Only a "parent" exit is reopened. The new bean starts from now, and clearing
            // lastExitedModule means a second call opens nothing.
            if (parentName.equals(lastExitedModule)) {
                LogUtils.logInfo("ModuleLogic " + lastExitedModule + " onFrontView");
                ModuleBean newModule = new ParentBean();
                newModule.setEnterTime(TimeUtils.getCurrentTimeSeconds());
                newModule.setPlaying(true);
                activeModules.put(lastExitedModule, newModule);
                lastExitedModule = null;
            }
        }
    }

    public void enterModule(String moduleName) {
        if (activeModules != null) {
            // Other names are ignored; entering "parent" again replaces the open module without
            // writing it.
            if (parentName.equals(moduleName)) {
                ModuleBean newModule = new ParentBean();
                newModule.setEnterTime(TimeUtils.getCurrentTimeSeconds());
                newModule.setPlaying(true);
                activeModules.put(moduleName, newModule);
            }
        }
    }

    public void clearModuleCache() {
        FileUtils2.clearFile(cacheFile);
    }
}
