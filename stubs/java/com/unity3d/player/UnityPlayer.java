// Stand-in for the Unity player (com.unity3d.player), whose native runtime cannot run on the JVM: it opens the game's unzipped pack folder and reports the player's status to the app.
package com.unity3d.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.Method;

/**
 * Plays no game. On the first resume it reports "engine start", then reads the game config
 * that the app registered with its engine bridge (com.ralbetec.jalnoren.engine.EngineHelper:
 * getGameConfig() gives the JSON, gameStatus(int) takes the reports, called by name as the
 * player's native side does) and opens the pack folder named by "subpkgPath": a non-empty folder
 * reports "game start", anything else "game error". The back key reports "game pause".
 */
public class UnityPlayer extends FrameLayout {

    private static final String TAG = "UnityStandIn";
    private static final String BRIDGE = "com.ralbetec.jalnoren.engine.EngineHelper";
    private static final int ENGINE_START = 1;
    private static final int GAME_START = 2;
    private static final int GAME_ERROR = 4;
    private static final int GAME_PAUSE = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;
    private boolean paused;
    private boolean quit;
    private boolean hasFocus;

    public UnityPlayer(Context context) {
        super(context);
    }

    public View getView() {
        return this;
    }

    public void resume() {
        paused = false;
        if (started || quit) {
            return;
        }
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (quit) {
                    return;
                }
                report(ENGINE_START);
                report(openPack() != null ? GAME_START : GAME_ERROR);
            }
        });
    }

    public void pause() {
        paused = true;
    }

    public void windowFocusChanged(boolean hasFocus) {
        this.hasFocus = hasFocus;
    }

    public void onBackPressed() {
        if (started && !quit) {
            report(GAME_PAUSE);
        }
    }

    public void quit() {
        quit = true;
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
