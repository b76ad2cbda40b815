/*
 * Runs the registered IStartProcess steps in ascending priority. next advances the index under the
 * lock, calls the step outside it, and keeps looping while steps pass. A step returning true parks
 * the chain until markDone arrives with that step's tag. Past the last step, isDone is set and
 * HomePao opens the home page with the activity and bundle of whichever call drove the final
 * advance. isStarted is never cleared, so the chain runs once.
 */
package com.ralbetec.jalnoren.baseservice.manager;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.jalnoren.plugins.pao.HomePao;
import com.ralbetec.jalnoren.baseservice.template.IStartProcess;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The start chain: the registered steps run one after another in priority order, each either
 * passing at once or holding the chain until it is marked done; when the last step has passed the
 * home page is opened.
 */
public class StartProcessManager {

    private static final String TAG = "StartProcessManager";

    private static final StartProcessManager INSTANCE = new StartProcessManager();

    public static StartProcessManager getInstance() {
        return INSTANCE;
    }

    private final List<IStartProcess> processList = new ArrayList<>();
    /** Tags of steps started outside or inside the chain and not yet done. */
    private final Set<String> runningTags = new HashSet<>();
    /**
     * -1 so that the first increment in next lands on step 0.
     */
    private int currentIndex = -1;
    /**
     * Tag of the step the chain is waiting on; markDone with any other tag does not advance the
     * chain.
     */
    private String waitingTag;
    private boolean isStarted = false;
    private boolean isDone = false;

    private StartProcessManager() {
    }

    public synchronized void addProcess(IStartProcess process) {
        // contains uses equals, so registering the same step twice keeps one slot.
        if (process == null || processList.contains(process)) {
            return;
        }
        // Stable insert: equal priorities keep the order in which they were added.
        int index = processList.size();
        // Example: with priorities 1, 2, 2, 5 and a new step of priority 2, the first entry above
        // 2 is at index 3, so the new step goes between the second 2 and the 5.
        for (int i = 0; i < processList.size(); i++) {
            if (processList.get(i).getPriority() > process.getPriority()) {
                index = i;
                break;
            }
        }
        processList.add(index, process);
    }

    /**
     * Starts the chain from its first step. A second call while it runs or after it finished does
     * nothing.
     */
    public void startProcess(Activity activity, Bundle bundle) {
        synchronized (this) {
            if (isStarted) {
                return;
            }
            isStarted = true;
            currentIndex = -1;
        }
        Log.d(TAG, "startProcess, steps: " + processList.size());
        next(activity, bundle);
    }

    /**
     * A step reports that it has begun (used by steps that open their own screen).
     */
    public synchronized void markStart(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            runningTags.add(tag);
        }
    }

    /**
     * A step reports that it has finished; the chain goes on with the next step, using the given
     * activity and extras to open what follows.
     */
    public void markDone(String tag, Activity activity, Bundle bundle) {
        synchronized (this) {
            runningTags.remove(tag);
            // Example: while the chain waits on "login", markDone("ad") only drops "ad" from
            // runningTags. A call made before startProcess or after the last step is ignored the
            // same way.
            if (!isStarted || isDone || !TextUtils.equals(tag, waitingTag)) {
                Log.d(TAG, "markDone ignored: " + tag);
                return;
            }
            // Cleared before the lock is released, so a second markDone with the same tag cannot
            // advance the chain twice.
            waitingTag = null;
        }
        Log.d(TAG, "markDone " + tag);
        next(activity, bundle);
    }

    public synchronized boolean hasDone() {
        return isDone;
    }

    /**
     * Stops every step that has not finished.
     */
    public void stopProcess() {
        List<IStartProcess> list;
        synchronized (this) {
            list = new ArrayList<>(processList);
        }
        // Called outside the lock on a copy of the list. Each failure is logged and skipped, so
        // one step cannot keep the rest from being stopped.
        for (IStartProcess process : list) {
            try {
                process.stopProcess();
            } catch (Throwable t) {
                Log.e(TAG, "stopProcess failed in " + process.getTag(), t);
            }
        }
    }

    private void next(Activity activity, Bundle bundle) {
        while (true) {
            IStartProcess process;
            synchronized (this) {
                currentIndex++;
                // With no steps registered, the first pass lands here and the home page opens
                // straight away.
                if (currentIndex >= processList.size()) {
                    isDone = true;
                    break;
                }
                process = processList.get(currentIndex);
                waitingTag = process.getTag();
            }
            boolean wait;
            // The step runs outside the lock, so it may call markStart or markDone from another
            // thread without waiting on the chain.
            try {
                wait = process.startProcess(activity, bundle);
            } catch (Throwable t) {
                Log.e(TAG, "step failed: " + process.getTag(), t);
                // A step that throws counts as passed, so the chain goes on.
                wait = false;
            }
            Log.d(TAG, "step " + process.getTag() + (wait ? " running" : " passed"));
            if (wait) {
                // markDone (possibly already called while the step was starting) goes on.
                return;
            }
            // The step passed and nothing will call markDone for it, so the wait is cleared and
            // the loop moves on.
            synchronized (this) {
                waitingTag = null;
            }
        }
        Log.d(TAG, "start process done, open home page");
        HomePao.INSTANCE.openHomePage(activity, bundle);
    }
}
