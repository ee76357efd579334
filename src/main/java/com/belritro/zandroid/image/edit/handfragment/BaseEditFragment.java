/*
 * Base for editing panels: binds the layout's cancel and apply buttons to the overridable
 * onCancelEdit and onApplyEdit hooks, then refreshes the host's toolbar when it is a
 * PhotoEditorActivity. By default the hooks forward to cancel and apply, which do nothing.
 */
package com.belritro.zandroid.image.edit.handfragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belritro.diary.journal.R;
import com.belritro.zandroid.image.edit.ImageEditMainFragment;
import com.belritro.zandroid.image.edit.PhotoEditorActivity;

public abstract class BaseEditFragment extends Fragment {
    /**
     * Read by subclasses but not assigned in this class, so whoever creates a panel must set it
     * before its buttons or options are used.
     */
    public ImageEditMainFragment editorFragment;
    /** The same editor as {@link #editorFragment}; some panels use this name. */
    public ImageEditMainFragment editor;
    /** The editor screen hosting the panel. */
    public PhotoEditorActivity activity;
    public View cancelButton;
    public View applyButton;

    /** Cancel button; panels override this or {@link #cancel()}. */
    public void onCancelEdit() {
        cancel();
    }

    /** Apply button; panels override this or {@link #apply()}. */
    public void onApplyEdit() {
        apply();
    }

    public void cancel() {
    }

    public void apply() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView must already be non-null, so subclasses create their view in onCreateView and
        // that view must contain btn_cancel and btn_apply.
        this.cancelButton = this.getView().findViewById(R.id.btn_cancel);
        this.applyButton = this.getView().findViewById(R.id.btn_apply);

        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hook runs before the toolbar refresh, so the toolbar reflects the state the
                // hook left.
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
