package com.belritro.zandroid.image.edit.handfragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belritro.diary.journal.R;
import com.belritro.zandroid.image.edit.ImageEditMainFragment;
import com.belritro.zandroid.image.edit.PhotoEditorActivity;

/**
 * Base for edit panels. Every subclass layout must contain btn_cancel and btn_apply, or setting
 * their listeners fails with a null reference.
 */
public abstract class BaseEditFragment extends Fragment {
    public ImageEditMainFragment editorFragment;
    public View cancelButton;
    public View applyButton;

    public abstract void onCancelEdit();

    public abstract void onApplyEdit();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.cancelButton = this.getView().findViewById(R.id.btn_cancel);
        this.applyButton = this.getView().findViewById(R.id.btn_apply);

        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subclass hook runs before the toolbar refresh. Subclasses that also refresh
                // it in their own reset will see it run twice.
                BaseEditFragment.this.onCancelEdit();
                if (BaseEditFragment.this.getActivity() instanceof PhotoEditorActivity) {
                    ((PhotoEditorActivity) BaseEditFragment.this.getActivity()).updateToolbar();
                }
            }
        });

        this.applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseEditFragment.this.onApplyEdit();
                if (BaseEditFragment.this.getActivity() instanceof PhotoEditorActivity) {
                    ((PhotoEditorActivity) BaseEditFragment.this.getActivity()).updateToolbar();
                }
            }
        });
    }

}
