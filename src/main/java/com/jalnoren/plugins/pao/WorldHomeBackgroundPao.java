/*
 * Returns the background control that the plugin registered under "WorldHomeBackground" creates
 * for the given context, or null when that plugin is absent.
 */
package com.jalnoren.plugins.pao;

import android.content.Context;

import com.jalnoren.interfaces.IWorldHomeBackground;
import com.jalnoren.interfaces.IWorldHomeBackgroundControl;

public class WorldHomeBackgroundPao extends BasePao {

    public static IWorldHomeBackgroundControl getWorldHomeBackgroundControl(Context context) {
        IWorldHomeBackground iWorldHomeBackground = (IWorldHomeBackground) getPlugin("WorldHomeBackground");
        if (iWorldHomeBackground == null) {
            return null;
        }
        // The context is passed through unchanged, and the plugin's result is returned as is.
        return iWorldHomeBackground.getWorldHomeBackgroundControl(context);
    }
}
