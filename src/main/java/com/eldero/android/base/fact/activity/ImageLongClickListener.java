/*
 * Removes attachments of one kind from Fact_Revelation's shared fileList and hides their preview.
 * The audio and video long-press listeners reuse drop and kindOf, and a long press here drops
 * pictures and makes videoPicIcon clickable again.
 */
package com.eldero.android.base.fact.activity;

import android.view.View;

import java.io.File;
import java.util.Iterator;
import java.util.Locale;

/** A long press on the picture preview drops the picture; a video can then be attached again. */
class ImageLongClickListener implements View.OnLongClickListener {
    private final Fact_Revelation screen;

    ImageLongClickListener(Fact_Revelation screen) {
        this.screen = screen;
    }

    @Override
    public boolean onLongClick(View v) {
        drop(screen, "image", v);
        screen.videoPicIcon.setClickable(true);
        return true;
    }

    /** Removes the attachments of one kind and hides their preview; the preview row goes once none is left. */
    static void drop(Fact_Revelation screen, String kind, View preview) {
        // Removing through the iterator avoids a ConcurrentModificationException while fileList is
        // being walked, and every entry is cast to File.
        for (Iterator it = screen.fileList.iterator(); it.hasNext(); ) {
            if (kind.equals(kindOf((File) it.next()))) {
                it.remove();
            }
        }
        preview.setVisibility(View.GONE);
        // The whole preview row is hidden only when no attachment of any kind remains.
        if (screen.fileList.isEmpty()) {
            screen.previewLayout.setVisibility(View.GONE);
        }
    }

    /** "image", "video" or "audio", by the file name's extension. */
    static String kindOf(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        // A name with no dot gives lastIndexOf -1, so ext becomes the whole name; for example,
        // "clip.MP4" gives "mp4", which is a video, and "note.amr" counts as audio.
        String ext = name.substring(name.lastIndexOf('.') + 1);
        if (ext.matches("jpe?g|png|gif|bmp|webp")) {
            return "image";
        }
        // Any extension that is neither a picture nor a video counts as audio, including an
        // unknown one or an empty one.
        return ext.matches("mp4|3gp|avi|mkv|mov|wmv") ? "video" : "audio";
    }
}
