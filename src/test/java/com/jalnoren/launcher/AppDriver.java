/*
 * Runs a Robolectric app as a stack of activity controllers, with a request code for each entry
 * kept at the same index. launch opens the launcher intent. settle then advances the main looper
 * again and again: it opens each activity the app started and pops each finished one, handing its
 * result down and restarting the one below. tap, touch and back act on the screen and end with
 * settle, so callers always see the settled top activity. shown, windows and dialogs search the
 * dialogs over the top activity before the activity itself, and screen prints the same order as
 * text.
 */
package com.jalnoren.launcher;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;



/**
 * Drives the app as a finger on a phone would: starts the launcher activity, follows every
 * activity the app starts (delivering results back to the activity that asked for one), taps views
 * by id name or text, and prints the screen reached. Used by the start command and the job tests.
 */
public class AppDriver {

    /**
     * The last entry is the top activity. This list and requestCodes must always grow and shrink
     * together.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * -1 marks an activity started without a request code, so no result goes back when it
     * finishes.
     */
    private final List<Integer> requestCodes = new ArrayList<>();

    /** Sends the manifest's launcher intent and lets the start flow run. */
    public Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // -1 because no activity waits for a result from the launcher.
        open(main, -1);
        return settle();
    }

    /** The activity on top, once every started activity has been opened and every result delivered. */
    public Activity settle() {
        // Counts back-to-back rounds in which nothing was opened or popped. Three such rounds (900
        // ms of looper time with no change) end the wait. The 200-round cap limits settle to 60 s
        // of looper time.
        int quiet = 0;
        for (int round = 0; round < 200 && quiet < 3; round++) {
            // A finger waits a moment: animations, splash delays and posted work get their time.
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            // Robolectric keeps every start twice, as an intent and with its request code: take both.
            ShadowActivity.IntentForResult next = top() == null ? null
                    : Shadows.shadowOf(top()).getNextStartedActivityForResult();
            // A start with no matching result entry on the top activity is opened with -1.
            Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) {
                open(started, next != null ? next.requestCode : -1);
                quiet = 0;
            } else {
                // A popped activity can set off more starts or results, so it resets the quiet
                // count just as a start does.
                quiet = popFinished() ? 0 : quiet + 1;
            }
        }
        return top();
    }

    public Activity top() {
        // Null before launch and once every activity has been popped.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * Returns without touching the stack when the intent resolves to nothing or to no loadable
     * class, so a start the app makes into another package is only printed.
     */
    private void open(Intent intent, int requestCode) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName component = intent.getComponent();
        if (component == null) {
            // Implicit intents are resolved through the package manager to an explicit component.
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                System.out.println("(nothing on this device opens " + intent + ")");
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("(no activity class " + component.getClassName() + ")");
            return;
        }
        Activity below = top();
        // The lifecycle order follows Android: the old top pauses, the new one is created and
        // resumed, and only then does the old one stop.
        if (below != null && !below.isFinishing()) {
            stack.get(stack.size() - 1).pause();
        }
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(cls, new Intent(intent).setComponent(component));
        stack.add(controller);
        requestCodes.add(requestCode);
        controller.setup();
        if (below != null && !below.isFinishing()) {
            // The controller was just appended, so the entry before it is the old top.
            stack.get(stack.indexOf(controller) - 1).stop();
        }
    }

    /** Takes finished activities off the stack, handing each result to the activity below. */
    private boolean popFinished() {
        boolean popped = false;
        // Walks from the top down, so removing index i does not shift the lower entries still to
        // be visited.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            Activity a = controller.get();
            if (!a.isFinishing() && !a.isDestroyed()) {
                continue;
            }
            // Worked out before removal, while the size still includes this entry.
            boolean wasTop = i == stack.size() - 1;
            // remove(int) removes by index, which keeps both lists aligned.
            int request = requestCodes.remove(i);
            stack.remove(i);
            // An activity that already went through onDestroy is not driven through its lifecycle
            // again.
            if (!a.isDestroyed()) {
                controller.pause().stop().destroy();
            }
            // A result goes back only to an activity that started this one for a result and is
            // still below it on the stack.
            if (request >= 0 && i > 0) {
                ShadowActivity finished = Shadows.shadowOf(a);
                Shadows.shadowOf(stack.get(i - 1).get()).receiveResult(
                        a.getIntent(), finished.getResultCode(), finished.getResultIntent());
            }
            // Example: with the stack [A, B, C], if both C and B have finished, C is popped and B
            // is not restarted because it is finishing. B is then the top at i = 1, so popping it
            // restarts and resumes A.
            if (wasTop && i > 0 && !stack.get(i - 1).get().isFinishing()) {
                stack.get(i - 1).restart().resume();
            }
            popped = true;
        }
        return popped;
    }

    /**
     * Taps the first shown view whose id name or text is {@code what}, in a dialog shown on top first; false when
     * none is on screen. A text that takes no click, itself or through a parent, gets a finger's touch where it lies
     * (a home card's title: the card takes touches).
     */
    public boolean tap(String what) {
        View v = shown(what);
        if (v == null) {
            return false;
        }
        // The nearest parent with a click listener, or the view itself when no parent has one.
        View c = clickable(v);
        // The view has no listener up its chain, is not clickable and was matched by text rather
        // than by id. It gets a real touch at its centre, so whichever parent handles touch events
        // reacts. touch settles on its own.
        if (!c.hasOnClickListeners() && !v.isClickable() && !what.equals(idName(v))) {
            touch(v);
            return true;
        }
        c.performClick();
        settle();
        return true;
    }

    /** The first shown view whose id name or text is {@code what}, in a dialog shown on top first; null when none is on screen. */
    public View shown(String what) {
        // Windows come topmost first, so a dialog's view wins over a view with the same name in
        // the activity behind it.
        for (View window : windows()) {
            View v = find(window, what);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** The windows on screen, topmost first: those of the dialogs shown on top, then the activity's. */
    public List<View> windows() {
        List<View> windows = new ArrayList<>();
        for (Dialog d : dialogs()) {
            windows.add(d.getWindow().getDecorView());
        }
        if (top() != null) {
            windows.add(top().getWindow().getDecorView());
        }
        return windows;
    }

    /** The dialogs shown over the activity on top (or over any, when no activity owns them), the latest first. */
    private List<Dialog> dialogs() {
        List<Dialog> shown = new ArrayList<>();
        // add(0, …) reverses the order in which the shadow lists the dialogs. Removing the dialog
        // first keeps only one entry for it even if the shadow lists it twice.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            // Unwraps context wrappers down to the owning Activity, if there is one.
            while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            shown.remove(d);
            // A dialog built on a non-activity context belongs to no activity, so it counts over
            // any top activity.
            if (d.isShowing() && (c == top() || !(c instanceof Activity))) {
                shown.add(0, d);
            }
        }
        return shown;
    }

    /**
     * Touches {@code v} at the centre of its laid-out bounds: a finger's down and up there, sent through its window,
     * once the list that holds it has been scrolled so that the centre is on the screen.
     */
    public void touch(View v) {
        // Runs a pending layout pass first so widths, heights and positions are real.
        ShadowLooper.idleMainLooper(); // a pending layout pass first
        // For every ancestor that sits directly in a RecyclerView, that list is scrolled to bring
        // the view's centre inside it.
        for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) {
            if (p.getParent() instanceof RecyclerView) {
                RecyclerView list = (RecyclerView) p.getParent();
                Rect box = new Rect(0, 0, v.getWidth(), v.getHeight());
                list.offsetDescendantRectToMyCoords(v, box);
                // Scrolls only forward. Example: with a list 800 high and the view's centre at y
                // 1000 in list coordinates, it scrolls 201 so the centre lands at 799.
                list.scrollBy(Math.max(0, box.centerX() - list.getWidth() + 1), Math.max(0, box.centerY() - list.getHeight() + 1));
                ShadowLooper.idleMainLooper();
            }
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        // Both events share one down time, as a single press does.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, SystemClock.uptimeMillis(), action, x, y, 0);
            // Sent from the root view, so normal dispatch decides which view at that point takes
            // the touch. A view covered by another never receives it.
            v.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        settle();
    }

    /** Presses back on the activity on top, as a phone's back key: down and up through its window, which a game's engine sees first. */
    public void back() {
        Activity a = top();
        if (a != null) {
            // Nothing happens when no activity is on the stack.
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            settle();
        }
    }

    /** The screen as text: the activity's class and its view tree with ids and texts, then each dialog shown on top. */
    public String screen() {
        Activity a = top();
        if (a == null) {
            return "(no activity)";
        }
        StringBuilder sb = new StringBuilder("== ").append(a.getClass().getName()).append('\n');
        dump(a.getWindow().getDecorView(), 0, sb);
        List<Dialog> dialogs = dialogs();
        // dialogs lists the latest first, so walking backwards prints from the bottom up and the
        // topmost dialog comes last.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            sb.append("== dialog ").append(dialogs.get(i).getClass().getName()).append(" on top\n");
            dump(dialogs.get(i).getWindow().getDecorView(), 0, sb);
        }
        return sb.toString();
    }

    /** The first view in the top activity's window that matches, shown or not; null if none. */
    public View find(Predicate<View> match) {
        Activity a = top();
        // A depth-first search in which a parent is tested before its children. Gone and invisible
        // views are searched too.
        return a == null ? null : find(a.getWindow().getDecorView(), match);
    }

    private static View find(View v, Predicate<View> match) {
        if (match.test(v)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), match);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    private View find(View v, String what) {
        // Any view that is not VISIBLE hides its whole subtree from the search.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares characters, so styled or spanned text matches its plain string.
        if (what.equals(idName(v)) || (v instanceof TextView && what.contentEquals(((TextView) v).getText()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), what);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The view itself, or its nearest clickable parent. */
    private static View clickable(View v) {
        View c = v;
        while (c != null && !c.hasOnClickListeners()) {
            c = c.getParent() instanceof View ? (View) c.getParent() : null;
        }
        // Falls back to the view itself so callers never get null.
        return c != null ? c : v;
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) {
            return null;
        }
        try {
            // A view whose id does not come from resources makes getResourceEntryName throw, and
            // that view gets no name.
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void dump(View v, int depth, StringBuilder sb) {
        // A gone view is left out together with its children. An invisible one is printed with a
        // mark.
        if (v.getVisibility() == View.GONE) {
            return;
        }
        for (int i = 0; i < depth; i++) {
            sb.append("  ");
        }
        sb.append(v.getClass().getSimpleName());
        String id = idName(v);
        if (id != null) {
            sb.append(" #").append(id);
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(" \"").append(((TextView) v).getText()).append('"');
        }
        if (v.getVisibility() == View.INVISIBLE) {
            sb.append(" (invisible)");
        }
        sb.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), depth + 1, sb);
            }
        }
    }
}
