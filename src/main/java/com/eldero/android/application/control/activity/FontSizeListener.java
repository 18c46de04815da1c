/*
 * Saves the tapped font-size choice and maps it to a size on TransRuleSearchContent's fontSize
 * field.
 */
package com.eldero.android.application.control.activity;

import android.app.Activity;
import android.content.DialogInterface;

import com.eldero.android.common.config.AppConstants;
import com.eldero.android.complat.utils.SPUtils;

/** 文章字体大小 choice (0 大, 1 中, 2 小): kept as the product's font_pos and used for the page. */
class FontSizeListener implements DialogInterface.OnClickListener {

	private final TransRuleSearchContent content;

	FontSizeListener(TransRuleSearchContent content, Activity activity) {
		this.content = content;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Saved as the raw index, before any mapping.
		SPUtils.getInstance().put("font_pos", which);
		// Index 0 gives FONT_SIZE_LARGE and 2 gives FONT_SIZE_SMALL; 1 or any other value falls
		// back to FONT_SIZE_MEDIUM. Only the field is set here, and nothing in this method redraws
		// the page.
		content.fontSize = which == 0 ? AppConstants.FONT_SIZE_LARGE
				: which == 2 ? AppConstants.FONT_SIZE_SMALL : AppConstants.FONT_SIZE_MEDIUM;
	}
}
