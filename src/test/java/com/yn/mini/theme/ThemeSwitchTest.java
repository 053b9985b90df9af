/*
 * Checks the theme store and the theme-switch screen: first-use seeding, selection and deletion
 * rules, applying a theme with a blur level, and adding a theme from a picked image. Native
 * graphics mode gives bitmaps real pixels for the saved backgrounds. The screen builds its list
 * off the main thread, so the helpers mix real sleeps with main-looper idling. The item helper
 * lays the list out before each row lookup.
 */
package com.yn.mini.theme;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.squareup.otto.Subscribe;
import com.yn.mini.MiniApp;
import com.yn.mini.R;
import com.yn.mini.event.ThemeSwitchEvent;
import com.yn.mini.model.theme.Theme;
import com.yn.mini.model.theme.ThemeManager;
import com.yn.mini.AppSingletons;
import com.yn.mini.util.AppPreference;
import com.yn.mini.util.BusProvider;
import com.yn.mini.view.ThemeSwitchActivity1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeSwitchTest {
    /**
     * Filled by onThemeSwitch while the test is registered with the bus; applying a theme should
     * post exactly one event.
     */
    private final List<ThemeSwitchEvent> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppSingletons.reset();
    }

    @Subscribe
    public void onThemeSwitch(ThemeSwitchEvent event) {
        events.add(event);
    }

    @Test
    public void firstUseSeedsThreeThemesWithTheDefaultSelected() {
        // Themes are kept per style mode, so every lookup uses the mode stored in preferences.
        int mode = AppPreference.getInstance(RuntimeEnvironment.getApplication()).getStyleMode();
        List<Theme> themes = ThemeManager.getInstance().getThemes(mode);
        assertEquals(3, themes.size());
        Theme selected = ThemeManager.getInstance().getThemeSelected(mode);
        assertTrue(selected.getIsDefault());
        // The selected seeded theme's font colour reads back as 1.
        assertEquals(1, ThemeManager.getInstance().getThemeSelectedFontColor(mode));
        // a second call seeds nothing more
        assertEquals(3, ThemeManager.getInstance().getThemes(mode).size());
        // selecting another theme leaves one selected; the default is never deleted
        Theme added = new Theme().setMMode(mode).setIsSelected(true).setIsDefault(false).setMBlurVague(ThemeManager.DEFAULT_VAGUE);
        // Inserting a theme marked selected moves the selection from the default to it.
        ThemeManager.getInstance().insert(added);
        assertEquals(added.getId(), ThemeManager.getInstance().getThemeSelected(mode).getId());
        // Deleting the default leaves a count of 4, the three seeded themes plus the added one.
        ThemeManager.getInstance().delete(selected);
        assertEquals(4, ThemeManager.getInstance().getThemes(mode).size());
    }

    @Test
    public void pickingAThemeWithABlurStoresItAndTellsTheBrowser() throws Exception {
        BusProvider.getInstance().register(this);
        try {
            // the browser seeds the themes before this screen can be opened; seeding from two threads at once races
            ThemeManager.getInstance().getThemeSelected(AppPreference.getInstance(RuntimeEnvironment.getApplication()).getStyleMode());
            ThemeSwitchActivity1 activity = Robolectric.buildActivity(ThemeSwitchActivity1.class).setup().get();
            RecyclerView list = activity.findViewById(R.id.rv_theme_options);
            waitFor(list);
            assertEquals(4, list.getAdapter().getItemCount()); // three themes and the add tile
            int mode = AppPreference.getInstance(activity).getStyleMode();
            // The id of the theme at index 1 is kept so the test can later check that it became
            // the selected one.
            long second = ThemeManager.getInstance().getThemes(mode).get(1).getId();

            // Picks the theme at position 1 before setting its blur.
            item(list, 1).findViewById(R.id.iv_img).performClick();
            SeekBar seekBar = activity.findViewById(R.id.seekBar);
            seekBar.setProgress(40);
            // setProgress alone does not fire onStopTrackingTouch, so the listener is called
            // directly, as a finished drag would call it. The label then shows the level, here
            // 40%.
            shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
            assertEquals("40%", ((TextView) activity.findViewById(R.id.tv_vague)).getText().toString());
            settle();

            activity.findViewById(R.id.tv_use_this_theme).performClick();
            settle();
            assertTrue(activity.isFinishing());
            assertEquals(1, events.size());
            // The reset comes before the read-back, so the checks below read the stored selection
            // through fresh singletons rather than the ones the screen used.
            AppSingletons.reset();
            Theme stored = ThemeManager.getInstance().getThemeSelected(mode);
            assertEquals(second, (long) stored.getId());
            assertEquals(40, stored.getMBlurVague());
            // The blurred background is saved as a file whose path the theme keeps.
            assertTrue(new File(stored.getBackgroundResEnd()).isFile());
            assertNotNull(MiniApp.getInstance().getBitmapBg()); // the picture the browser shows
        } finally {
            BusProvider.getInstance().unregister(this);
        }
    }

    @Test
    public void aPickedImageBecomesANewThemeThatCanBeDeleted() throws Exception {
        ThemeSwitchActivity1 activity = Robolectric.buildActivity(ThemeSwitchActivity1.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_theme_options);
        waitFor(list);
        // Position 3 is the add tile after the three seeded themes; clicking it opens the image
        // picker for a result.
        item(list, 3).findViewById(R.id.iv_img).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(ThemeSwitchActivity1.IMAGE_PICKER, picker.requestCode);

        // The picked image is a real 60 by 80 PNG in the cache dir, since the screen reads the
        // file at the item's path.
        File picture = new File(activity.getCacheDir(), "picture.png");
        Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 80, 40));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = picture.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // Results are not delivered by themselves, so the picker's reply, carrying one ImageItem,
        // is handed to the screen.
        shadowOf(activity).receiveResult(picker.intent, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        settle();
        // The new theme lands at position 3, ahead of the add tile, and is shown selected.
        assertEquals(5, list.getAdapter().getItemCount());
        View added = item(list, 3);
        assertEquals(View.VISIBLE, added.findViewById(R.id.iv_tag_selected).getVisibility());

        // the selected one is refused; after selecting another, the dialog deletes it
        item(list, 0).findViewById(R.id.iv_img).performClick();
        // Position 0 was selected first, so the long press on the new theme opens the delete
        // dialog. Confirming removes the theme, and the selection stays on position 0.
        longPress(item(list, 3).findViewById(R.id.iv_img));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, item(list, 0).findViewById(R.id.iv_tag_selected).getVisibility());
        assertFalse(activity.isFinishing());
    }

    /** Lets the screen's list thread and its delayed selection finish. */
    private static void waitFor(RecyclerView list) {
        // Runs up to 100 rounds of a 50 ms real sleep and a looper idle, about five seconds, until
        // the list thread sets the adapter. The sleep gives that thread real time, which idling
        // alone does not.
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            sleep();
            shadowOf(Looper.getMainLooper()).idle();
        }
        settle();
    }

    /**
     * Ten rounds of a 50 ms real sleep and 100 ms of looper time come to about half a second of
     * wall time and one second of looper time. That lets both background threads and delayed posts
     * finish.
     */
    private static void settle() {
        for (int i = 0; i < 10; i++) {
            sleep();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            // Wrapped unchecked so the helpers need no throws clause.
            throw new RuntimeException(e);
        }
    }

    /** A finger held on the view past the long-press time, then lifted. */
    private static void longPress(View view) {
        long down = SystemClock.uptimeMillis();
        // The touch lands at 5,5 in the view's own coordinates. One second of looper time passes
        // the long-press timeout, so the posted long click runs before UP.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // UP keeps the DOWN time, so it ends the same gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View item(RecyclerView list, int position) {
        // Laying the list out at 2000 by 300 on each call binds the rows that fit.
        // findViewHolderForAdapterPosition gives null for a position that is not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 300);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
