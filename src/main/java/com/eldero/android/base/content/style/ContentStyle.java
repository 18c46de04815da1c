package com.eldero.android.base.content.style;

import com.eldero.android.common.config.AppConstants;

/**
 * The old content pages' CSS font size, which the old settings screen sets: the same static
 * AppConstants.fontSize (one setting under two names), reached through this name.
 */
public class ContentStyle extends AppConstants {
}
