/*
 * Routes an activity result to a callback instead of the activity's onActivityResult.
 * startForResult finds or adds one hidden ResultFragment per FragmentActivity, stores the callback
 * under the request code in that fragment, and starts the activity from the fragment. The result
 * then comes back to the fragment, which removes the callback and calls it once.
 */
package com.jalnoren.utils.avoidonresult;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Starts an activity for a result and hands the result to a callback, through a hidden fragment
 * added to the starting activity, so the activity needs no onActivityResult code.
 */
public class AvoidOnResult {
    private static final String TAG = "AvoidOnResult";

    private final Activity activity;

    public AvoidOnResult(Activity activity) {
        this.activity = activity;
    }

    public void startForResult(Intent intent, int requestCode, Callback callback) {
        if (activity instanceof FragmentActivity) {
            ResultFragment fragment = resultFragment((FragmentActivity) activity);
            fragment.callbacks.put(requestCode, callback);
            fragment.startActivityForResult(intent, requestCode);
        } else if (activity != null) {
            // A plain Activity has no fragment to hold the callback, so the callback is not stored
            // and the result arrives only in the activity's own onActivityResult.
            activity.startActivityForResult(intent, requestCode);
        }
    }

    private static ResultFragment resultFragment(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        // The tag lookup reuses a fragment added by an earlier call, so one activity keeps a
        // single fragment and a single callback map.
        ResultFragment fragment = (ResultFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new ResultFragment();
            // The commit is made at once so the fragment is attached before startActivityForResult
            // is called on it, because a fragment that is not attached cannot start activities.
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    public interface Callback {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * The hidden fragment that receives the results.
     */
    public static class ResultFragment extends Fragment {
        /**
         * A second request with the same code replaces the earlier callback.
         */
        final SparseArray<Callback> callbacks = new SparseArray<>();

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Keeps this fragment instance, and with it the callbacks, across a configuration
            // change of the activity.
            setRetainInstance(true);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            Callback callback = callbacks.get(requestCode);
            // The callback is removed before it is called, so it runs at most once even if the
            // same code comes back again.
            callbacks.remove(requestCode);
            if (callback != null) {
                callback.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
