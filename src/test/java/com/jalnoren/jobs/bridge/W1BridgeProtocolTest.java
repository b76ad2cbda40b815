package com.jalnoren.jobs.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalnoren.bbmodule.system.jni.PlatformSystem;
import com.jalnoren.jobs.JobTestBase;
import com.jalnoren.jobs.home.GamesFixture;
import com.ralbetec.jalnoren.engine.EngineMessageManager;
import com.ralbetec.jalnoren.main.core.BaseGameItemView;
import com.ralbetec.jalnoren.main.game.GameActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** Job W1: a game or web page calls the native protocol and gets a JSON answer through BBRoute. */
public class W1BridgeProtocolTest extends JobTestBase {

    /**
     * The reply must be a JSON object; anything else throws and fails the test.
     */
    private static JsonObject call(String url, String platform) {
        return JsonParser.parseString(PlatformSystem.openProtocol(url, platform)).getAsJsonObject();
    }

    @Test
    public void routesAnswerJson() {
        startAndAgree();

        JsonObject name = call("jalnoren://base/getPackageName?{}", "4");
        assertEquals(1, name.get("code").getAsInt());
        // data carries the value as JSON text. A string therefore arrives with its quotes, and a
        // boolean as false without them.
        assertEquals("\"com.jalnoren\"", name.get("data").getAsString());

        // A value stored by one call is read back by the next, from a web page.
        assertEquals(1, call("jalnoren://base/setKeyChain?{\"key\":\"w1key\",\"value\":\"w1value\"}", "3")
                .get("code").getAsInt());
        assertEquals("\"w1value\"", call("jalnoren://base/getKeyChain?{\"key\":\"w1key\"}", "3")
                .get("data").getAsString());
        // Nobody is signed in on a fresh install.
        JsonObject login = call("jalnoren://account/isLogin?{}", "3");
        assertEquals(1, login.get("code").getAsInt());
        assertEquals("false", login.get("data").getAsString());
    }

    @Test
    public void badRequestsGetTheirCodes() {
        startAndAgree();
        // An unknown module and an unknown interface both give 404. Malformed argument JSON gives
        // 2, even on a known interface. Text without the scheme gives 3.
        assertEquals(404, call("jalnoren://nope/none?{}", "1").get("code").getAsInt());
        assertEquals(2, call("jalnoren://base/getKeyChain?{bad json", "1").get("code").getAsInt());
        assertEquals(3, call("not a protocol", "1").get("code").getAsInt());
        assertEquals(404, call("jalnoren://base/noSuchInterface?{}", "1").get("code").getAsInt());
        // A page without its url: the web view and the mall refuse, each with its own code, and open nothing.
        Activity top = driver.top();
        // openWebView without a url returns 2, while toShoppingMall without a url returns 3. The
        // activity taken as top beforehand is still on top afterwards, so nothing was opened.
        assertEquals(2, call("jalnoren://util/openWebView?{\"title\":\"t\"}", "3").get("code").getAsInt());
        assertEquals(3, call("jalnoren://account/toShoppingMall?{}", "1").get("code").getAsInt());
        assertSame(top, driver.settle());
    }

    @Test
    public void callbackReachesTheRunningGame() throws Exception {
        // The catalogue gives the pack w1game the id 4101; the served zip holds w1game/main.txt.
        GamesFixture.servePacks(served, "w1game.id=4101\n", "w1game");
        startAndAgree();
        GamesFixture.wifiAndFreeSpace();
        BaseGameItemView<?> item = GamesFixture.item(driver, "w1game");
        driver.touch(item);
        // The tap opens GameActivity only once the pack is served and the device is on WiFi with
        // room on disk.
        assertTrue(GamesFixture.await(() -> driver.settle() instanceof GameActivity));
        // The game asks the app for a page and names its callback: the answer comes back to the engine.
        EngineMessageManager.dispatchProtocol("jalnoren://base/getRequest?{\"url\":\"" + backend.url()
                + "w1\",\"callback_method\":\"w1Answer\",\"callback_key\":\"w1\"}");
        // callback_method names the message type the answer is sent under. The test finds it as
        // "type":"w1Answer" in a GameEngine log line, waiting up to about 10 s.
        assertTrue(GamesFixture.await(() -> ShadowLog.getLogsForTag("GameEngine").stream()
                .anyMatch(log -> log.msg.contains("\"type\":\"w1Answer\""))));
    }
}
