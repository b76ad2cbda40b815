/*
 * Helpers shared by the game tests. servePacks writes pack zips and a catalogue into the served
 * directory, and wifiAndFreeSpace sets the device state a download needs. await pumps the main
 * looper and real time until a condition holds, and item finds a home card by its pack key.
 * homeBackAfterGameProcessEnded reaches into AppDriver's private activity stack to resume the
 * home, and holds searches a directory tree for a file name.
 */
package com.jalnoren.jobs.home;

import android.app.Activity;
import android.view.View;

import com.jalnoren.launcher.AppDriver;
import com.jalnoren.launcher.Device;
import com.ralbetec.jalnoren.main.core.BaseGameItemView;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** What the games jobs share: served pack zips, a device on WiFi with free storage, the home's game items. */
public final class GamesFixture {
    private GamesFixture() {
    }

    /** Serves {@code <ident>.zip} (one folder with main.txt) and writes catalog.properties. */
    public static void servePacks(File served, String catalog, String... idents) throws Exception {
        // Each zip holds a single entry, <ident>/main.txt, containing the text pack. An existing
        // zip of the same name is overwritten.
        for (String ident : idents) {
            try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(served, ident + ".zip")))) {
                zip.putNextEntry(new ZipEntry(ident + "/main.txt"));
                zip.write("pack".getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        // The catalogue is written exactly as given, in properties form such as h1game.id=4242 or
        // h1game.column=PopularScience. It replaces any earlier catalog.properties.
        Files.write(new File(served, "catalog.properties").toPath(), catalog.getBytes(StandardCharsets.UTF_8));
    }

    /** WiFi (no traffic gate) and 2 GB free (no clean dialog). */
    public static void wifiAndFreeSpace() {
        Device.roomOnDisk();
        Device.onWifi();
    }

    /** Runs the main looper (and real time for the app's threads) until the condition holds, at most ~10 s. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 100 rounds of 100 ms looper time plus a 50 ms sleep. The condition is read
        // once more after the loop, so the result reflects the final state even when the rounds
        // run out.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    /** The home's game item showing {@code key}, once the home shows it. */
    public static BaseGameItemView<?> item(AppDriver driver, String key) throws InterruptedException {
        Predicate<View> card = v -> v instanceof BaseGameItemView && ((BaseGameItemView<?>) v).mItemData != null
                && key.equals(((BaseGameItemView<?>) v).mItemData.getPackKey());
        // The wait's result is ignored; if the card never shows up, find returns null and so does
        // this method.
        await(() -> driver.find(card) != null);
        return (BaseGameItemView<?>) driver.find(card);
    }

    /**
     * After the game's page ended the process (the game's own process on a device), the system
     * brings the home back: the driver, stopped by the trapped exit, is helped to resume it.
     */
    @SuppressWarnings("unchecked")
    static void homeBackAfterGameProcessEnded(AppDriver driver) throws Exception {
        // The name stack must match AppDriver's private field. If that field is renamed, this
        // throws NoSuchFieldException.
        java.lang.reflect.Field f = AppDriver.class.getDeclaredField("stack");
        f.setAccessible(true);
        java.util.List<org.robolectric.android.controller.ActivityController<? extends Activity>> stack =
                (java.util.List<org.robolectric.android.controller.ActivityController<? extends Activity>>) f.get(driver);
        // The last controller in the stack is taken as the home. It is restarted and resumed only
        // when it is not finishing.
        org.robolectric.android.controller.ActivityController<? extends Activity> home = stack.get(stack.size() - 1);
        if (!home.get().isFinishing()) {
            home.restart().resume();
        }
        driver.settle();
    }

    /** Whether some file named {@code name} lies under {@code dir}. */
    static boolean holds(File dir, String name) throws Exception {
        if (dir == null || !dir.isDirectory()) {
            return false;
        }
        // Files.walk's stream is closed by try-with-resources. The start directory's own name is
        // matched too.
        try (java.util.stream.Stream<java.nio.file.Path> s = Files.walk(dir.toPath())) {
            return s.anyMatch(p -> p.getFileName().toString().equals(name));
        }
    }
}
