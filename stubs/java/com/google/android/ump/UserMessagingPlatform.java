// Stand-in for Google's User Messaging Platform (com.google.android.ump), not served by any registry: no consent server is reachable here, so no form is ever required.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * A consent update always succeeds and finds that neither the consent form nor the privacy
 * options form is required in this region. The status is stored, so {@code canRequestAds()} is
 * false until the first update and true after it, until {@code reset()}.
 */
public final class UserMessagingPlatform {

    /** Error code reported when a form is asked for but none applies. */
    public static final int ERROR_FORM_NOT_REQUIRED = 1;

    private static ConsentInformationImpl consentInformation;

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new ConsentInformationImpl(context.getApplicationContext() != null
                    ? context.getApplicationContext() : context);
        }
        return consentInformation;
    }

    /** Shows the consent form only when one is required; here none is, so it reports at once. */
    public static void loadAndShowConsentFormIfRequired(Activity activity,
                                                        final ConsentForm.OnConsentFormDismissedListener listener) {
        getConsentInformation(activity);
        // UMP loads and shows the form when one is required; here a REQUIRED status reports a
        // FormError at once and shows nothing.
        final FormError error = consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED
                ? new FormError(ERROR_FORM_NOT_REQUIRED, "No consent form is available on this device.")
                : null;
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onConsentFormDismissed(error);
                }
            }
        });
    }

    /** The privacy options form is never required here, so this reports an error. */
    public static void showPrivacyOptionsForm(Activity activity,
                                              final ConsentForm.OnConsentFormDismissedListener listener) {
        getConsentInformation(activity);
        final FormError error = consentInformation.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
                ? null
                : new FormError(ERROR_FORM_NOT_REQUIRED, "Privacy options form is not required.");
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onConsentFormDismissed(error);
                }
            }
        });
    }

    static void postToMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static final class ConsentInformationImpl implements ConsentInformation {
        private static final String PREFS = "ump_stand_in";
        private static final String KEY_STATUS = "consent_status";
        private static final String KEY_PRIVACY = "privacy_options_status";

        private final SharedPreferences prefs;

        ConsentInformationImpl(Context context) {
            prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             final OnConsentInfoUpdateSuccessListener onSuccess,
                                             OnConsentInfoUpdateFailureListener onFailure) {
            // Stores NOT_REQUIRED for both statuses at once, with no request; it ignores params
            // and never calls onFailure. UMP instead asks its server and may find consent
            // required.
            prefs.edit()
                    .putInt(KEY_STATUS, ConsentStatus.NOT_REQUIRED)
                    .putString(KEY_PRIVACY, PrivacyOptionsRequirementStatus.NOT_REQUIRED.name())
                    .commit();
            postToMain(new Runnable() {
                @Override
                public void run() {
                    if (onSuccess != null) {
                        onSuccess.onConsentInfoUpdateSuccess();
                    }
                }
            });
        }

        @Override
        public int getConsentStatus() {
            return prefs.getInt(KEY_STATUS, ConsentStatus.UNKNOWN);
        }

        @Override
        public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
            try {
                return PrivacyOptionsRequirementStatus.valueOf(
                        prefs.getString(KEY_PRIVACY, PrivacyOptionsRequirementStatus.UNKNOWN.name()));
            } catch (IllegalArgumentException e) {
                return PrivacyOptionsRequirementStatus.UNKNOWN;
            }
        }

        @Override
        public boolean canRequestAds() {
            int status = getConsentStatus();
            return status == ConsentStatus.NOT_REQUIRED || status == ConsentStatus.OBTAINED;
        }

        @Override
        public void reset() {
            prefs.edit().clear().commit();
        }
    }
}
