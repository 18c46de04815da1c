/*
 * Shows the current user's earlier feedback in a list with pull-to-refresh and automatic
 * load-more, and posts new feedback from a title and content form. initData resolves userId first,
 * then loadFeedbacks fetches page 1. The refresh and load-more listeners set pageIndex before
 * calling loadFeedbacks. Its callback merges the parsed OpinionItem page into opinionList, which
 * OpinionAdapter displays from the same list instance. A successful submit clears the form and
 * reloads from page 1.
 */
package com.eldero.android.product.appproject.opinion;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.ToastUtil;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.widget.SingleLayoutListView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见与反馈页面: the user's earlier feedback (interfaces/feedbacklist.do, paged by cursor) and a
 * form that posts a new one (interfaces/feedback.do).
 */
public class OpinionActivity extends BaseActivity {

    String userId = "";
    /**
     * This value is sent with each list request. It is empty for page 1 and otherwise holds the
     * cursor of the last loaded item.
     */
    private String cursor = "";
    private Button cancelButton;
    private Button submitButton;
    TextView hintText;
    EditText contentEdit;
    EditText titleEdit;
    SingleLayoutListView feedbackList;
    ProgressDialog progressDialog;
    /**
     * Page number starting at 1. Refresh resets it to 1, load-more increments it before the
     * request, and a failed load-more decrements it again.
     */
    int pageIndex = 1;
    ArrayList<OpinionItem> opinionList = new ArrayList<>();
    OpinionAdapter opinionAdapter;
    /**
     * Set while a list request is running. loadFeedbacks returns at once while it is set, so list
     * requests never overlap.
     */
    boolean loading;
    String lastInput;

    private final String patternText = "^([a-z]|[A-Z]|[0-9]|[\u2e80-\u9fff]){2,}|" +
            "@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?|" +
            "[wap.]{4}|[www.]{4}|[blog.]{5}|[bbs.]{4}|" +
            "[.com]{4}|[.cn]{3}|[.net]{4}|[.org]{4}|[http://]{7}|[ftp://]{6}$";

    Pattern pattern = Pattern.compile(patternText);

