package start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltatec.vpn.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import app.system.PrefsManager;
import backend.BackendServer;

import java.io.FileOutputStream;
import java.net.BindException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, its host here, as a user's tap on the launcher icon would
 * (README). It plays the system's part that Robolectric only records: the activities and services
 * the app asks for are started, a finished screen gives way to the one below it, and a result
 * goes back to the screen that asked for it. The backend stand-in answers on the app's setting.
 *
 * Options (in order of use): --activity CLASS (default: the manifest's LAUNCHER), --action ACTION,
 * --extra KEY=VALUE, --pref KEY=VALUE (a string in the app's store, as an earlier screen would
 * have written it), then any number of --wait MS, --click ID_NAME (or "back"), and last --png FILE.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class AppStarter {
    private static final String ARGS = "start.args";

    protected final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Map<Class<?>, Service> services = new HashMap<>();
    protected Application app;
    protected BackendServer backend;

    public static void main(String[] args) {
        start(AppStarter.class, args);
    }

    /** Runs this starter, or one built on it (README's ads example), with the command's arguments. */
    public static void start(Class<? extends AppStarter> starter, String[] args) {
        System.setProperty(ARGS, String.join("\u0000", args));
        Result result = JUnitCore.runClasses(starter);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        connectNetwork(app);
        try {
            backend = BackendServer.start(app.getString(R.string.backend_url));
        } catch (BindException e) {
            System.out.println("(the backend's port is taken: the app talks to what listens there)");
        }
        try {
            runScreens();
        } finally {
            if (backend != null) backend.close();
        }
    }

    protected void runScreens() throws Exception {
        String property = System.getProperty(ARGS, "");
        String[] args = property.isEmpty() ? new String[0] : property.split("\u0000");
        Intent intent = new Intent(Intent.ACTION_MAIN);
        String activity = null;
        int i = 0;
        for (; i < args.length; i += 2) {
            if (args[i].equals("--activity")) {
                activity = args[i + 1];
            } else if (args[i].equals("--action")) {
                intent.setAction(args[i + 1]);
            } else if (args[i].equals("--extra")) {
                String[] pair = args[i + 1].split("=", 2);
                intent.putExtra(pair[0], pair[1]);
            } else if (args[i].equals("--pref")) {
                String[] pair = args[i + 1].split("=", 2);
                PrefsManager.getInstance().prefs.edit().putString(pair[0], pair[1]).commit();
            } else {
                break;
            }
        }
        if (activity == null) {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            activity = app.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name;
        }
        intent.setClassName(app, activity);
        open(intent);
        settle(500);
        for (; i < args.length; i += 2) {
            switch (args[i]) {
                case "--wait":
                    settle(Long.parseLong(args[i + 1]));
                    break;
                case "--click":
                    click(args[i + 1]);
                    settle(300);
                    break;
                case "--png":
                    png(args[i + 1]);
                    break;
                default:
                    throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        print();
    }

    /** Gives the device a connected Wi-Fi network (Robolectric's default networks have no type name). */
    public static void connectNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            boolean wifi = type == ConnectivityManager.TYPE_WIFI;
            NetworkInfo info = ShadowNetworkInfo.newInstance(wifi ? NetworkInfo.DetailedState.CONNECTED
                    : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, wifi);
            ReflectionHelpers.setField(info, "mTypeName", wifi ? "WIFI" : "MOBILE");
            shadowOf(manager).setNetworkInfo(type, info);
        }
    }

    protected void open(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                System.out.println("(no activity here for " + intent + ")");
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("(not this app's screen: " + intent + ")");
            return;
        }
        System.out.println("== start " + component.getClassName());
        Intent copy = new Intent(intent).setComponent(component);
        stack.push(Robolectric.buildActivity(type, copy).setup());
    }

    private void startService(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
            if (info == null) return;
            component = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
        }
        try {
            Class<? extends Service> type = Class.forName(component.getClassName()).asSubclass(Service.class);
            Service service = services.get(type);
            if (service != null) {
                // One instance a service: a further start reaches the running one.
                service.onStartCommand(intent, 0, services.size() + 1);
                return;
            }
            System.out.println("== service " + component.getClassName());
            service = Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
            services.put(type, service);
            // Screens that bind to this service now reach it, as the system would connect them.
            IBinder binder = service.onBind(intent);
            shadowOf(app).setComponentNameAndServiceForBindService(component, binder);
            for (ServiceConnection connection : shadowOf(app).getBoundServiceConnections()) {
                connection.onServiceConnected(component, binder);
            }
        } catch (ClassNotFoundException e) {
            System.out.println("(not this app's service: " + intent + ")");
        }
    }

    /** Lets time pass on the main looper and on the app's own threads, doing the system's part. */
    protected void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            dispatch();
        } while (System.currentTimeMillis() < end);
    }

    private void dispatch() {
        for (boolean changed = true; changed; ) {
            changed = false;
            Intent next;
            while ((next = shadowOf(app).getNextStartedService()) != null) {
                startService(next);
                changed = true;
            }
            Activity top = stack.isEmpty() ? null : stack.peek().get();
            if (top != null && (next = shadowOf(top).getNextStartedActivity()) != null
                    || (next = shadowOf(app).getNextStartedActivity()) != null) {
                open(next);
                changed = true;
                continue;
            }
            if (top != null && top.isFinishing()) {
                System.out.println("== finish " + top.getClass().getName());
                ShadowActivity finished = shadowOf(top);
                stack.pop().pause().stop().destroy();
                if (!stack.isEmpty()) {
                    Activity below = stack.peek().get();
                    try {
                        shadowOf(below).receiveResult(top.getIntent(), finished.getResultCode(),
                                finished.getResultIntent());
                    } catch (RuntimeException notForResult) {
                        // it was not started for a result
                    }
                    stack.peek().resume();
                }
                changed = !stack.isEmpty();
            }
        }
    }

    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) return dialog.getWindow().getDecorView();
        return stack.isEmpty() ? null : stack.peek().get().getWindow().getDecorView();
    }

    protected void click(String name) {
        System.out.println("== click " + name);
        if (name.equals("back")) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) dialog.onBackPressed();
            else stack.peek().get().onBackPressed();
            return;
        }
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) id = app.getResources().getIdentifier(name, "id", "android");
        View view = root() == null ? null : root().findViewById(id);
        if (view == null) throw new IllegalArgumentException("no view with id " + name + " on this screen");
        if (!view.performClick()) view.performLongClick();
    }

    private void png(String file) throws Exception {
        View root = root();
        if (root == null) {
            System.out.println("== no screen to draw");
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== png " + file);
    }

    private void print() {
        if (stack.isEmpty()) {
            System.out.println("== no screen is open");
            return;
        }
        System.out.println("== screen " + stack.peek().get().getClass().getName());
        print(root(), "");
    }

    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() > 0) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made in code has no name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
