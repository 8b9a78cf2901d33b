package com.prilavex.nightanalogclock;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.prilavex.nightanalogclock.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import bindings.ActivityMainBinding;

/**
 * The start: plays the host and launches one entry point as Android would, runs a few frames, saves
 * what shows to target/screens/&lt;entry&gt;.png and prints a one-line summary.
 * {@code mvn -B -q test -Dtest=Start -Dstart=<entry>}; entries: main, page=N (0..12).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        String entry = System.getProperty("start", "main");
        String summary;
        View screen;
        if (entry.equals("main") || entry.startsWith("page=")) {
            // the launcher's intent, as the home screen sends it; page=N then swipes to page N
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
            ActivityMainBinding binding = (ActivityMainBinding) activity.getBinding();
            int page = entry.equals("main") ? 0 : Integer.parseInt(entry.substring(5));
            binding.vpClocks.setCurrentItem(page, false);
            frames(10);
            screen = activity.getWindow().getDecorView();
            summary = "MainActivity: page " + page + " of " + binding.vpClocks.getAdapter().getItemCount()
                    + " (" + activity.getSupportFragmentManager().findFragmentByTag("f" + page).getClass().getSimpleName()
                    + "), drawer " + (binding.drawerLayout.isDrawerOpen(binding.viewMenu) ? "open" : "closed");
        } else {
            throw new IllegalArgumentException("unknown entry: " + entry + " (main, page=N)");
        }
        File png = save(screen, entry);
        System.out.println("start " + entry + ": " + summary + " -> " + png);
    }

    /** Lets the app run: its background loops draw, the main thread takes their frames. */
    static void frames(int count) throws InterruptedException {
        for (int i = 0; i < count; i++) {
            Thread.sleep(100);
            SystemClock.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static File save(View view, String entry) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + entry + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
