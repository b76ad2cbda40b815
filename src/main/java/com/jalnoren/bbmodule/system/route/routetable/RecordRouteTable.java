/*
 * Routes recording requests by interface name to RecordPao calls that start or stop decibel
 * recording or fetch the recorded decibel list. Each call's return value goes back unchanged
 * through setResult, and a name with no matching case runs no handler.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.jalnoren.plugins.pao.RecordPao;

/**
 * 录音模块
 */
public class RecordRouteTable extends BBRouteTable {

    public RecordRouteTable(String name) {
        super(name);
    }

    @Override
    public void startMatchInteface(BBRouteRequest request) {
        super.startMatchInteface(request);
        switch (request.interfaceName) {
            case "startRecordDecibels":
                startRecordDecibels();
                break;
            case "stopRecordDecibels":
                stopRecordDecibels();
                break;
            case "getRecordDecibelsList":
                getRecordDecibelsList();
                break;
        }
    }

    private void startRecordDecibels() {
        // The fallbacks handed to getIntegerParame are 100 for interval and 10 for maxLength,
        // while audioFileName has no fallback and is passed on unchecked.
        setResult(RecordPao.startRecordDecibels(
                getIntegerParame("interval", 100),
                getIntegerParame("maxLength", 10),
                getStringParame("audioFileName")));
    }

    private void stopRecordDecibels() {
        setResult(RecordPao.stopRecordDecibels());
    }

    private void getRecordDecibelsList() {
        setResult(RecordPao.getRecordDecibelsList());
    }
}
