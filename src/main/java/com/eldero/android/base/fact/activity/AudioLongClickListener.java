/*
 * Removes every audio file from Fact_Revelation's shared fileList through
 * ImageLongClickListener.drop, then makes videoPicIcon clickable again.
 */
package com.eldero.android.base.fact.activity;

import android.view.View;

/** A long press on the audio preview drops the recording; a video can then be attached again. */
class AudioLongClickListener implements View.OnLongClickListener {
    private final Fact_Revelation screen;

    AudioLongClickListener(Fact_Revelation screen) {
        this.screen = screen;
    }

    @Override
    public boolean onLongClick(View v) {
        ImageLongClickListener.drop(screen, "audio", v);
        screen.videoPicIcon.setClickable(true);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
