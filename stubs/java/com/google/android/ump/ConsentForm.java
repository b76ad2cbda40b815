// Stand-in for Google's User Messaging Platform (com.google.android.ump), not served by any registry: the consent form's dismissal callback.
package com.google.android.ump;

/**
 * Unlike the UMP interface, this one has no show method.
 */
public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        /** Called with null when the form closed normally or was not needed. */
        void onConsentFormDismissed(FormError formError);
    }
}
