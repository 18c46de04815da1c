// Known by its name only: HomeSlideActivity reads `SlideTypeConfig.slideType` ("1"/"2"/"3") to choose its
// content fragment; the plainest form, style "1".
package com.eldero.android.config.slide;

public class SlideTypeConfig {
    /**
     * Public and non-final, so any code can reassign it while the app runs.
     */
    public static String slideType = "1";
}
