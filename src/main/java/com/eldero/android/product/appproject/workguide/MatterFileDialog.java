/*
 * Builds a full-width, centered dialog that shows one material's details. build inflates the
 * layout, keeps its eight text views and sets up the window; bindMaterial fills those views from a
 * Material; show displays the dialog. The calls must go in that order, since bindMaterial writes
 * to views that only build assigns, and show does nothing until build has created the dialog. When
 * the material has an example file, its text becomes clickable and opens a download link through
 * an ACTION_VIEW intent.
 */
package com.eldero.android.product.appproject.workguide;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.workguide.WorkDetailBean.Material;
import com.eldero.android.product.utils.TextUtil;

public class MatterFileDialog {

    private Context context;
    private Dialog dialog;
    private TextView titleTv,typeTv,sourceTv,pageNumTv,needTv,exampleTv,fillExplainTv,acceptStandTv;

    public MatterFileDialog(Context context){
        this.context = context;
    }

    public MatterFileDialog build() {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_matter_file, null);
        titleTv = layout.findViewById(R.id.txt_01);
        typeTv = layout.findViewById(R.id.txt_02);
        sourceTv = layout.findViewById(R.id.txt_03);
        pageNumTv = layout.findViewById(R.id.txt_04);
        needTv = layout.findViewById(R.id.txt_05);
        exampleTv = layout.findViewById(R.id.txt_06);
        fillExplainTv = layout.findViewById(R.id.txt_07);
        acceptStandTv = layout.findViewById(R.id.txt_08);
        dialog = new Dialog(context, R.style.MatterDialogStyle);
        dialog.setContentView(layout);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // Clearing the decor view's padding lets the MATCH_PARENT width below reach the screen
        // edges.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Zero offsets keep the window exactly at its center gravity position.
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        return this;
    }

    /**
     * Requires build to have run first, because it writes to the text views that build assigns.
     * Text values pass through TextUtil.nonNull before display.
     */
    public MatterFileDialog bindMaterial(Material material) {
        titleTv.setText(TextUtil.nonNull(material.getMaterialName()));
        // Type code "1" selects the paper label; any other value, null included, gets the
        // electronic label. The constant-first equals means a null type is never dereferenced.
        if("1".equals(material.getMaterialType())){
            typeTv.setText("纸质");
        }else{
            typeTv.setText("电子");
        }
        sourceTv.setText(TextUtil.nonNull(material.getSourceType()));
        // "0" is passed to TextUtil.nonNull as the fallback for the page count, and the copies
        // unit is appended after it.
        pageNumTv.setText(TextUtil.nonNull(material.getPageNum(),"0")+"份");
        // Code "1" shows required and "2" shows not required. Every other value, null included,
        // falls through to the supplied-later label.
        if("1".equals(material.getIsNeed())){
            needTv.setText("必需");
        }else if("2".equals(material.getIsNeed())){
            needTv.setText("非必需");
        }else{
            needTv.setText("容缺后补");
        }
        // An empty guid and the literal text null both mean there is no example, which is shown
        // with the none-available label.
        if(StringUtils.isEmpty(material.getExampleGuid()) || material.getExampleGuid().equals("null")){
            exampleTv.setText("暂无");
        }else{
            // Show the material name with the example file's extension; a click opens the download link
            String name = TextUtil.nonNull(material.getMaterialName());
            String url= material.getExampleGuid();
            // Appends the extension from the last dot: for guid a/b/form.pdf, name Permit becomes
            // Permit.pdf. No dot, or a dot only at index 0, adds nothing.
            if(url.lastIndexOf(".")>0){
                name += url.substring(url.lastIndexOf("."));
            }
            exampleTv.setText(name);
            exampleTv.setTextColor(context.getResources().getColor(R.color.color5));
            exampleTv.setOnClickListener(v -> {
                // The guid is URL-encoded once and used as both the fileurl and the name query
                // parameters of the download endpoint.
                String exampleGuid = Uri.encode(material.getExampleGuid());
                Uri uri = Uri.parse("http://www.govservice.example/fwmh/item/downloadfile.do?fileurl=" + exampleGuid + "&name=" + exampleGuid);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            });
        }
        fillExplainTv.setText(TextUtil.nonNull(material.getFillExplian()));
        acceptStandTv.setText(TextUtil.nonNull(material.getAcceptStand()));
        return this;
    }

    /**
     * Does nothing if build was never called, because the dialog is still null.
     */
    public MatterFileDialog show() {
        if(dialog!=null){
            dialog.show();
        }
        return this;
    }
}
