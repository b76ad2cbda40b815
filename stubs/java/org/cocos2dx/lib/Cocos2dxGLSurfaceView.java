// Stand-in for the Cocos2d-x engine view (org.cocos2dx.lib), whose native engine cannot run on the JVM: it opens the game's unzipped pack folder and reports the engine's status to the app.
package org.cocos2dx.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.Method;

/**
 * Plays no game. On the first resume it reports "engine start", then reads the game config
 * that the app registered with its engine bridge (com.ralbetec.jalnoren.engine.EngineHelper:
 * getGameConfig() gives the JSON, gameStatus(int) takes the reports, as the native engine calls
 * them by name) and opens the pack folder named by "subpkgPath": a non-empty folder reports
 * "game start", anything else "game error". The back key reports "game pause", which is how a
 * game asks the app for its pause scene.
 */
public class Cocos2dxGLSurfaceView extends View {

    private static final String TAG = "Cocos2dxStandIn";
    private static final String BRIDGE = "com.ralbetec.jalnoren.engine.EngineHelper";
    private static final int ENGINE_START = 1;
    private static final int GAME_START = 2;
    private static final int GAME_ERROR = 4;
    private static final int GAME_PAUSE = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;
    private boolean paused;
    private boolean destroyed;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    public void onResume() {
        paused = false;
        if (started || destroyed) {
            return;
        }
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                report(ENGINE_START);
                report(openPack() != null ? GAME_START : GAME_ERROR);
            }
        });
    }

    public void onPause() {
        paused = true;
    }

    public void onBackPressed() {
        if (started && !destroyed) {
            report(GAME_PAUSE);
        }
    }

    public void onDestroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    /** The pack folder if the config names one that exists and holds files, else null. */
    private File openPack() {
        try {
            String config = (String) bridge("getGameConfig").invoke(null);
            if (config == null || config.isEmpty()) {
                Log.w(TAG, "no game config registered");
                return null;
            }
            String path = new JSONObject(config).optString("subpkgPath", "");
            File dir = new File(path);
            String[] files = dir.list();
            if (path.isEmpty() || !dir.isDirectory() || files == null || files.length == 0) {
                Log.w(TAG, "pack folder missing or empty: " + path);
                return null;
            }
            return dir;
        } catch (Exception e) {
            Log.w(TAG, "cannot read the game config", e);
            return null;
        }
    }

    private static void report(int status) {
        try {
            bridge("gameStatus", int.class).invoke(null, status);
        } catch (Exception e) {
            Log.w(TAG, "cannot report status " + status, e);
        }
    }

    private static Method bridge(String name, Class<?>... params) throws Exception {
        return Class.forName(BRIDGE).getMethod(name, params);
    }
}
