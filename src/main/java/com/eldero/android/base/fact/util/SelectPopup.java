/*
 * Shows a bottom dialog whose choices do no work of their own: each one dismisses the dialog and
 * fires a click on a view of the owning activity, so that activity's layout must contain the
 * target ids. Kind "two" hides the camera row and relabels the album row. Every other kind, not
 * only "three", wires both photo rows.
 */
package com.eldero.android.base.fact.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.util.ActivityHelper;

/**
 * The fact report's bottom chooser, the product's submit_choose_bottom_dialog: kind "three" offers
 * 拍照 / 从相册选择 / 取消 for the picture button, kind "two" the audio pick and 取消 for the audio
 * button. A choice taps the screen's own item of that name (sh_take_photo, sh_pick_photo,
 * sh_record_audio).
 */
public class SelectPopup {
    private final Activity activity;
    private final Dialog dialog;

    public SelectPopup(Activity activity, String kind) {
        this.activity = activity;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.submit_choose_bottom_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // kind is compared with "two".equals, so a null kind falls into the picture branch.
        if ("two".equals(kind)) {
            dialog.findViewById(R.id.takephoto).setVisibility(View.GONE);
            relay(R.id.album, R.id.sh_record_audio);
            ((TextView) dialog.findViewById(R.id.album)).setText("选择录音");
        } else {
            relay(R.id.takephoto, R.id.sh_take_photo);
            relay(R.id.album, R.id.sh_pick_photo);
        }
        // Cancel only closes the dialog and fires no click.
        dialog.findViewById(R.id.cancle).setOnClickListener(v -> dismiss());
    }

    private void relay(int item, final int target) {
        dialog.findViewById(item).setOnClickListener(v -> {
            dismiss();
            // The dialog is dismissed first, and then the activity's own view handles the click,
            // so the target id must exist in the activity's current layout.
            activity.findViewById(target).performClick();
        });
    }

    public void show() {
        dialog.show();
    }

    /** Hides the soft keyboard behind the chooser. */
    public void hide() {
        // Leaves the dialog itself as it is; dismiss is what closes it.
        new ActivityHelper().hideSoftInput(activity);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
