/*
 * Keeps a static list of interceptor steps, sorted by priority, and walks it when the home page is
 * shown. dispatch copies the list, then runFrom calls each step in turn. A step that returns true
 * pauses the walk, and its dispatch() resumes the walk at the next index. When the walk reaches
 * the end onShow runs; it never runs if a holding step does not call dispatch.
 */
package com.ralbetec.jalnoren.baseservice.homepage;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the home-show interceptors in priority order each time the home page is shown.
 */
public class HomePageShowManager {

    private static final String TAG = "HomePageShowManager";

    private static final List<HomePageShowInterceptor> interceptors = new ArrayList<>();

    public static void addInterceptor(HomePageShowInterceptor interceptor) {
        if (interceptor == null) {
            return;
        }
        synchronized (interceptors) {
            if (interceptors.contains(interceptor)) {
                return;
            }
            // The new step goes before the first step with a lower priority, so equal priorities
            // keep insertion order. With priorities 10 and 5, a new 5 lands at index 2.
            int index = interceptors.size();
            for (int i = 0; i < interceptors.size(); i++) {
                if (interceptors.get(i).getPriority() < interceptor.getPriority()) {
                    index = i;
                    break;
                }
            }
            interceptors.add(index, interceptor);
        }
    }

    public static void removeInterceptor(HomePageShowInterceptor interceptor) {
        synchronized (interceptors) {
            interceptors.remove(interceptor);
        }
    }

    /**
     * Runs the interceptors, then onShow once none of them holds the page.
     */
    public static void dispatch(boolean isFirst, Bundle bundle, Runnable onShow) {
        List<HomePageShowInterceptor> list;
        synchronized (interceptors) {
            // Walks a copy, so steps added or removed while a walk is paused do not change that
            // walk.
            list = new ArrayList<>(interceptors);
        }
        runFrom(list, 0, isFirst, bundle, onShow);
    }

    private static void runFrom(final List<HomePageShowInterceptor> list, final int index,
                                final boolean isFirst, final Bundle bundle, final Runnable onShow) {
        for (int i = index; i < list.size(); i++) {
            HomePageShowInterceptor interceptor = list.get(i);
            final int nextIndex = i + 1;
            interceptor.setNext(new Runnable() {
                @Override
                public void run() {
                    runFrom(list, nextIndex, isFirst, bundle, onShow);
                }
            });
            boolean handled;
            try {
                handled = interceptor.onHomePageShow(isFirst, bundle);
            } catch (Throwable t) {
                Log.e(TAG, "interceptor failed: " + interceptor.getDesc(), t);
                handled = false;
            }
            if (handled) {
                return;
            }
            // Drops the continuation of a step that did not hold the page, so a late dispatch()
            // from it cannot restart the chain.
            interceptor.setNext(null);
        }
        if (onShow != null) {
            onShow.run();
        }
    }
}
