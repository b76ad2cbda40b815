/*
 * Checks the VIP funnel's exposure events. Every log line tagged Sharjah is parsed as JSON, and
 * the params of events named EXPLORE are kept. After start, the home's VIP entry exposure must be
 * among them. The items then fed to VipTraceItemReportManager, one duplicate included, must come
 * out of a single report call as exactly two new events: sub-packages first, then videos. A second
 * report with nothing new must add none.
 */
package com.jalnoren.jobs.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalnoren.analysis.VipTraceItemReportManager;
import com.jalnoren.jobs.JobTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Job N4: the VIP funnel's entry-exposure events (PurchaseTraceData) are recorded: the home page's
 * VIP entry on start, and the locked items and videos collected by VipTraceItemReportManager, each
 * item once, sent on report and then cleared. (Recorded through the Sharjah SDK stand-in's log.)
 */
public class N4PurchaseFunnelTest extends JobTestBase {

    /**
     * The event name used to pick the exposure events out of the log.
     */
    private static final String EXPLORE = "X76A81133_14CC_AF28_EF62_CEAB334F7ABC";

    /**
     * Every message under the Sharjah tag must parse as a JSON object with an event string.
     * Otherwise parseString or getAsJsonObject throws and the test fails.
     */
    private static List<JsonObject> explored() {
        return ShadowLog.getLogsForTag("Sharjah").stream()
                .map(l -> JsonParser.parseString(l.msg).getAsJsonObject())
                .filter(e -> EXPLORE.equals(e.get("event").getAsString()))
                .map(e -> e.getAsJsonObject("params"))
                .collect(Collectors.toList());
    }

    @Test
    public void funnelExposuresAreRecorded() {
        startAndAgree();
        driver.settle();
        List<JsonObject> atStart = explored();
        assertTrue(atStart.toString(), atStart.stream().anyMatch(p -> "首页-会员入口".equals(p.get("name").getAsString())
                && "首页".equals(p.get("from").getAsString()) && "否".equals(p.get("vipStatus").getAsString())));

        VipTraceItemReportManager manager = VipTraceItemReportManager.INSTANCE;
        manager.showSubPackage("知识列表", "n4pack", "s1");
        manager.showSubPackage("知识列表", "n4pack", "s1");
        manager.showSubPackage("首页", "n4other", "s2");
        manager.showVideo("首页", "", "n4video");
        manager.report();
        // Only events logged after the start snapshot count. explored() rebuilds the whole list
        // from the log on each call.
        List<JsonObject> reported = explored().subList(atStart.size(), explored().size());
        assertEquals(reported.toString(), 2, reported.size());
        JsonObject packs = reported.get(0);
        assertEquals("子包", packs.get("contain_type").getAsString());
        // The duplicate n4pack/s1 item appears once. Each item is written as key_suffix, and items
        // are joined with commas in the order they were shown.
        assertEquals("n4pack_s1,n4other_s2", packs.get("contain").getAsString());
        // The first item's page, 知识列表, is reported as 知识列表页面, although the second item came from
        // 首页.
        assertEquals("知识列表页面", packs.get("from").getAsString());
        JsonObject videos = reported.get(1);
        assertEquals("视频", videos.get("contain_type").getAsString());
        assertEquals("视频入口", videos.get("name").getAsString());

        // Everything was sent and cleared: a report with nothing new sends nothing.
        manager.report();
        // The count is unchanged, because a report with nothing new logs nothing.
        assertEquals(atStart.size() + 2, explored().size());
    }
}
