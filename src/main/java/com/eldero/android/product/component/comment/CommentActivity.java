/*
 * Shows a comment count for one info. start packs the info id, resource id and type into the
 * intent, and initData reads them back to request the count through PraiseRequest. The answer is
 * parsed into PariseNumBean and written into the count TextView, and a failed request shows the
 * network error text there instead. The back view closes the activity.
 */
package com.eldero.android.product.component.comment;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.praise.PariseNumBean;
import com.eldero.android.product.component.praise.PraiseRequest;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * The comments of an info: shows its comment count from interfaces/infocount.do.
 */
public class CommentActivity extends BaseActivity {

    /**
     * These extra keys must match the ones initData reads back from the intent.
     */
    public static void start(Context context, String infoId, String resourceId, String type) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("INFO_ID", infoId);
        intent.putExtra("RESOURCE_ID", resourceId);
        intent.putExtra("TYPE", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comment_activity;
    }

    @Override
    protected void initView() {
        findViewById(R.id.comment_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        TextView countTv = findViewById(R.id.comment_count);
        Intent intent = getIntent();
        new PraiseRequest().buildCountRequest(intent.getStringExtra("INFO_ID"), intent.getStringExtra("RESOURCE_ID"),
                intent.getStringExtra("TYPE")).execute(this, ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                PariseNumBean bean = new Gson().fromJson(response, PariseNumBean.class);
                // Gson returns null for an empty response, which leaves count null as well.
                String count = bean == null ? null : bean.getCommentnum();
                // A null, empty or "0" count shows comment_none. Any other value, e.g. "12", fills
                // the placeholder of comment_count, so a zero is never shown as a number.
                countTv.setText(StringUtils.isEmpty(count) || "0".equals(count)
                        ? getString(R.string.comment_none) : getString(R.string.comment_count, count));
            }

            @Override
            public void onFail(int code, String message) {
                countTv.setText(R.string.net_error);
            }
        });
    }
}
