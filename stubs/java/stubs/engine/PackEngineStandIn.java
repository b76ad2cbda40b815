// Stand-in for the game engines (Cocos2d-x and Unity): opens the unzipped pack folder and reports the status callbacks.
package stubs.engine;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.ralbetec.jalnoren.engine.EngineCallbackManager;
import com.ralbetec.jalnoren.engine.EngineHelper;
import com.ralbetec.jalnoren.engine.template.SimpleGameStatusHandler;

import org.json.JSONObject;

import java.io.File;

/**
 * Runs a "game" the way the engines do as far as the app can see: on first resume it reads the
 * game config the app registered, checks that the pack's resource folder exists, then reports
 * engine start and game start (or game error when the folder is missing). Back reports pause.
 * From its start until it quits it takes the app's callbacks to the game and writes them to the log.
 */
public class PackEngineStandIn {
    /** Delay between engine start and game start, as a loading engine would take. */
    private static final long LOAD_DELAY_MS = 300;
    private static final String TAG = "GameEngine";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;
    private boolean running;
    private String packPath;

    public void resume() {
        running = true;
        if (started) {
            return;
        }
        started = true;
        EngineCallbackManager.setCallbackReceiver(message -> Log.i(TAG, "callback " + message));
        packPath = readPackPath(EngineHelper.getGameConfig());
        EngineHelper.gameStatus(SimpleGameStatusHandler.ENGINE_START);
        handler.postDelayed(() -> {
            // Only checks that the pack folder exists. Nothing inside it is loaded or run, unlike
            // Cocos2d-x or Unity, which run the game from the pack's files before any game start
            // could follow.
            if (!TextUtils.isEmpty(packPath) && new File(packPath).isDirectory()) {
                EngineHelper.gameStatus(SimpleGameStatusHandler.GAME_START);
            } else {
                EngineHelper.gameStatus(SimpleGameStatusHandler.GAME_ERROR);
            }
        }, LOAD_DELAY_MS);
    }

    public void pause() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    public String getPackPath() {
        return packPath;
    }

    public void backPressed() {
        EngineHelper.gameStatus(SimpleGameStatusHandler.GAME_PAUSE);
    }

    public void quit() {
        running = false;
        handler.removeCallbacksAndMessages(null);
        EngineCallbackManager.setCallbackReceiver(null);
    }

    private static String readPackPath(String configJson) {
        if (TextUtils.isEmpty(configJson)) {
            return null;
        }
        try {
            return new JSONObject(configJson).optString("subpkgPath", null);
        } catch (Exception e) {
            return null;
        }
    }
}
