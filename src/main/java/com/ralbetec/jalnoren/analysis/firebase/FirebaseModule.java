/*
 * Registers the Firebase analytics implementation as a BBModule. It declares a dependency on
 * SDK_AnalysisManager and supplies the shared FirebaseAnalysisImpl instance as the module's
 * implementation.
 */
package com.ralbetec.jalnoren.analysis.firebase;

import com.ralbetec.jalnoren.analysis.interfaces.IFirebaseAnalysis;
import com.ralbetec.jalnoren.base.BBModule;

public class FirebaseModule extends BBModule<IFirebaseAnalysis> {
    @Override
    public String[] listDependencies() {
        return new String[]{"SDK_AnalysisManager"};
    }

    @Override
    public String getModuleName() {
        return "firebaseAnalysis";
    }

    @Override
    public int getVersionCode() {
        // The version code is read from the build configuration, so it changes with the build,
        // while the version name below is a fixed literal.
        return BuildConfig.sdkVersionCode;
    }

    @Override
    public String getVersionName() {
        return "3.0.2";
    }

    @Override
    public String desc() {
        return null;
    }

    @Override
    protected IFirebaseAnalysis getModuleImpl() {
        return FirebaseAnalysisImpl.getInstance();
    }

    @Override
    public void release() {

    }
}
