/*
 * Builds a tabbed pager of resource fragments for one channel. newInstance packs the channel id
 * and two flags into the arguments, and initView reads them back. initView also wires a drag
 * dialog whose callbacks edit the tab adapter, and attaches an empty adapter to the pager and tab
 * strip. initData asks the presenter for the resource list, and showResources then installs a new
 * adapter holding one fragment per resource. The dialog callbacks read the pagerAdapter field when
 * they run, so they edit whichever adapter was installed last.
 */
package com.eldero.android.product.component.column.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.product.R;
import com.eldero.android.product.component.FragmentFactory;
import com.eldero.android.product.component.column.ColumnContract;
import com.eldero.android.product.component.column.ColumnPresenter;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.ColumnTabAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the ColumnView the presenter reports to; of its callbacks, only showResources changes
 * the screen.
 */
public class ColumnScrollFragment2 extends BaseFragment<ColumnPresenter> implements ColumnContract.ColumnView{

   @BindView(R.id.column_tl)
   TabLayout columnTl;
   @BindView(R.id.column_vp)
   ViewPager columnVp;

   private String channelId;
   private boolean haveMore;
   private boolean showToolbar;
   private ColumnDragDialogFragment columnDialog;
   private ColumnTabAdapter pagerAdapter;

   /**
    * haveMore defaults to true here, so both presenter requests in initData send "1".
    */
   public static ColumnScrollFragment2 newInstance(String channelId, boolean showToolbar) {
      return newInstance(channelId, true, showToolbar);
   }

   /**
    * These bundle keys must match the ones initView reads back.
    */
   public static ColumnScrollFragment2 newInstance(String channelId, boolean haveMore, boolean showToolbar) {
      Bundle args = new Bundle();
      args.putString("CHANNEL_ID", channelId);
      args.putBoolean("HAVE_MORE", haveMore);
      args.putBoolean("showToolbar", showToolbar);
      ColumnScrollFragment2 fragment = new ColumnScrollFragment2();
      fragment.setArguments(args);
      return fragment;
   }

   @Override
   protected int getLayoutId() {
      return R.layout.column_scorll_fragment2;
   }

   @Override
   protected void initView() {
      Bundle bundle = getArguments();
      // Without arguments, channelId stays null and both flags stay false. With a bundle that
      // lacks a key, the defaults below give an empty id and true flags.
      if(bundle != null){
         channelId = bundle.getString("CHANNEL_ID","");
         haveMore = bundle.getBoolean("HAVE_MORE",true);
         showToolbar = bundle.getBoolean("showToolbar",true);
      }
      // The dialog is created once per view. Its listeners read pagerAdapter at call time, so they
      // work on the adapter that showResources installs later.
      columnDialog = ColumnDragDialogFragment.newInstance(channelId);
      columnDialog.setDragEventListener(new ColumnDragDialogFragment.DragEventListener() {
         @Override
         public void onItemRemoved(int position) {
            // Tab views are custom views built per index, so they are rebuilt after the adapter
            // changes. For example, removing index 2 of 4 leaves 3 tabs whose views are recreated
            // for indexes 0 to 2, and the pager returns to the first page.
            pagerAdapter.removeTab(position);
            refreshTabTitles();
            columnVp.setCurrentItem(0);
         }

         @Override
         public void onItemMoved(int fromPos, int toPos) {
            pagerAdapter.moveTab(fromPos,toPos);
            refreshTabTitles();
            columnVp.setCurrentItem(0);
         }

         @Override
         public void onItemAdded(ResourceBean bean) {
            // An added resource gets a fragment from the same factory used in showResources, and
            // its resource name becomes the tab title.
            android.support.v4.app.Fragment fragment = FragmentFactory.createResourceFragment(bean);
            pagerAdapter.addTab(fragment,bean.getResourceName());
            refreshTabTitles();
         }
      });
      // Tapping a dialog entry selects the tab at that index, then closes the dialog.
      columnDialog.setDialogClickListener(position -> {
         columnTl.getTabAt(position).select();
         columnDialog.dismiss();
      });

      // An empty adapter makes the pager and tab strip valid before data arrives, and gives the
      // dialog callbacks an adapter to edit.
      pagerAdapter = new ColumnTabAdapter(getChildFragmentManager(),getActivity(),new ArrayList<>(),new ArrayList<>());
      columnVp.setAdapter(pagerAdapter);
      columnTl.setupWithViewPager(columnVp);

   }

   @Override
   protected void initData() {
      // Both requests pass "1" when haveMore is set and an empty string otherwise; the results
      // come back through the view callbacks.
      presenter.showResourceList(channelId, haveMore ? "1" : "");
      presenter.loadChannelColumns(channelId, haveMore ? "1" : "");
   }

   @Override
   public void showError(String err) {

   }

    @Override
    public void showResources(List<ResourceBean> resourceBeans) {
       // One fragment and one title are built per resource, in list order, so tab i shows the i-th
       // resource.
       List<android.support.v4.app.Fragment> fragmentList = new ArrayList<android.support.v4.app.Fragment>();
       List<String> titleList = new ArrayList<String>();
       for (ResourceBean resource : resourceBeans) {
          android.support.v4.app.Fragment fragment = FragmentFactory.createResourceFragment(resource);
          titleList.add(resource.getResourceName());
          fragmentList.add(fragment);
       }
       // The adapter is only swapped while the fragment is attached, because the child fragment
       // manager and the activity need a host. A result that arrives after detach is dropped.
       if (isAdded()) {
          pagerAdapter = new ColumnTabAdapter(getChildFragmentManager(),getActivity(),fragmentList,titleList);
          columnVp.setAdapter(pagerAdapter);
          // setupWithViewPager recreates the tabs from the new adapter, so the custom views must
          // be applied again afterwards.
          columnTl.setupWithViewPager(columnVp);
          // Fixed mode with fill gravity splits the strip width evenly, for example three
          // resources give three tabs of a third each.
          columnTl.setTabGravity(TabLayout.GRAVITY_FILL);
          columnTl.setTabMode(TabLayout.MODE_FIXED);
          refreshTabTitles();
          // Each custom tab view is stretched to fill its tab. This relies on refreshTabTitles
          // having set a custom view on every tab just before.
          for(int i = 0 ; i<titleList.size(); i++){
             TabLayout.Tab tab = columnTl.getTabAt(i);
             View tabView = tab.getCustomView();
             LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
             tabView.setLayoutParams(layoutParams);
          }
       }
    }

    @Override
    public void showSubResources(List<ResourceBean> subBeans) {

    }

    @Override
    public void onViewDestroyed() {

    }

    @Override
    public void initPresenter() {
       presenter = new ColumnPresenter();
    }


   /**
    * Replaces each tab's view with the adapter's view for the same index, skipping any index the
    * strip reports as null.
    */
   private void refreshTabTitles(){
      for(int i = 0 ; i < columnTl.getTabCount();i++){
         TabLayout.Tab tab = columnTl.getTabAt(i);
         if (tab != null) {
            tab.setCustomView(pagerAdapter.getTabView(i));
         }
      }

   }

}
