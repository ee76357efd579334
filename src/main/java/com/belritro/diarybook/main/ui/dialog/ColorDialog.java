package com.belritro.diarybook.main.ui.dialog;

/**
 * The colour choice offered next to the colour picker: the user's recent colours. A tap on one
 * reports it through {@link ColorListener}; {@link ColorPickerDialogBuilder} shows them.
 */
public final class ColorDialog {

    private ColorDialog() {
    }

    /** Receives a colour tapped among the recent colours, as "#AARRGGBB". */
    public interface ColorListener {
        void onColorSelected(String color);
    }
}
