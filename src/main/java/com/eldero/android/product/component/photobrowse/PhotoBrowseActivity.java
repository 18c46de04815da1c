/*
 * Runs in one of two modes, chosen by the intent. With an INFO_ENTITY extra, the presenter loads
 * the photo set, favourite state and comment count, and answers through showPhotos, showFavorited
 * and showCommentCount. Without it, the URLS, INDEX, TITLE and SOURCE extras fill the pager
 * directly, and the collect and comment views are hidden. showPage is the one place that updates
 * the counter and texts; it runs on each page change and after each load. A screen opened from a
 * push starts the home activity when it is left.
 */
package com.eldero.android.product.component.photobrowse;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtil;
import com.eldero.android.product.R;
import com.eldero.android.product.component.comment.CommentActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through photos: the photo set of an info (pic.do, with collect and comment count) or the
 * images handed over by an article. Shows "n/N", the page's title and text; saves the current
 * photo; a tap on the photo hides or shows the bars.
 */
public class PhotoBrowseActivity extends BaseActivity<PhotoBrowsePresenter> implements PhotoBrowseContract.PhotoBrowseView {

    /**
     * Created with the activity and filled later by setUrls, so the pager can be attached in
     * initView before any data exists.
     */
    private PhotoPagerAdapter adapter = new PhotoPagerAdapter();
    private ViewPager pager;
    private TextView indexTv;
    private TextView titleTv;
    private TextView descTv;
    private TextView commentTv;
    private ImageView collectIv;
    private InfoBean infoBean;
    /**
     * Stays null in the address mode, and showPage then uses the TITLE and SOURCE extras.
     */
    private PhotoEntity photoEntity;
    /**
     * Only showFavorited sets this, so the flag and the button image always match.
     */
    private boolean favorited;
    /**
     * Only "push" changes behaviour: the task flags in start and the home screen on back.
     */
    private String from;

    /** The photo set of an info; a push-opened one starts a new task and goes home on back. */
    public static void start(Context context, InfoBean bean, String from) {
        Intent intent = new Intent(context, PhotoBrowseActivity.class);
        intent.putExtra("INFO_ENTITY", bean);
        intent.putExtra("FROM", from);
        if ("push".equals(from)) {
            // NEW_TASK allows starting from a context that is not an activity; CLEAR_TOP removes
            // activities above an existing instance of this screen in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    /** Images given by address, opened at index, with one title and source for all. */
    public static void start(Activity activity, ArrayList<String> urls, String title, String source, int index) {
        Intent intent = new Intent(activity, PhotoBrowseActivity.class);
        intent.putStringArrayListExtra("URLS", urls);
        intent.putExtra("TITLE", title);
        intent.putExtra("SOURCE", source);
        intent.putExtra("INDEX", index);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.photo_browse_activity;
    }

    @Override
    public void initPresenter() {
        presenter = new PhotoBrowsePresenter();
    }

    @Override
    protected void initView() {
        pager = findViewById(R.id.photo_browse_pager);
        indexTv = findViewById(R.id.photo_browse_index);
        titleTv = findViewById(R.id.photo_browse_title);
        descTv = findViewById(R.id.photo_browse_desc);
        commentTv = findViewById(R.id.photo_browse_comment);
        collectIv = findViewById(R.id.photo_browse_collect);
        View topBar = findViewById(R.id.photo_browse_top);
        View bottomBar = findViewById(R.id.photo_browse_bottom);
        // Both bars take the opposite of the top bar's visibility, so they always toggle together.
        adapter.setTapListener((view, x, y) -> {
            int visibility = topBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
            topBar.setVisibility(visibility);
            bottomBar.setVisibility(visibility);
        });
        pager.setAdapter(adapter);
        // Only page selections update the texts; the first page gets no selection event, so
        // initData and showPhotos call showPage themselves.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        findViewById(R.id.photo_browse_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.photo_browse_save).setOnClickListener(v -> {
            // An empty pager has no current photo to save.
            if (adapter.getCount() > 0) {
                presenter.savePhoto(adapter.getUrls().get(pager.getCurrentItem()));
            }
        });
        collectIv.setOnClickListener(v -> {
            // The view is updated before the presenter answers. The toast reads the flag after
            // showFavorited has flipped it, so it reports the new state.
            if (favorited) {
                presenter.removeFavorite(infoBean.getInfoId());
            } else {
                presenter.addFavorite(infoBean);
            }
            showFavorited(!favorited);
            ToastUtil.show(favorited ? R.string.favorite_success : R.string.favorite_cancle);
        });
        // Reachable only in info mode, because the comment view is hidden otherwise.
        commentTv.setOnClickListener(v ->
                CommentActivity.start(this, infoBean.getInfoId(), infoBean.getResourceId(), "1"));
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        from = intent.getStringExtra("FROM");
        // Whether an info is present decides the mode. Each of the three presenter requests
        // answers through its own show method.
        infoBean = intent.getParcelableExtra("INFO_ENTITY");
        if (infoBean != null) {
            presenter.loadPhotos(infoBean.getResourceId(), infoBean.getInfoId());
            presenter.loadFavoriteState(infoBean.getInfoId());
            presenter.loadCommentCount(infoBean.getInfoId(), infoBean.getResourceId(), 1);
        } else {
            collectIv.setVisibility(View.GONE);
            commentTv.setVisibility(View.GONE);
            ArrayList<String> urls = intent.getStringArrayListExtra("URLS");
            // A missing URLS list gives an empty pager, which leaves the counter blank.
            adapter.setUrls(urls == null ? new ArrayList<>() : urls);
            int index = intent.getIntExtra("INDEX", 0);
            pager.setCurrentItem(index);
            showPage(index);
        }
    }

