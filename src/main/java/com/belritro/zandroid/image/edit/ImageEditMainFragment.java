/*
 * Ties the editing screen's pieces together through shared state: the picture in bitmap, the
 * overlay views borrowed from the activity, and a cache of the pager's pages. onCreate registers
 * child-fragment hooks before any page exists, so every panel gets a reference back to this
 * fragment and the menu's buttons are wired whenever its view is built. onViewCreated copies the
 * views and picture from the activity and installs a six-page adapter. openTool prepares the
 * chosen overlay and switches page, cancelTool hides every overlay and returns to the menu, and
 * setEditBitmap stores a result in both this fragment and the activity.
 */
package com.belritro.zandroid.image.edit;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belritro.module.imagewatch.photoview.PhotoView;
import com.belritro.zandroid.image.edit.handfragment.AdjustFragment;
import com.belritro.zandroid.image.edit.handfragment.BaseEditFragment;
import com.belritro.zandroid.image.edit.handfragment.CropFragment;
import com.belritro.zandroid.image.edit.handfragment.FilterFragment;
import com.belritro.zandroid.image.edit.handfragment.MenuFragment;
import com.belritro.zandroid.image.edit.handfragment.PaintFragment;
import com.belritro.zandroid.image.edit.handfragment.RotateFragment;
import com.belritro.zandroid.image.edit.widget.CropImageView;
import com.belritro.zandroid.image.edit.widget.CustomPaintView;
import com.belritro.zandroid.image.edit.widget.MyViewPager;
import com.belritro.zandroid.image.edit.widget.RotateImageView;

import app.imageedit.FilterEditor;

/**
 * The editing part of {@link PhotoEditorActivity}: it holds the picture being edited
 * ({@link #bitmap}) and, in {@link #viewPager}, the tool menu (page 0) and one panel per tool:
 * crop, rotate, filter, adjust and paint (pages 1 to 5, menu buttons 0 to 4). Opening a tool
 * prepares its view over the picture; a panel's apply hands the result to {@link #setEditBitmap}
 * and goes back to the menu. Sliders of the filter and adjust panels are shown in
 * {@link #container}.
 */
public class ImageEditMainFragment extends Fragment {

    /**
     * Page numbers double as pager positions and as indexes into pages; menu button i opens page i
     * + 1, so this order must match the order of the menu's buttons.
     */
    public static final int PAGE_MENU = 0;
    public static final int PAGE_CROP = 1;
    public static final int PAGE_ROTATE = 2;
    public static final int PAGE_FILTER = 3;
    public static final int PAGE_ADJUST = 4;
    public static final int PAGE_PAINT = 5;

    /**
     * Filled from getActivity() in onCreate or onViewCreated only while still null, so a value set
     * before attaching is kept.
     */
    public PhotoEditorActivity activity;
    /** The picture as edited so far. */
    public Bitmap bitmap;
    /** Shows {@link #bitmap} (or a tool's preview of it). */
    public PhotoView imageView;
    public MyViewPager viewPager;
    /** Panel above the tool pages for a tool's slider; hidden while no tool needs it. */
    public FrameLayout container;

    /**
     * Overlay views owned by the activity and copied in onViewCreated; openTool and cancelTool use
     * them without null checks, so the activity must supply them before a tool is opened.
     */
    public CropImageView cropImageView;
    public RotateImageView rotateImageView;
    public CustomPaintView paintView;

    /** Whether any tool has changed the picture. */
    public boolean edited;

