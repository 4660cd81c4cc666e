package com.evsavel.app;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import com.evsavel.stubserver.StubServer;

/**
 * Host example, not a test: starts the program the way Android does, under Robolectric.
 * <pre>
 * mvn -B -q test -Dtest=Launch                                   the launcher activity
 * mvn -B -q test -Dtest=Launch -Dlaunch.intent=evsavel://poi/187  a VIEW intent (deep link)
 * mvn -B -q test -Dtest=Launch -Dlaunch.activity=com.evsavel.app.PoiViewActivity -Dlaunch.extras=id=187
 * mvn -B -q test -Dtest=Launch -Dlaunch.activity=com.evsavel.app.features.aroundme.AroundMeActivity -Dlaunch.location=41.40,2.17
 * </pre>
 * It starts the API stand-in server, the Application and the activity, lets the main looper run,
 * prints the visible texts of the screen and writes target/launch.png. With launch.location
 * ("latitude,longitude") the device has its location providers on and is at that position.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class Launch {

    @Test
    public void launch() throws Exception {
        StubServer.shared();
        String position = System.getProperty("launch.location");
        if (position != null && !position.isEmpty()) {
            locate(position);
        }
        Intent intent = intent();
        System.out.println("launch: " + intent);
        Activity shown = start(intent);
        // what the started screen starts in turn comes to the front, as on a device
        for (int hop = 0; hop < 5; hop++) {
            Intent next = Shadows.shadowOf(shown).getNextStartedActivity();
            if (next == null) break;
            System.out.println("started: " + next);
            shown = start(next);
        }
        View root = shown.getWindow().getDecorView();
        System.out.println("activity: " + shown.getClass().getName());
        printTexts(root);
        writePng(root);
    }

    private static Activity start(Intent intent) throws Exception {
        ActivityController<Activity> controller = Robolectric.buildActivity(activityClass(intent), intent);
        controller.setup();
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        return controller.get();
    }

    /** The device's part: its GPS and network providers on, both at the position "latitude,longitude". */
    private static void locate(String position) {
        String[] latLng = position.split(",");
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location fix = new Location(provider);
            fix.setLatitude(Double.parseDouble(latLng[0].trim()));
            fix.setLongitude(Double.parseDouble(latLng[1].trim()));
            fix.setTime(System.currentTimeMillis());
            Shadows.shadowOf(manager).setProviderEnabled(provider, true);
            Shadows.shadowOf(manager).simulateLocation(fix);
        }
        System.out.println("location: " + position);
    }

    private static Intent intent() {
        String uri = System.getProperty("launch.intent");
        String activity = System.getProperty("launch.activity");
        Intent intent;
        if (uri != null && !uri.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        } else if (activity != null && !activity.isEmpty()) {
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), activity);
        } else {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        }
        String extras = System.getProperty("launch.extras");
        if (extras != null && !extras.isEmpty()) {
            for (String kv : extras.split(",")) {
                String[] p = kv.split("=", 2);
                intent.putExtra(p[0], p.length > 1 ? p[1] : "");
            }
        }
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        return intent;
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> activityClass(Intent intent) throws ClassNotFoundException {
        ComponentName component = intent.getComponent();
        if (component == null) {
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(intent, 0);
            if (found.isEmpty()) throw new IllegalStateException("no activity for " + intent);
            component = new ComponentName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
            intent.setComponent(component);
        }
        return (Class<Activity>) Class.forName(component.getClassName());
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) System.out.println("  text: " + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }

    private static void writePng(View root) throws Exception {
        int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/launch.png (" + w + "x" + h + ")");
    }
}
