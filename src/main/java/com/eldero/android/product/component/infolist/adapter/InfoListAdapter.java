/*
 * Backs a ListView of InfoBean rows, and getView draws each one as either a column header or an
 * info row. setData replaces the rows with a copy, addData appends to them, and getData exposes
 * the live list. Audio is shared state: one MediaPlayer plus playingIndex, which holds the playing
 * row or -1. playAudio and pauseAudio keep the two in step and redraw, so only that row shows the
 * playing icon.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.complat.image.ImageLoader;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Info rows of a ListView: title, source, time, the first picture on the left when there is one,
 * and a play button for rows with audio (one clip at a time). A row without infoId is a column
 * header (name and "more", which reports the column's resource id).
 */
public class InfoListAdapter extends BaseAdapter {

    private Context context;
    private List<InfoBean> infos = new ArrayList<>();
    private OnResourceClickListener resourceClickListener;
    private MediaPlayer player;
    private int playingIndex = -1;

    public interface OnResourceClickListener {
        void onResourceClick(String resourceId);
    }

    public InfoListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are reused, so each branch below sets all of its views again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.infolist_list_item, parent, false);
        }
        InfoBean bean = infos.get(position);
        // Rows without an infoId are drawn as headers and skip the body, picture and audio setup.
        boolean header = StringUtils.isEmpty(bean.getInfoId());
        convertView.findViewById(R.id.infolist_list_header).setVisibility(header ? View.VISIBLE : View.GONE);
        convertView.findViewById(R.id.infolist_list_body).setVisibility(header ? View.GONE : View.VISIBLE);
        if (header) {
            ((TextView) convertView.findViewById(R.id.infolist_list_resname)).setText(bean.getResName());
            // The listener is set on each bind, because a reused view would otherwise keep the
            // listener of an earlier row.
            convertView.findViewById(R.id.infolist_list_more).setOnClickListener(v -> {
                if (resourceClickListener != null) {
                    resourceClickListener.onResourceClick(bean.getResourceId());
                }
            });
            return convertView;
        }
        ((TextView) convertView.findViewById(R.id.infolist_list_title)).setText(bean.getInfotitle());
        ((TextView) convertView.findViewById(R.id.infolist_list_source)).setText(bean.getSource());
        ((TextView) convertView.findViewById(R.id.infolist_list_time)).setText(formatTime(bean));
        ImageView pic = convertView.findViewById(R.id.infolist_list_pic);
        // Only the first url of a comma-separated list is shown, and a null url gives an empty
        // one, which hides the picture.
        String url = bean.getImageurl() == null ? "" : bean.getImageurl().split(",")[0];
        pic.setVisibility(url.isEmpty() ? View.GONE : View.VISIBLE);
        if (!url.isEmpty()) {
            // In save-flow mode the placeholder stands in for the picture.
            if (SPUtils.getInstance().getBoolean("issetting_saveflowopen", false)) {
                pic.setImageResource(R.drawable.general_default_imagebg2_1);
            } else {
                new ImageLoader().into(pic).load(url).placeholder(R.drawable.general_default_imagebg2_1).show();
            }
        }
        ImageView audio = convertView.findViewById(R.id.infolist_list_audio);
        audio.setVisibility(StringUtils.isEmpty(bean.getAudiourl()) ? View.GONE : View.VISIBLE);
        audio.setImageResource(position == playingIndex ? R.drawable.audio_state_playing : R.drawable.audio_state_initial);
        audio.setOnClickListener(v -> {
            // This is read before pauseAudio resets playingIndex to -1. Tapping the playing row
            // just stops it, while tapping row 3 as row 1 plays stops row 1 and starts row 3.
            boolean same = position == playingIndex;
            pauseAudio();
            if (!same) {
                playAudio(bean.getAudiourl(), position);
            }
        });
        return convertView;
    }

    /** The time (milliseconds) as a date; a message without one shows its send time. */
    private String formatTime(InfoBean bean) {
        // time wins when it is not empty, and sendtime is used otherwise.
        String time = StringUtils.isEmpty(bean.getTime()) ? bean.getSendtime() : bean.getTime();
        // Only all-digit strings are parsed, e.g. "1500000000000"; anything else, including null,
        // is returned unchanged.
        if (time != null && time.matches("\\d+")) {
            return TimeUtils.formatDate(Long.parseLong(time));
        }
        return time;
    }

    private void playAudio(String url, int position) {
        try {
            // A fresh player is made per clip, because the tap handler has already released the
            // previous one through pauseAudio.
            player = new MediaPlayer();
            player.setDataSource(url);
            // Playback starts only once prepareAsync has finished.
            player.setOnPreparedListener(MediaPlayer::start);
            // When the clip ends, the player is released and the icon is reset.
            player.setOnCompletionListener(mp -> pauseAudio());
            player.prepareAsync();
            playingIndex = position;
        } catch (Exception e) {
            e.printStackTrace();
            pauseAudio();
        }
        notifyDataSetChanged();
    }

    /** Stops the playing clip and frees the player (a new one is made for the next clip). */
    public void pauseAudio() {
        if (player != null) {
            player.release();
            player = null;
        }
        // The list is redrawn only when a clip was playing.
        if (playingIndex != -1) {
            playingIndex = -1;
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's own list, not a copy, so a change made without notifyDataSetChanged
     * leaves the ListView out of step.
     */
    public List<InfoBean> getData() {
        return infos;
    }

    public void setData(List<InfoBean> data) {
        // The list is copied, so addData never changes the caller's list, and null becomes empty.
        infos = data == null ? new ArrayList<>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public void addData(List<InfoBean> data) {
        if (data != null) {
            infos.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnResourceClickListener(OnResourceClickListener listener) {
        this.resourceClickListener = listener;
    }
}
