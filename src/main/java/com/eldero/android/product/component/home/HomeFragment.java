/*
 * Builds one channel's home page as a single RecyclerView made of vlayout sub-adapters stacked by
 * a DelegateAdapter. showColumns rebuilds the upper part from the channel's columns, picking a
 * list, banner, notice or app-grid section for each column. It then appends the two fixed sections
 * created once in initWorkSections. Those two sections keep their own adapters, which showWorks
 * and showBanjian fill separately, so their data survives a column rebuild. The channel id comes
 * from the "channelid" argument set by newInstance, and pull-to-refresh repeats only the home-page
 * load.
 */
package com.eldero.android.product.component.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.DensityUtil;
import com.eldero.android.complat.utils.ToastUtil;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.banjian.BanjianActivity;
import com.eldero.android.product.appproject.banjian.BanjianAdapter;
import com.eldero.android.product.appproject.banjian.BanjianBean;
import com.eldero.android.product.appproject.workguide.WorkAdapter;
import com.eldero.android.product.appproject.workguide.WorkDetailActivity;
import com.eldero.android.product.appproject.workguide.WorkListActivity;
import com.eldero.android.product.appproject.workguide.WorkListBean;
import com.eldero.android.product.component.InfoRouter;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.ColumnTitleAdapter;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.adapter.InfoBannerNewAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListNewAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListNoticeAdapter;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppAdapter;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class HomeFragment extends BaseFragment<HomePresenter>
        implements HomeContract.HomeView {
    @BindView(R.id.home_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.home_rv)
    RecyclerView homeRv;
    private String channelId;

    private DelegateAdapter delegateAdapter;
    /**
     * The column sections followed by the fixed sections, in display order; showColumns replaces
     * this with a new list each time.
     */
    private List<DelegateAdapter.Adapter> adapters;
    /**
     * Created once in initWorkSections and appended after the columns on every rebuild, so these
     * sections always sit at the bottom.
     */
    private List<DelegateAdapter.Adapter> sectionAdapters;

    private BanjianAdapter banjianAdapter;
    private WorkAdapter workAdapter;
    /**
     * Adds a titled column with a white list below it; tapping an item opens it through
     * InfoRouter.
     */
    private void addInfoColumn(ResourceBean bean, List<InfoBean> list) {
        ColumnTitleAdapter titleAdapter = new ColumnTitleAdapter(new SingleLayoutHelper(), bean.getResourceName(), bean, getActivity(), true);
        adapters.add(titleAdapter);
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        layoutHelper.setBgColor(Color.WHITE);
        layoutHelper.setMarginBottom(DensityUtil.dp2px(10.0F));
        InfoListNewAdapter infoListNewAdapter = new InfoListNewAdapter(layoutHelper, getActivity());
        adapters.add(infoListNewAdapter);
        if(list != null) {
            // Only the first four items show: 7 items give subList(0, 4), 3 items are shown as
            // they are, and a null list leaves the adapter empty.
            infoListNewAdapter.setData(list.size() > 4 ? list.subList(0, 4) : list);
        }
        infoListNewAdapter.setOnItemClickListener((info, position) -> {
            InfoRouter.openInfo(getActivity(), info, "");
        });
    }

    /**
     * Adds a titled grid of light apps; layoutText "1" gives two columns and any other value, null
     * included, gives four.
     */
    private void addAppColumn(ResourceBean bean, List<LightAppBean> list, String layoutText) {
        ColumnTitleAdapter appTitleAdapter = new ColumnTitleAdapter(new SingleLayoutHelper(), bean.getResourceName());
        adapters.add(appTitleAdapter);
        GridLayoutHelper gridLayoutHelper;
        if ("1".equals(layoutText)) {
            gridLayoutHelper = new GridLayoutHelper(2);
        } else {
            gridLayoutHelper = new GridLayoutHelper(4);
        }
        gridLayoutHelper.setMarginBottom(DensityUtil.dp2px(10.0F));
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setBgColor(Color.WHITE);
        LightAppAdapter lightAppAdapter = new LightAppAdapter(gridLayoutHelper, layoutText);

        adapters.add(lightAppAdapter);
        lightAppAdapter.setList(list);
        lightAppAdapter.setOnItemClickListener((app, position) -> {
            AppWebviewActivity.start(getActivity(), app.getUrl(), app.getAppname(),
                    "", "", app.getAppid(), app.getAppname(), "");
        });
    }

    /**
     * Adds an image carousel for a column; a null or empty list adds nothing, not even an empty
     * slot.
     */
    private void addBannerColumn(List<InfoBean> infoBeans, String type) {
        if(infoBeans == null || infoBeans.size() == 0) return;

        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        layoutHelper.setMarginBottom(DensityUtil.dp2px(0.5f));

        InfoBannerNewAdapter infoBannerNewAdapter = new InfoBannerNewAdapter(layoutHelper, type);
        adapters.add(infoBannerNewAdapter);
        List<String> imageUrls = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (InfoBean bean : infoBeans) {
            String url = bean.getImageurl();
            // Only the first of several comma-separated image URLs is used, and "_middle" is
            // swapped for "_big", so "a_middle.jpg,b.jpg" becomes "a_big.jpg".
            if (url.contains(",")) {
                url = url.split(",")[0];
            }
            imageUrls.add(url.replaceAll("_middle", "_big"));
            titles.add(bean.getInfotitle());
        }

        infoBannerNewAdapter.setBannerData(imageUrls, titles);
        infoBannerNewAdapter.setOnItemClickListener(position -> {
            // The click position indexes infoBeans directly, so imageUrls and titles must stay in the
            // same order as infoBeans.
            InfoRouter.openInfo(getActivity(), infoBeans.get(position), "");
        });
    }

    /**
     * Builds the two fixed sections that end the page. Each has a title whose "more" action opens
     * a separate list screen, with a white list below it. The work and banjian adapters kept in
     * fields are filled later by showWorks and showBanjian.
     */
    private void initWorkSections() {
        sectionAdapters = new LinkedList<>();
        ColumnTitleAdapter workTitleAdapter = new ColumnTitleAdapter(new SingleLayoutHelper(), "办事事项", true);
        sectionAdapters.add(workTitleAdapter);
        workTitleAdapter.setOnMoreClickListener(() -> {
            startActivity(new Intent(getActivity(), WorkListActivity.class));
        });
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        layoutHelper.setBgColor(Color.WHITE);
        layoutHelper.setMarginBottom(DensityUtil.dp2px(10.0F));
        workAdapter = new WorkAdapter(layoutHelper);
        sectionAdapters.add(workAdapter);
        workAdapter.setItemClickListener((bean, position) -> {
            WorkDetailActivity.start(getActivity(), bean.getField_52(), bean.getField_279());
        });

        ColumnTitleAdapter banjianTitleAdapter = new ColumnTitleAdapter(new SingleLayoutHelper(), "办件公示", true);
        sectionAdapters.add(banjianTitleAdapter);
        banjianTitleAdapter.setOnMoreClickListener(() -> {
            startActivity(new Intent(getActivity(), BanjianActivity.class));
        });
        LinearLayoutHelper banjianLayoutHelper = new LinearLayoutHelper();
        banjianLayoutHelper.setBgColor(Color.WHITE);
        banjianLayoutHelper.setMarginBottom(DensityUtil.dp2px(10.0F));
        banjianAdapter = new BanjianAdapter(banjianLayoutHelper);
        sectionAdapters.add(banjianAdapter);
    }

    /**
     * Adds a notice strip that shows only titles; a tap opens the whole column through
     * WrapFragmentActivity rather than a single item, and a null list gives an empty strip.
     */
    private void addNoticeColumn(ResourceBean resBean, List<InfoBean> infos) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; infos != null && i < infos.size(); i++) {
            titles.add(infos.get(i).getInfotitle());
        }
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        layoutHelper.setMarginBottom(DensityUtil.dp2px(10.0F));
        InfoListNoticeAdapter infoListNoticeAdapter = new InfoListNoticeAdapter(layoutHelper, titles);
        adapters.add(infoListNoticeAdapter);
        infoListNoticeAdapter.setOnItemClickListener(() -> {
            WrapFragmentActivity.startColumn(getActivity(), resBean);
        });
    }

    /**
     * The channel id is stored as the "channelid" fragment argument so it survives fragment
     * re-creation, and initData reads it back.
     */
    public static HomeFragment newInstance(String channelId) {
        Bundle bundle = new Bundle();
        bundle.putString("channelid", channelId);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment;
    }

    @Override
    protected void initView() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        homeRv.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to 20 detached views of item type 0 for reuse across the many stacked sections.
        viewPool.setMaxRecycledViews(0, 20);
        homeRv.setRecycledViewPool(viewPool);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        homeRv.setAdapter(delegateAdapter);

        // Must run before any showWorks or showBanjian callback, because those write into the
        // adapters it creates.
        initWorkSections();

        // A pull reloads only the home page; columns, banjian and work lists are not requested
        // again.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            presenter.loadHomePage(channelId);
        });
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            // With no arguments channelId stays null; a bundle without the key gives "" instead.
            channelId = getArguments().getString("channelid", "");
        }

        // Four separate loads; showWorks and showBanjian write into adapters that exist from
        // initView on, so they do not depend on showColumns having run.
        presenter.loadColumns(channelId);
        presenter.loadHomePage(channelId);
        presenter.loadBanjianList("1", "4");
        presenter.loadWorkGuideList("1", "4");
    }
    @Override
    public void showWorks(List<WorkListBean> list) {
        workAdapter.setItems(list);
    }

    @Override
    public void showColumns(List<ResourceBean> beans) {
        // The refresh indicator stops here, and showEmptyView stops it when there is nothing to
        // show.
        refreshLayout.finishRefresh();

        delegateAdapter.removeAdapters(adapters);
        adapters = new LinkedList<>();
        // Clearing the views and setting the same adapter again makes the RecyclerView lay out the
        // rebuilt adapter list from scratch.
        homeRv.removeAllViews();
        homeRv.setAdapter(delegateAdapter);

        // Resource type "2" holds info items: commonType "1" is a list, "7" or "8" a banner that
        // receives the type, "9" a notice strip, and any other value is skipped. Type "3" is an
        // app grid, and every other type adds nothing.
        for (ResourceBean bean : beans) {
            if ("2".equals(bean.getResourceType())) {
                String commonType = bean.getCommonType();
                if ("1".equals(commonType)) {
                    addInfoColumn(bean, bean.getInfos());
                } else if ("7".equals(commonType) || "8".equals(commonType)) {
                    addBannerColumn(bean.getInfos(), commonType);
                } else if ("9".equals(commonType)) {
                    addNoticeColumn(bean, bean.getInfos());
                }

            } else if ("3".equals(bean.getResourceType())) {
                addAppColumn(bean, bean.getApps(), bean.getApplayout());
            }
        }
        // Added last so the work and banjian sections always follow the channel columns.
        adapters.addAll(sectionAdapters);
        delegateAdapter.addAdapters(adapters);
    }

    @Override
    public void showBanjian(List<BanjianBean> list) {
        banjianAdapter.setData(list);
    }

    @Override
    public void initPresenter() {
        presenter = new HomePresenter();
    }

    @Override
    public void toastMessage(String error) {
        ToastUtil.show(error);
    }

    /**
     * Only ends the refresh; the sections already shown stay in place.
     */
    @Override
    public void showEmptyView() {
        refreshLayout.finishRefresh();
    }
}
