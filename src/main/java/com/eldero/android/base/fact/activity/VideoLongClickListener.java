/*
 * Drops every video from the shared fileList through ImageLongClickListener.drop, makes both audio
 * buttons (audioIcon and audioPicIcon) clickable again, and consumes the long press.
 */
package com.eldero.android.base.fact.activity;

import android.view.View;

/** A long press on the video preview drops the video; audio can then be attached again. */
class VideoLongClickListener implements View.OnLongClickListener {
    private final Fact_Revelation screen;

    VideoLongClickListener(Fact_Revelation screen) {
        this.screen = screen;
    }

    @Override
    public boolean onLongClick(View v) {
        ImageLongClickListener.drop(screen, "video", v);
        screen.audioIcon.setClickable(true);
        screen.audioPicIcon.setClickable(true);
        return true;
    }
}
