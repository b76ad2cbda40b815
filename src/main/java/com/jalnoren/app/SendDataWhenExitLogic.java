/*
 * Sends analytics and ad data on a forced exit and then kills every app process. sendData starts
 * both sends plus a 4 second fallback timer; each completion callback sets its flag and calls
 * exit, which only proceeds once both flags are true and isExit is still false.
 */
package com.jalnoren.app;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.jalnoren.plugins.ad.AdManager;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.CountTimeHelp;
import com.ralbetec.jalnoren.analysis.interfaces.IAiolosAnalysis;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;

import java.util.List;

/**
 * Des:主要是处理强制退出时候 发送数据 的逻辑处理
 */
public class SendDataWhenExitLogic {

    private static final String TAG = "SendDataWhenExitLogic_TAG";

    //标记发送 app的 奥斯洛特分析是否结束
    private boolean sendAiolosAnalysisOver = false;
    //标记发送 广告数据是否结束
    private boolean sendAdDataOver = false;
    //防止多次触发退出逻辑
    private boolean isExit = false;
    //强制退出的安全倒计时
    private CountTimeHelp countTimeHelp;

    /**
     * For example, if the ad callback arrives at 1 s and the analysis callback at 2.5 s, the first
     * exit call returns early and the second runs the kill; if either never calls back, onFinish
     * at 4 s sets both flags and forces it.
     */
    public void sendData() {
        //发送 app 奥斯洛特 分析数据
        AiolosAnalysisManager.getInstance().onExit(new IAiolosAnalysis.OnExitListener() {
            @Override
            public void onExit() {
                showLog("发送经分数据结束");
                sendAiolosAnalysisOver = true;
                exit();
            }
        });

        //发送 广告数据
        AdManager.base.sendDataWhenExit(() -> {
            showLog("发送广告数据结束");
            sendAdDataOver = true;
            exit();
        });

        //这里要做一个倒计时 保证 退出时 广告sdk 一直不回调 也能强制退出
        countTimeHelp = CountTimeHelp.newCountDownHelp(4 * 1000);

        countTimeHelp.setOnCountListener(new CountTimeHelp.OnCountListener() {
            @Override
            public void onCount(long left, long passed, long total, float progress) {

            }

            @Override
            public void onFinish() {
                showLog("兜底倒计时结束");
                //4 秒 内 不退出 则强制走退出逻辑
                sendAiolosAnalysisOver = true;
                sendAdDataOver = true;
                exit();
            }
        });
        countTimeHelp.start();
    }

    private void exit() {
        // The lock makes the flag check and the isExit update one step, so two callbacks that land
        // together cannot both run the kill sequence.
        synchronized (this) {
            //保证所有数据发送完毕 再执行 退出
            if (!sendAiolosAnalysisOver || !sendAdDataOver || isExit) {
                return;
            }
            // Clearing the flags and setting isExit makes any later callback or timer finish
            // return at the guard above.
            sendAiolosAnalysisOver = false;
            sendAdDataOver = false;
            isExit = true;
            if (null != countTimeHelp) {
                // Stops the fallback timer so onFinish does not start a second exit.
                countTimeHelp.destory();
            }
            showLog("app 执行退出");
            ActivityManager systemService = (ActivityManager) App.get().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = systemService.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
                if (info.pid == Process.myPid()) {
                    continue;
                }
                Process.killProcess(info.pid);
            }
            Process.killProcess(Process.myPid());
            System.exit(0);
        }
    }

    private void showLog(String log) {
        BBLogUtil.d(TAG, log);
    }

}
