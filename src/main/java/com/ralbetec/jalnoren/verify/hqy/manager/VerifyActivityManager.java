/*
 * Tracks the open verification activities by their local class name, holding them through weak
 * references so the map does not keep them alive. onCreate and onDestroy keep the map in step with
 * the activity lifecycle, and destroy() finishes every tracked activity that is still reachable,
 * then empties the map.
 */
package com.ralbetec.jalnoren.verify.hqy.manager;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * @desc 验证界面的所有activity的管理类
 */
public class VerifyActivityManager {

    public static volatile VerifyActivityManager instance = null;

    public final Map<String, WeakReference<Activity>> weakReferenceMap = new HashMap<>();

    public static VerifyActivityManager get(){
        if (instance == null){
            synchronized (VerifyActivityManager.class) {
                if (instance == null){
                    instance = new VerifyActivityManager();
                }
            }
        }
        return instance;
    }

    /**
     * @desc 记录创建的activity
     */
    public void onCreate(Activity activity){
        String activityName = activity.getLocalClassName();
        // The first instance of a class wins. A second instance with the same name is not tracked,
        // and onDestroy of either one removes the shared entry.
        if (!weakReferenceMap.containsKey(activityName)){
            weakReferenceMap.put(activityName,new WeakReference<>(activity));
        }
    }

    public void onDestroy(Activity activity){
        String activityName = activity.getLocalClassName();
        weakReferenceMap.remove(activityName);
    }

    public void destroy(){
        try {
            for (String key : weakReferenceMap.keySet()) {
                WeakReference<Activity> activityWeakReference = weakReferenceMap.get(key);

                // The referent may already have been collected, so it is checked before finish().
                if (activityWeakReference != null && activityWeakReference.get() != null ){
                    activityWeakReference.get().finish();
                }

            }
            // The map is cleared after the loop because removing entries while iterating keySet
            // would throw ConcurrentModificationException.
            weakReferenceMap.clear();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
