/*
 * Views another preference's engine with its own commit flag, so reads and writes reach the same
 * engine while only the commit-or-apply choice differs; the engine is fetched from origin on every
 * call.
 */
package com.ralbetec.jalnoren.persist.core.storage;

/**
 * The engine of another preference, used with the given commit mode.
 */
public class CommitSharePreference extends BaseSharePreference {
    private final BaseSharePreference origin;
    private final boolean commit;

    public CommitSharePreference(BaseSharePreference origin, boolean commit) {
        this.origin = origin;
        this.commit = commit;
    }

    @Override
    public boolean isCommitMode() {
        return commit;
    }

    @Override
    public SharePreferenceEngine getEngine() {
        return origin.getEngine();
    }
}
