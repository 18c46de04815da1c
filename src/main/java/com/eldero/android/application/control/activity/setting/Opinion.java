package com.eldero.android.application.control.activity.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.application.model.service.OpinionLoader;
import com.eldero.android.application.model.entity.OpinionItem;
import com.eldero.android.application.control.adapter.OpinionAdapter;
import com.eldero.android.base.user.model.UserInfo;
import com.eldero.android.base.user.model.UserService;
import com.eldero.android.thirdgit.pullToRefresh.SingleLayoutListView;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * 意见与反馈页面
 */
public class Opinion extends Activity {

    String userId = "";
    private String cursor = "";
    TextWatcher textWatcher = new OpinionTextWatcher(this);
    private Button cancelButton;
    private Button submitButton;
    TextView hintText;
    EditText contentEdit;
    EditText titleEdit;
    SingleLayoutListView feedbackList;
    ProgressDialog progressDialog;
    int pageIndex = 1;
    ArrayList opinionList = new ArrayList();
    int pageSize;
    OpinionAdapter opinionAdapter;
    OpinionLoader opinionLoader;
    boolean loading;
    private Handler handler;
    String lastInput;

    private final String patternText = "^([a-z]|[A-Z]|[0-9]|[\u2e80-\u9fff]){2,}|" +
            "@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?|" +
            "[wap.]{4}|[www.]{4}|[blog.]{5}|[bbs.]{4}|" +
            "[.com]{4}|[.cn]{3}|[.net]{4}|[.org]{4}|[http://]{7}|[ftp://]{6}$";

    Pattern pattern = Pattern.compile(patternText);

    private void bindViews() {
        feedbackList = (SingleLayoutListView) findViewById(R.id.feedback_list);
        // A transparent cache hint keeps the list background from being painted over while
        // scrolling.
        feedbackList.setCacheColorHint(0);
        submitButton = (Button) findViewById(R.id.button_submit);
        cancelButton = (Button) findViewById(R.id.button_cancel);
        contentEdit = (EditText) findViewById(R.id.edittext_comment);
        titleEdit = (EditText) findViewById(R.id.edittext_name);
        hintText = (TextView) findViewById(R.id.text_comment_hint);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在反馈...");
        contentEdit.setFocusable(true);
        contentEdit.setFocusableInTouchMode(true);
        contentEdit.requestFocus();
        submitButton.setBackgroundResource(R.drawable.feedback_submit_bg);

        feedbackList.setCanLoadMore(true);
        feedbackList.setAutoLoadMore(true);
        feedbackList.setCanRefresh(true);
        feedbackList.setMoveToFirstItemAfterRefresh(true);
        feedbackList.setDoRefreshOnUIChanged(false);

    }

    @SuppressLint("HandlerLeak")
    private void setListeners() {
        contentEdit.addTextChangedListener(textWatcher);
        // The loader takes the handler, so the handler must be created first.
        handler = new OpinionHandler(this);
        opinionLoader = new OpinionLoader(this, handler);
        opinionAdapter = new OpinionAdapter(this, opinionList);
        feedbackList.setAdapter(opinionAdapter);
        submitButton.setOnClickListener(new SubmitClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
        feedbackList.setOnRefreshListener(new RefreshListener(this));
        feedbackList.setOnLoadListener(new LoadListener(this));
    }

    final void loadFeedbacks() {
        // Page 1 clears the cursor, and page 2 takes it from the last loaded item. Higher pages
        // reuse whatever cursor is already set.
        if (pageIndex == 1) {
            cursor = "";
        } else if (pageIndex == 2) {
            // With an empty list the cursor keeps its previous value, which is "" after a
            // first-page load.
            if (opinionList != null && opinionList.size() > 0) {
                OpinionItem opinion = (OpinionItem) opinionList.get(opinionList.size() - 1);
                cursor = opinion.getCursor();
            }
        }
        // userId is "" when no user info is stored.
        opinionLoader.load(cursor, pageIndex, userId);
    }

    public void loadUserInfo() {
        UserService userService = new UserService(Opinion.this, null);
        UserInfo userInfo = userService.getUserInfo();
        if (userInfo != null) {
            userId = userInfo.getUserId();
        } else {
            userId = "";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_opinion);
        bindViews();
        // User info is loaded before the first request so that request carries the user id.
        // loadFeedbacks needs opinionLoader, which setListeners creates.
        loadUserInfo();
        setListeners();
        loadFeedbacks();
    }
}
