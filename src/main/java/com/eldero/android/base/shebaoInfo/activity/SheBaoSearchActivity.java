/*
 * Login form for a social insurance query. The user name and password are read from two fields,
 * and tapping the search image starts a ShebaoQueryTask that reports back through
 * ShebaoSearchHandler. onCreate finds the views first and creates the handler last, and both are
 * in place before any tap can arrive, because the task is built with that handler.
 * prepareResultIntent points an intent at SheBaoSearchResult for the screen that follows.
 */
package com.eldero.android.base.shebaoInfo.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.android.base.platform.activity.BaseActivity;
import com.eldero.android.base.shebaoInfo.model.ShebaoQueryTask;
import com.eldero.android.product.R;
import com.eldero.util.ActivityHelper;

public class SheBaoSearchActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText userNameEdit;
	private EditText passwordEdit;
	private ImageView loginImage;

	// 数据
	private ShebaoQueryTask queryTask;

	// 消息处理
	private Handler handler;

	// 标题
	protected Button backButton;
	protected TextView titleView;
	protected RelativeLayout rootLayout;

	/**
	 * Empty hook; the listeners are attached in initViews instead.
	 */
	public void initEvents() {
	}

	/**
	 * Only sets the target class; the caller supplies the extras and starts the activity.
	 */
	public void prepareResultIntent(Intent intent) {
		// 下一页面选择意图
		intent.setClass(this, SheBaoSearchResult.class);
	}

	@SuppressLint("HandlerLeak")
	public void initHandler() {
		// 默认处理
		handler = new ShebaoSearchHandler(this);
	}

	public void initViews() {
		userNameEdit = (EditText) this.findViewById(R.id.shebao_yhm);
		passwordEdit = (EditText) this.findViewById(R.id.shebao_mm);
		loginImage = (ImageView) this.findViewById(R.id.shebao_ic_search_login);
		backButton = (Button) this.findViewById(R.id.basetitle_leftbtn_back);
		loginImage.setOnClickListener(this);
		backButton.setOnClickListener(this);
		rootLayout = (RelativeLayout) findViewById(R.id.shebao_menu_content);
		titleView = (TextView) this.findViewById(R.id.basetitle_text);
	}

	@Override
	public void onClick(View v) {
		// Hides the soft keyboard on every click, before the id is checked, using the window token
		// of the view that has focus.
		InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

		if (v.getId() == R.id.shebao_ic_search_login) {

			// Ignores a tap that follows the previous one too quickly, so one press cannot start
			// two queries.
			if (ActivityHelper.isFastDoubleClick()) {
				return;
			}
			// Both values are trimmed, so a field holding only spaces counts as empty.
			String userName = userNameEdit.getText().toString().trim();
			String userPwd = passwordEdit.getText().toString().trim();

			// An empty value in either field shows one combined prompt and sends nothing.
			if ("".equals(userName) || "".equals(userPwd)) {
				Toast.makeText(this, "您还有项目未填写，请完成填写",
						Toast.LENGTH_SHORT).show();

			} else if ("".equals(userName)) {
				Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();

			} else if ("".equals(userPwd)) {
				Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
			} else {
				// A new task is created for each valid submit; queryTask holds only the latest
				// one.
				queryTask = new ShebaoQueryTask(handler, this);
				queryTask.query(userName, userPwd);
			}
		}
		if (v.getId() == R.id.basetitle_leftbtn_back) {
			SheBaoSearchActivity.this.finish();
			overridePendingTransition(0, R.anim.right_out);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shebao_invest_login_menu);

		initViews();
		initEvents();
		initHandler();
	}

}
