/*
 * Gives fragments an empty onNotchUpdate hook taking left, top, right and bottom insets, which
 * subclasses may override.
 */
package com.ralbetec.jalnoren.baseservice.template;

import androidx.fragment.app.Fragment;

/**
 * Base fragment: receives the notch insets of its activity.
 */
public class BaseFragment extends Fragment {

    public void onNotchUpdate(int left, int top, int right, int bottom) {
    }
}
