/*
 * A Robolectric test in landscape at xxhdpi that walks the app only by simulated finger touches.
 * The route goes from the privacy summary, through the home screen, the parental gate and each
 * parent-centre tab, and back home. After each step assertUsable checks the topmost window. That
 * check gathers the drawn views in order, then flags texts and clickable views that have zero
 * size, that lie off the window, that another view covers at every probe point, or whose centre is
 * covered by a later text or picture. touchedAt finds the view that would take a touch by
 * dispatching a real down event and following the view groups' touch targets.
 */
package com.jalnoren.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalnoren.jobs.parent.Gate;
import com.jalnoren.plugin.parentcenter.ui.activity.ParentCenterOverSeasActivity;
import com.ralbetec.jalnoren.main.activity.BBMainActivity;
import com.ralbetec.jalnoren.verify.activity.image.ImageVerifyActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The screens within a few touches of the start, on a phone of 360 x 740 dp: each is reached by a finger's touch
 * on the control that leads there, and every control and text shown on it has a size and lies on the screen.
 */
@Config(qualifiers = "w740dp-h360dp-land-xxhdpi")
public class PhoneScreensWalkTest extends JobTestBase {

    /**
     * One continuous walk: each step depends on the screen the previous touch left on top, so the
     * steps cannot be reordered.
     */
    @Test
    public void walkFromTheStartByTouch() {
        driver.launch();
        assertUsable("privacy summary");
        touch("tv_have_read");
        // Kept so the last step can check that leaving the parent centre returns to this same home
        // instance, not a new one.
        Activity home = driver.top();
        assertTrue(driver.screen(), home instanceof BBMainActivity);
        touch("box_left"); // the first run's welcome closes on a touch beside its frame
        assertNull(driver.screen(), driver.shown("welcomeView"));
        assertUsable("home");

        touch("ivMainTabParentCenter");
        assertTrue(driver.screen(), driver.top() instanceof ImageVerifyActivity);
        assertUsable("parental gate");
        // Passes driver::touch, not the default click, so the gate's answers are also reached by a
        // touch where they lie.
        Activity centre = Gate.pass(driver, driver::touch);
        assertTrue(driver.screen(), centre instanceof ParentCenterOverSeasActivity);
        // Pairs of a radio button id and the fragment tag it must show. After each touch, the
        // fragment with that tag must exist and be visible before the screen is checked.
        String[][] tabs = {{"rb_download", "HomeSpaceManagerFragment"}, {"rb_rest", "TimeConventionFragment"},
                {"rb_traffic", "SettingOverseasFragment"}, {"rb_feedback", "CommonProblemFragment"}, {"rb_account", "AccountOverseasFragment"}};
        for (String[] tab : tabs) {
            touch(tab[0]);
            Fragment shown = ((FragmentActivity) centre).getSupportFragmentManager().findFragmentByTag(tab[1]);
            assertTrue(tab[1], shown != null && shown.isVisible());
            assertUsable(tab[1]);
        }

        // Back from the parent centre must show a screen that asks about leaving; touching
        // tv_right on it returns to the home kept above.
        driver.back();
        assertUsable("leave the parent centre");
        touch("tv_right");
        assertTrue(driver.screen(), driver.top() == home);
    }

    /** Touches the shown view of this id name, topmost window first, at its centre. */
    private void touch(String id) {
        View found = driver.shown(id);
        assertNotNull(id + " is shown:\n" + driver.screen(), found);
        driver.touch(found);
    }

