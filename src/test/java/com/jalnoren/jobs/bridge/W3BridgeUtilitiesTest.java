package com.jalnoren.jobs.bridge;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.google.gson.JsonParser;
import com.jalnoren.bbmodule.system.jni.PlatformSystem;
import com.jalnoren.jobs.JobTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Job W3: mini program without WeChat, save image to album from a web page, install a downloaded apk. */
public class W3BridgeUtilitiesTest extends JobTestBase {

    private static int code(String url) {
        return JsonParser.parseString(PlatformSystem.openProtocol(url, "3")).getAsJsonObject().get("code").getAsInt();
    }

    @Test
    public void miniProgramAndAlbum() {
        startAndAgree();
        // No WeChat on this device: the page is told it went through, the user is told why nothing opened.
        assertEquals(1, code("jalnoren://util/openMiniProgram?{\"miniId\":\"gh_w3\",\"path\":\"p\"}"));
        ShadowLooper.idleMainLooper();
        assertEquals("您的设备上还没有安装微信哦~", ShadowToast.getTextOfLatestToast());
        // Neither a file nor a url: parameter error.
        assertEquals(2, code("jalnoren://util/saveImageToAlbum?{}"));
        assertEquals(1, code("jalnoren://util/saveImageToAlbum?{\"filePath\":\"/nowhere/w3.png\"}"));
        ShadowLooper.idleMainLooper();
        // A file that is not there: the save fails and the user is told so.
        assertEquals("保存失败！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void installHandsTheInstallerTheApk() throws Exception {
        startAndAgree();
        Application app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "w3.apk");
        Files.write(apk.toPath(), "apk".getBytes(StandardCharsets.UTF_8));
        Shadows.shadowOf(app).clearNextStartedActivities();
        assertEquals(1, code("jalnoren://apk/install?{\"filePath\":\"" + apk.getAbsolutePath() + "\",\"appKey\":\"w3\"}"));
        // Android 7+ refuses a file uri to another app; the installer gets a content uri it can read.
        Intent installer = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("content", installer.getData().getScheme());
        try (InputStream in = app.getContentResolver().openInputStream(installer.getData())) {
            assertEquals("apk", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
