/*
 * Lists the default cards from MineCard.getDefaultCards in the shared list layout with refresh and
 * paging turned off, and opens a tapped card's url in AppWebviewActivity under the card's name. It
 * has no presenter and loads no data.
 */
package com.eldero.android.product.component.mine;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ClickUtil;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.mine.adapter.MineCardAdapter2;
import com.eldero.android.product.widget.SingleLayoutListView;

public class MineCardActivity extends BaseActivity {

	@BindView(R.id.top_toolbar)
	JmTopBar mTopToolBar;

	@BindView(R.id.infolist)
	SingleLayoutListView mListView;

	private MineCardAdapter2 adapter;

	@Override
	protected int getLayoutId() {
		return R.layout.infolist_activity;
	}

	@Override
	public void initPresenter() {
	}

	@Override
	protected void initView() {
		mTopToolBar.setTitle("我的卡包");
		mTopToolBar.setOnLeftClickListener(this::onBackPressed);
		mListView.setCanLoadMore(false);
		mListView.setAutoLoadMore(false);
		mListView.setCanRefresh(false);
		adapter = new MineCardAdapter2(this,MineCard.getDefaultCards());
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener((adapterView, view, position, id) -> {
			// A tap that ClickUtil.isFastClick reports is ignored.
			if (ClickUtil.isFastClick()) {
				return;
			}
			// position - 1 skips the row the list places ahead of the data, as on the message
			// screen.
			MineCard card= MineCard.getDefaultCards().get(position-1);
			AppWebviewActivity.start(this,card.getUrl(),card.getName(),"","");
		});
	}

	@Override
	protected void initData() {

	}

	@Override
	public void showEmptyView() {

	}

	@Override
	public void showError(String message) {

	}
}
