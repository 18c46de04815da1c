/*
 * Shows one kind of work guide list (materials, fees or questions), passed in by one of three
 * static starters. Each starter puts the title, a type string and the list into the intent, and
 * initView reads the type and casts the ENTITY extra to the matching list. The show methods then
 * inflate one row per element into ll_content; material and fee rows open a MatterFileDialog or
 * TollDialog for that element. A null or empty list makes the no-data text visible.
 */
package com.eldero.android.product.appproject.workguide;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.workguide.WorkDetailBean.Fee;
import com.eldero.android.product.appproject.workguide.WorkDetailBean.Material;
import com.eldero.android.product.appproject.workguide.WorkDetailBean.Question;

import java.util.ArrayList;
import java.util.List;

public class WorkNextListActivity extends BaseActivity  {

    @BindView(R.id.top_toolbar)
    JmTopBar mJmTopBar;

    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    @BindView(R.id.home_nodata_tv)
    TextView nodataTv;

    /**
     * Holds the TYPE extra, which decides which of the three lists is filled; the other two stay
     * null.
     */
    private String type = "";
    private List<Material> materials;
    private List<Fee> fees;
    private List<Question> questions;

    /**
     * type must be FILE for initView to read the extra back as materials. The list is stored as a
     * Serializable extra, so its elements must be serializable.
     */
    public static void startWithMaterials(Activity activity, String title, String type, ArrayList<Material> materials) {
        Intent intent = new Intent(activity, WorkNextListActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("TYPE", type);
        intent.putExtra("ENTITY", materials);
        activity.startActivity(intent);
    }

    /**
     * Pass FEE as the type so that initView treats the extra as a fee list.
     */
    public static void startWithFees(Activity activity, String title, String type, ArrayList<Fee> fees) {
        Intent intent = new Intent(activity, WorkNextListActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("TYPE", type);
        intent.putExtra("ENTITY", fees);
        activity.startActivity(intent);
    }

    /**
     * Pass QUEST as the type so that initView treats the extra as a question list.
     */
    public static void startWithQuestions(Activity activity, String title, String type, ArrayList<Question> questions) {
        Intent intent = new Intent(activity, WorkNextListActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("TYPE", type);
        intent.putExtra("ENTITY", questions);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.work_next_list_activity;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, true);
        mJmTopBar.setOnLeftClickListener(this::onBackPressed);
        String title = getIntent().getStringExtra("TITLE");
        mJmTopBar.setTitle(title);
        // The TYPE extra must be present, since equals is called on it. A value other than FILE,
        // FEE or QUEST adds no rows and leaves the no-data text untouched.
        type = getIntent().getStringExtra("TYPE");
        if (type.equals("FILE")) {
            // This cast is unchecked and holds only when the starter paired FILE with a material
            // list; a mismatch surfaces once the elements are used as Material.
            materials = (List<Material>) getIntent().getSerializableExtra("ENTITY");
            showMaterials();
        } else if (type.equals("FEE")) {
            fees = (List<Fee>) getIntent().getSerializableExtra("ENTITY");
            showFees();
        }else if (type.equals("QUEST")) {
            questions = (List<Question>) getIntent().getSerializableExtra("ENTITY");
            showQuestions();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void toastMessage(String errMsg) {

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showEmptyView() {
        // Only reveals the no-data text; rows that were already added stay in place.
        nodataTv.setVisibility(View.VISIBLE);
    }

    private void showMaterials() {
        if (materials != null && materials.size() > 0) {
            for (int i = 0; i < materials.size(); i++) {
                Material material = materials.get(i);
                // Inflating with attachToRoot false applies ll_content's layout params, and
                // addView below attaches the row.
                View itemView = LayoutInflater.from(this).inflate(R.layout.work_item_material, ll_content, false);
                TextView titleTv = itemView.findViewById(R.id.txt_title);
                View lineView = itemView.findViewById(R.id.line);
                titleTv.setText(material.getMaterialName());
                // Hides the divider on the last row only. With three materials, rows 0 and 1 keep
                // the divider and row 2 hides it.
                if (i == materials.size() - 1) {
                    lineView.setVisibility(View.GONE);
                } else {
                    lineView.setVisibility(View.VISIBLE);
                }
                TextView fileTv = itemView.findViewById(R.id.txt_01);
                // Each click builds a new dialog for the material captured in this iteration.
                fileTv.setOnClickListener(v -> new MatterFileDialog(this).build().bindMaterial(material).show());
                ll_content.addView(itemView);
            }
        } else {
            nodataTv.setVisibility(View.VISIBLE);
        }
    }

    private void showFees() {
        if (fees != null && fees.size() > 0) {
            for (int i = 0; i < fees.size(); i++) {
                Fee fee = fees.get(i);
                View itemView = LayoutInflater.from(this).inflate(R.layout.work_item_rates, ll_content, false);
                TextView titleTv = itemView.findViewById(R.id.txt_title);
                titleTv.setText(fee.getFeeName());
                View lineView = itemView.findViewById(R.id.line);
                if (i == fees.size() - 1) {
                    lineView.setVisibility(View.GONE);
                } else {
                    lineView.setVisibility(View.VISIBLE);
                }
                TextView feeTv = itemView.findViewById(R.id.txt_01);
                // Each click creates a new TollDialog bound to this row's fee.
                feeTv.setOnClickListener(v -> new TollDialog(this).build().bindFee(fee).show());
                ll_content.addView(itemView);
            }
        } else {
            nodataTv.setVisibility(View.VISIBLE);
        }
    }

    private void showQuestions() {
        if (questions != null && questions.size() > 0) {
            for (int i = 0; i < questions.size(); i++) {
                Question question = questions.get(i);
                // Question rows show the question and the answer inline, with no divider and no
                // dialog.
                View itemView = LayoutInflater.from(this).inflate(R.layout.work_item_faq, ll_content, false);
                TextView questTv = itemView.findViewById(R.id.txt_01);
                TextView answerTv = itemView.findViewById(R.id.txt_02);
                questTv.setText(question.getQuestion());
                answerTv.setText(question.getAnswer());
                ll_content.addView(itemView);
            }
        } else {
            nodataTv.setVisibility(View.VISIBLE);
        }
    }
}
