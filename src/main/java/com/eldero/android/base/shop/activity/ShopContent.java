/*
 * Product detail screen. The product arrives as a ShopEntity serialised under the extra
 * "shopentity". initData fills the views from it and only then attaches the back, buy, add-to-cart
 * and contact listeners, each built with this activity. initViews must run first because initData
 * writes to the views at once. The current user is reloaded in onResume rather than onCreate, so
 * each return to this screen reads the stored user afresh.
 */
package com.eldero.android.base.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.base.platform.activity.BaseActivity;
import com.eldero.android.base.shop.model.ShopEntity;
import com.eldero.android.base.user.data.UserInfo;
import com.eldero.android.base.user.data.UserManager2;
import com.eldero.android.product.R;
import com.eldero.util.ImageUtil;

/**
 * 商品详情
 */
public class ShopContent extends BaseActivity {
	private Button backButton;
	private ImageView coverImage;
	private TextView titleView;
	private TextView subtitleView;
	private TextView brandView;
	private TextView modelView;
	private Button buyButton;
	private TextView soldCountView;
	private TextView descriptionView;
	private TextView attributesView;
	private Button cartButton;
	private TextView priceView;
	private Button contactButton;

	ShopEntity shopEntity;

	private UserManager2 userService;
	UserInfo userInfo;

	private void initViews() {

		this.backButton = (Button) this
				.findViewById(R.id.basetitle_leftbtn_back);

		this.coverImage = (ImageView) this.findViewById(R.id.shop_img_product);
		this.titleView = (TextView) this.findViewById(R.id.shop_txt_proname);
		this.subtitleView = (TextView) this
				.findViewById(R.id.shop_nestedscrollview_proname);
		this.brandView = (TextView) this
				.findViewById(R.id.shop_nestedscrollview_brand);
		this.modelView = (TextView) this
				.findViewById(R.id.shop_nestedscrollview_model);
		this.buyButton = (Button) this
				.findViewById(R.id.shop_buy_view_direct_buy_btn);
		this.soldCountView = (TextView) this
				.findViewById(R.id.shop_buy_view_buyers_num);
		this.descriptionView = (TextView) this
				.findViewById(R.id.shop_buy_views_products_name);
		this.attributesView = (TextView) this
				.findViewById(R.id.shop_buy_views_attrs_key);
		this.cartButton = (Button) this
				.findViewById(R.id.shop_buy_view_add_cart_btn);
		this.priceView = (TextView) this.findViewById(R.id.shop_buy_view_price);
		this.contactButton = (Button) this
				.findViewById(R.id.shop_buy_view_contact_btn);
	}

	/**
	 * The cover image is fetched by ImageUtil, and ShopImageLoadCallback, built with this
	 * activity, handles the result.
	 */
	private void loadImage(ImageView imageView, String url, String defaultPath) {
		ImageUtil.loadImage(url, imageView, new ShopImageLoadCallback(
				this));
	}

	/**
	 * The name fills both the title and the scroll-area name. The buyer count gets a suffix, so 25
	 * becomes "25人已购买", and the price gets a ¥ prefix.
	 */
	private void fillViews(ShopEntity shopEntity) {
		this.loadImage(this.coverImage, shopEntity.getImageUrl(), "");
		this.titleView.setText(shopEntity.getName());
		this.subtitleView.setText(shopEntity.getName());
		this.brandView.setText(shopEntity.getBrand());
		this.modelView.setText(shopEntity.getBrand());
		this.soldCountView.setText(shopEntity.getBuyerCount() + "人已购买");
		this.descriptionView.setText(shopEntity.getDescription());
		this.attributesView.setText(shopEntity.getAttributes());
		this.priceView.setText("¥" + shopEntity.getPrice());
	}

	private void initData() {
		Intent intent = this.getIntent();
		// Null if the extra is missing; fillViews dereferences it straight away.
		this.shopEntity = (ShopEntity) intent.getSerializableExtra("shopentity");
		this.fillViews(this.shopEntity);

		this.backButton.setOnClickListener(new ShopContentBackListener(this));
		this.buyButton.setOnClickListener(new ShopBuyListener(this));
		this.cartButton.setOnClickListener(new ShopCartListener(this));
		this.contactButton.setOnClickListener(new ShopContactListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_content);

		initViews();
		initData();
	}

	@Override
	protected void onResume() {
		// Rebuilt on every resume so that userInfo matches the stored user at that moment; it is
		// read before super.onResume runs.
		this.userService = new UserManager2(this, null);
		this.userInfo = this.userService.getUserInfo();

		super.onResume();
	}
}
