/*
 * Shows a bottom-anchored, full-width dialog that lists strings. A Builder collects the items and
 * the listener, and create passes them to the private constructor, which builds the ListView
 * content. Picking a row dismisses the dialog and then calls the listener with the row's text and
 * index.
 */
package com.eldero.android.complat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * 底部弹出的选项列表，点选一项后回调并关闭
 */
public class ListDialog extends Dialog {

    public interface OnItemClickListener {
        void onItemClick(String item, int position);
    }

    private ListDialog(Context context, final String[] items, final OnItemClickListener listener) {
        super(context);
        // Must run before setContentView, because window features cannot be requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Dismissal comes first, so a listener that opens another dialog or screen does so
            // while this one is already closing.
            dismiss();
            if (listener != null) {
                // The position indexes the same array given to the adapter, so the text passed
                // back matches the tapped row.
                listener.onItemClick(items[position], position);
            }
        });
        setContentView(listView);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Applied after setContentView so the list spans the screen width and is only as tall
            // as its rows.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public static class Builder {
        private final Context context;
        /**
         * Defaults to an empty array, so create without setItems shows an empty list.
         */
        private String[] items = new String[0];
        private OnItemClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setItems(String[] items) {
            this.items = items;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public ListDialog create() {
            return new ListDialog(context, items, listener);
        }
    }
}
