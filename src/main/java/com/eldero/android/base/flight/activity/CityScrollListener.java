/*
 * Updates the letter overlay only when the first visible row changes, using CityList's
 * selectedIndex to remember the last row shown.
 */
package com.eldero.android.base.flight.activity;

import android.view.View;
import android.widget.AbsListView;

/** Shows the letter of the first city in view in the overlay above the list. */
class CityScrollListener implements AbsListView.OnScrollListener {

    private final CityList screen;

    CityScrollListener(CityList screen) {
        this.screen = screen;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Skips positions beyond the data, for example an empty list where firstVisibleItem 0 is
        // not less than size 0, and skips repeated calls for the same row.
        if (firstVisibleItem >= screen.sortedCities.size() || firstVisibleItem == screen.selectedIndex) {
            return;
        }
        screen.selectedIndex = firstVisibleItem;
        screen.overlayText.setText(screen.sortedCities.get(firstVisibleItem).getSortLetter());
        // The overlay is only ever shown here; nothing in this listener hides it again.
        screen.overlayLayout.setVisibility(View.VISIBLE);
    }
}
