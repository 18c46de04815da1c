/*
 * Shows a list of cards as one auto-scrolling banner row in a vlayout page, with a strip of page
 * indicators under it. setCards stores the list and asks for a rebind. Each bind rebuilds one
 * indicator per card, hands the cards to the banner, starts it and keeps the indicators in step
 * with the selected page. BannerHolder draws each page with Glide images and MineCard text. Taps
 * go out through CardClickListener.
 */
package com.eldero.android.product.component.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.eldero.android.complat.utils.ClickUtil;
import com.eldero.android.complat.utils.DensityUtil;
import com.eldero.android.complat.utils.ScreenUtil;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.component.mine.MineCard;
import com.eldero.android.product.widget.mzbanner.MZBannerView;
import com.eldero.android.product.widget.mzbanner.holder.BannerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MineCardAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private List<MineCard> cards = new ArrayList<>();
    private CardClickListener listener;
    /**
     * Indicator images in page order, which mirror the children of indicatorLl. updateIndicators
     * refills this list and the page listener restyles it.
     */
    private ArrayList<ImageView> indicators = new ArrayList<>();


    @Override
    public int getItemCount() {
        // The whole carousel is one adapter item whatever the number of cards; the card count
        // shows only in the pages and indicators.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.mine_card_item, parent, false);
        return new CardHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CardHolder cardHolder = (CardHolder) holder;
        // Every bind rebuilds the indicators and restarts the banner, so the notifyDataSetChanged
        // in setCards is what brings new cards on screen.
        cardHolder.updateIndicators();
    }

    public void setListener(CardClickListener listener) {
        this.listener = listener;
    }

    public void setCards(List<MineCard> cardData) {
        this.cards = cardData;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    class CardHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_card)
        MZBannerView banner;
        @BindView(R.id.card_indicator_container)
        LinearLayout indicatorLl;
        @BindView(R.id.more_arraw_iv)
        TextView moreTv;

        @SuppressLint("CheckResult")
        public CardHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Banner height is a third of the screen width less 45dp. For example, on a 1080-pixel
            // screen where dp2px(45) gives 135, the height is (1080 - 135) / 3 = 315, and integer
            // division drops any remainder.
            int height = (ScreenUtil.getScreenWidth() - DensityUtil.dp2px(45)) / 3;
            ViewGroup.LayoutParams params = banner.getLayoutParams();
            params.height = height;
            banner.setIndicatorVisible(false);
            // The auto-scroll delay is AppConfig.bannerDelayMillis.
            banner.setDelayedTime(AppConfig.bannerDelayMillis);
            banner.setPagePadding(0, DensityUtil.dp2px(30));

            moreTv.setOnClickListener(v -> {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // Clicks that ClickUtil.isFastClick reports as too quick are dropped; listener is
                // read at click time, not at construction.
                listener.onMoreClick();
            });
        }


        /**
         * Clears indicatorLl and indicators before refilling them, so repeated binds leave exactly
         * one image per card; with an empty list the strip ends up empty.
         */
        public void updateIndicators() {
            indicatorLl.removeAllViews();
            indicators.clear();
            for (int i = 0; i < cards.size(); i++) {
                ImageView imageView = new ImageView(banner.getContext());
                imageView.setPadding(6, 0, 6, 0);
                // Only the first indicator starts selected; later changes come from
                // onPageSelected.
                imageView.setImageResource(i == 0 ? R.drawable.mine_card_indicator_selected : R.drawable.mine_card_indicator_normal);
                indicators.add(imageView);
                indicatorLl.addView(imageView);
            }

            banner.setPages(cards, () -> new BannerHolder());
            banner.start();
            banner.addPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Marks only the indicator at position as selected and resets every other one.
                    // With three cards and position 1, indices 0 and 2 get the normal image; a
                    // position past the last indicator leaves all of them normal.
                    for (int i = 0; i < indicators.size(); i++) {
                        if (i == position) {
                            indicators.get(i).setImageResource(R.drawable.mine_card_indicator_selected);
                        } else {
                            indicators.get(i).setImageResource(R.drawable.mine_card_indicator_normal);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * Draws one banner page: createView inflates the page and caches its views in fields, and
     * onBind fills them, so onBind relies on createView having run first on the same instance.
     */
    class BannerHolder implements BannerViewHolder<Object> {
        private ImageView bgImage;
        private ImageView icImage;
        private TextView deptText, nameText, actsText, isReleText;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.mine_card_image_item, null);
            bgImage = view.findViewById(R.id.img_card_bg);
            icImage = view.findViewById(R.id.img_card_ic);
            deptText = view.findViewById(R.id.txt_card_dept);
            nameText = view.findViewById(R.id.txt_card_name);
            actsText = view.findViewById(R.id.txt_card_acts);
            isReleText = view.findViewById(R.id.txt_card_isrele);
            return view;
        }

        @SuppressLint("CheckResult")
        @Override
        public void onBind(Context context, int position, Object data) {
            MineCard mineCard = (MineCard) data;

            // position is captured per bind, so a tap reports the index last bound to this holder;
            // nothing happens while no listener is set.
            bgImage.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            });

            // Center-crop, then round the corners by 20 pixels; RESOURCE caches the transformed
            // result on disk. Both branches below share these options.
            RequestOptions bgImageOption = new RequestOptions()
                    .transform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(20)))
                    .placeholder(R.drawable.general_default_imagebg2_1)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            // Without an image address the local resource is shown instead
            if (StringUtils.isEmpty(mineCard.getHint())) {
                Glide
                        .with(context)
                        .load(mineCard.getBgRes())
                        .apply(bgImageOption)
                        .transition(new DrawableTransitionOptions().crossFade(400))
                        .into(bgImage);
            } else {
                Glide
                        .with(context)
                        .load(mineCard.getHint())
                        .apply(bgImageOption)
                        .transition(new DrawableTransitionOptions().crossFade(400))
                        .into(bgImage);
            }

            RequestOptions icImageOption = new RequestOptions()
                    .transform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(20)))
                    .placeholder(R.drawable.lightapp_placeholder_icon)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            // A non-empty subtitle is loaded as the icon source; otherwise the bundled iconRes is
            // used, with the same rounded crop and a 400 ms cross-fade.
            if (StringUtils.isEmpty(mineCard.getSubtitle())) {
                Glide
                        .with(context)
                        .load(mineCard.getIconRes())
                        .apply(icImageOption)
                        .transition(new DrawableTransitionOptions().crossFade(400))
                        .into(icImage);
            } else {
                Glide
                        .with(context)
                        .load(mineCard.getSubtitle())
                        .apply(icImageOption)
                        .transition(new DrawableTransitionOptions().crossFade(400))
                        .into(icImage);
            }

            deptText.setText(mineCard.getOrgName());
            nameText.setText(mineCard.getName());

            // Each item becomes a dot, the item and three spaces, and trim removes the trailing
            // spaces. Items {"A", "B"} yield ".A   .B", and an empty array yields an empty string.
            String bussItems = "";
            String[] items = mineCard.getItems();
            for (String item : items) {
                bussItems = bussItems + "." + item + "   ";
            }
            actsText.setText(bussItems.trim());
            isReleText.setText(mineCard.isEnabled() ? "已关联" : "未关联");
        }
    }

    /**
     * onItemClick receives the page position bound in BannerHolder; onMoreClick fires from the
     * more label.
     */
    public interface CardClickListener {
        void onItemClick(int index);


        void onMoreClick();

    }
}