    /**
     * On the topmost window, every shown control (a view that takes clicks) and text has a size and, unless a list or
     * scroll view holds it, lies on the window; a finger reaches each control, and no text or picture drawn later
     * lies over a text's centre.
     */
    private void assertUsable(String where) {
        // Only the first window that driver.windows() returns is checked; per the doc comment
        // above, that is the topmost.
        List<String> faults = new ArrayList<>();
        View window = driver.windows().get(0);
        List<View> drawn = new ArrayList<>();
        collect(window, drawn);
        for (int i = 0; i < drawn.size(); i++) {
            View v = drawn.get(i);
            boolean control = v.hasOnClickListeners();
            // A view counts only if it takes clicks or is a TextView with non-empty text; plain
            // containers and empty texts are skipped.
            if (!control && !(v instanceof TextView && ((TextView) v).getText().length() > 0)) {
                continue;
            }
            // Coordinates are in window pixels, the same space that the window's size and
            // touchedAt use.
            int[] at = new int[2];
            v.getLocationInWindow(at);
            // A zero-size view is reported and not checked further, since it has no area to place
            // or touch.
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                faults.add(name(v) + " is 0 px");
            } else if (!scrolled(v) && (at[0] < 0 || at[1] < 0 || at[0] + v.getWidth() > window.getWidth() || at[1] + v.getHeight() > window.getHeight())) {
                faults.add(name(v) + " at " + at[0] + "," + at[1] + " " + v.getWidth() + "x" + v.getHeight() + " is off the screen");
            } else if (control) {
                // a finger reaches it at its centre or near a corner, unless another view takes the touches at all of them
                int[][] points = {{at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2}, {at[0] + 1, at[1] + 1},
                        {at[0] + v.getWidth() - 2, at[1] + 1}, {at[0] + 1, at[1] + v.getHeight() - 2}, {at[0] + v.getWidth() - 2, at[1] + v.getHeight() - 2}};
                // over ends non-null only if all five probes land on a foreign view. A probe that
                // nothing takes, or that lands on v, its ancestor or its descendant, clears over
                // and stops the search. The fault then names the taker at the last probe.
                View over = null;
                for (int[] p : points) {
                    View top = touchedAt(window, p[0], p[1]);
                    if (top == null || within(top, v) || within(v, top)) {
                        over = null;
                        break;
                    }
                    over = top;
                }
                if (over != null) {
                    faults.add(name(v) + " is under " + name(over));
                }
            } else {
                // For a non-control text, only views later in draw order, which paint on top of
                // it, are checked, and only at the text's centre. Ancestors of the text are
                // skipped, and only non-empty texts or images with a drawable count as covering.
                for (View later : drawn.subList(i + 1, drawn.size())) {
                    if (contains(later, at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2) && !within(v, later)
                            && (later instanceof TextView && ((TextView) later).getText().length() > 0
                            || later instanceof ImageView && ((ImageView) later).getDrawable() != null)) {
                        faults.add(name(v) + " is under " + name(later));
                        break;
                    }
                }
            }
        }
        // All faults of the screen are collected first, so one failure lists every problem found.
        assertTrue(where + ": " + faults, faults.isEmpty());
    }

    /** The shown views in the order they are drawn. */
    private static void collect(View v, List<View> drawn) {
        // A view that is invisible, gone or fully transparent is skipped with its whole subtree,
        // so nothing under it is checked.
        if (v.getVisibility() != View.VISIBLE || v.getAlpha() == 0f) {
            return;
        }
        drawn.add(v);
        // Depth-first, parent before children, children by index. The test takes this order as the
        // draw order when deciding which view lies on top.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), drawn);
        }
    }

    /** A list or scroll view holds it: it may lie partly beyond the screen until scrolled to. */
    private static boolean scrolled(View v) {
        // Walks up from v's parent. v being a scroll container itself does not count; only an
        // enclosing one does.
        for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) {
            View holder = (View) p.getParent();
            if (holder instanceof ScrollView || holder instanceof HorizontalScrollView || holder instanceof NestedScrollView
                    || holder instanceof RecyclerView || holder instanceof AbsListView || holder instanceof ViewPager) {
                return true;
            }
        }
        return false;
    }

    /**
     * Half-open bounds: a point at x equal to the left edge plus the width is outside.
     */
    private static boolean contains(View v, int x, int y) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return x >= at[0] && y >= at[1] && x < at[0] + v.getWidth() && y < at[1] + v.getHeight();
    }

    private static String name(View v) {
        // Uses the id's entry name in fault messages; views without an id are named by their
        // class.
        return v.getId() == View.NO_ID ? v.getClass().getSimpleName() : v.getResources().getResourceEntryName(v.getId());
    }

    /** The view that takes a finger's touch at x,y in the window, as Android hands it down; null when none takes it. */
    private static View touchedAt(View window, int x, int y) {
        // The down event goes through normal dispatch from the root. ViewGroup's private first
        // touch target chain then shows which child took it, level by level. A matching cancel
        // clears the touch state again, so the probe fires no click.
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, x, y, 0);
        try {
            // If the root does not consume the down, no view takes the touch and the walk below is
            // skipped.
            View taken = window.dispatchTouchEvent(down) ? window : null;
            Field first = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
            first.setAccessible(true);
            // Descends while the current group has a touch target. It stops at a non-group, or at
            // a group that handled the touch itself and so recorded no target.
            for (Object target; taken instanceof ViewGroup && (target = first.get(taken)) != null; ) {
                Field child = target.getClass().getDeclaredField("child");
                child.setAccessible(true);
                taken = (View) child.get(target);
            }
            window.dispatchTouchEvent(cancel);
            return taken;
        } catch (ReflectiveOperationException e) {
            // Reflection failure means the private fields could not be read; the test fails rather
            // than guessing a taker.
            throw new AssertionError(e);
        } finally {
            // Recycled in finally so the pooled events are released even when dispatch or
            // reflection throws.
            down.recycle();
            cancel.recycle();
        }
    }

    /**
     * True when parent is v itself or any ancestor of v; the walk ends at the first parent that is
     * not a View.
     */
    private static boolean within(View v, View parent) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == parent) {
                return true;
            }
        }
        return false;
    }

}
