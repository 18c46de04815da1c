/*
 * Wires a WorkDetailActivity to its layout: the constructor finds each required view by id inside
 * the given root view and stores it in the matching activity field, and unbind later clears those
 * same fields. The constructor must run after the layout is inflated. unbind may run only once per
 * instance, because the target reference is the marker that tells the two calls apart.
 */
package com.eldero.android.product.appproject.workguide;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;
import com.eldero.android.product.R;

public class WorkDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null means the bindings have already been cleared.
   */
  private WorkDetailActivity target;

  /**
   * Each lookup throws IllegalStateException, with the quoted field description in its message, if
   * source has no view with that id or the view is not of the requested class. The binding
   * therefore fails here rather than leaving a null field in the activity.
   */
  public WorkDetailActivity_ViewBinding(WorkDetailActivity target, View source) {
    this.target = target;

    target.mJmTopBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mJmTopBar'", JmTopBar.class);
    target.vcnameTv = Utils.findRequiredViewAsType(source, R.id.vc_name_tv, "field 'vcnameTv'", TextView.class);
    target.deptTv = Utils.findRequiredViewAsType(source, R.id.dept_tv, "field 'deptTv'", TextView.class);
    target.fenshuTv = Utils.findRequiredViewAsType(source, R.id.txt_fenshu, "field 'fenshuTv'", TextView.class);
    target.manyiduTv = Utils.findRequiredViewAsType(source, R.id.txt_manyidu, "field 'manyiduTv'", TextView.class);
    target.fileRl = Utils.findRequiredViewAsType(source, R.id.file_rl, "field 'fileRl'", RelativeLayout.class);
    target.promiseTimeTv = Utils.findRequiredViewAsType(source, R.id.txt_promise_time, "field 'promiseTimeTv'", TextView.class);
    target.workTimeTv = Utils.findRequiredViewAsType(source, R.id.txt_work_time, "field 'workTimeTv'", TextView.class);
    target.workAddressTv = Utils.findRequiredViewAsType(source, R.id.txt_work_address, "field 'workAddressTv'", TextView.class);
    target.txt_matter_code = Utils.findRequiredViewAsType(source, R.id.txt_matter_code, "field 'txt_matter_code'", TextView.class);
    target.moreLl = Utils.findRequiredViewAsType(source, R.id.more_ll, "field 'moreLl'", LinearLayout.class);
    target.txt_matter_type = Utils.findRequiredViewAsType(source, R.id.txt_matter_type, "field 'txt_matter_type'", TextView.class);
    target.txt_dothing_type = Utils.findRequiredViewAsType(source, R.id.txt_dothing_type, "field 'txt_dothing_type'", TextView.class);
    target.txt_wield_level = Utils.findRequiredViewAsType(source, R.id.txt_wield_level, "field 'txt_wield_level'", TextView.class);
    target.txt_service_obj = Utils.findRequiredViewAsType(source, R.id.txt_service_obj, "field 'txt_service_obj'", TextView.class);
    target.txt_legal_time = Utils.findRequiredViewAsType(source, R.id.txt_legal_time, "field 'txt_legal_time'", TextView.class);
    target.txt_free = Utils.findRequiredViewAsType(source, R.id.txt_free, "field 'txt_free'", TextView.class);
    target.txt_gonto_site_num = Utils.findRequiredViewAsType(source, R.id.txt_gonto_site_num, "field 'txt_gonto_site_num'", TextView.class);
    target.txt_consult = Utils.findRequiredViewAsType(source, R.id.txt_consult, "field 'txt_consult'", TextView.class);
    target.txt_complain = Utils.findRequiredViewAsType(source, R.id.txt_complain, "field 'txt_complain'", TextView.class);
    // This id is bound as a JmRoundTextView rather than a plain TextView, so the layout entry for
    // it must be that widget type or the lookup throws.
    target.opencloseTv = Utils.findRequiredViewAsType(source, R.id.open_close_tv, "field 'opencloseTv'", JmRoundTextView.class);
    target.flowChartTv = Utils.findRequiredViewAsType(source, R.id.flow_chart_tv, "field 'flowChartTv'", TextView.class);
    target.acceptConditionTv = Utils.findRequiredViewAsType(source, R.id.accept_condition_tv, "field 'acceptConditionTv'", TextView.class);
    target.foundGistTv = Utils.findRequiredViewAsType(source, R.id.found_gist_tv, "field 'foundGistTv'", TextView.class);
    target.ratesTv = Utils.findRequiredViewAsType(source, R.id.rates_tv, "field 'ratesTv'", TextView.class);
    target.questionTv = Utils.findRequiredViewAsType(source, R.id.question_tv, "field 'questionTv'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkDetailActivity target = this.target;
    // A second call reaches this check because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the instance counts as unbound from here on; the local copy is
    // still used below.
    this.target = null;

    // Each field assigned in the constructor is nulled here, so the activity stops referencing the
    // view tree after unbinding. A field added to the constructor needs a matching line in this
    // list.
    target.mJmTopBar = null;
    target.vcnameTv = null;
    target.deptTv = null;
    target.fenshuTv = null;
    target.manyiduTv = null;
    target.fileRl = null;
    target.promiseTimeTv = null;
    target.workTimeTv = null;
    target.workAddressTv = null;
    target.txt_matter_code = null;
    target.moreLl = null;
    target.txt_matter_type = null;
    target.txt_dothing_type = null;
    target.txt_wield_level = null;
    target.txt_service_obj = null;
    target.txt_legal_time = null;
    target.txt_free = null;
    target.txt_gonto_site_num = null;
    target.txt_consult = null;
    target.txt_complain = null;
    target.opencloseTv = null;
    target.flowChartTv = null;
    target.acceptConditionTv = null;
    target.foundGistTv = null;
    target.ratesTv = null;
    target.questionTv = null;
  }
}
