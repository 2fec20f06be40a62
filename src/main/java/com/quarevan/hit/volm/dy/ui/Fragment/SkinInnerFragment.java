/*
 * Shows a two-column grid of skins, using one of SkinFragment's two static adapters chosen by the
 * skinType string. skinType must be set before the view is created. The inflated view is cached in
 * rootView and returned again on later view creations, but the grid is looked up and given a new
 * layout manager each time.
 */
package com.quarevan.hit.volm.dy.ui.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarevan.hit.volm.dy.R;

public class SkinInnerFragment extends Fragment {
    public View rootView;
    public RecyclerView recyclerView;
    public String skinType;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating only when rootView is null keeps the same view tree across repeated
        // onCreateView calls.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.bq, container, false);
        }
        recyclerView = rootView.findViewById(R.id.rc);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);

        // The comparison is exact, trailing spaces included. A null or unmatched skinType leaves
        // the grid without an adapter, so it shows nothing.
        if(skinType!=null) {
            if (skinType.equals("Free        ")) {
                recyclerView.setAdapter(SkinFragment.freeAdapter);
            } else if (skinType.equals("Member      ")) {
                recyclerView.setAdapter(SkinFragment.memberAdapter);
            }
        }
        return rootView;
    }
    @Override
    public void onDestroyView() {
        // The adapters are static; detached here so they don't keep this grid and its activity.
        recyclerView.setAdapter(null);
        super.onDestroyView();
    }
}
