package ots.tarotapp.freetarotreading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.freetarotreading.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import ots.tarotapp.freetarotreading.Activity.MainActivity;
import ots.tarotapp.freetarotreading.Activity.Splash;
import ots.tarotapp.freetarotreading.Services.AlarmService;

/**
 * Test helper: drives the app as a user would under Robolectric, across screens and through the
 * stand-in servers.
 */
public class AppHost {

    /** Lets the main thread and the network threads run until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The app's start: Splash, then the home screen. */
    public static MainActivity home() {
        return next(Robolectric.buildActivity(Splash.class).setup().get(), MainActivity.class);
    }

    /** Taps a tile of the home grid and opens the screen it starts. */
    public static <T extends Activity> T tile(MainActivity home, int position, Class<T> screen) {
        GridView tiles = home.findViewById(R.id.gridview);
        tiles.performItemClick(null, position, 0);
        return next(home, screen);
    }

    /** The text a share hands to the chooser that the screen started last. */
    public static String shared(Activity from) {
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Opens the screen that the given one started last, as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The text of a RecyclerView row whose view is one TextView, once the list is laid out. */
    public static CharSequence rowText(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView).getText();
    }

    /** Runs each AlarmService intent the context started, one after the other, as Android would. */
    public static void runAlarmService(ContextWrapper from) {
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(AlarmService.class.getName())) {
                AlarmService service = Robolectric.buildIntentService(AlarmService.class, intent).create().startCommand(0, 1).get();
                waitFor("AlarmService", () -> shadowOf(service).isStoppedBySelf());
            }
        }
    }

    /** A finger's tap on a RecyclerView row. */
    public static void tapRow(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on a button or other view, past ButterKnife's debounce. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
