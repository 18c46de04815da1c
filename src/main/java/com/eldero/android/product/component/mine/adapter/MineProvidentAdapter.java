/*
 * Shows one row of three tappable entries, each with a value label, in a vlayout page. setTexts
 * and setVisible store state on the adapter and call notifyDataSetChanged. The bind that follows
 * runs updateViews, which either hides the three labels or shows them with the stored texts. Taps
 * on each entry go to the matching ProvidentClickListener method.
 */
package com.eldero.android.product.component.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.product.R;

public class MineProvidentAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private ProvidentClickListener listener;
    /**
     * The three texts are shown only while visible is true; they start null and stay so until
     * setTexts runs.
     */
    private String providentText;
    private String socialSecurityText;
    private String taxText;
    /**
     * Defaults to false, so the labels stay hidden until setVisible(true) is called.
     */
    private boolean visible;


    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.mine_provident_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder=(MyHolder)holder;
        myHolder.updateViews();
    }

    public void setListener(ProvidentClickListener listener) {
        this.listener = listener;
    }

    /**
     * Stores all three texts together and requests a rebind; while visible is false the new texts
     * are kept but not shown.
     */
    public void setTexts(String providentText, String socialSecurityText, String taxText){
        this.providentText=providentText;
        this.socialSecurityText=socialSecurityText;
        this.taxText=taxText;
        notifyDataSetChanged();
    }

    /**
     * Toggling on its own also rebinds, so the stored texts reappear without another call to
     * setTexts.
     */
    public void setVisible(boolean visible){
        this.visible=visible;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itme_provident_ll)
        LinearLayout providentLl;
        @BindView(R.id.item_provident_money_tv)
        TextView providentMoneyTv;
        @BindView(R.id.itme_social_security_ll)
        LinearLayout socialSecurityLl;
        @BindView(R.id.item_social_security_mouth_tv)
        TextView socialSecurityMouthTv;
        @BindView(R.id.itme_tax_ll)
        LinearLayout taxLl;
        @BindView(R.id.item_tax_mouth_tv)
        TextView taxMouthTv;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


            // Each entry stays tappable whether or not its label is shown; taps are ignored until
            // a listener is set.
            providentLl.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onProvidentClick();
                }
            });

            socialSecurityLl.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSocialSecurityClick();
                }
            });

            taxLl.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onTaxClick();
                }
            });
        }

        public void updateViews(){
            // Hidden labels use GONE, so they take no space in the row. The early return leaves
            // their old text in place, and the next visible bind overwrites it.
            if(!visible){
                providentMoneyTv.setVisibility(View.GONE);
                socialSecurityMouthTv.setVisibility(View.GONE);
                taxMouthTv.setVisibility(View.GONE);
                return;
            }
            providentMoneyTv.setVisibility(View.VISIBLE);
            socialSecurityMouthTv.setVisibility(View.VISIBLE);
            taxMouthTv.setVisibility(View.VISIBLE);
            providentMoneyTv.setText(providentText);
            socialSecurityMouthTv.setText(socialSecurityText);
            taxMouthTv.setText(taxText);
        }
    }

    public interface ProvidentClickListener {
        void onProvidentClick();

        void onSocialSecurityClick();

        void onTaxClick();
    }
}
