/*
 * Home-screen toolbar that inflates home_toolbar_layout into itself and makes its search icon open
 * SearchActivity. The two shorter constructors chain to the full one with null attributes and
 * style 0, so initView runs once per instance.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.eldero.android.product.R;
import com.eldero.android.product.component.search.SearchActivity;

public class HomeToolBar extends RelativeLayout {

    private Context context;

    public HomeToolBar(Context context) {
        this(context,null);
    }

    public HomeToolBar(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HomeToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView(){
        inflate(getContext(), R.layout.home_toolbar_layout, this);
        ImageView search = findViewById(R.id.home_search_iv);
        search.setOnClickListener(v -> {
            Intent intent = new Intent(context, SearchActivity.class);
            // resourceid is sent as the string "2", so the receiving activity has to read it as a
            // string extra.
            intent.putExtra("resourceid","2");
            context.startActivity(intent);
        });

    }

}
