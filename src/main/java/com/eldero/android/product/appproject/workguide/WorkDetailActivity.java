/*
 * Shows the detail record of one work-guide item. start passes the item id and ecode as extras,
 * initData reads them back, and loadDetail fetches the record. On a successful reply the "matter"
 * JSON is mapped into a WorkDetailBean with Gson, and its nested flow-chart, question, fee and
 * material strings are parsed into that bean. bindDetail then fills the labels, turning coded
 * fields into text through serviceObjText, matterTypeText and levelText, and wires the taps that
 * open follow-up screens. A reply without success, or one that fails to parse, leaves the views as
 * laid out.
 */
package com.eldero.android.product.appproject.workguide;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;
import com.eldero.android.product.R;
import com.eldero.android.product.utils.TextUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WorkDetailActivity extends BaseActivity {
    @BindView(R.id.top_toolbar)
    JmTopBar mJmTopBar;

    @BindView(R.id.open_close_tv)
    JmRoundTextView opencloseTv;
    @BindView(R.id.more_ll)
    LinearLayout moreLl;

    @BindView(R.id.vc_name_tv)
    TextView vcnameTv;
    @BindView(R.id.dept_tv)
    TextView deptTv;
    @BindView(R.id.txt_promise_time)
    TextView promiseTimeTv;
    @BindView(R.id.txt_work_time)
    TextView workTimeTv;
    @BindView(R.id.txt_work_address)
    TextView workAddressTv;
    @BindView(R.id.txt_matter_code)
    TextView txt_matter_code;//事项编码
    @BindView(R.id.txt_matter_type)
    TextView txt_matter_type;//行政权力事项类型

    @BindView(R.id.txt_dothing_type)
    TextView txt_dothing_type;//办件类型
    @BindView(R.id.txt_wield_level)
    TextView txt_wield_level;//实施层级
    @BindView(R.id.txt_service_obj)
    TextView txt_service_obj;//服务对象
    @BindView(R.id.txt_consult)
    TextView txt_consult;//咨询渠道
    @BindView(R.id.txt_complain)
    TextView txt_complain;//申诉渠道
    @BindView(R.id.txt_legal_time)
    TextView txt_legal_time;//法定办结
    @BindView(R.id.txt_free)
    TextView txt_free;//是否收费
    @BindView(R.id.txt_gonto_site_num)
    TextView txt_gonto_site_num;//跑动次数

    @BindView(R.id.txt_fenshu)
    TextView fenshuTv;//评分
    @BindView(R.id.txt_manyidu)
    TextView manyiduTv;//满意度

    @BindView(R.id.file_rl)
    RelativeLayout fileRl;
    @BindView(R.id.flow_chart_tv)
    TextView flowChartTv;
    @BindView(R.id.accept_condition_tv)
    TextView acceptConditionTv;
    @BindView(R.id.found_gist_tv)
    TextView foundGistTv;
    @BindView(R.id.rates_tv)
    TextView ratesTv;
    @BindView(R.id.question_tv)
    TextView questionTv;
    private String infoId;
    private String ecode;

    /**
     * The extra keys "i_id" and "ecode" must match the ones initData reads back.
     */
    public static void start(Context context, String itemid, String ecode) {
        Intent it = new Intent(context, WorkDetailActivity.class);
        it.putExtra("i_id", itemid);
        it.putExtra("ecode", ecode);
        context.startActivity(it);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.work_detail_activity;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, true);
        mJmTopBar.setOnLeftClickListener(this::onBackPressed);
    }

    @Override
    protected void initData() {
        // Without an intent both fields stay null, and loadDetail still runs with those nulls.
        if (getIntent() != null) {
            infoId = getIntent().getStringExtra("i_id");
            ecode = getIntent().getStringExtra("ecode");
        }
        loadDetail();
    }

    private void bindDetail(WorkDetailBean workDetailBean) {
        // A null bean fills no labels and wires no taps.
        if (workDetailBean == null)return;
        vcnameTv.setText(workDetailBean.getVc_name());
        // Shows field_386 and field_55 joined by a comma.
        deptTv.setText(workDetailBean.getField_386() + "," + workDetailBean.getField_55());
        // Empty promise time shows 0 working days; otherwise the raw value gets the suffix, so "5"
        // becomes "5个工作日". The legal-time line below follows the same rule.
        promiseTimeTv.setText(StringUtils.isEmpty(workDetailBean.getField_62()) ? "0个工作日" : workDetailBean.getField_62() + "个工作日");
        workTimeTv.setText(workDetailBean.getField_75());
        workAddressTv.setText(workDetailBean.getField_74());

        txt_matter_code.setText(workDetailBean.getField_52());
        txt_matter_type.setText(matterTypeText(workDetailBean.getField_102()));

        // Only the exact string "1" gives 即办件; null, empty or any other value shows 承诺件. The fee
        // flag below uses the same test.
        txt_dothing_type.setText("1".equals(workDetailBean.getField_109())?"即办件":"承诺件");
        txt_wield_level.setText(levelText(workDetailBean.getField_104()));
        txt_service_obj.setText(serviceObjText(workDetailBean.getField_67()));
        txt_legal_time.setText(StringUtils.isEmpty(workDetailBean.getField_60()) ? "0个工作日" : workDetailBean.getField_60() + "个工作日");
        txt_free.setText("1".equals(workDetailBean.getField_114()) ? "是" : "否");
        // For example "2" shows "2次", and an empty value shows "0次".
        txt_gonto_site_num.setText(StringUtils.isEmpty(workDetailBean.getField_94()) ? "0次" : workDetailBean.getField_94() + "次");
        txt_consult.setText(StringUtils.isEmpty(workDetailBean.getField_335()) ? "暂无" : workDetailBean.getField_335());
        txt_complain.setText(StringUtils.isEmpty(workDetailBean.getField_334()) ? "暂无" : workDetailBean.getField_334());

        // The view's selected state records whether the extra block is open: each tap flips it,
        // swaps the label and shows or hides moreLl to match.
        opencloseTv.setOnClickListener(v -> {
            if (opencloseTv.isSelected()) {
                opencloseTv.setSelected(false);
                opencloseTv.setText("查看更多信息");
                moreLl.setVisibility(View.GONE);
            } else {
                opencloseTv.setSelected(true);
                opencloseTv.setText("收起更多信息");
                moreLl.setVisibility(View.VISIBLE);
            }
        });

        // Tap handlers are set only here, after the bean is bound, so they always refer to this
        // bean.
        bindActions(workDetailBean);
    }

    private String serviceObjText(String serviceObj) {
        String text = "";
        // A switch on a null String throws NullPointerException, which is why the code goes
        // through TextUtil.nonNull first.
        switch (TextUtil.nonNull(serviceObj)) {
            case "1":
                text = "自然人";
                break;
            case "2":
                text = "企业法人";
                break;
            case "3":
                text = "事业法人";
                break;
            case "4":
                text = "社团法人";
                break;
            case "5":
                text = "行政机关";
                break;
            case "6":
                text = "其他组织";
                break;
            // Any code outside "1" to "6" falls to the same label as "6".
            default:
                text = "其他组织";
                break;
        }

        return text;
    }

    private String matterTypeText(String type) {
        // Codes are two-digit strings compared with the constant first, so null stays 未知, and "1"
        // without the leading zero also stays 未知.
        String text = "未知";
        if ("01".equals(type)) {
            text = "行政许可";
        } else if ("02".equals(type)) {
            text = "行政处罚";
        } else if ("03".equals(type)) {
            text = "行政强制";
        } else if ("04".equals(type)) {
            text = "行政征收";
        } else if ("05".equals(type)) {
            text = "行政给付";
        } else if ("06".equals(type)) {
            text = "行政检查";
        } else if ("07".equals(type)) {
            text = "行政确认";
        } else if ("08".equals(type)) {
            text = "行政奖励";
        } else if ("09".equals(type)) {
            text = "行政裁决";
        } else if ("10".equals(type)) {
            text = "其他行政权力";
        } else if ("11".equals(type)) {
            text = "公共服务";
        }
        return text;
    }

    /**
     * Each tap opens a follow-up screen with a fixed title. List screens get a type tag ("FILE",
     * "FEE", "QUEST") and the matching list, while text screens get a picture argument and a text
     * body. The lambdas read workDetailBean at tap time.
     */
    private void bindActions(WorkDetailBean workDetailBean) {
        fileRl.setOnClickListener(v -> WorkNextListActivity.startWithMaterials(WorkDetailActivity.this,"办理材料","FILE",workDetailBean.getMaterials()));
        flowChartTv.setOnClickListener(v -> WorkNextActivity.launch(WorkDetailActivity.this,"办理流程",workDetailBean.getLct().getPicture(),workDetailBean.getLct().getWords()));
        acceptConditionTv.setOnClickListener(v -> WorkNextActivity.launch(WorkDetailActivity.this,"受理条件","",workDetailBean.getField_64()));
        foundGistTv.setOnClickListener(v -> WorkNextActivity.launch(WorkDetailActivity.this,"设定依据","",workDetailBean.getField_50()));
        ratesTv.setOnClickListener(v -> WorkNextListActivity.startWithFees(WorkDetailActivity.this,"收费标准","FEE",workDetailBean.getFees()));
        questionTv.setOnClickListener(v -> WorkNextListActivity.startWithQuestions(WorkDetailActivity.this,"常见问题","QUEST",workDetailBean.getQuestions()));
    }

    private String levelText(String level) {
        String text = "暂无";
        // Codes outside "1" to "6" keep the default 暂无.
        switch (TextUtil.nonNull(level)) {
            case "1":
                text = "国家级";
                break;
            case "2":
                text = "省级";
                break;
            case "3":
                text = "市级";
                break;
            case "4":
                text = "县级";
                break;
            case "5":
                text = "镇（乡、街道）级";
                break;
            case "6":
                text = "村（社区）级";
                break;
        }
        return text;
    }

    private void loadDetail() {
        // Bound to this activity's DESTROY event through RxLifecycle, so the callback does not run
        // after the screen is destroyed.
        new WorkListApi().requestDetail(infoId, "00", ecode).execute(this, ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    // <br> tags are turned into newlines before parsing, so every text field,
                    // nested ones included, reaches the views with real line breaks.
                    JSONObject jsonObject = new JSONObject(data.replaceAll("<br>", "\n"));
                    // A reply whose success flag is missing or false is dropped without any
                    // message.
                    if (jsonObject.optBoolean("success", false)) {
                        String matter = jsonObject.optString("matter", "");
                        // matter is read twice: Gson fills the flat fields, and the JSONObject
                        // gives access to the nested fields that hold JSON as strings.
                        JSONObject matterObj = new JSONObject(matter);

                        Gson gson = new Gson();
                        WorkDetailBean workDetailBean = gson.fromJson(matter, WorkDetailBean.class);
                        // field_122 is a JSON string of its own; when it is empty, lct is left as
                        // Gson set it on the bean.
                        String lct  = matterObj.optString("field_122", "");
                        if (!StringUtils.isEmpty(lct)) {
                            workDetailBean.setLct(gson.fromJson(lct, WorkDetailBean.Lct.class));
                        }

                        // Each nested field is an object with a "list" array, and every element is
                        // read as a string and mapped by Gson. Every list is set on the bean,
                        // empty when the field is missing, so the follow-up screens always receive
                        // a list.
                        ArrayList<WorkDetailBean.Question> questionList = new ArrayList<>();
                        String questions = matterObj.optString("field_124","");
                        if (!StringUtils.isEmpty(questions)) {
                            JSONObject questionsObj = new JSONObject(questions);
                            JSONArray jsonArray = questionsObj.optJSONArray("list");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    String item = jsonArray.getString(i);
                                    WorkDetailBean.Question questionBean = gson.fromJson(item, WorkDetailBean.Question.class);
                                    questionList.add(questionBean);
                                }
                            }
                        }
                        workDetailBean.setQuestions(questionList);

                        ArrayList<WorkDetailBean.Fee> feeList = new ArrayList<>();
                        String fees = matterObj.optString("field_121","");
                        // Unlike the question and material fields, the fee string is parsed only
                        // if it contains "list", so plain text in field_121 gives an empty fee
                        // list instead of an exception.
                        if (!StringUtils.isEmpty(fees) && fees.contains("list")) {
                            JSONObject feeObj = new JSONObject(fees);
                            JSONArray jsonArray = feeObj.optJSONArray("list");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    String item = jsonArray.getString(i);
                                    WorkDetailBean.Fee fee = gson.fromJson(item, WorkDetailBean.Fee.class);
                                    feeList.add(fee);
                                }
                            }
                        }
                        workDetailBean.setFees(feeList);

                        ArrayList<WorkDetailBean.Material> materialList = new ArrayList<>();
                        String materials  = matterObj.optString("field_123", "");
                        if (!StringUtils.isEmpty(materials)) {
                            JSONObject materialsObj = new JSONObject(materials);
                            JSONArray jsonArray = materialsObj.optJSONArray("list");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    String item = jsonArray.getString(i);
                                    WorkDetailBean.Material material = gson.fromJson(item, WorkDetailBean.Material.class);
                                    materialList.add(material);
                                }
                            }
                        }
                        workDetailBean.setMaterials(materialList);

                        bindDetail(workDetailBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                // toastMessage is empty in this class, so a failed request shows nothing on
                // screen.
                toastMessage(message);
            }
        });
    }

    /**
     * These overrides of base-class hooks are empty, so this screen shows no toast, empty view or
     * loading state.
     */
    @Override
    public void toastMessage(String content) {
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showLoading() {

    }
}