    /** "n/N" and the page's title and text: the picture's own, else the set's or those given. */
    private void showPage(int position) {
        int count = adapter.getCount();
        // Example: position 2 of 5 photos shows "3/5", and no photos show nothing.
        indexTv.setText(count == 0 ? "" : (position + 1) + "/" + count);
        String title = getIntent().getStringExtra("TITLE");
        String desc = getIntent().getStringExtra("SOURCE");
        if (photoEntity != null) {
            List<PhotoEntity.PhotoPic> pics = photoEntity.getPics();
            // A position beyond the pic list, when there are more addresses than pics, falls back
            // to the set's texts.
            PhotoEntity.PhotoPic pic = position < pics.size() ? pics.get(position) : null;
            // An empty title or subtitle on a picture also falls back to the set's text.
            title = pic != null && !StringUtils.isEmpty(pic.getTitle()) ? pic.getTitle() : photoEntity.getTitletext();
            desc = pic != null && !StringUtils.isEmpty(pic.getSubtitle()) ? pic.getSubtitle() : photoEntity.getTitlesubtext();
        }
        titleTv.setText(title);
        descTv.setText(desc);
    }

    @Override
    public void showPhotos(PhotoEntity entity, ArrayList<String> urls) {
        photoEntity = entity;
        adapter.setUrls(urls);
        // Goes back to the first page, because the new addresses replace whatever was shown
        // before.
        pager.setCurrentItem(0);
        showPage(0);
    }

    @Override
    public void showFavorited(boolean favorited) {
        this.favorited = favorited;
        collectIv.setImageResource(favorited ? R.drawable.article_collectbtn_press : R.drawable.article_collectbtn);
    }

    @Override
    public void showCommentCount(String count) {
        // The count string is inserted into the comment_count format as given.
        commentTv.setText(getString(R.string.comment_count, count));
    }

    @Override
    public void onBackPressed() {
        if ("push".equals(from)) {
            // The home class name comes from AppConfig; super.onBackPressed still runs afterwards
            // and closes this screen.
            startActivity(new Intent().setComponent(new ComponentName(getPackageName(), AppConfig.homeActivityClassName)));
        }
        super.onBackPressed();
    }
}
