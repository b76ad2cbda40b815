/*
 * Runs the diagnosis once per instance on a daemon thread. Each line goes into a shared log and is
 * also posted to the main thread as an update. When the run ends, the whole log is posted as the
 * finished result. Stopping sets a flag and interrupts the thread. Every main-thread delivery
 * rechecks the flag and reads the current listener, so posts that run after a stop or
 * clearListener deliver nothing.
 */
package com.ralbetec.jalnoren.netdiagnose.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Diagnoses the connection to one host on a background thread: optionally the device and its
 * network first, then the host's addresses (DNS) and a TCP connection to each of them (port 80),
 * with the time each step took. Lines are reported as they come; the whole log at the end.
 */
public class LDNetDiagnoService {

    private static final int PORT = 80;
    private static final int CONNECT_TIMEOUT_MS = 3000;

    private final Context context;
    private final String domain;
    private final boolean withDeviceInfo;
    private final boolean withNetworkInfo;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final StringBuilder log = new StringBuilder();
    /**
     * Volatile because it is read inside main-thread posts while clearListener may set it from any
     * caller.
     */
    private volatile LDNetDiagnoseListener listener;
    private volatile boolean stopped;
    /**
     * Set once by execute, so a second execute returns without running again, even after the first
     * run has ended.
     */
    private Thread worker;

    public LDNetDiagnoService(Context context, String domain, boolean withDeviceInfo, boolean withNetworkInfo,
                              LDNetDiagnoseListener listener) {
        this.context = context;
        this.domain = domain;
        this.withDeviceInfo = withDeviceInfo;
        this.withNetworkInfo = withNetworkInfo;
        this.listener = listener;
    }

    public void execute() {
        if (worker != null) {
            return;
        }
        worker = new Thread(this::run, "net-diagnose");
        worker.setDaemon(true);
        worker.start();
    }

    /**
     * Stopping cannot be undone: the flag is never reset, and worker stays set, so this instance
     * cannot run again.
     */
    public void stopNetDialogsis() {
        stopped = true;
        if (worker != null) {
            // The loop checks the flag before each address, so at most the current connect attempt
            // continues. After the loop, a stopped run posts no final result.
            worker.interrupt();
        }
    }

    public void clearListener() {
        listener = null;
    }

    private void run() {
        if (withDeviceInfo) {
            line("Device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE);
        }
        if (withNetworkInfo) {
            line("Network: " + networkType());
        }
        line("Host: " + domain);
        InetAddress[] addresses = null;
        long start = System.currentTimeMillis();
        try {
            // Every resolved address is listed on one line and then tried in turn.
            addresses = InetAddress.getAllByName(domain);
            StringBuilder text = new StringBuilder();
            for (InetAddress address : addresses) {
                text.append(text.length() == 0 ? "" : ", ").append(address.getHostAddress());
            }
            // For example, two addresses A and B resolved in 35 ms give the line "DNS: A, B
            // (35ms)".
            line("DNS: " + text + " (" + (System.currentTimeMillis() - start) + "ms)");
        } catch (Exception e) {
            // A failed lookup leaves addresses null, so the TCP step is skipped and only the final
            // log follows.
            line("DNS failed: " + e.getMessage() + " (" + (System.currentTimeMillis() - start) + "ms)");
        }
        if (addresses != null) {
            for (InetAddress address : addresses) {
                if (stopped) {
                    break;
                }
                long connectStart = System.currentTimeMillis();
                try (Socket socket = new Socket()) {
                    // Each connect waits at most 3000 ms. Success or failure becomes one line, and
                    // try-with-resources closes the socket.
                    socket.connect(new InetSocketAddress(address, PORT), CONNECT_TIMEOUT_MS);
                    line("TCP " + address.getHostAddress() + ":" + PORT + " connected ("
                            + (System.currentTimeMillis() - connectStart) + "ms)");
                } catch (Exception e) {
                    line("TCP " + address.getHostAddress() + ":" + PORT + " failed: " + e.getMessage());
                }
            }
        }
        if (stopped) {
            return;
        }
        // The log is read here on the worker after every line call has appended to it, so the
        // snapshot holds the whole run. The same main handler runs posts in order, so all queued
        // updates reach the listener before this result.
        final String result = log.toString();
        mainHandler.post(() -> {
            LDNetDiagnoseListener l = listener;
            if (l != null && !stopped) {
                l.onNetDiagnoseFinished(result);
            }
        });
    }

    private String networkType() {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Reports none when there is no active network or it is not connected, and unknown if
            // any exception is thrown.
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "none";
            }
            return info.getTypeName();
        } catch (Exception e) {
            return "unknown";
        }
    }

    private void line(String text) {
        // Each entry ends with a newline both in the log and in the update, so joining the updates
        // rebuilds the log.
        final String entry = text + "\n";
        log.append(entry);
        mainHandler.post(() -> {
            LDNetDiagnoseListener l = listener;
            if (l != null && !stopped) {
                l.onNetDiagnoseUpdated(entry);
            }
        });
    }
}
