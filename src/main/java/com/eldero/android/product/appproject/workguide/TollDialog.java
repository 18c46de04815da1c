/*
 * Shows one fee's details in a full-width, centered dialog, using the same build, bind, show
 * sequence as the material dialog. build inflates the layout, keeps five text views and sets up
 * the window; bindFee copies five Fee values into those views; show displays the dialog. bindFee
 * needs build first because the views are only assigned there, and show does nothing until build
 * has created the dialog.
 */
package com.eldero.android.product.appproject.workguide;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.appproject.workguide.WorkDetailBean.Fee;
import com.eldero.android.product.utils.TextUtil;

public class TollDialog {

    private Context context;
    private Dialog dialog;
    private TextView titleTv,standardTv,lawTv,isDescTv,descExplainTv;

    public TollDialog(Context context){
        this.context = context;
    }

    public TollDialog build() {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_matter_toll, null);
        titleTv = layout.findViewById(R.id.txt_01);
        standardTv = layout.findViewById(R.id.txt_02);
        lawTv = layout.findViewById(R.id.txt_03);
        isDescTv = layout.findViewById(R.id.txt_04);
        descExplainTv = layout.findViewById(R.id.txt_05);
        dialog = new Dialog(context, R.style.MatterDialogStyle);
        dialog.setContentView(layout);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // Removing the decor view's padding lets the MATCH_PARENT width set below span the full
        // screen.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Zero offsets leave the window exactly at the centered gravity position.
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    /**
     * Each of the five views gets its Fee value through TextUtil.nonNull, with no further
     * formatting or code mapping.
     */
    public TollDialog bindFee(Fee fee) {
        titleTv.setText(TextUtil.nonNull(fee.getFeeName()));
        standardTv.setText(TextUtil.nonNull(fee.getFeeStand()));
        lawTv.setText(TextUtil.nonNull(fee.getByLaw()));
        isDescTv.setText(TextUtil.nonNull(fee.getIsDesc()));
        descExplainTv.setText(TextUtil.nonNull(fee.getDescExplain()));
        return this;
    }

    public TollDialog show() {
        if(dialog!=null){
            dialog.show();
        }
        return this;
    }
}
