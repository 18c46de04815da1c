/*
 * Shows the user's push messages in a pull-to-refresh list that loads further pages automatically.
 * initData asks for the rows stored on the device and then for fresh ones. The presenter answers
 * through the MessageView callbacks, replacing the rows after a refresh and appending them after a
 * page load. Each further page is requested with the sendtime of the last row shown as the cursor.
 */
package com.eldero.android.product.component.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.InfoRouter;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.adapter.InfoListAdapter;
import com.eldero.android.product.widget.SingleLayoutListView;

import java.util.List;

public class MessageActivity extends BaseActivity<MessagePresenter> implements MessageContract.MessageView {

	
	@BindView(R.id.top_toolbar)
	JmTopBar mTopToolBar;
	
	@BindView(R.id.infolist)
	SingleLayoutListView infoLv;
	
	private InfoListAdapter adapter;
	
	@Override
	protected int getLayoutId() {
		return R.layout.infolist_activity;
	}
	
	@Override
	public void showRefreshList(List<InfoBean> infoBeanList) {
		infoLv.onRefreshComplete();
		adapter.setData(infoBeanList);
	}

	@Override
	public void showError(String message) {
		
	}

	@Override
	public void showEmpty() {
		infoLv.onRefreshComplete();
		// A failed or empty refresh shows the empty view only when nothing is listed, so rows
		// already shown from local storage stay.
		if (adapter.getData().size() == 0) {
			showEmptyView();
		}
	}

	@Override
	public void showMoreList(List<InfoBean> infoBeanList) {
		// Clears the failed state that showLoadError sets.
		infoLv.setLoadFailed(false);
		infoLv.onLoadMoreComplete();
		adapter.addData(infoBeanList);
	}

	@Override
	public void showLoadError() {
		infoLv.setLoadFailed(true);
		infoLv.onLoadMoreComplete();
	}

	@Override
	public void initPresenter() {
		presenter = new MessagePresenter();
	}

	@Override
	protected void initView() {
		mTopToolBar.setTitle("我的消息");
		mTopToolBar.setOnLeftClickListener(this::onBackPressed);
		
		infoLv.setCanRefresh(true);
		infoLv.setCanLoadMore(true);
		infoLv.setAutoLoadMore(true);
		adapter = new InfoListAdapter(this);
		infoLv.setAdapter(adapter);

		infoLv.setOnRefreshListener(() -> presenter.refreshMessages());
		infoLv.setOnLoadListener(() -> {
			// With no rows there is no sendtime to page from, so the load is ended at once.
			if (adapter.getData().size() == 0) {
				infoLv.onLoadMoreComplete();
				return;
			}
			String sendtime = adapter.getData().get(adapter.getCount() - 1).getSendtime();
			presenter.loadMoreMessages(sendtime);
		});
		// Positions count one row ahead of the data, so position 1 opens the first message.
		infoLv.setOnItemClickListener((adapterView, view, position, id) ->
				InfoRouter.openInfo(this, adapter.getData().get(position - 1), ""));
	}

	@Override
	protected void initData() {
		// Stored messages are requested first so the list can fill before the network answers.
		presenter.loadLocalMessages();
		presenter.refreshMessages();
	}

	@Override
	public void showEmptyView() {
		LayoutInflater inflater = LayoutInflater.from(this);
		// Inflated against the list for its layout params but not attached; it is then added to
		// the list's parent and registered as the list's empty view.
		View defaultNullLayout = inflater.inflate(R.layout.message_nodata_bg, infoLv, false);
		defaultNullLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		TextView nullMsgTv = defaultNullLayout.findViewById(R.id.nodata_msg_tv);
		nullMsgTv.setText(R.string.default_message_hint);
		ViewGroup parentView=(ViewGroup) infoLv.getParent() ;
		parentView.addView(defaultNullLayout);
		infoLv.setEmptyView(defaultNullLayout);
	}
	
	 @Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops any playing video and the adapter's audio when the screen closes.
		JZVideoPlayer.releaseAllVideos();
		adapter.pauseAudio();
	}
}
