/*
 * Presents emoji stickers from five asset folders as a paged grid of twelve thumbnails, and opens
 * the tapped sticker in StikerEdit. Control starts in bindViews, which selects the places category
 * and calls resetCategory. Category tabs and the previous and next frames lead through the select
 * methods and resetCategory into showPage. showPage copies names from the folder arrays into
 * stickerNames or, while the arrays are still empty, starts loadAssetsTask, whose onPostExecute
 * calls showPage again. bindThumbnails then fills the slots of currentPage through Universal Image
 * Loader, and releaseThumbnails blanks them before every page. The category flags, stickerNames,
 * itemCount, currentPage and assetDir are shared by all these methods, so a category change must
 * go through resetCategory to clear the old names first.
 */
package com.pelvavex.photosuit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.android.progressview.ProgressView;
import com.fashion.tattoo.my.photo.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.pelvavex.photosuit.analytics.AnalyticsTracker;
import com.pelvavex.photosuit.cache.ImageCache;
import com.pelvavex.photosuit.utils.AppUtils;
import com.pelvavex.photosuit.utils.ErrorLogger;
import com.pelvavex.photosuit.wallpaper.WallpaperUrls;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Paging here wraps across categories. Moving past the last page of one category opens the next
 * category at page 0, and moving before page 0 opens the preceding category at its last page, so
 * the five categories form one ring that the arrows can walk in either direction without ever
 * stopping.
 */
public class StickerActivity extends LocalBaseActivity {

    /**
     * Tag for every ErrorLogger.debug call in this class; getSimpleName yields the runtime class
     * name, so a subclass would log under its own name.
     */
    private String logTag = this.getClass().getSimpleName();
    private ImageCache imageCache = new ImageCache();

