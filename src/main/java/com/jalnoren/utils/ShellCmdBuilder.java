/*
 * Assembles an argument list for the activity manager's start command and runs it as a child
 * process. A builder collects options in call order, with flags ORed together and appended last.
 * build turns them into the argument list, and execShellCmd launches it and waits. A static
 * switch, shared by every builder, records whether callers should take this route.
 */
package com.jalnoren.utils;

import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds and runs an "am start" command, for systems where activities are opened through the
 * shell instead of startActivity.
 */
public class ShellCmdBuilder {
    /**
     * Static, so setCmdStartActivity affects every later isCmdStartActivity check in the process.
     */
    private static boolean cmdStartActivity;

    private final List<String> args = new ArrayList<>();
    private int flags;

    public static ShellCmdBuilder get() {
        return new ShellCmdBuilder();
    }

    /**
     * Whether activities are to be opened through the shell on this system.
     */
    public static boolean isCmdStartActivity() {
        return cmdStartActivity;
    }

    public static void setCmdStartActivity(boolean enable) {
        cmdStartActivity = enable;
    }

    public ShellCmdBuilder setAction(String action) {
        if (!TextUtils.isEmpty(action)) {
            args.add("-a");
            args.add(action);
        }
        return this;
    }

    public ShellCmdBuilder addCategory(String category) {
        if (!TextUtils.isEmpty(category)) {
            args.add("-c");
            args.add(category);
        }
        return this;
    }

    public ShellCmdBuilder addFlags(int flags) {
        // Flags accumulate: addFlags(0x10000000) then addFlags(0x4000000) leaves 0x14000000, which
        // build writes once.
        this.flags |= flags;
        return this;
    }

    public ShellCmdBuilder setDataUri(String uri) {
        if (!TextUtils.isEmpty(uri)) {
            args.add("-d");
            args.add(uri);
        }
        return this;
    }

    public ShellCmdBuilder setComponent(String packageName, String className) {
        args.add("-n");
        // Written as package/class in a single argument after -n.
        args.add(packageName + "/" + className);
        return this;
    }

    public List<String> build() {
        List<String> cmd = new ArrayList<>();
        cmd.add("am");
        cmd.add("start");
        cmd.addAll(args);
        // Zero means no flags were added, so -f is left out; otherwise the combined value goes out
        // in decimal.
        if (flags != 0) {
            cmd.add("-f");
            cmd.add(String.valueOf(flags));
        }
        return cmd;
    }

    /**
     * Runs the command; false when it could not be started or failed.
     */
    public boolean execShellCmd() {
        try {
            // Arguments go straight to the process without a shell, so a URI containing spaces
            // stays one argument; error output is merged into standard output.
            Process process = new ProcessBuilder(build()).redirectErrorStream(true).start();
            // Blocks the calling thread until the command exits; only exit code 0 counts as
            // success.
            return process.waitFor() == 0;
        } catch (IOException e) {
            return false;
        } catch (InterruptedException e) {
            // Restores the interrupt status that waitFor cleared, so callers higher up can still
            // see it.
            Thread.currentThread().interrupt();
            return false;
        }
    }
}
