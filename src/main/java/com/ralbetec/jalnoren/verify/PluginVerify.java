/*
 * Hooks the gate into the app's module system, with the shared VerifyManager instance as the
 * module's implementation. On application start the form helper is initialised, given
 * setGoogle(true) and given the gate type. The type is applied again each time the home page
 * resumes, so a change in the parent centre reaches the next gate.
 */
package com.ralbetec.jalnoren.verify;

import android.app.Activity;
import android.content.Context;

import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.base.template.AppModule;
import com.jalnoren.managers.UserManager;
import com.ralbetec.jalnoren.verify.base.IVerifyForm;
import com.ralbetec.jalnoren.verify.base.VerifyManager;

/**
 * The "Verify" module: starts the parental gate with the app's settings. The gate type follows
 * the parent centre's choice (picture or multiplication), read again whenever home comes back.
 */
public class PluginVerify extends AppModule<IVerifyForm> {

    public PluginVerify(Context context) {
        super(context);
    }

    @Override
    public String getModuleName() {
        return AppModuleName.Verify;
    }

    @Override
    protected IVerifyForm getModuleImpl() {
        return VerifyManager.get();
    }

    @Override
    public void onApplicationCreate() {
        VerifyFormHelper.get().init();
        VerifyFormHelper.get().setGoogle(true);
        applyVerifyType();
    }

    @Override
    public void onHomePageResume(Activity activity) {
        applyVerifyType();
    }

    private void applyVerifyType() {
        // The multiplication choice maps to 1 and every other choice to 3, the values
        // VerifyCoreImpl reads as the multiplication and picture gates.
        VerifyFormHelper.get().setVerifyType(
                UserManager.getVerifyType() == UserManager.VerifyType.VERIFY_MULTI ? 1 : 3);
    }
}