    /**
     * Shared by all twelve thumbnails. bindThumbnails stores the sticker name as each slot's tag
     * and releaseThumbnails clears it to null, so the tag is the only link from a tapped view to
     * its sticker.
     */
    View.OnClickListener tagClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            String tag = (String) v.getTag();
            // A null tag means the slot was blanked and not refilled, for example slots 7 to 12 on
            // a last page holding six names, or any slot while the first listing is still running;
            // such taps only log.
            if (tag != null) {
                openSticker(tag);
            } else {
                ErrorLogger.debug(logTag, "No photo");
            }
        }
    };

    /**
     * Shared by the five category frames, which it tells apart by identity against the tab fields
     * assigned in bindViews.
     */
    View.OnClickListener categoryClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            clearSelection();
            if (v == smileyTab) {
                // -2 is not one of the offsets showPage acts on, so currentPage stays at the 0
                // that resetCategory just set, and bindThumbnails treats it as a plain first page.
                selectSmileys(-2);
            } else if (v == natureTab) {
                selectNature(-2);
            } else if (v == objectsTab) {
                selectObjects(-2);
            } else if (v == placesTab) {
                selectPlaces(-2);
            } else if (v == symbolsTab) {
                selectSymbols(-2);
            }
        }
    };

    /**
     * Handles both navigation frames. Paging never stops at an end: from the last page it switches
     * to the next category, and from page 0 it switches to the preceding one.
     */
    View.OnClickListener pageClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // itemCount is 0 while the names are not loaded yet, for example during the first
            // listing; showPage(0) then retries loading from page 0 instead of paging.
            if (itemCount == 0) {
                ErrorLogger.debug(logTag, "total page is " + itemCount);
                showPage(0);
            } else {
                ErrorLogger.debug(logTag, "page number:" + itemCount / pageSize);
                // The last page index is (itemCount - 1) / pageSize. With 30 names that is 29 / 12
                // = 2, so next on page 2 switches category, while next on page 0 or 1 moves one
                // page on.
                if (v == nextFrame) {
                    //next page
                    if (currentPage == ((itemCount - 1) / pageSize)) {
                        enableNextButton();
                        // reloadCategory resets currentPage and stickerNames itself through
                        // resetCategory, so no showPage(1) is needed in this branch.
                        reloadCategory();
                        clearSelection();
                        handlePageChange();
                    } else {
                        enablePreviousButton();
                        enableNextButton();
                        // Offset 1 increments currentPage inside showPage; the names are already
                        // in stickerNames, so the page binds without listing again.
                        showPage(1);
                        clearSelection();
                        handlePageChange();
                    }
                } else if (v == previousFrame) {
                    //previous page
                    if (currentPage == 0) {
                        // reloadLastPage selects the previous category with offset -3, which
                        // bindThumbnails turns into that category's last page once its names are
                        // loaded.
                        reloadLastPage();
                        clearSelection();
                        handlePageChange();
                    } else {
                        enableNextButton();
                        enablePreviousButton();
                        // Offset -1 steps back one page; currentPage cannot drop below 0 here
                        // because page 0 took the branch above.
                        showPage(-1);
                        clearSelection();
                        handlePageChange();
                    }
                }
            }
        }
    };

    //properties
    private int pageSize = 12;
    /**
     * Zero-based index of the shown page. With pageSize 12, page n shows stickerNames entries 12n
     * through 12n + 11, matching the twelve thumbnail and progress bar pairs.
     */
    private int currentPage = 0;
    /**
     * Number of names loaded for the current category, set from stickerNames.size() in showPage. 0
     * means not loaded yet, which is how showPage and the page listener recognise a category that
     * still has to be filled.
     */
    private int itemCount = 0;
    /**
     * Progress bar n sits with thumbnail n; each is shown while its thumbnail's load runs and
     * hidden when that load ends, fails or is cancelled.
     */
    private ProgressBar loadingBar1, loadingBar2, loadingBar3, loadingBar4, loadingBar5, loadingBar6, loadingBar7,
            loadingBar8, loadingBar9, loadingBar10, loadingBar11, loadingBar12;
    /**
     * Sticker file names of the current category in asset listing order; resetCategory empties it
     * and showPage fills it from one of the five arrays.
     */
    private ArrayList<String> stickerNames = new ArrayList<String>();
    /**
     * Folder that WallpaperUrls.getAssetUrl joins with a sticker name, both for thumbnails and in
     * openSticker. showPage sets it per category in the same step that fills stickerNames, so it
     * matches the names being bound.
     */
    private String assetDir = "emoji/smiley";
    /**
     * After bindViews exactly one of these five flags is true, because bindViews and every select
     * method set one and clear the other four; methods test them in differing orders, which gives
     * the same answer only because of that.
     */
    private boolean smileySelected = false;
    private boolean placesSelected = false;
    private boolean objectsSelected = false;
    private boolean symbolsSelected = false;
    private boolean natureSelected = false;
    /**
     * Names listed from each emoji folder. An empty array stands for not listed yet;
     * loadAssetsTask replaces all five in one background pass.
     */
    private String[] smileyFiles = new String[]{};
    private String[] symbolsFiles = new String[]{};
    private String[] placesFiles = new String[]{};
    private String[] objectsFiles = new String[]{};
    private String[] natureFiles = new String[]{};
    /**
     * True while loadAssetsTask's second pass runs showPage, so a folder that lists empty, or could
     * not be listed, is not listed again from there.
     */
    private boolean afterListing = false;
    /**
     * Universal Image Loader singleton, set in initImageLoader and used by bindThumbnails and
     * releaseThumbnails.
     */
    ImageLoader imageLoader;
    /**
     * Loading view created on first use by showLoading and reused afterwards.
     */
    ProgressView progressDialog;

    //wiring elements
    private ImageView previousButton, nextButton, smileyIcon, symbolsIcon, objectsIcon, placesIcon, natureIcon;
    private ImageView thumb1, thumb2, thumb3, thumb4, thumb5, thumb6, thumb7, thumb8, thumb9, thumb10, thumb11, thumb12;
    private FrameLayout previousFrame, nextFrame, smileyTab, symbolsTab, objectsTab, placesTab, natureTab;

    //methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before bindViews, since findViewById finds nothing without the
        // layout.
        setContentView(R.layout.activity_sticker);
        AnalyticsTracker.trackScreen(getAppContext(), "Sticker");
        // initImageLoader must run before bindViews, because bindViews ends in resetCategory and
        // showPage, whose releaseThumbnails calls imageLoader.cancelDisplayTask at once.
        initImageLoader();
        bindViews();
        // Ads load only when AppUtils.isAdEnabled is true; the sticker grid works the same either
        // way.
        if (AppUtils.isAdEnabled(getAppContext())) {
            loadAdView(R.id.adLayout);
            loadAd();
        }
    }

    /**
     * Sets Universal Image Loader up with its default configuration on the first start; later
     * starts reuse it. If getInstance throws, imageLoader stays null and the error is only logged.
     */
    private void initImageLoader() {
        try {
            imageLoader = ImageLoader.getInstance();
            if (!imageLoader.isInited())
                imageLoader.init(ImageLoaderConfiguration.createDefault(getAppContext()));
        } catch (Exception ex) {
            ErrorLogger.error(ex);
        }
    }

    /**
     * Looks up every view, attaches the three listeners, hides the progress bars and tints the
     * controls, then opens the places category on page 0. It must run once per created activity
     * before any paging, because the later methods read the view fields it sets.
     */
    private void bindViews() {

        // Each category frame takes the clicks, while the ImageView inside it only receives tints.
        smileyIcon = findViewById(R.id.img_smiley_emoji);
        smileyTab = findViewById(R.id.frm_smiley_emoji);
        smileyTab.setOnClickListener(categoryClickListener);

        natureIcon = findViewById(R.id.img_nature_emoji);
        natureTab = findViewById(R.id.frm_nature_emoji);
        natureTab.setOnClickListener(categoryClickListener);

        objectsIcon = findViewById(R.id.img_objects_emoji);
        objectsTab = findViewById(R.id.frm_objects_emoji);
        objectsTab.setOnClickListener(categoryClickListener);

        placesIcon = findViewById(R.id.img_places_emoji);
        placesTab = findViewById(R.id.frm_places_emoji);
        placesTab.setOnClickListener(categoryClickListener);

        symbolsIcon = findViewById(R.id.img_symbols_emoji);
        symbolsTab = findViewById(R.id.frm_symbols_emoji);
        symbolsTab.setOnClickListener(categoryClickListener);

        //pagecontrol buttons
        nextButton = findViewById(R.id.img_next);
        // Clicks for both arrows go to the frames; nextButton and previousButton are used only for
        // tinting.
        nextFrame = findViewById(R.id.frm_next);
        nextFrame.setOnClickListener(pageClickListener);

        previousButton = findViewById(R.id.img_previous);
        previousFrame = findViewById(R.id.frm_previous);
        previousFrame.setOnClickListener(pageClickListener);

        // view wiring
        thumb1 = findViewById(R.id.image01);
        // All twelve thumbnails share tagClickListener and differ only by the tag bindThumbnails
        // puts on them.
        thumb1.setOnClickListener(tagClickListener);

        thumb2 = findViewById(R.id.image02);
        thumb2.setOnClickListener(tagClickListener);

        thumb3 = findViewById(R.id.image03);
        thumb3.setOnClickListener(tagClickListener);

        thumb4 = findViewById(R.id.image04);
        thumb4.setOnClickListener(tagClickListener);

        thumb5 = findViewById(R.id.image05);
        thumb5.setOnClickListener(tagClickListener);

        thumb6 = findViewById(R.id.image06);
        thumb6.setOnClickListener(tagClickListener);

        thumb7 = findViewById(R.id.image07);
        thumb7.setOnClickListener(tagClickListener);

        thumb8 = findViewById(R.id.image08);
        thumb8.setOnClickListener(tagClickListener);

        thumb9 = findViewById(R.id.image09);
        thumb9.setOnClickListener(tagClickListener);

        thumb10 = findViewById(R.id.image10);
        thumb10.setOnClickListener(tagClickListener);

        thumb11 = findViewById(R.id.image11);
        thumb11.setOnClickListener(tagClickListener);

        thumb12 = findViewById(R.id.image12);
        thumb12.setOnClickListener(tagClickListener);

        // Bars start GONE so no spinner shows over slots that never get an image; the listeners in
        // bindThumbnails show them only for loads that start.
        loadingBar1 = findViewById(R.id.progressBar01);
        loadingBar1.setVisibility(View.GONE);

        loadingBar2 = findViewById(R.id.progressBar02);
        loadingBar2.setVisibility(View.GONE);

        loadingBar3 = findViewById(R.id.progressBar03);
        loadingBar3.setVisibility(View.GONE);

        loadingBar4 = findViewById(R.id.progressBar04);
        loadingBar4.setVisibility(View.GONE);

        loadingBar5 = findViewById(R.id.progressBar05);
        loadingBar5.setVisibility(View.GONE);

        loadingBar6 = findViewById(R.id.progressBar06);
        loadingBar6.setVisibility(View.GONE);

        loadingBar7 = findViewById(R.id.progressBar07);
        loadingBar7.setVisibility(View.GONE);

        loadingBar8 = findViewById(R.id.progressBar08);
        loadingBar8.setVisibility(View.GONE);

        loadingBar9 = findViewById(R.id.progressBar09);
        loadingBar9.setVisibility(View.GONE);

        loadingBar10 = findViewById(R.id.progressBar10);
        loadingBar10.setVisibility(View.GONE);

        loadingBar11 = findViewById(R.id.progressBar11);
        loadingBar11.setVisibility(View.GONE);

        loadingBar12 = findViewById(R.id.progressBar12);
        loadingBar12.setVisibility(View.GONE);

        // Tinting comes after the bar lookups because tintProgressBars reads every loadingBar
        // field.
        tintProgressBars();

        smileySelected = false;
        // Places is the first category shown; resetCategory below tints its icon from these flags.
        placesSelected = true;
        objectsSelected = false;
        symbolsSelected = false;
        natureSelected = false;

        // -2 leaves currentPage at 0; on a first start the folder arrays are still empty, so this
        // call starts the first listing.
        resetCategory(-2);
    }

    /**
     * Sets both arrow icons to white, which under MULTIPLY leaves their colours unchanged, and
     * tints all twelve spinners with the theme colour from the APP_COLOR_THEME pref, falling back
     * to #4DB6AC. If parseColor rejects the stored string, the exception is logged and the bars
     * keep their untinted drawables while the arrows have already been set.
     */
    public void tintProgressBars() {
        try {
            nextButton.setColorFilter(Color.WHITE,
                    android.graphics.PorterDuff.Mode.MULTIPLY);

            previousButton.setColorFilter(Color.WHITE,
                    android.graphics.PorterDuff.Mode.MULTIPLY);

            String appColorTheme = AppUtils.getPrefString(getAppContext(), "APP_COLOR_THEME", "#4DB6AC");
            int colorInt = Color.parseColor(appColorTheme);

            loadingBar1.getIndeterminateDrawable().setColorFilter(colorInt,
                    PorterDuff.Mode.MULTIPLY);

            loadingBar2.getIndeterminateDrawable().setColorFilter(colorInt,
                    PorterDuff.Mode.MULTIPLY);

            loadingBar3.getIndeterminateDrawable().setColorFilter(colorInt,
                    PorterDuff.Mode.MULTIPLY);

            loadingBar4.getIndeterminateDrawable().setColorFilter(colorInt,
                    PorterDuff.Mode.MULTIPLY);

            loadingBar5.getIndeterminateDrawable().setColorFilter(colorInt,
                    PorterDuff.Mode.MULTIPLY);

            loadingBar6.getIndeterminateDrawable().setColorFilter(colorInt,
                    PorterDuff.Mode.MULTIPLY);

            loadingBar7.getIndeterminateDrawable().setColorFilter(colorInt,
                    PorterDuff.Mode.MULTIPLY);

            loadingBar8.getIndeterminateDrawable().setColorFilter(colorInt,
                    PorterDuff.Mode.MULTIPLY);

            loadingBar9.getIndeterminateDrawable().setColorFilter(colorInt,
                    PorterDuff.Mode.MULTIPLY);

            loadingBar10.getIndeterminateDrawable().setColorFilter(colorInt,
                    PorterDuff.Mode.MULTIPLY);

            loadingBar11.getIndeterminateDrawable().setColorFilter(colorInt,
                    PorterDuff.Mode.MULTIPLY);

            loadingBar12.getIndeterminateDrawable().setColorFilter(colorInt,
                    PorterDuff.Mode.MULTIPLY);

        } catch (Exception ex) {
            ErrorLogger.error(ex);
        }
    }

    /**
     * Resets all five icons to white first, then multiplies only the selected category's icon with
     * the theme colour, so after each category change exactly one icon is highlighted.
     */
    public void tintCategoryIcons() {

        smileyIcon.setColorFilter(Color.WHITE,
                android.graphics.PorterDuff.Mode.MULTIPLY);

        symbolsIcon.setColorFilter(Color.WHITE,
                android.graphics.PorterDuff.Mode.MULTIPLY);

        objectsIcon.setColorFilter(Color.WHITE,
                android.graphics.PorterDuff.Mode.MULTIPLY);

        placesIcon.setColorFilter(Color.WHITE,
                android.graphics.PorterDuff.Mode.MULTIPLY);

        natureIcon.setColorFilter(Color.WHITE,
                android.graphics.PorterDuff.Mode.MULTIPLY);

        String appColorTheme = AppUtils.getPrefString(getAppContext(), "APP_COLOR_THEME", "#4DB6AC");
        int colorInt = Color.parseColor(appColorTheme);

        // Only one branch runs; with exactly one flag true, the order of these tests does not
        // change the result.
        if (smileySelected) {
            smileyIcon.setColorFilter(colorInt,
                    android.graphics.PorterDuff.Mode.MULTIPLY);

        } else if (placesSelected) {
            placesIcon.setColorFilter(colorInt,
                    android.graphics.PorterDuff.Mode.MULTIPLY);

        } else if (objectsSelected) {
            objectsIcon.setColorFilter(colorInt,
                    android.graphics.PorterDuff.Mode.MULTIPLY);

        } else if (symbolsSelected) {
            symbolsIcon.setColorFilter(colorInt,
                    android.graphics.PorterDuff.Mode.MULTIPLY);

        } else if (natureSelected) {
            natureIcon.setColorFilter(colorInt,
                    android.graphics.PorterDuff.Mode.MULTIPLY);

        }

    }

    /**
     * Builds the URL from assetDir and the name the same way bindThumbnails built the thumbnail,
     * and passes it to StikerEdit under the extra key sticker_path. finish() removes this picker
     * from the back stack, so leaving the editor does not return to it. If building the URL or
     * starting the activity throws, the error is logged and the picker stays open.
     */
    private void openSticker(String stickerName) {

        try {
            Intent intent = new Intent(this.getApplicationContext(),
                    StikerEdit.class);
            String uri = WallpaperUrls.getAssetUrl(getAppContext(), assetDir, stickerName);
            intent.putExtra("sticker_path", uri);
            startActivity(intent);
            finish();
        } catch (Exception ex) {

            ErrorLogger.error(ex);
        }
    }

    /**
     * Both branches set the arrow to white, the same look as enabled, since at either end the
     * arrow still works by switching category. The dimmed look appears only through reloadCategory
     * and reloadLastPage when no flag is set.
     */
    private void refreshNavButtons() {

        // Same last-page formula as the page listener: 12 names give 11 / 12 = 0, so a one-page
        // category is both first and last page and both arrows stay white.
        if (currentPage == ((itemCount - 1) / pageSize)) {
            enableNextButton();
        }

        if (currentPage == 0) {
            enablePreviousButton();
        }
    }

    /**
     * Multiplying with a grey darkens the arrow; enableNextButton restores it by multiplying with
     * white instead.
     */
    private void dimNextButton() {
        nextButton.setColorFilter(Color.parseColor("#4D4D4D"),
                android.graphics.PorterDuff.Mode.MULTIPLY);
    }

    private void enableNextButton() {
        nextButton.setColorFilter(Color.WHITE,
                android.graphics.PorterDuff.Mode.MULTIPLY);
    }

    private void dimPreviousButton() {
        previousButton.setColorFilter(Color.parseColor("#4D4D4D"),
                android.graphics.PorterDuff.Mode.MULTIPLY);
    }

    private void enablePreviousButton() {
        previousButton.setColorFilter(Color.WHITE,
                android.graphics.PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Each select method makes its category the only true flag and hands pageType to
     * resetCategory: -2 for a first page, -3 for the last page.
     */
    private void selectSmileys(int pageType) {

        smileySelected = true;
        placesSelected = false;
        objectsSelected = false;
        symbolsSelected = false;
        natureSelected = false;
        resetCategory(pageType);
    }

    private void selectNature(int pageType) {

        smileySelected = false;
        placesSelected = false;
        objectsSelected = false;
        symbolsSelected = false;
        natureSelected = true;
        resetCategory(pageType);
    }

    private void selectObjects(int pageType) {

        smileySelected = false;
        placesSelected = false;
        objectsSelected = true;
        symbolsSelected = false;
        natureSelected = false;
        resetCategory(pageType);
    }

    private void selectPlaces(int pageType) {

        smileySelected = false;
        placesSelected = true;
        objectsSelected = false;
        symbolsSelected = false;
        natureSelected = false;
        resetCategory(pageType);
    }

    private void selectSymbols(int pageType) {

        smileySelected = false;
        placesSelected = false;
        objectsSelected = false;
        symbolsSelected = true;
        natureSelected = false;
        resetCategory(pageType);
    }

    /**
     * Clearing stickerNames and zeroing itemCount forces showPage into its fill branch, which sets
     * assetDir and copies the new category's names; without this the old category's names would be
     * shown under the new folder. Both arrows return to white and the icons are retinted before
     * the page is shown.
     */
    private void resetCategory(int pageType) {

        currentPage = 0;
        itemCount = 0;
        stickerNames.clear();
        enablePreviousButton();
        enableNextButton();
        tintCategoryIcons();
        showPage(pageType);
    }

    /**
     * Moves forward through the ring places, objects, symbols, nature, smiley and back to places,
     * opening the new category at its first page. The final branch is reached only if no flag is
     * set, and then it just dims the next arrow.
     */
    public void reloadCategory() {

        if (placesSelected) {
            ErrorLogger.debug(logTag, "places_emojis_loaded:");
            selectObjects(-2);

        } else if (objectsSelected) {

            ErrorLogger.debug(logTag, "objects_emojis_loaded:");
            selectSymbols(-2);

        } else if (symbolsSelected) {

            ErrorLogger.debug(logTag, "symbols_emojis_loaded:");
            selectNature(-2);

        } else if (natureSelected) {

            ErrorLogger.debug(logTag, "nature_emojis_loaded:");
            selectSmileys(-2);

        } else if (smileySelected) {

            ErrorLogger.debug(logTag, "smiley_emojis_loaded:");
            selectPlaces(-2);

        } else {

            dimNextButton();
        }
    }

    /**
     * Walks the same ring backwards, so places goes to smiley and objects to places, and passes -3
     * so the new category opens at its last page rather than page 0. With no flag set it only dims
     * the previous arrow.
     */
    public void reloadLastPage() {

        if (placesSelected) {
            ErrorLogger.debug(logTag, "places_emojis_loaded:");
            selectSmileys(-3);

        } else if (objectsSelected) {

            ErrorLogger.debug(logTag, "objects_emojis_loaded:");
            selectPlaces(-3);

        } else if (symbolsSelected) {

            ErrorLogger.debug(logTag, "symbols_emojis_loaded:");
            selectObjects(-3);

        } else if (natureSelected) {

            ErrorLogger.debug(logTag, "nature_emojis_loaded:");
            selectSymbols(-3);

        } else if (smileySelected) {

            ErrorLogger.debug(logTag, "smiley_emojis_loaded:");
            selectNature(-3);

        } else {

            dimPreviousButton();
        }
    }

    /**
     * Offsets 1 and -1 step currentPage, 0 sets it to the first page, and -2 and -3 leave it
     * alone; -3 is resolved later in bindThumbnails once itemCount is known. An exception anywhere
     * in the pass is logged and leaves the grid as releaseThumbnails left it.
     */
    public void showPage(int offset) {

        try {
            // Every slot is blanked and its load cancelled first, so a slot with no name on the
            // new page shows the transparent placeholder rather than the previous page's sticker.
            releaseThumbnails();

            if (offset == 1) {
                currentPage++;
            } else if (offset == -1) {
                currentPage--;
            } else if (offset == 0) {
                currentPage = 0;
            }

            // displayCount is how many names the page needs to be full: page 1 needs 12 + 12 = 24.
            // If stickerNames already has that many, the page binds at once.
            int displayCount = (currentPage * pageSize) + pageSize;

            if (stickerNames.size() >= displayCount) {
                bindThumbnails(offset);
            } else {
                // A short list that equals itemCount is a fully loaded category on its partial
                // last page, for example 30 names on page 2, which would need 36; it binds without
                // refilling.
                if (itemCount != 0 && itemCount == stickerNames.size()) {
                    bindThumbnails(offset);
                } else {
                    // Otherwise the category is not loaded yet: the matching array is copied into
                    // stickerNames, or listing is started. Only the selected category's branch
                    // runs, so assetDir and the names come from the same folder.
                    if (smileySelected) {
                        assetDir = "emoji/smiley/";
                        // An empty array means the folders have not been listed yet. Listing runs
                        // in the background and calls showPage again with the same offset when it
                        // finishes. An asset folder that really is empty also ends up here, so it
                        // is listed again on every visit, and its page stays empty.
                        if (smileyFiles != null && smileyFiles.length == 0) {
                            loadAssetLists(offset);
                        } else {
                            Collections.addAll(stickerNames, smileyFiles);
                        }
                    } else if (placesSelected) {
                        assetDir = "emoji/places/";
                        if (placesFiles != null && placesFiles.length == 0) {
                            loadAssetLists(offset);
                        } else {
                            Collections.addAll(stickerNames, placesFiles);
                        }
                    } else if (objectsSelected) {
                        assetDir = "emoji/objects/";
                        if (objectsFiles != null && objectsFiles.length == 0) {
                            loadAssetLists(offset);
                        } else {
                            Collections.addAll(stickerNames, objectsFiles);
                        }
                    } else if (symbolsSelected) {
                        assetDir = "emoji/symbols/";
                        if (symbolsFiles != null && symbolsFiles.length == 0) {
                            loadAssetLists(offset);
                        } else {
                            Collections.addAll(stickerNames, symbolsFiles);
                        }
                    } else if (natureSelected) {
                        assetDir = "emoji/nature/";
                        if (natureFiles != null && natureFiles.length == 0) {
                            loadAssetLists(offset);
                        } else {
                            Collections.addAll(stickerNames, natureFiles);
                        }
                    }

                    // While listing is pending nothing was copied, so itemCount stays 0 and the
                    // grid stays blank until onPostExecute calls showPage again.
                    itemCount = stickerNames.size();

                    // After the assignment above this holds exactly when at least one name was
                    // copied.
                    if (itemCount != 0 && itemCount == stickerNames.size()) {
                        bindThumbnails(offset);
                    }
                }
            }

        } catch (Exception ex) {

            ErrorLogger.error(ex);
        }
    }

    // lists all emoji asset folders in the background, then shows the requested page
    private void loadAssetLists(int pageType) {

        // pageType is handed to the task unchanged so its second showPage pass uses the same
        // offset; the afterListing check keeps that pass from starting yet another task.
        if (!afterListing)
            new loadAssetsTask(pageType).execute();
    }

    /**
     * true creates the ProgressView on first use with the app context, colours it with the theme
     * colour and runs it; false dismisses it if it was ever created. Failures in either direction
     * are logged, not thrown, so loading goes on without the view.
     */
    private void showLoading(boolean isShow) {

        if (isShow) {
            try {
                if (progressDialog == null)
                    progressDialog = new ProgressView(getAppContext());
                String appColorTheme = AppUtils.getPrefString(getAppContext(), "APP_COLOR_THEME", "#4DB6AC");
                int color = Color.parseColor(appColorTheme);
                progressDialog.setColor(color);
                progressDialog.run();
            } catch (Exception e) {

                ErrorLogger.error(e);
            }

        } else {

            try {
                if (progressDialog != null)
                    progressDialog.dismiss();
            } catch (Exception e) {

                ErrorLogger.error(e);
            }
        }
    }

    /**
     * onPreExecute and onPostExecute run on the main thread and bracket the listing with the
     * loading view, while doInBackground only assigns the five arrays and touches no views.
     */
    private class loadAssetsTask extends AsyncTask<Void, Void, Void> {

        /**
         * Offset the first showPage call received, replayed by onPostExecute so that, for example,
         * -3 still opens the last page after listing.
         */
        private int pageType;

        public loadAssetsTask(int pageType) {
            this.pageType = pageType;
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            // Shown on the main thread before the listing starts; onPostExecute hides it again
            // before the second showPage.
            showLoading(true);
        }

        @Override
        protected void onPostExecute(Void result) {

            super.onPostExecute(result);

            showLoading(false);
            // The arrays are filled by now, so this second pass copies names from them instead of
            // starting another listing. A folder that is still empty leaves the page empty.
            afterListing = true;
            showPage(pageType);
            // Cleared right after the pass so a later category change whose array is empty can
            // start listing again.
            afterListing = false;
        }

        /**
         * Lists all five folders, not just the selected one, so later category switches find their
         * array filled and bind without a task. An IOException stops at the failing folder: arrays
         * assigned before it hold their new names and the rest keep their previous values.
         */
        @Override
        protected Void doInBackground(Void... params) {

            try {
                // These paths have no trailing slash while assetDir in showPage adds one;
                // AssetManager.list returns plain file names relative to each folder, which is
                // what getAssetUrl joins with assetDir.
                smileyFiles = getAssets().list("emoji/smiley");
                symbolsFiles = getAssets().list("emoji/symbols");
                placesFiles = getAssets().list("emoji/places");
                objectsFiles = getAssets().list("emoji/objects");
                natureFiles = getAssets().list("emoji/nature");

            } catch (IOException e) {

                ErrorLogger.error(e);
            }

            // The task's result type is Void, so null is the only possible result and
            // onPostExecute ignores it.
            return null;
        }
    }

    /**
     * Fills the twelve slots of currentPage from stickerNames, slot k taking entry start + k only
     * if the list is long enough, so slots past the end stay as releaseThumbnails left them.
     * Example: 30 names on page 2 give start 24; slots 1 to 6 get entries 24 to 29 and slots 7 to
     * 12 stay blank with null tags.
     */
    private void bindThumbnails(int offset) {

        // An empty list binds nothing and leaves currentPage as is, which also skips the -3
        // conversion below.
        if (stickerNames.size() > 0) {
            // -3 jumps to the last page of the category
            if (offset == -3) {
                // Last page index is (itemCount - 1) / pageSize. Example: 30 names give 29 / 12 = 2,
                // so page 2 starts at index 24; 24 names give 23 / 12 = 1.
                currentPage = ((itemCount - 1) / pageSize);
                ErrorLogger.debug(logTag, "page number:" + currentPage);
            }

            // start is the list index for slot 1; it is final because the failure listeners below
            // read it after this method has returned.
            final int start = (currentPage * pageSize);

            // Runs after any -3 change so the arrows are set for the page actually shown.
            refreshNavButtons();

            if (stickerNames.size() > (start)) {
                // The tag is set before the load begins, so a tap opens the sticker even while its
                // image is still loading.
                thumb1.setTag(stickerNames.get(start));
                // Each slot repeats this pattern with its own thumbnail and bar: the listener
                // shows the bar when loading starts and hides it on completion, failure or
                // cancellation.
                imageLoader.displayImage(WallpaperUrls.getAssetUrl(getAppContext(),
                        assetDir, stickerNames.get(start)), thumb1,
                        new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {

                                setLoadingBar1Visible(true);
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                                setLoadingBar1Visible(false);
                                // On failure the same URL is requested once more without a
                                // listener, so the retry shows no spinner and a second failure is
                                // not retried. The name is read from stickerNames when the failure
                                // arrives, not when the load began.
                                imageLoader.displayImage(WallpaperUrls.getAssetUrl(getAppContext(),
                                        assetDir, stickerNames.get(start)), thumb1);
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {

                                setLoadingBar1Visible(false);
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {

                                setLoadingBar1Visible(false);
                            }
                        });
            }

            if (stickerNames.size() > (start + 1)) {

                thumb2.setTag(stickerNames.get(start + 1));
                imageLoader.displayImage(
                        WallpaperUrls.getAssetUrl(getAppContext(),
                                assetDir, stickerNames.get(start + 1)),
                        thumb2, new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {

                                setLoadingBar2Visible(true);
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                                setLoadingBar2Visible(false);
                                imageLoader.displayImage(
                                        WallpaperUrls.getAssetUrl(getAppContext(),
                                                assetDir, stickerNames.get(start + 1)),
                                        thumb2);
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {

                                setLoadingBar2Visible(false);
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {

                                setLoadingBar2Visible(false);
                            }
                        });
            }

            if (stickerNames.size() > (start + 2)) {
                thumb3.setTag(stickerNames.get(start + 2));
                imageLoader.displayImage(
                        WallpaperUrls.getAssetUrl(getAppContext(),
                                assetDir, stickerNames.get(start + 2)),
                        thumb3, new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {

                                setLoadingBar3Visible(true);
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                                setLoadingBar3Visible(false);
                                imageLoader.displayImage(
                                        WallpaperUrls.getAssetUrl(getAppContext(),
                                                assetDir, stickerNames.get(start + 2)),
                                        thumb3);
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {

                                setLoadingBar3Visible(false);
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {

                                setLoadingBar3Visible(false);
                            }
                        });
            }

            if (stickerNames.size() > (start + 3)) {
                thumb4.setTag(stickerNames.get(start + 3));
                imageLoader.displayImage(
                        WallpaperUrls.getAssetUrl(getAppContext(),
                                assetDir, stickerNames.get(start + 3)),
                        thumb4, new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {

                                setLoadingBar4Visible(true);
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                                setLoadingBar4Visible(false);
                                imageLoader.displayImage(
                                        WallpaperUrls.getAssetUrl(getAppContext(),
                                                assetDir, stickerNames.get(start + 3)),
                                        thumb4);
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {

                                setLoadingBar4Visible(false);
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {

                                setLoadingBar4Visible(false);
                            }
                        });
            }

            if (stickerNames.size() > (start + 4)) {
                thumb5.setTag(stickerNames.get(start + 4));
                imageLoader.displayImage(
                        WallpaperUrls.getAssetUrl(getAppContext(),
                                assetDir, stickerNames.get(start + 4)),
                        thumb5, new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {

                                setLoadingBar5Visible(true);
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                                setLoadingBar5Visible(false);
                                imageLoader.displayImage(
                                        WallpaperUrls.getAssetUrl(getAppContext(),
                                                assetDir, stickerNames.get(start + 4)),
                                        thumb5);
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {

                                setLoadingBar5Visible(false);
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {

                                setLoadingBar5Visible(false);
                            }
                        });
            }

            if (stickerNames.size() > (start + 5)) {
                thumb6.setTag(stickerNames.get(start + 5));

                imageLoader.displayImage(
                        WallpaperUrls.getAssetUrl(getAppContext(),
                                assetDir, stickerNames.get(start + 5)),
                        thumb6, new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {

                                setLoadingBar6Visible(true);
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                                setLoadingBar6Visible(false);
                                imageLoader.displayImage(
                                        WallpaperUrls.getAssetUrl(getAppContext(),
                                                assetDir, stickerNames.get(start + 5)),
                                        thumb6);
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {

                                setLoadingBar6Visible(false);
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {

                                setLoadingBar6Visible(false);
                            }
                        });
            }

            if (stickerNames.size() > (start + 6)) {

                thumb7.setTag(stickerNames.get(start + 6));
                imageLoader.displayImage(
                        WallpaperUrls.getAssetUrl(getAppContext(),
                                assetDir, stickerNames.get(start + 6)),
                        thumb7, new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {

                                setLoadingBar7Visible(true);
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                                setLoadingBar7Visible(false);
                                imageLoader.displayImage(
                                        WallpaperUrls.getAssetUrl(getAppContext(),
                                                assetDir, stickerNames.get(start + 6)),
                                        thumb7);
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {

                                setLoadingBar7Visible(false);
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {

                                setLoadingBar7Visible(false);
                            }
                        });
            }

            if (stickerNames.size() > (start + 7)) {

                thumb8.setTag(stickerNames.get(start + 7));
                imageLoader.displayImage(
                        WallpaperUrls.getAssetUrl(getAppContext(),
                                assetDir, stickerNames.get(start + 7)),
                        thumb8, new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {

                                setLoadingBar8Visible(true);
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                                setLoadingBar8Visible(false);
                                imageLoader.displayImage(
                                        WallpaperUrls.getAssetUrl(getAppContext(),
                                                assetDir, stickerNames.get(start + 7)),
                                        thumb8);
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {

                                setLoadingBar8Visible(false);
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {

                                setLoadingBar8Visible(false);
                            }
                        });
            }

            if (stickerNames.size() > (start + 8)) {
                thumb9.setTag(stickerNames.get(start + 8));

                imageLoader.displayImage(
                        WallpaperUrls.getAssetUrl(getAppContext(),
                                assetDir, stickerNames.get(start + 8)),
                        thumb9, new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {

                                setLoadingBar9Visible(true);
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                                setLoadingBar9Visible(false);
                                imageLoader.displayImage(
                                        WallpaperUrls.getAssetUrl(getAppContext(),
                                                assetDir, stickerNames.get(start + 8)),
                                        thumb9);
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {

                                setLoadingBar9Visible(false);
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {

                                setLoadingBar9Visible(false);
                            }
                        });
            }

            if (stickerNames.size() > (start + 9)) {
                thumb10.setTag(stickerNames.get(start + 9));

                imageLoader.displayImage(
                        WallpaperUrls.getAssetUrl(getAppContext(),
                                assetDir, stickerNames.get(start + 9)),
                        thumb10, new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {

                                setLoadingBar10Visible(true);
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                                setLoadingBar10Visible(false);
                                imageLoader.displayImage(
                                        WallpaperUrls.getAssetUrl(getAppContext(),
                                                assetDir, stickerNames.get(start + 9)),
                                        thumb10);
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {

                                setLoadingBar10Visible(false);
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {

                                setLoadingBar10Visible(false);
                            }
                        });
            }

            if (stickerNames.size() > (start + 10)) {

                thumb11.setTag(stickerNames.get(start + 10));
                imageLoader.displayImage(
                        WallpaperUrls.getAssetUrl(getAppContext(),
                                assetDir, stickerNames.get(start + 10)),
                        thumb11, new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {

                                setLoadingBar11Visible(true);
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                                setLoadingBar11Visible(false);
                                imageLoader.displayImage(
                                        WallpaperUrls.getAssetUrl(getAppContext(),
                                                assetDir, stickerNames.get(start + 10)),
                                        thumb11);
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {

                                setLoadingBar11Visible(false);
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {

                                setLoadingBar11Visible(false);
                            }
                        });
            }

            // The twelfth slot takes start + 11, the last index of a page of pageSize 12; names
            // beyond that index belong to the next page.
            if (stickerNames.size() > (start + 11)) {

                thumb12.setTag(stickerNames.get(start + 11));
                imageLoader.displayImage(
                        WallpaperUrls.getAssetUrl(getAppContext(),
                                assetDir, stickerNames.get(start + 11)),
                        thumb12, new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {

                                setLoadingBar12Visible(true);
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                                setLoadingBar12Visible(false);
                                imageLoader.displayImage(
                                        WallpaperUrls.getAssetUrl(getAppContext(),
                                                assetDir, stickerNames.get(start + 11)),
                                        thumb12);
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {

                                setLoadingBar12Visible(false);
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {

                                setLoadingBar12Visible(false);
                            }
                        });
            }

        }

    }

    /**
     * Cancels pending loads and hides the bars through releaseThumbnails, then drops every image
     * with clearThumbnails before the base class tears the activity down.
     */
    @Override
    public void onDestroy() {

        setBusy(true);
        releaseThumbnails();
        clearThumbnails();

        super.onDestroy();
    }

    /**
     * Three separate try blocks, so an exception in one pass still lets the other two run; each
     * pass removes the image through a different ImageView setter.
     */
    public void clearThumbnails() {

        try {
            thumb1.setImageBitmap(null);
            thumb2.setImageBitmap(null);
            thumb3.setImageBitmap(null);
            thumb4.setImageBitmap(null);
            thumb5.setImageBitmap(null);
            thumb6.setImageBitmap(null);
            thumb7.setImageBitmap(null);
            thumb8.setImageBitmap(null);
            thumb9.setImageBitmap(null);
            thumb10.setImageBitmap(null);
            thumb11.setImageBitmap(null);
            thumb12.setImageBitmap(null);
        } catch (Exception ex) {

            ErrorLogger.error(ex);
        }

        try {
            // Resource id 0 names no resource, so setImageResource(0) leaves the view without a
            // drawable.
            thumb1.setImageResource(0);
            thumb2.setImageResource(0);
            thumb3.setImageResource(0);
            thumb4.setImageResource(0);
            thumb5.setImageResource(0);
            thumb6.setImageResource(0);
            thumb7.setImageResource(0);
            thumb8.setImageResource(0);
            thumb9.setImageResource(0);
            thumb10.setImageResource(0);
            thumb11.setImageResource(0);
            thumb12.setImageResource(0);
        } catch (Exception ex) {

            ErrorLogger.error(ex);
        }

        try {
            thumb1.setImageDrawable(null);
            thumb2.setImageDrawable(null);
            thumb3.setImageDrawable(null);
            thumb4.setImageDrawable(null);
            thumb5.setImageDrawable(null);
            thumb6.setImageDrawable(null);
            thumb7.setImageDrawable(null);
            thumb8.setImageDrawable(null);
            thumb9.setImageDrawable(null);
            thumb10.setImageDrawable(null);
            thumb11.setImageDrawable(null);
            thumb12.setImageDrawable(null);
        } catch (Exception ex) {

            ErrorLogger.error(ex);
        }
    }

    /**
     * Returns every slot to an empty state before a page is drawn or the activity ends. For each
     * non-null slot it drops the bitmap, shows the transparent drawable, clears the tag and
     * cancels the slot's load, then hides each bar that exists.
     */
    private void releaseThumbnails() {

        try {
            if (thumb1 != null) {
                thumb1.invalidate();
                thumb1.setImageBitmap(null);
                // The transparent drawable is what an empty slot shows until bindThumbnails loads
                // a sticker into it.
                thumb1.setImageResource(R.drawable.transperent_full);
                // A null tag makes tagClickListener log instead of opening the sticker that sat in
                // this slot before.
                thumb1.setTag(null);
                // Cancelling keeps a load from the previous page or category from finishing into
                // this slot after it has been reused.
                imageLoader.cancelDisplayTask(thumb1);
            }

            if (thumb2 != null) {
                thumb2.invalidate();
                thumb2.setImageBitmap(null);
                thumb2.setImageResource(R.drawable.transperent_full);
                thumb2.setTag(null);
                imageLoader.cancelDisplayTask(thumb2);
            }

            if (thumb3 != null) {
                thumb3.invalidate();
                thumb3.setImageBitmap(null);
                thumb3.setImageResource(R.drawable.transperent_full);
                thumb3.setTag(null);
                imageLoader.cancelDisplayTask(thumb3);
            }

            if (thumb4 != null) {
                thumb4.invalidate();
                thumb4.setImageBitmap(null);
                thumb4.setImageResource(R.drawable.transperent_full);
                thumb4.setTag(null);
                imageLoader.cancelDisplayTask(thumb4);
            }

            if (thumb5 != null) {
                thumb5.invalidate();
                thumb5.setImageBitmap(null);
                thumb5.setImageResource(R.drawable.transperent_full);
                thumb5.setTag(null);
                imageLoader.cancelDisplayTask(thumb5);
            }

            if (thumb6 != null) {
                thumb6.invalidate();
                thumb6.setImageBitmap(null);
                thumb6.setImageResource(R.drawable.transperent_full);
                thumb6.setTag(null);
                imageLoader.cancelDisplayTask(thumb6);
            }

            if (thumb7 != null) {
                thumb7.invalidate();
                thumb7.setImageBitmap(null);
                thumb7.setImageResource(R.drawable.transperent_full);
                thumb7.setTag(null);
                imageLoader.cancelDisplayTask(thumb7);
            }

            if (thumb8 != null) {
                thumb8.invalidate();
                thumb8.setImageBitmap(null);
                thumb8.setImageResource(R.drawable.transperent_full);
                thumb8.setTag(null);
                imageLoader.cancelDisplayTask(thumb8);
            }

            if (thumb9 != null) {
                thumb9.invalidate();
                thumb9.setImageBitmap(null);
                thumb9.setImageResource(R.drawable.transperent_full);
                thumb9.setTag(null);
                imageLoader.cancelDisplayTask(thumb9);
            }

            if (thumb10 != null) {
                thumb10.invalidate();
                thumb10.setImageBitmap(null);
                thumb10.setImageResource(R.drawable.transperent_full);
                thumb10.setTag(null);
                imageLoader.cancelDisplayTask(thumb10);
            }

            if (thumb11 != null) {
                thumb11.invalidate();
                thumb11.setImageBitmap(null);
                thumb11.setImageResource(R.drawable.transperent_full);
                thumb11.setTag(null);
                imageLoader.cancelDisplayTask(thumb11);
            }

            if (thumb12 != null) {
                thumb12.invalidate();
                thumb12.setImageBitmap(null);
                thumb12.setImageResource(R.drawable.transperent_full);
                thumb12.setTag(null);
                imageLoader.cancelDisplayTask(thumb12);
            }

            // The bars are hidden here directly, whether or not the cancelled loads call their
            // onLoadingCancelled listeners.
            if (loadingBar1 != null) {
                setLoadingBar1Visible(false);
            }

            if (loadingBar2 != null) {
                setLoadingBar2Visible(false);
            }

            if (loadingBar3 != null) {
                setLoadingBar3Visible(false);
            }

            if (loadingBar4 != null) {
                setLoadingBar4Visible(false);
            }

            if (loadingBar5 != null) {
                setLoadingBar5Visible(false);
            }

            if (loadingBar6 != null) {
                setLoadingBar6Visible(false);
            }

            if (loadingBar7 != null) {
                setLoadingBar7Visible(false);
            }

            if (loadingBar8 != null) {
                setLoadingBar8Visible(false);
            }

            if (loadingBar9 != null) {
                setLoadingBar9Visible(false);
            }

            if (loadingBar10 != null) {
                setLoadingBar10Visible(false);
            }

            if (loadingBar11 != null) {
                setLoadingBar11Visible(false);
            }

            if (loadingBar12 != null) {
                setLoadingBar12Visible(false);
            }

        } catch (Exception ex) {

            ErrorLogger.error(ex);
        }
    }

    /**
     * Each of the twelve setLoadingBarNVisible methods toggles only its own bar; GONE rather than
     * INVISIBLE also takes the bar out of layout. They are called from releaseThumbnails and from
     * the image listeners in bindThumbnails.
     */
    public void setLoadingBar1Visible(boolean isShow) {

        if (isShow) {
            loadingBar1.setVisibility(View.VISIBLE);
        } else {
            loadingBar1.setVisibility(View.GONE);
        }
    }

    public void setLoadingBar2Visible(boolean isShow) {

        if (isShow) {
            loadingBar2.setVisibility(View.VISIBLE);
        } else {
            loadingBar2.setVisibility(View.GONE);
        }
    }

    public void setLoadingBar3Visible(boolean isShow) {

        if (isShow) {
            loadingBar3.setVisibility(View.VISIBLE);
        } else {
            loadingBar3.setVisibility(View.GONE);
        }
    }

    public void setLoadingBar4Visible(boolean isShow) {

        if (isShow) {
            loadingBar4.setVisibility(View.VISIBLE);
        } else {
            loadingBar4.setVisibility(View.GONE);
        }
    }

    public void setLoadingBar5Visible(boolean isShow) {

        if (isShow) {
            loadingBar5.setVisibility(View.VISIBLE);
        } else {
            loadingBar5.setVisibility(View.GONE);
        }
    }

    public void setLoadingBar6Visible(boolean isShow) {

        if (isShow) {
            loadingBar6.setVisibility(View.VISIBLE);
        } else {
            loadingBar6.setVisibility(View.GONE);
        }
    }

    public void setLoadingBar7Visible(boolean isShow) {

        if (isShow) {
            loadingBar7.setVisibility(View.VISIBLE);
        } else {
            loadingBar7.setVisibility(View.GONE);
        }
    }

    public void setLoadingBar8Visible(boolean isShow) {

        if (isShow) {
            loadingBar8.setVisibility(View.VISIBLE);
        } else {
            loadingBar8.setVisibility(View.GONE);
        }
    }

    public void setLoadingBar9Visible(boolean isShow) {

        if (isShow) {
            loadingBar9.setVisibility(View.VISIBLE);
        } else {
            loadingBar9.setVisibility(View.GONE);
        }
    }

    public void setLoadingBar10Visible(boolean isShow) {

        if (isShow) {
            loadingBar10.setVisibility(View.VISIBLE);
        } else {
            loadingBar10.setVisibility(View.GONE);
        }
    }

    public void setLoadingBar11Visible(boolean isShow) {

        if (isShow) {
            loadingBar11.setVisibility(View.VISIBLE);
        } else {
            loadingBar11.setVisibility(View.GONE);
        }
    }

    public void setLoadingBar12Visible(boolean isShow) {

        if (isShow) {
            loadingBar12.setVisibility(View.VISIBLE);
        } else {
            loadingBar12.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Dismisses the loading view whenever a started activity returns a result;
        // showLoading(false) does nothing if the view was never created.
        showLoading(false);
    }
}
