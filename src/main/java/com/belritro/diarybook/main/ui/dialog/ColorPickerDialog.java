package com.belritro.diarybook.main.ui.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.skydoves.colorpickerview.ColorPickerView;

import java.util.ArrayList;
import java.util.List;

import app.datastore.DataStoreCore;

/**
 * Builds the colour picker dialog: the colour palette (the colorpickerview library's
 * {@link ColorPickerView}) with its slide bars and, below it, the user's recent colours. The recent colours are kept
 * under "recently_color_picker_list" (newest first, at most 20) and are added by the confirm
 * button ({@link app.ui.handlers.ColorPickerConfirmListener}).
 */
public class ColorPickerDialog extends AlertDialog.Builder {

    /** Key of the stored recent colours, a JSON list of "#AARRGGBB" strings. */
    public static final String RECENT_COLORS_KEY = "recently_color_picker_list";

    /** Receives a tapped recent colour. */
    public interface OnRecentColorClickListener {
        void onRecentColorClick(String color);
    }

    public ColorPickerView colorPickerView;

    /** Recent colours, newest first. */
    public final ArrayList<String> recentColors = new ArrayList<>();

    /** Told when a recent colour is tapped. */
    public OnRecentColorClickListener recentColorClickListener;

    public ColorPickerDialog(Context context, int themeResId) {
        super(context, themeResId);
        colorPickerView = new ColorPickerView(getContext());
        recentColors.addAll(loadRecentColors());
    }

    /** The stored recent colours; an empty list when none are stored or they cannot be read. */
    public static List<String> loadRecentColors() {
        String json = DataStoreCore.getInstance().getString(RECENT_COLORS_KEY, "");
        if (json.isEmpty()) {
            return new ArrayList<>();
        }
        try {
            List<String> list = new Gson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
            return list == null ? new ArrayList<>() : list;
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }
}
