/*
 * getTag is the key the chain waits on when startProcess returns true, and stopProcess lets a
 * running step be ended.
 */
package com.ralbetec.jalnoren.baseservice.template;

import android.app.Activity;
import android.os.Bundle;

/**
 * One step of the start chain run from the splash screen.
 */
public interface IStartProcess {

    /**
     * Steps run from the lowest priority value up.
     */
    int getPriority();

    /**
     * @return true if the step is now running and the chain waits for
     * StartProcessManager.markDone(getTag(), ...); false to go on at once.
     */
    boolean startProcess(Activity activity, Bundle savedInstanceState);

    String getTag();

    void stopProcess();
}
