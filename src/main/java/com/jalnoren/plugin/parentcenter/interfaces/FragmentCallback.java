/*
 * Lets a listener learn when a fragment is shown, hidden or ready.
 */
package com.jalnoren.plugin.parentcenter.interfaces;

import androidx.fragment.app.Fragment;

public interface FragmentCallback {
    void onShown(Fragment fragment);

    void onHidden(Fragment fragment);

    void onReady(Fragment fragment);
}