    /**
     * The hint over the comment box shows only while the box is empty.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            lastInput = s.toString();
            hintText.setVisibility(lastInput.length() == 0 ? View.VISIBLE : View.GONE);
        }
    };

    private void bindViews() {
        feedbackList = findViewById(R.id.feedback_list);
        // A transparent cache hint keeps the list background from being painted over while
        // scrolling.
        feedbackList.setCacheColorHint(Color.TRANSPARENT);
        submitButton = findViewById(R.id.button_submit);
        cancelButton = findViewById(R.id.button_cancel);
        contentEdit = findViewById(R.id.edittext_comment);
        titleEdit = findViewById(R.id.edittext_name);
        hintText = findViewById(R.id.text_comment_hint);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在反馈...");
        contentEdit.setFocusable(true);
        contentEdit.setFocusableInTouchMode(true);
        contentEdit.requestFocus();
        submitButton.setBackgroundResource(R.drawable.feedback_submit_bg);

        // Both pull-to-refresh and automatic load-more are enabled. canLoadMore is switched off
        // later when a page comes back empty.
        feedbackList.setCanLoadMore(true);
        feedbackList.setAutoLoadMore(true);
        feedbackList.setCanRefresh(true);
        feedbackList.setMoveToFirstItemAfterRefresh(true);
        feedbackList.setDoRefreshOnUIChanged(false);

    }

    private void setListeners() {
        contentEdit.addTextChangedListener(textWatcher);
        // The adapter holds this same opinionList instance, so changes made in loadFeedbacks
        // appear after notifyDataSetChanged.
        opinionAdapter = new OpinionAdapter(this, opinionList);
        feedbackList.setAdapter(opinionAdapter);
        submitButton.setOnClickListener(v -> submit());
        cancelButton.setOnClickListener(v -> finish());
        feedbackList.setOnRefreshListener(() -> {
            pageIndex = 1;
            loadFeedbacks();
        });
        feedbackList.setOnLoadListener(() -> {
            // pageIndex is incremented before the request, and onFail undoes it. For example, a
            // failed load of page 3 leaves pageIndex at 2, so the next load-more asks for page 3
            // again.
            pageIndex++;
            loadFeedbacks();
        });
    }

    final void loadFeedbacks() {
        if (loading) {
            return;
        }
        // Page 1 clears the cursor; later pages continue after the last loaded item.
        if (pageIndex == 1) {
            cursor = "";
        } else if (opinionList.size() > 0) {
            cursor = opinionList.get(opinionList.size() - 1).getCursor();
        }
        loading = true;
        // userId is "" when no user is logged in.
        HttpUtils.newRequest("interfaces/feedbacklist.do")
                .addParam("siteid", "1")
                .addParam("userid", userId)
                .addParam("cursor", cursor)
                .addParam("page", String.valueOf(pageIndex))
                .execute(this, ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        loading = false;
                        List<OpinionItem> page = new ArrayList<>();
                        JSONArray array;
                        try {
                            // A body that is not a JSON object, or that has no "opinions" array,
                            // gives an empty page instead of an error.
                            array = new JSONObject(response).optJSONArray("opinions");
                        } catch (JSONException e) {
                            array = null;
                        }
                        if (array != null) {
                            page = new Gson().fromJson(array.toString(), new TypeToken<List<OpinionItem>>() {}.getType());
                        }
                        // Page 1 replaces the list so a refresh doesn't duplicate items; later
                        // pages are appended.
                        if (pageIndex == 1) {
                            opinionList.clear();
                        }
                        opinionList.addAll(page);
                        opinionAdapter.notifyDataSetChanged();
                        // An empty page ends the paging.
                        feedbackList.setCanLoadMore(page.size() > 0);
                        // Refresh and load-more share this callback, so both spinners are stopped
                        // whichever one started the request.
                        finishLoading();
                    }

                    @Override
                    public void onFail(int code, String message) {
                        loading = false;
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        finishLoading();
                        ToastUtil.show(message);
                    }
                });
    }

    private void finishLoading() {
        feedbackList.onRefreshComplete();
        feedbackList.onLoadMoreComplete();
    }

    /**
     * 提交反馈: the content needs at least two letters, digits or Chinese characters.
     */
    private void submit() {
        String content = contentEdit.getText().toString().trim();
        // The content is trimmed before matching, so whitespace-only input finds no match and
        // shows the prompt without sending a request.
        if (!pattern.matcher(content).find()) {
            ToastUtil.show("请输入反馈内容");
            return;
        }
        // The dialog is shown here and dismissed in both callbacks.
        progressDialog.show();
        HttpUtils.post("interfaces/feedback.do")
                .addParam("siteid", "1")
                .addParam("userid", userId)
                .addParam("title", titleEdit.getText().toString().trim())
                .addParam("content", content)
                .execute(this, ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        progressDialog.dismiss();
                        JSONObject object;
                        try {
                            object = new JSONObject(response);
                        } catch (JSONException e) {
                            object = new JSONObject();
                        }
                        // optString also turns a JSON boolean true into "true", so both forms
                        // count as success. An unparsable body falls back to an empty object and
                        // reaches the failure branch.
                        if ("true".equals(object.optString("result"))) {
                            ToastUtil.show("反馈成功");
                            contentEdit.setText("");
                            titleEdit.setText("");
                            pageIndex = 1;
                            loadFeedbacks();
                        } else {
                            // The server's message is shown when the response has one; otherwise
                            // "反馈失败" is shown.
                            ToastUtil.show(object.optString("message", "反馈失败"));
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        progressDialog.dismiss();
                        ToastUtil.show(message);
                    }
                });
    }

    public void loadUserInfo() {
        // With no current user, userId is "" and both requests send an empty userid.
        UserInfoBean userInfo = new UserModel().loadCurrentUser();
        if (userInfo != null) {
            userId = userInfo.getLoginid();
        } else {
            userId = "";
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_opinion;
    }

    @Override
    protected void initView() {
        bindViews();
        setListeners();
    }

    @Override
    protected void initData() {
        // User info is loaded before the first request so that request carries the user id.
        loadUserInfo();
        loadFeedbacks();
    }
}
