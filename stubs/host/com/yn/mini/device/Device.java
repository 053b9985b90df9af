// The device's stand-in (not part of the app): boots the app under Robolectric, starts the app
// server's stand-in, launches the LAUNCHER activity (or the one named in -Dmini.activity) as
// `am start` would, and reads lines from standard input in place of the user's finger:
//   tap <id-name|text> [n]   press <id-name|text> [n]   type <id-name> <text>   drag <id-name> x,y x,y ...
//   back   shot <file.png>   dump   quit
// (press: a long press; drag: a finger moved over the view through points given as fractions of its width and height)
// After each line it prints the new toast and the texts the screen shows. Started by ./run.
// It is the phone's web engine too (a page that is loaded reports started, 100% and finished), its
// gallery (the picture named by -Dmini.gallery, else the user backs out), and a user who has allowed
// the permissions the manifest asks for.
package com.yn.mini.device;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yn.mini.server.MiniServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class Device {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The address each web view had when the engine last looked. */
    private final Map<WebView, String> pages = new WeakHashMap<>();
    /** Activities started with startActivityForResult: on a phone only these hand a result back. */
    private final Set<Activity> askedForResult = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());
    private int toasts;

    public static void main(String[] args) {
        org.junit.runner.Result result = new JUnitCore().run(Device.class);
        for (org.junit.runner.notification.Failure f : result.getFailures()) System.err.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        MiniServer server = new MiniServer();
        server.start(0);
        System.setProperty("mini.server", server.getBaseUrl());
        String name = System.getProperty("mini.activity", "");
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        String[] permissions = pm.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions;
        // Every permission the manifest requests is granted up front with no dialog, whereas
        // Android asks the user at run time for each dangerous permission and the user may refuse,
        // so the app's refused-permission paths are never reached here.
        if (permissions != null) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        Intent intent = name.isEmpty()
                ? pm.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
                : new Intent().setClassName(RuntimeEnvironment.getApplication(), activityName(pm, name));
        launch(intent, -1);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while (!stack.isEmpty() && (line = in.readLine()) != null) {
            String[] w = line.trim().split("\\s+", 3);
            try {
                if (w[0].equals("quit")) {
                    break;
                } else if (w[0].equals("tap")) {
                    // A tap calls performClick directly instead of sending touch events, so touch
                    // listeners and the pressed state never run as they would under a real finger;
                    // when the view itself handles no click, its parent's click runs instead.
                    View v = find(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 1);
                    if (v == null) System.out.println("no such view: " + w[1]);
                    else if (!v.performClick() && v.getParent() instanceof View) ((View) v.getParent()).performClick();
                } else if (w[0].equals("press")) {
                    View v = find(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 1);
                    if (v == null) System.out.println("no such view: " + w[1]);
                    else if (!v.performLongClick() && v.getParent() instanceof View) ((View) v.getParent()).performLongClick();
                } else if (w[0].equals("type")) {
                    View v = find(w[1], 1);
                    // Typing replaces the whole text in one call, with no key events or cursor,
                    // unlike a keyboard, which inserts what is typed at the cursor.
                    if (v instanceof TextView) ((TextView) v).setText(w.length > 2 ? w[2] : "");
                    else System.out.println("no text field: " + w[1]);
                } else if (w[0].equals("drag")) {
                    View v = find(w[1], 1);
                    if (v == null) System.out.println("no such view: " + w[1]);
                    else drag(v, w.length > 2 ? w[2].split("\\s+") : new String[0]);
                } else if (w[0].equals("back")) {
                    PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                    Dialog d = ShadowDialog.getLatestDialog();
                    if (p != null && p.isShowing()) p.dismiss();
                    else if (d != null && d.isShowing()) d.onBackPressed();
                    else top().onBackPressed();
                } else if (w[0].equals("shot")) {
                    shot(w[1]);
                } else if (!w[0].equals("dump") && !w[0].isEmpty()) {
                    System.out.println("unknown: " + w[0]);
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
            settle();
            dump();
        }
        server.stop();
    }

    private static void drag(View v, String[] points) {
        long t = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            String[] xy = points[i].split(",");
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, action,
                    Float.parseFloat(xy[0]) * v.getWidth(), Float.parseFloat(xy[1]) * v.getHeight(), 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    private static String activityName(PackageManager pm, String name) throws Exception {
        for (ActivityInfo a : pm.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
                PackageManager.GET_ACTIVITIES).activities) {
            if (a.name.equals(name) || a.name.endsWith("." + name)) return a.name;
        }
        return name;
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    private void launch(Intent intent, int requestCode) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!stack.isEmpty()) stack.get(stack.size() - 1).pause();
        stack.add(Robolectric.buildActivity(cls, intent).setup());
        if (requestCode >= 0) askedForResult.add(top());
        System.out.println("== " + cls.getSimpleName());
        settle();
        dump();
    }

    /** Lets the main looper and the clock run, follows started and finished activities. */
    private void settle() throws Exception {
        // Time moves only here: each command advances the main looper by 15 steps of 100 ms, which
        // is 1.5 s of simulated time, so a delay longer than that after the last command runs only
        // when the next command comes, whereas on a phone the clock never stops.
        for (int i = 0; i < 15; i++) {
            Thread.sleep(60);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            loadPages();
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        Intent service;
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (service.getComponent() != null) {
                Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(android.app.Service.class), service)
                        .create().startCommand(0, 1);
            }
        }
        ShadowActivity.IntentForResult started = stack.isEmpty() ? null : shadowOf(top()).getNextStartedActivityForResult();
        if (started != null) {
            Intent next = started.intent;
            ResolveInfo r = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
            if (next.getComponent() == null && r != null && r.activityInfo != null) {
                next.setClassName(r.activityInfo.packageName, r.activityInfo.name);
            }
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                launch(next, started.requestCode);
            } else if (Intent.ACTION_GET_CONTENT.equals(next.getAction()) && started.requestCode >= 0) {
                String picture = System.getProperty("mini.gallery");
                System.out.println("(gallery: " + (picture == null ? "backed out" : picture) + ")");
                shadowOf(top()).receiveResult(next, picture == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                        picture == null ? null : new Intent().setData(Uri.fromFile(new File(picture))));
            } else {
                // Intents for other apps are only printed: nothing opens and the app stays in
                // front, while a phone would start the other app and pause this one.
                System.out.println("(leaves the app: " + next + ")");
            }
        }
        if (!stack.isEmpty() && top().isFinishing()) {
            ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
            ShadowActivity finished = shadowOf(done.get());
            done.pause().stop().destroy();
            if (!stack.isEmpty()) {
                ActivityController<? extends Activity> prev = stack.get(stack.size() - 1);
                prev.restart();
                if (askedForResult.contains(done.get())) {
                    shadowOf(prev.get()).receiveResult(done.getIntent(), finished.getResultCode(), finished.getResultIntent());
                }
                prev.resume();
                System.out.println("== " + prev.get().getClass().getSimpleName());
                settle();
            } else {
                System.out.println("== (app closed)");
            }
        }
    }

    /** For each web view whose loaded address changed, what a phone reports for a page that loads. */
    private void loadPages() {
        List<WebView> views = new ArrayList<>();
        for (ActivityController<? extends Activity> c : stack) webViews(c.get().getWindow().getDecorView(), views);
        for (WebView view : views) {
            ShadowWebView web = shadowOf(view);
            String url = web.getLastLoadedUrl();
            if (url == null || url.equals(pages.put(view, url))) continue;
            if (web.getWebViewClient() != null) web.getWebViewClient().onPageStarted(view, url, null);
            // Only a single progress call of 100 is made, right after onPageStarted, and no page
            // is fetched at all; a real WebView reports rising progress values as the page loads
            // and can report load errors, which never happen here.
            if (web.getWebChromeClient() != null) web.getWebChromeClient().onProgressChanged(view, 100);
            if (web.getWebViewClient() != null) web.getWebViewClient().onPageFinished(view, url);
        }
    }

    private static void webViews(View v, List<WebView> found) {
        if (v instanceof WebView) found.add((WebView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) webViews(((ViewGroup) v).getChildAt(i), found);
        }
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (p != null && p.isShowing() && p.getContentView() != null) roots.add(p.getContentView());
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) roots.add(d.getWindow().getDecorView());
        if (!stack.isEmpty()) roots.add(top().getWindow().getDecorView());
        return roots;
    }

    private View find(String key, int n) {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(key, "id", RuntimeEnvironment.getApplication().getPackageName());
        List<View> found = new ArrayList<>();
        for (View root : roots()) collect(root, id, key, found);
        return found.size() >= n ? found.get(n - 1) : null;
    }

    private static void collect(View v, int id, String text, List<View> found) {
        if (!v.isShown()) return;
        if ((id != 0 && v.getId() == id) || (id == 0 && v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText())))) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, text, found);
        }
    }

    private void dump() {
        for (View root : roots()) {
            StringBuilder sb = new StringBuilder();
            print(root, sb);
            System.out.print(sb);
            System.out.println("--");
        }
    }

    private static void print(View v, StringBuilder sb) {
        if (!v.isShown()) return;
        String id = v.getId() > 0 ? idName(v) : null;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t.length() == 0 && v instanceof EditText) t = "[" + ((EditText) v).getHint() + "]";
            if (t.length() > 0 || id != null) sb.append(id == null ? "-" : id).append(": ").append(t).append('\n');
        } else if (id != null && v.isClickable()) {
            sb.append(id).append(" [button]\n");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    private static String idName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void shot(String file) throws Exception {
        View decor = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        for (View root : roots()) {
            if (root == decor) continue;
            canvas.save();
            // Popups and dialogs are drawn centred on the activity, not where the system would
            // place them, for example a drop-down popup under its anchor view.
            canvas.translate((decor.getWidth() - root.getWidth()) / 2f, (decor.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file);
    }
}
