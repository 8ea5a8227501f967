/*
 * Tests the sticker picker that the app launches, using StartApp's helpers to launch it, let
 * loading settle and find the twelve image slots, their progress bars and the five tab icons.
 * Expected slot contents come from listing the same emoji/<category> asset folders, twelve names
 * to a page, so no file names are fixed here. Colours are checked by comparing MULTIPLY
 * PorterDuffColorFilters by value.
 */
package com.pelvavex.photosuit;

import static com.pelvavex.photosuit.StartApp.launch;
import static com.pelvavex.photosuit.StartApp.settle;
import static com.pelvavex.photosuit.StartApp.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.fashion.tattoo.my.photo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StickerActivityTest {

    /**
     * Tab ids are built from these names: frm_<name>_emoji to click and img_<name>_emoji to check.
     */
    private static final String[] CATEGORIES = {"smiley", "nature", "objects", "places", "symbols"};
    private static final int THEME = Color.parseColor("#4DB6AC");

    @Test
    public void opensOnTheFirstPlacesPage() throws Exception {
        Activity activity = launch().get();

        assertHighlighted(activity, "places", THEME);
        // Throws NullPointerException if no dialog was ever shown, so it also checks that a
        // loading dialog appeared and was then dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertPage(activity, "places", 0);
        // The first AnalyticsTracker line must name the sticker screen.
        assertTrue(ShadowLog.getLogsForTag("AnalyticsTracker").get(0).msg.contains("Sticker"));
    }

    @Test
    public void anEmptyFolderStopsLoadingOnAnEmptyPage() throws Exception {
        // EmptyFolders lists no stickers, yet the loading dialog must still close and slot 1 must
        // stay untagged.
        Activity activity = Robolectric.buildActivity(EmptyFolders.class).setup().get();
        settle(activity);

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(view(activity, "image", 1).getTag());
    }

    @Test
    public void eachTabShowsTheFirstPageOfItsFolder() throws Exception {
        Activity activity = launch().get();

        for (String category : CATEGORIES) {
            // A tab click must go to page 0 of its folder, whatever page was showing.
            click(activity, "frm_" + category + "_emoji");
            assertHighlighted(activity, category, THEME);
            assertPage(activity, category, 0);
        }
    }

    @Test
    public void nextPagesThroughEveryCategoryInTurn() throws Exception {
        Activity activity = launch().get();
        // From places page 0, next goes to places 12 and then to a new folder, so places and
        // smiley each have 13 to 24 names, and objects, symbols and nature have at most 12, since
        // next leaves them after page 0.
        String[] folders = {"places", "objects", "symbols", "nature", "smiley", "smiley", "places"};
        int[] starts = {12, 0, 0, 0, 0, 12, 0};

        for (int step = 0; step < folders.length; step++) {
            click(activity, "frm_next");
            assertHighlighted(activity, folders[step], THEME);
            assertPage(activity, folders[step], starts[step]);
        }
    }

    @Test
    public void previousGoesBackAPageThenToTheLastPageOfTheCategoryBefore() throws Exception {
        Activity activity = launch().get();
        click(activity, "frm_next");

        click(activity, "frm_previous");
        assertPage(activity, "places", 0);

        // Going back before places page 0 reaches smiley, the folder before it in next's order, on
        // its last page, which starts at 12.
        click(activity, "frm_previous");
        assertHighlighted(activity, "smiley", THEME);
        assertPage(activity, "smiley", 12);
    }

    @Test
    public void aFilledSlotOpensItsStickerInTheEditor() throws Exception {
        Activity activity = launch().get();

        // Slot 2 of places page 0 holds index 1, hence names("places")[1].
        view(activity, "image", 2).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(StikerEdit.class.getName(), started.getComponent().getClassName());
        assertEquals("assets://emoji/places/" + names("places")[1], started.getStringExtra("sticker_path"));
        assertTrue(activity.isFinishing());

        // Robolectric records startActivity without running it, so the intent is replayed into a
        // new StikerEdit, and the test waits for the image loader to set a drawable.
        Activity editor = Robolectric.buildActivity(StikerEdit.class, started).setup().get();
        ImageView sticker = editor.findViewById(R.id.img_sticker);
        settle(() -> sticker.getDrawable() != null);
        assertTrue(sticker.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void anEmptySlotOpensNothing() throws Exception {
        Activity activity = launch().get();
        // This shows places page 12, where slot 3 would be index 14; it must be empty, so places
        // has 13 or 14 names.
        click(activity, "frm_next");

        view(activity, "image", 3).performClick();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("StickerActivity").stream().anyMatch(log -> log.msg.equals("No photo")));
    }

    @Test
    public void theBannerShowsUnlessAdsAreOff() throws Exception {
        ViewGroup adLayout = launch().get().findViewById(R.id.adLayout);
        // With ads on, adLayout holds exactly the banner, and loadAd must have made it visible.
        assertEquals(1, adLayout.getChildCount());
        assertEquals(View.VISIBLE, adLayout.getChildAt(0).getVisibility());

        // commit writes synchronously, so the second launch reads false and must add no banner.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("APP_AD_ENABLED", false).commit();
        adLayout = launch().get().findViewById(R.id.adLayout);
        assertEquals(0, adLayout.getChildCount());
    }

    @Test
    public void theThemePreferenceColoursTabsAndProgressBars() throws Exception {
        // #FF0000 equals Color.RED, which the assertions below expect.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("APP_COLOR_THEME", "#FF0000").commit();
        Activity activity = launch().get();

        assertHighlighted(activity, "places", Color.RED);
        // The first child of the dialog's content is its spinner.
        ViewGroup loading = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertEquals(multiply(Color.RED), tint((ProgressBar) loading.getChildAt(0)));
        assertEquals(multiply(Color.RED), tint((ProgressBar) view(activity, "progressBar", 1)));

        // A tab switch must keep the preference colour rather than use THEME.
        click(activity, "frm_nature_emoji");
        assertHighlighted(activity, "nature", Color.RED);
    }

    @Test
    public void closingClearsTheSlots() throws Exception {
        ActivityController<? extends Activity> controller = launch();

        controller.pause().stop().destroy();

        for (int slot = 1; slot <= 12; slot++) {
            assertNull(((ImageView) view(controller.get(), "image", slot)).getDrawable());
        }
    }

    /** The picker over the framework's assets, where each emoji folder lists empty. */
    public static class EmptyFolders extends StickerActivity {
        @Override
        public AssetManager getAssets() {
            return Resources.getSystem().getAssets();
        }
    }

    private static void click(Activity activity, String id) throws InterruptedException {
        view(activity, id).performClick();
        settle(activity);
    }

    private static String[] names(String category) throws Exception {
        return RuntimeEnvironment.getApplication().getAssets().list("emoji/" + category);
    }

    /** Slots 1-12 hold the folder's names from start on, each with its image, and empty slots no tag. */
    private static void assertPage(Activity activity, String category, int start) throws Exception {
        String[] names = names(category);
        for (int slot = 1; slot <= 12; slot++) {
            ImageView thumb = (ImageView) view(activity, "image", slot);
            // Slot s shows index start + s - 1, so with start 12, slot 1 expects names[12], and
            // past the end it expects a null tag.
            String expected = start + slot - 1 < names.length ? names[start + slot - 1] : null;
            assertEquals("slot " + slot, expected, thumb.getTag());
            if (expected != null) {
                // A filled slot must show a loaded image, not the transperent_full resource.
                assertNotEquals(R.drawable.transperent_full,
                        shadowOf(thumb.getDrawable()).getCreatedFromResId());
            }
            assertEquals(View.GONE, view(activity, "progressBar", slot).getVisibility());
        }
    }

    /** The category's tab icon carries the colour, the other four white. */
    private static void assertHighlighted(Activity activity, String selected, int color) {
        for (String category : CATEGORIES) {
            ImageView icon = (ImageView) view(activity, "img_" + category + "_emoji");
            // Filter equality checks colour and mode, so each icon needs exactly a MULTIPLY
            // filter: the given colour on the selected tab and white elsewhere.
            assertEquals(category, multiply(category.equals(selected) ? color : Color.WHITE), icon.getColorFilter());
        }
    }

    private static ColorFilter tint(ProgressBar bar) {
        return bar.getIndeterminateDrawable().getCurrent().getColorFilter();
    }

    private static PorterDuffColorFilter multiply(int color) {
        return new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }
}
