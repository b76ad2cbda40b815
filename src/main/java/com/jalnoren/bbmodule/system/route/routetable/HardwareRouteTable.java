/*
 * Routes vibration, sound playback, recording and mute-listen requests to PlatformSystem by
 * interface name. After the base call, a string switch picks one handler. Handlers with required
 * inputs check them first and answer with the format error when they are missing. Sounds are
 * started by soundName but controlled by an integer soundId, which uses -1 to mean absent. Query
 * handlers pass PlatformSystem's return value to setResult, while command handlers report success
 * after the call.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import android.text.TextUtils;

import com.jalnoren.bbmodule.system.jni.PlatformSystem;
import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.BBRouteRequest;

public class HardwareRouteTable extends BBRouteTable {

    public HardwareRouteTable(String tableName) {
        super(tableName);
    }

    @Override
    public void startMatchInteface(BBRouteRequest request) {
        super.startMatchInteface(request);
        // Names not listed here fall through and no handler runs.
        switch (request.interfaceName) {
            case "vibrate":
                vibrate();
                break;
            case "playSound":
                playSound();
                break;
            case "soundDuration":
                soundDuration();
                break;
            case "pauseSound":
                pauseSound();
                break;
            case "resumeSound":
                resumeSound();
                break;
            case "stopSound":
                stopSound();
                break;
            case "stopAllSound":
                stopAllSound();
                break;
            case "pauseAllSound":
                pauseAllSound();
                break;
            case "resumeAllSound":
                resumeAllSound();
                break;
            case "changeAudioVolume":
                changeAudioVolume();
                break;
            case "canRecord":
                canRecord();
                break;
            case "startRecord":
                startRecord();
                break;
            case "stopRecord":
                stopRecord();
                break;
            case "playRecord":
                playRecord();
                break;
            case "recordAveragePower":
                recordAveragePower();
                break;
            case "stopPlayRecord":
                stopPlayRecord();
                break;
            case "startMuteListen":
                startMuteListen();
                break;
            case "stopMuteListen":
                stopMuteListen();
                break;
            case "isMuteListen":
                isMuteListen();
                break;

        }
    }

    private void vibrate() {
        // Takes no parameters, so there is no format-error path. Success follows the call.
        PlatformSystem.vibrate();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void playSound() {
        String soundName = getStringParame("soundName");
        boolean isLoop = getBooleanParame("isLoop");
        if (TextUtils.isEmpty(soundName)) {
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        // isLoop is passed as read and is not validated. The value returned by playSound becomes
        // the result.
        setResult(PlatformSystem.playSound(soundName,isLoop));
    }

    private void soundDuration() {
        String soundName = getStringParame("soundName");
        if (TextUtils.isEmpty(soundName)) {
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        setResult(PlatformSystem.soundDuration(soundName));
    }

    private void pauseSound() {
        // -1 is both the default for a missing soundId and the rejection marker. A caller that
        // really sends -1 therefore also gets the format error.
        int soundId = getIntegerParame("soundId", -1);
        if (soundId == -1) {
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        PlatformSystem.pauseSound(soundId);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void resumeSound() {
        // Same -1 rule as pauseSound.
        int soundId = getIntegerParame("soundId", -1);
        if (soundId == -1) {
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        PlatformSystem.resumeSound(soundId);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void stopSound() {
        // Same -1 rule as pauseSound; stopSound then runs and success is reported.
        int soundId = getIntegerParame("soundId", -1);
        if (soundId == -1) {
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        PlatformSystem.stopSound(soundId);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void stopAllSound() {
        // The three all-sound handlers take no parameters and always report success after their
        // call.
        PlatformSystem.stopAllSound();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void pauseAllSound() {
        PlatformSystem.pauseAllSound();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void resumeAllSound() {
        PlatformSystem.resumeAllSound();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void changeAudioVolume() {
        int soundId = getIntegerParame("soundId", -1);
        // volume also defaults to -1.0 and is rejected on that value only. Any other value,
        // including other negatives, is accepted.
        double volume = getDoubleParame("volume", -1.0);
        if (soundId == -1 || volume == -1.0) {
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        // The id is sent as a string, so 7 becomes "7". The volume is narrowed to float, so 0.5
        // becomes 0.5f.
        PlatformSystem.changeAudioVolume(""+soundId, (float) volume);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void canRecord() {
        setResult(PlatformSystem.canRecord());
    }

    private void startRecord() {
        String path=getStringParame("path");
        // format and encoder are always 0, and path is not checked. tempo, pitch and rate become
        // -1.0f when absent and are passed through unchanged.
        int format=0;
        int encoder=0;
        float tempo=getDoubleParame("tempo", -1.0).floatValue();
        float pitch=getDoubleParame("pitch",-1.0).floatValue();
        float rate=getDoubleParame("rate",-1.0).floatValue();
        PlatformSystem.startRecord(path, format, encoder, tempo, pitch, rate);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void stopRecord() {
        PlatformSystem.stopRecord();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void playRecord() {
        // Reads the "path" parameter, the same name startRecord uses, and passes it on without a
        // check.
        String filePath=getStringParame("path");
        PlatformSystem.playRecord(filePath);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void recordAveragePower() {
        // No parameters are read; the value from recordAveragePower is returned as the result.
        setResult( PlatformSystem.recordAveragePower());
    }

    private void stopPlayRecord() {
        PlatformSystem.stopPlayRecord();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void startMuteListen() {
        // Both startMuteListen and stopMuteListen report success after their call. isMuteListen
        // returns PlatformSystem's answer instead.
        PlatformSystem.startMuteListen();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void stopMuteListen() {
        PlatformSystem.stopMuteListen();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void isMuteListen() {
        setResult(PlatformSystem.isMuteListen());
    }
}
