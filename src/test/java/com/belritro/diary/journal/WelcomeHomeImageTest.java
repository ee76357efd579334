/*
 * Exercises two image flows: the launch screen's welcome picture and the Home tab's header
 * picture. writePicture makes solid-colour PNGs of a known size, which are handed to the screen as
 * the picker's result and then passed through UCropActivity. The crop result is routed back by
 * hand with receiveResult, and the expected bitmap sizes follow from each crop ratio. cells and
 * cell force a full window layout so the RecyclerViews bind their holders, and waitFor polls with
 * real sleeps for work that finishes off the main thread. Store values and the header file persist
 * across tests in the JVM, so restoreDefaults resets them after each test.
 */
package com.belritro.diary.journal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.datastore.DataStoreCore;
import com.belritro.diary.launch.LaunchActivity;
import com.belritro.diary.launch.LaunchAnimView;
import com.belritro.diarybook.main.databinding.DiaryMainBinding;
import com.belritro.diarybook.main.databinding.DiarySettingsBinding;
import com.belritro.diarybook.main.databinding.QuoteHomeBinding;
import com.belritro.diarybook.main.databinding.ThemeImageListBinding;
import com.belritro.diarybook.main.ui.home.HomeFragment;
import com.belritro.diarybook.main.ui.home.HomeTopImageEditActivity;
import com.belritro.diarybook.main.ui.main.MainActivity;
import com.belritro.diarybook.main.ui.more.settings.SettingsActivity;
import com.belritro.diarybook.main.ui.more.settings.WelcomeImageSettingActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import onboarding.WelcomeImageModel;
import stats.WelcomeImageStore;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * More → settings → welcome image: the two bundled images show; a day image picked with the add
 * button and cropped 9:16 joins the day list; tapping images changes the selection, which is kept (the store and a
 * new screen) and the launch screen then shows the chosen image. Home → the top image editor: an
 * image picked and cropped 5:4 and a text, saved, show in the Home tab's header, also after a
 * restart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class WelcomeHomeImageTest {

    /**
     * The colours only fill the pictures; the assertions check their sizes.
     */
    private static final int WELCOME_GREEN = Color.rgb(30, 190, 60);
    private static final int HOME_BLUE = Color.rgb(40, 60, 200);

    /** The stores outlive a test in this JVM: leave the images as a new user has them. */
    @After
    public void restoreDefaults() {
        DataStoreCore store = DataStoreCore.getInstance();
        // Resets every key these tests write and deletes the header file. The home test relies on
        // this, since it first asserts that there is no header image.
        store.putString(WelcomeImageStore.KEY, "");
        store.putBoolean("isHomeTopImageCustom", false);
        store.putString("HomeTopImageCustomText", "");
        store.putBoolean("last_app_open_is_day", true);
        new File(app.font.HomeImageStorage.getHomeTopImagePath()).delete();
        idle();
    }

    @Test
    public void welcomeImageIsAddedChosenKeptAndShownAtLaunch() throws Exception {
        // Also cleared before the test, so its starting state does not depend on which tests ran
        // earlier in this JVM.
        DataStoreCore.getInstance().putString(WelcomeImageStore.KEY, "");
        MainActivity main = startMain().get();
        SettingsActivity settings = open(main, R.id.v_, SettingsActivity.class).get();
        ((DiarySettingsBinding) settings.getBinding()).welcomeImageStyleSelect.getRoot().performClick();
        idle();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertNotNull("the welcome image item opened nothing", intent);
        assertEquals(WelcomeImageSettingActivity.class.getName(), intent.getComponent().getClassName());
        WelcomeImageSettingActivity screen = Robolectric.buildActivity(WelcomeImageSettingActivity.class, intent).setup().get();
        ThemeImageListBinding lists = (ThemeImageListBinding) screen.getBinding();
        RecyclerView day = lists.dayImageList;
        RecyclerView night = lists.nightImageList;

        // The bundled day and night images show, selected, each followed by the add button.
        waitFor(() -> cells(day) == 2 && cells(night) == 2);
        WelcomeImageModel bundledDay = (WelcomeImageModel) screen.mDayImageAdapter.data.get(0);
        assertEquals("wel_day_2.webp", bundledDay.getAssetFileName());
        assertEquals("wel_night_2.webp", ((WelcomeImageModel) screen.mNightImageAdapter.data.get(0)).getAssetFileName());
        assertImageCell(day, 0, true);
        assertImageCell(night, 0, true);
        assertAddCell(day, 1);
        assertAddCell(night, 1);

        // The day list's add button opens the picker; it hands back a green PNG.
        cell(day, 1).findViewById(R.id.image_add_btn).performClick();
        idle();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("the picker did not open", pick);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picture = writePicture("welcome", 60, 80, WELCOME_GREEN);
        // The picker's result carries the PNG as a file Uri in its data.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idle();

        // The crop screen cuts it to the 9:16 screen shape; its result (request 69) adds it.
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("the crop screen did not open", crop);
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        // setup() runs the crop straight away, so the result code can be read from the shadow
        // without further steps.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(screen).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // Three day cells: the bundled image, the new one inserted before the add button, and the
        // add button now at index 2.
        waitFor(() -> cells(day) == 3);
        WelcomeImageModel added = (WelcomeImageModel) screen.mDayImageAdapter.data.get(1);
        assertTrue(added.isDay());
        assertFalse(added.isSelected());
        String addedPath = added.getFilePath();
        assertNotNull(addedPath);
        assertTrue(addedPath, new File(addedPath.replace("file://", "")).exists());
        assertEquals(2, cells(night));
        assertImageCell(day, 1, false);
        assertAddCell(day, 2);

        // The new image is chosen and the bundled day image left out.
        cell(day, 1).findViewById(R.id.image_view).performClick();
        idle();
        cell(day, 0).findViewById(R.id.image_view).performClick();
        idle();
        assertImageCell(day, 0, false);
        assertImageCell(day, 1, true);

        // Kept: the store and a new screen have the choice.
        List<String> chosenDay = new ArrayList<>();
        // The store must now hold exactly one selected day image, the added one.
        for (WelcomeImageModel m : WelcomeImageStore.getImages()) {
            if (m.isDay() && m.isSelected()) chosenDay.add(m.getFilePath());
        }
        assertEquals(List.of(addedPath), chosenDay);
        // A fresh screen built from a plain intent reads the store again, so the selection
        // survives a new screen.
        WelcomeImageSettingActivity again = Robolectric.buildActivity(WelcomeImageSettingActivity.class,
                new Intent(main, WelcomeImageSettingActivity.class)).setup().get();
        RecyclerView againDay = ((ThemeImageListBinding) again.getBinding()).dayImageList;
        waitFor(() -> cells(againDay) == 3);
        assertImageCell(againDay, 0, false);
        assertImageCell(againDay, 1, true);
        assertEquals(addedPath, ((WelcomeImageModel) again.mDayImageAdapter.data.get(1)).getFilePath());

        // The next launch (the last one was by day) shows the chosen image as its day picture.
        DataStoreCore.getInstance().putBoolean("last_app_open_is_day", true);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        LaunchAnimView anim = find(launch.getWindow().getDecorView(), LaunchAnimView.class);
        assertNotNull("no launch animation", anim);
        waitFor(() -> anim.getMDayBgImage().getDrawable() != null);
        // The picked 60×80 picture cropped to 9:16 keeps its full height of 80 and a width of
        // 80×9/16 = 45. A 45×80 bitmap therefore proves the launch shows the added image and not a
        // bundled one.
        assertPicture(anim.getMDayBgImage().getDrawable(), 45, 80);
        // Lets the launch screen's timed work run out, as it does in startMain.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
    }

    @Test
    public void homeTopImageIsPickedCroppedSavedAndShownAfterRestart() throws Exception {
        assertFalse(app.font.HomeImageStorage.hasHomeTopImage());
        ActivityController<MainActivity> mainScreen = startMain();
        MainActivity main = mainScreen.get();
        main.findViewById(R.id.main_bottom_bar_tab1).performClick();
        idle();
        DiaryMainBinding header = (DiaryMainBinding) home(main).getBinding();
        header.btnQuoteImageEdit.performClick();
        idle();
        // The header's edit screen is started for a result, which is handed back to main further
        // down.
        ShadowActivity.IntentForResult edit = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull("the header's edit button opened nothing", edit);
        assertEquals(HomeTopImageEditActivity.class.getName(), edit.intent.getComponent().getClassName());
        ActivityController<HomeTopImageEditActivity> editScreen =
                Robolectric.buildActivity(HomeTopImageEditActivity.class, edit.intent).setup();
        HomeTopImageEditActivity editor = editScreen.get();
        idle();
        QuoteHomeBinding b = (QuoteHomeBinding) editor.getBinding();
        SwitchCompat custom = b.homeTopImageCustomStatusSwitch;
        assertFalse(custom.isChecked());
        // The custom-image area stays hidden while the switch is off.
        assertEquals(View.GONE, b.homeTopImageCustomLayout.getVisibility());

        // Switching the own image on opens the picker (no image yet); it hands back a blue PNG as a
        // documents provider's address, with no file path.
        custom.performClick();
        idle();
        assertTrue(custom.isChecked());
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertNotNull("the picker did not open", pick);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picture = writePicture("home", 100, 60, HOME_BLUE);
        Uri picked = DocumentsProviderStandIn.serve(picture, "IMG_0042.png");
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        idle();

        // The crop screen cuts it to 5:4 into the home top image file.
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        assertNotNull("the crop screen did not open", crop);
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        Uri output = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The crop's output URI is the header image file itself, so a successful crop writes
        // straight to the file that hasHomeTopImage checks.
        assertEquals(app.font.HomeImageStorage.getHomeTopImagePath(), output.getPath());
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        // UCropActivity finishes during setup() with its result already set.
        assertTrue(cropper.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(editor).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        assertTrue(app.font.HomeImageStorage.hasHomeTopImage());
        waitFor(() -> b.quoteBgImage.getDrawable() != null);
        assertEquals(View.VISIBLE, b.homeTopImageCustomLayout.getVisibility());
        // The 100×60 picture cropped to 5:4 keeps its height of 60 and a width of 60×5/4 = 75.
        assertPicture(b.quoteBgImage.getDrawable(), 75, 60);

        // A text over it, then "done": kept, and the editor closes with OK.
        b.quoteEditText.setText("Morning pages");
        // Text typed into quoteEditText shows in quoteContentText at once.
        assertEquals("Morning pages", b.quoteContentText.getText().toString());
        assertTrue(editor.getToolbar().getMenu().performIdentifierAction(R.id.action_done, 0));
        idle();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertTrue(DataStoreCore.getInstance().getBoolean("isHomeTopImageCustom", false));
        assertEquals("Morning pages", DataStoreCore.getInstance().getString("HomeTopImageCustomText", ""));

        // The Home tab's header shows it at once ...
        shadowOf(main).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // A width of 75 tells the new picture apart from whatever drawable the header showed
        // before the result arrived.
        waitFor(() -> header.quoteBgImage.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) header.quoteBgImage.getDrawable()).getBitmap().getWidth() == 75);
        assertPicture(header.quoteBgImage.getDrawable(), 75, 60);
        assertEquals("Morning pages", header.quoteContentText.getText().toString());

        // ... and after a restart.
        mainScreen.pause().stop().destroy();
        MainActivity restarted = startMain().get();
        restarted.findViewById(R.id.main_bottom_bar_tab1).performClick();
        idle();
        DiaryMainBinding restartedHeader = (DiaryMainBinding) home(restarted).getBinding();
        waitFor(() -> restartedHeader.quoteBgImage.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) restartedHeader.quoteBgImage.getDrawable()).getBitmap().getWidth() == 75);
        assertPicture(restartedHeader.quoteBgImage.getDrawable(), 75, 60);
        assertEquals("Morning pages", restartedHeader.quoteContentText.getText().toString());
        // With a custom text, no author line is shown.
        assertEquals(View.GONE, restartedHeader.quoteAuthorText.getVisibility());
    }

    /**
     * Returns the visible HomeFragment. It throws if the Home tab is not the one showing.
     */
    private static HomeFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment && f.isVisible()) return (HomeFragment) f;
        }
        throw new AssertionError("no Home tab");
    }

    /** A bitmap of the size (the bundled and the picked pictures differ in size). */
    private static void assertPicture(Drawable drawable, int width, int height) {
        assertTrue(String.valueOf(drawable), drawable instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        assertEquals(width, bitmap.getWidth());
        assertEquals(height, bitmap.getHeight());
    }

    private static File writePicture(String name, int width, int height, int colour) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        // nanoTime makes every file name new, so a picture never reuses a file left in the cache
        // directory by an earlier call.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + "_" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // compress returns false on failure. PNG is lossless, so the quality value of 100 has
            // no effect.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        return file;
    }

    private static int cells(RecyclerView list) {
        layOut(list);
        // Counts adapter items after a layout. It gives 0 while no adapter is set, so waitFor can
        // poll before the list is ready.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * findViewHolderForAdapterPosition finds only holders that are laid out, so the layout runs
     * first. A null holder fails with the position in the message.
     */
    private static View cell(RecyclerView list, int position) {
        layOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no cell " + position, holder);
        return holder.itemView;
    }

    private static void assertImageCell(RecyclerView list, int position, boolean selected) {
        View cell = cell(list, position);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.image_view).getVisibility());
        assertEquals(View.GONE, cell.findViewById(R.id.image_add_btn).getVisibility());
        // The selected mark shows only on a selected cell.
        assertEquals(selected ? View.VISIBLE : View.GONE, cell.findViewById(R.id.image_view_selected).getVisibility());
    }

    private static void assertAddCell(RecyclerView list, int position) {
        View cell = cell(list, position);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.image_add_btn).getVisibility());
        assertEquals(View.GONE, cell.findViewById(R.id.image_view).getVisibility());
    }

    private static void layOut(View view) {
        idle();
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1440);
        idle();
    }

    /**
     * Pre-order search that returns the first view of the type, testing the view itself before its
     * children.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static ActivityController<MainActivity> startMain() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Fifteen virtual seconds let the launcher's delayed start of MainActivity fire before the
        // intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        Intent next = shadowOf(launch).getNextStartedActivity();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        idle();
        return main;
    }

    /** More tab, then the item: the screen it starts. */
    private static <T extends FragmentActivity> ActivityController<T> open(MainActivity main, int item, Class<T> screen) {
        // Opens the More tab first, so the item's view is on screen when it is clicked.
        main.findViewById(R.id.sv).performClick();
        idle();
        main.findViewById(item).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull("the item opened nothing", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        idle();
        return controller;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The condition is tested before each pass, so one that is already true returns without
     * sleeping. At most 300 passes of 20 ms each gives about six seconds of real waiting.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
        assertTrue("timed out", done.getAsBoolean());
    }
}