    /**
     * Cache of the page fragments, indexed by page number; filled by the adapter's getItem or by
     * the lookup in page().
     */
    private final Fragment[] pages = new Fragment[6];

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        container = new FrameLayout(requireContext());
        container.setVisibility(View.GONE);
        // 16dp converted to pixels; at density 2 this gives 32 px on the sides and 16 px above and
        // below the slider.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        container.setPadding(padding, padding / 2, padding, padding / 2);
        root.addView(container, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        viewPager = new MyViewPager(requireContext());
        // FragmentPagerAdapter refuses a pager with no id (View.NO_ID), and it uses the id to tag
        // its fragments, so a fresh unique id is set before the adapter is attached.
        viewPager.setId(View.generateViewId());
        root.addView(viewPager, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (activity == null && getActivity() instanceof PhotoEditorActivity) {
            activity = (PhotoEditorActivity) getActivity();
        }
        // Registered in onCreate so the hooks are in place before the pager adds its first child
        // fragment.
        FragmentManager fm = getChildFragmentManager();
        // Panels get their editor whenever they attach, including after being restored.
        fm.addFragmentOnAttachListener((manager, fragment) -> {
            if (fragment instanceof BaseEditFragment) {
                BaseEditFragment panel = (BaseEditFragment) fragment;
                panel.editorFragment = this;
                panel.editor = this;
                panel.activity = activity;
            } else if (fragment instanceof MenuFragment) {
                ((MenuFragment) fragment).editor = this;
            }
        });
        // The false flag limits the callback to direct children; wireMenu runs each time the
        // menu's view is created, so buttons are wired again after that view is rebuilt.
        fm.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager manager, @NonNull Fragment fragment,
                    @NonNull View view, @Nullable Bundle state) {
                if (fragment instanceof MenuFragment) {
                    wireMenu((MenuFragment) fragment);
                }
            }
        }, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (activity == null && getActivity() instanceof PhotoEditorActivity) {
            activity = (PhotoEditorActivity) getActivity();
        }
        // Without the editor activity, the image and overlay fields stay null.
        if (activity != null) {
            imageView = activity.mainImage;
            cropImageView = activity.cropImageView;
            rotateImageView = activity.rotateImageView;
            paintView = activity.paintView;
            // A picture already held, such as one stored by setEditBitmap, is kept when the view
            // is rebuilt.
            if (bitmap == null) {
                bitmap = activity.mainBitmap;
            }
        }
        viewPager.setTouchEnanle(false);
        // A limit of 5 (six pages minus one) keeps every page created from any position, so panel
        // widgets such as seek bars can exist before openTool reads them.
        viewPager.setOffscreenPageLimit(pages.length - 1);
        // With this behaviour only the page on screen is resumed; the others are held at STARTED.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Any position outside 1 to 5 yields the menu; each new page is also recorded in
                // the cache.
                Fragment page;
                switch (position) {
                    case PAGE_CROP:
                        page = new CropFragment();
                        break;
                    case PAGE_ROTATE:
                        page = new RotateFragment();
                        break;
                    case PAGE_FILTER:
                        page = new FilterFragment();
                        break;
                    case PAGE_ADJUST:
                        page = new AdjustFragment();
                        break;
                    case PAGE_PAINT:
                        page = new PaintFragment();
                        break;
                    default:
                        page = new MenuFragment();
                        break;
                }
                pages[position] = page;
                return page;
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Returning to the menu empties and hides the slider panel and lets the picture
                // zoom again; the overlay views are left as they are.
                if (position == PAGE_MENU) {
                    container.removeAllViews();
                    container.setVisibility(View.GONE);
                    imageView.setScaleEnabled(true);
                }
                if (activity != null) {
                    activity.updateToolbar();
                }
            }
        });
    }

    /** The menu's buttons (0 to 4) open the tools in page order. */
    private void wireMenu(MenuFragment menu) {
        // With no tool container, no buttons are wired and no tool can be opened from the menu.
        if (menu.toolContainer == null) {
            return;
        }
        // Child i opens tool i; a sixth child would ask for page 6, which openTool rejects.
        for (int i = 0; i < menu.toolContainer.getChildCount(); i++) {
            final int tool = i;
            menu.toolContainer.getChildAt(i).setOnClickListener(v -> openTool(tool));
        }
    }

    /** The panel on {@code page}, once the pager has made it. */
    private Fragment page(int page) {
        if (pages[page] != null) {
            return pages[page];
        }
        // When the cache has no entry, for example after a restore where the pager reuses existing
        // fragments instead of calling getItem, the child fragments are searched by exact class
        // and the match is cached. The menu page has no match here, so it is found only through
        // the cache.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            Class<?> type = fragment.getClass();
            if ((page == PAGE_CROP && type == CropFragment.class)
                    || (page == PAGE_ROTATE && type == RotateFragment.class)
                    || (page == PAGE_FILTER && type == FilterFragment.class)
                    || (page == PAGE_ADJUST && type == AdjustFragment.class)
                    || (page == PAGE_PAINT && type == PaintFragment.class)) {
                pages[page] = fragment;
                return fragment;
            }
        }
        return null;
    }

    /** Opens menu button {@code tool}'s panel (0 crop, 1 rotate, 2 filter, 3 adjust, 4 paint). */
    public void openTool(int tool) {
        // Button to page, e.g. tool 2 becomes page 3 (filter); a missing picture or a tool outside
        // 0 to 4 returns without changing page.
        int target = tool + 1;
        if (bitmap == null || target <= PAGE_MENU || target >= pages.length) {
            return;
        }
        RectF shown = imageView.getBitmapRect();
        switch (target) {
            case PAGE_CROP:
                imageView.setScaleEnabled(false);
                // The rect is read again after setScaleEnabled(false), so the tool works from the
                // rect the view reports once zooming is off.
                shown = imageView.getBitmapRect();
                cropImageView.setVisibility(View.VISIBLE);
                cropImageView.applyCropRatio(shown, -1f);
                break;
            case PAGE_ROTATE:
                imageView.setScaleEnabled(false);
                shown = imageView.getBitmapRect();
                rotateImageView.bitmap = bitmap;
                // Each rotate session starts over: source is the whole bitmap, destination is the
                // on-screen rect, and all angles and scales are reset.
                rotateImageView.srcRect.set(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));
                rotateImageView.destRect.set(shown);
                rotateImageView.imageRect.set(shown);
                rotateImageView.currentRotateAngle = 0f;
                rotateImageView.rotateOffsetAngle = 0f;
                rotateImageView.choiceScale = 1f;
                rotateImageView.bitmapOffsetScale = 0f;
                rotateImageView.setVisibility(View.VISIBLE);
                rotateImageView.invalidate();
                // The plain image is hidden so only the rotating copy is drawn.
                imageView.setVisibility(View.INVISIBLE);
                break;
            case PAGE_FILTER: {
                imageView.setScaleEnabled(false);
                // page() can return null if the pager has not created the panel yet; then nothing
                // is prepared, but the page still switches.
                Fragment panel = page(PAGE_FILTER);
                if (panel instanceof FilterFragment && ((FilterFragment) panel).seekBar != null) {
                    showSlider(((FilterFragment) panel).seekBar);
                    container.setVisibility(View.GONE);
                }
                break;
            }
            case PAGE_ADJUST: {
                imageView.setScaleEnabled(false);
                Fragment panel = page(PAGE_ADJUST);
                if (panel instanceof AdjustFragment && ((AdjustFragment) panel).progressSeekBar != null) {
                    AdjustFragment adjust = (AdjustFragment) panel;
                    // A new editor built from the current picture, so adjustments start from the
                    // latest edit; the seven values start at 50 on a 0 to 100 slider.
                    adjust.adjustEditor = new FilterEditor(requireContext(), bitmap);
                    // 50 is the neutral position of every adjustment.
                    adjust.firstProgress = adjust.secondProgress = adjust.thirdProgress = adjust.fourthProgress =
                            adjust.fifthProgress = adjust.sixthProgress = adjust.seventhProgress = 50;
                    adjust.progressSeekBar.setMax(100);
                    showSlider(adjust.progressSeekBar);
                    container.setVisibility(View.GONE);
                }
                break;
            }
            case PAGE_PAINT: {
                imageView.setScaleEnabled(false);
                shown = imageView.getBitmapRect();
                // Example: a shown rect of 720.4 by 540.6 gives 720 by 541; the minimum of 1
                // matters because createScaledBitmap rejects a zero width or height.
                int width = Math.max(1, Math.round(shown.width()));
                int height = Math.max(1, Math.round(shown.height()));
                // The drawing layers match the picture as shown; saving scales them back up.
                paintView.setSourceBitmap(Bitmap.createScaledBitmap(bitmap, width, height, true));
                paintView.setVisibility(View.VISIBLE);
                paintView.requestLayout();
                Fragment panel = page(PAGE_PAINT);
                if (panel instanceof PaintFragment) {
                    ((PaintFragment) panel).toolbar = container;
                }
                break;
            }
            default:
                break;
        }
        // The false flag switches page without the sliding animation.
        viewPager.setCurrentItem(target, false);
        if (activity != null) {
            activity.updateToolbar();
        }
    }

    private void showSlider(SeekBar seekBar) {
        container.removeAllViews();
        // A view can have only one parent and addView throws otherwise, so the seek bar is first
        // detached from the panel layout that holds it.
        if (seekBar.getParent() instanceof ViewGroup) {
            ((ViewGroup) seekBar.getParent()).removeView(seekBar);
        }
        container.addView(seekBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Whether a tool panel (not the menu) is open. */
    public boolean isToolOpen() {
        // Before the view exists the pager is null, which counts as no tool open.
        return viewPager != null && viewPager.getCurrentItem() != PAGE_MENU;
    }

    /** Closes the open tool panel without applying it. */
    public void cancelTool() {
        if (!isToolOpen()) {
            return;
        }
        // The panel gets onCancelEdit first; after that, all three overlays are hidden whichever
        // tool was open.
        Fragment panel = page(viewPager.getCurrentItem());
        if (panel instanceof BaseEditFragment) {
            ((BaseEditFragment) panel).onCancelEdit();
        }
        cropImageView.setVisibility(View.GONE);
        rotateImageView.setVisibility(View.GONE);
        paintView.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        imageView.setScaleEnabled(true);
        container.setVisibility(View.GONE);
        // This is a real page change, so onPageSelected also runs: it empties the slider panel and
        // refreshes the toolbar.
        viewPager.setCurrentItem(PAGE_MENU, false);
    }

    /**
     * Makes {@code newBitmap} the edited picture and shows it; the screen's picture follows. Null is
     * ignored.
     */
    public void setEditBitmap(Bitmap newBitmap) {
        if (newBitmap == null) {
            return;
        }
        // The fragment and the activity are given the same picture; onViewCreated falls back to
        // the activity's copy only when bitmap is null.
        bitmap = newBitmap;
        edited = true;
        if (activity != null) {
            activity.mainBitmap = newBitmap;
        }
        if (imageView != null) {
            // Making the image visible undoes the rotate tool's hiding of it; overlays and the
            // current page are not changed here.
            imageView.setImageBitmap(newBitmap);
            imageView.setVisibility(View.VISIBLE);
        }
        if (activity != null) {
            activity.updateToolbar();
        }
    }
}
