/*
 * Builds a row of five tool buttons, each inflated with an icon and label and given a
 * MenuItemClickListener that carries its position id from 0 to 4. The ids and their order are
 * fixed in onCreateView, and MenuItemClickListener receives this fragment along with each id.
 */
package com.belritro.zandroid.image.edit.handfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belritro.diary.journal.R;
import com.belritro.zandroid.image.edit.ImageEditMainFragment;

import events.MenuItemClickListener;

public class MenuFragment extends Fragment {

    public ImageEditMainFragment editor;

    /**
     * Assigned in onCreateView before any addToolButton call, which depends on it being set.
     */
    public LinearLayout toolContainer;

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.d0, null);
        toolContainer = view.findViewById(R.id.ej);
        // The ids passed here are what MenuItemClickListener receives, and call order fixes the
        // button order in the row.
        addToolButton(0, R.drawable.ok, R.string.hd);
        addToolButton(1, R.drawable.nv, R.string.h6);
        addToolButton(2, R.drawable.o8, R.string.h5);
        addToolButton(3, R.drawable.nr, R.string.h3);
        addToolButton(4, R.drawable.o5, R.string.h8);
        return view;
    }

    public final void addToolButton(int id, int drawableRes, int stringRes) {
        // If the fragment is not attached to an activity, the button is skipped without error.
        if (getActivity() == null) return;
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated without a parent so that the layout params set at addView are the ones used.
        View v = inflater.inflate(R.layout.cz, null);

        ImageView imageView = v.findViewById(R.id.q7);
        TextView textView = v.findViewById(R.id.qj);

        imageView.setImageResource(drawableRes);
        textView.setText(stringRes);

        v.setOnClickListener(new MenuItemClickListener(this, id));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
            , ViewGroup.LayoutParams.MATCH_PARENT);
        // Equal weight of 1 on every button makes the five share the container's space evenly.
        params.weight = 1;
        toolContainer.addView(v, params);
    }
}
