/*
 * Backs a ListView over a card list that the caller owns. getView reuses the recycled row or
 * inflates mine_card_image_item. It then loads the background and icon through Glide with center
 * crop and rounded corners, and fills the org, name, dotted item line and linked state. The list
 * is held by reference, so after changing it the caller must call notifyDataSetChanged.
 */
package com.eldero.android.product.component.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.eldero.android.product.R;
import com.eldero.android.product.component.mine.MineCard;

import java.util.List;

/**
 * 我的卡包列表：one row per card, drawn like a page of MineCardAdapter's banner. Taps are handled
 * by the list's item click listener.
 */
public class MineCardAdapter2 extends BaseAdapter {

    private Context context;
    private List<MineCard> cards;

    public MineCardAdapter2(Context context, List<MineCard> cards) {
        this.context = context;
        this.cards = cards;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return cards == null ? 0 : cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old content, but every field is set again below, so no stale
        // value remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mine_card_image_item, parent, false);
        }
        MineCard card = cards.get(position);
        // Like the banner: the local resource when no image address is given.
        loadRounded(card.getHint().isEmpty() ? (Object) card.getBgRes() : card.getHint(),
                R.drawable.general_default_imagebg2_1, convertView.findViewById(R.id.img_card_bg));
        // Same rule for the icon: an empty subtitle means the bundled icon resource is shown.
        loadRounded(card.getSubtitle().isEmpty() ? (Object) card.getIconRes() : card.getSubtitle(),
                R.drawable.lightapp_placeholder_icon, convertView.findViewById(R.id.img_card_ic));
        ((TextView) convertView.findViewById(R.id.txt_card_dept)).setText(card.getOrgName());
        ((TextView) convertView.findViewById(R.id.txt_card_name)).setText(card.getName());
        // {"A","B"} gives ".A   .B"
        StringBuilder items = new StringBuilder();
        // Each item is followed by three spaces, and trim drops the last run; a card with no items
        // gives an empty text.
        for (String item : card.getItems()) {
            items.append('.').append(item).append("   ");
        }
        ((TextView) convertView.findViewById(R.id.txt_card_acts)).setText(items.toString().trim());
        ((TextView) convertView.findViewById(R.id.txt_card_isrele)).setText(card.isEnabled() ? "已关联" : "未关联");
        return convertView;
    }

    /**
     * The model is either a resource id or an address string, both of which Glide accepts. The
     * rounding radius of 20 is in pixels and is applied after the crop.
     */
    private void loadRounded(Object model, int placeholder, ImageView imageView) {
        Glide.with(context)
                .load(model)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(20)).placeholder(placeholder))
                .into(imageView);
    }
}
