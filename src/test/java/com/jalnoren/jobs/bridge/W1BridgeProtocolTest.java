package com.jalnoren.jobs.bridge;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalnoren.bbmodule.system.jni.PlatformSystem;
import com.jalnoren.jobs.JobTestBase;

import org.junit.Test;

/** Job W1: a game or web page calls the native protocol and gets a JSON answer through BBRoute. */
public class W1BridgeProtocolTest extends JobTestBase {

    private static JsonObject call(String url, String platform) {
        return JsonParser.parseString(PlatformSystem.openProtocol(url, platform)).getAsJsonObject();
    }

    @Test
    public void routesAnswerJson() {
        startAndAgree();

        JsonObject name = call("jalnoren://base/getPackageName?{}", "4");
        assertEquals(1, name.get("code").getAsInt());
        assertEquals("\"com.jalnoren\"", name.get("data").getAsString());

        // A value stored by one call is read back by the next, from a web page.
        assertEquals(1, call("jalnoren://base/setKeyChain?{\"key\":\"w1key\",\"value\":\"w1value\"}", "3")
                .get("code").getAsInt());
        assertEquals("\"w1value\"", call("jalnoren://base/getKeyChain?{\"key\":\"w1key\"}", "3")
                .get("data").getAsString());
    }

    @Test
    public void badRequestsGetTheirCodes() {
        startAndAgree();
        assertEquals(404, call("jalnoren://nope/none?{}", "1").get("code").getAsInt());
        assertEquals(2, call("jalnoren://base/getKeyChain?{bad json", "1").get("code").getAsInt());
        assertEquals(3, call("not a protocol", "1").get("code").getAsInt());
    }
}
