/*
 * Builds a vertical list of channel names in code, with no layout file, and shows it in a
 * borderless, undimmed dialog at the bottom end of the screen, raised by the bottom bar's height.
 * Each row's click first closes the dialog and then opens its channel through
 * WrapFragmentActivity. An empty channel list gives an empty white box.
 */
package com.eldero.android.product.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.channel.ChannelBean;

import java.util.List;

/**
 * Lists the channels that did not fit in the bottom tabs, just above the bottom bar at the right
 * (under the "更多" tab). Tapping one closes the list and opens that channel in WrapFragmentActivity.
 */
public class ChannelMoreDialog extends Dialog {

    /** bottomHeight: height of the bottom bar the list sits on. */
    public ChannelMoreDialog(Activity activity, List<ChannelBean> channels, int bottomHeight) {
        super(activity);
        // This must come before setContentView, which is why it is the first call after super.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xFFFFFFFF);
        for (ChannelBean channel : channels) {
            TextView item = new TextView(activity);
            item.setText(channel.getName());
            item.setTextSize(15);
            item.setGravity(Gravity.CENTER);
            // The padding is given in dp and scaled by density: 24 by 12 dp becomes 48 by 24
            // pixels at density 2.0.
            item.setPadding((int) (24 * density), (int) (12 * density), (int) (24 * density), (int) (12 * density));
            item.setOnClickListener(v -> {
                dismiss();
                WrapFragmentActivity.startChannel(activity, channel);
            });
            list.addView(item);
        }
        setContentView(list);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // A transparent window background removes the dialog frame, leaving only the white list.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM | Gravity.END);
        WindowManager.LayoutParams params = window.getAttributes();
        // With BOTTOM gravity, y counts upward from the screen's bottom edge. A bottomHeight of
        // 150 pixels therefore sets the list's bottom edge 150 pixels up, on top of the bar.
        params.y = bottomHeight;
        // Nothing behind the list is dimmed, and a tap outside it still closes the list.
        params.dimAmount = 0f;
        window.setAttributes(params);
    }
}
