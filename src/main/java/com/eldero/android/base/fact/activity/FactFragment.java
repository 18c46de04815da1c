/*
 * Starts the fact report in two steps. On creation it asks SortLoader for the category list. When
 * the main-thread handler gets the answer, it starts Fact_Revelation with a copy of its own
 * arguments plus that list. Its own view is an empty FrameLayout.
 */
package com.eldero.android.base.fact.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.eldero.android.base.fact.data.SortLoader;

import java.io.Serializable;

/**
 * Known by name only (WrapFragmentActivity type 12): the plainest form that starts the fact report.
 * It loads the categories (SortLoader) and opens Fact_Revelation with them as "sortList" in
 * "tragetBundle", together with its own arguments (an optional "fileList"; "upType" is passed on).
 */
public class FactFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler runs on the main looper, so the callback can show toasts and start
        // activities, and the request is sent again each time the fragment is created.
        new SortLoader(getActivity(), new Handler(Looper.getMainLooper(), msg -> {
            // The answer can arrive after the fragment is detached, when getActivity() is null, so
            // it is then dropped.
            if (!isAdded()) {
                return true;
            }
            // When arg1 is 0, obj holds the error text: only a toast appears and the report screen
            // never opens.
            if (msg.arg1 == 0) {
                Toast.makeText(getActivity(), String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
                return true;
            }
            // Copying the arguments means that adding sortList leaves the fragment's own Bundle
            // unchanged.
            Bundle bundle = getArguments() == null ? new Bundle() : new Bundle(getArguments());
            bundle.putSerializable("sortList", (Serializable) msg.obj);
            Intent intent = new Intent(getActivity(), Fact_Revelation.class);
            intent.putExtra("tragetBundle", bundle);
            // upType also travels as a top-level extra, and it is null when the arguments lack it.
            intent.putExtra("upType", bundle.getString("upType"));
            startActivity(intent);
            return true;
        })).requestSorts();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
