/*
 * Supplies one vlayout DelegateAdapter section with rows built from a list of InfoBean items.
 * getItemViewType turns each bean's list type string into a view type, getLayoutRes and
 * createHolder turn that into a layout and a holder, and each holder's bind fills its views,
 * mostly through the shared loadImage, loadThumb and setTitleWithIcon helpers. Voice rows share
 * the mediaPlayer and timer fields plus playingIndex, playState, currentSecond and
 * durationSeconds. playAudio starts, pauses, resumes or switches clips, the timer rewrites the
 * active row's progress each second, and a bean's isVideoShow flag tells a rebinding row whether
 * it is the active one.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.image.ImageLoader;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.complat.utils.DensityUtil;
import com.eldero.android.complat.utils.NetworkUtil;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ScreenUtil;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtil;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.VerticalImageSpan;
import com.eldero.android.product.component.infolist.InfoBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class InfoListNewAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes. getItemViewType returns them, and createHolder and getLayoutRes must handle
     * the same set; an unknown code falls back to the only-title holder and layout in both.
     */
    private final int TYPE_ONLY_TITLE = 0;
    private final int TYPE_TIME = 1;
    private final int TYPE_SUBTEXT = 2;
    private final int TYPE_LEFT_PIC = 3;
    private final int TYPE_RIGHT_PIC = 4;
    private final int TYPE_THREE_PIC = 5;
    private final int TYPE_BIG_PIC = 6;
    private final int TYPE_LEFT_ONE_RIGHT_TWO = 7;
    private final int TYPE_LEFT_TWO_RIGHT_ONE = 8;
    private final int TYPE_PIC_NEWS = 9;
    private final int TYPE_BIG_VIDEO = 10;
    private final int TYPE_LEFT_VIDEO = 11;
    private final int TYPE_TAG = 12;
    private final int TYPE_VOICE = 13;
    /**
     * These two match list type strings "101" and "102" directly, while the codes above are one
     * less than their list type, e.g. "1" is 0 and "14" is 13.
     */
    private final int TYPE_BSSX = 101;
    private final int TYPE_BJGS = 102;

    /**
     * Backing list. setData stores the caller's list itself, so later changes the caller makes to
     * it show here once a notify call runs; addData appends to whichever list is current.
     */
    protected List<InfoBean> infoList;
    protected LayoutHelper layoutHelper;
    protected OnItemClickListener itemClickListener;
    /**
     * Used as the Context for audio data sources and drawables, and to post timer updates to the
     * UI thread.
     */
    private Activity activity;
    /**
     * Null until the first playAudio; after that, playAudio releases it and builds a new one for
     * each switch to another clip.
     */
    private MediaPlayer mediaPlayer;
    /**
     * At most one progress task is scheduled: startProgressTimer creates timer and task only when
     * they are null, and stopTimer cancels and nulls both.
     */
    private TimerTask timerTask ;
    private Timer timer;
    /**
     * durationSeconds and currentSecond are whole seconds. playingIndex is the position last
     * passed to playAudio, or -1 before any. playState is 0 idle, loading, failed or ended, 1
     * playing, 2 paused.
     */
    private int durationSeconds;
    private int currentSecond;
    private int playingIndex;
    /**
     * When true, loadImage and loadThumb make no image requests and only set placeholders.
     */
    private boolean saveFlowEnabled;
    private int playState;

    public InfoListNewAdapter(LayoutHelper layoutHelper, Activity activity) {
        this.infoList = new ArrayList<>();
        this.itemClickListener = null;
        this.layoutHelper = layoutHelper;
        this.activity = activity;
        // -1 matches no row, so before any clip is chosen no tap counts as a repeat tap on the
        // current clip.
        this.playingIndex = -1;
        this.playState = 0;
        currentSecond = 0;
        // The preference is read once here; a change to it reaches only adapters built afterwards.
        this.saveFlowEnabled = SPUtils.getInstance().getBoolean("issetting_saveflowopen",false);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return infoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        InfoBean info = infoList.get(position);
        String url = info.getImageurl();
        String listType = info.getListType();
        if ("1".equals(listType)) {
            return TYPE_ONLY_TITLE;
        } else if("2".equals(listType)) {
            return TYPE_TIME;
        } else if("3".equals(listType)) {
            return TYPE_SUBTEXT;
        } else if("4".equals(listType)) {
            // List types 4 and 5 without an image fall back to the text-only time layout; types 6
            // to 9 keep their picture layouts even with no URL.
            if (url == null || "".equals(url)) {
                return TYPE_TIME;
            } else {
                return TYPE_LEFT_PIC;
            }
        } else if("5".equals(listType)) {
            if (url == null || "".equals(url)) {
                return TYPE_TIME;
            } else {
                return TYPE_RIGHT_PIC;
            }
        } else if("6".equals(listType)) {
            return TYPE_THREE_PIC;
        } else if("7".equals(listType)) {
            return TYPE_BIG_PIC;
        } else if("8".equals(listType)) {
            return TYPE_LEFT_ONE_RIGHT_TWO;
        } else if("9".equals(listType)) {
            return TYPE_LEFT_TWO_RIGHT_ONE;
        } else if("10".equals(listType)) {
            return TYPE_PIC_NEWS;
        } else if("11".equals(listType)) {
            return TYPE_BIG_VIDEO;
        } else if("12".equals(listType)) {
            return TYPE_LEFT_VIDEO;
        } else if("13".equals(listType)) {
            return TYPE_TAG;
        } else if("14".equals(listType)) {
            return TYPE_VOICE;
        } else if("101".equals(listType)) {
            return TYPE_BSSX;
        } else if("102".equals(listType)) {
            return TYPE_BJGS;
        }
        return TYPE_ONLY_TITLE;
    }

    /**
     * Several view types share a holder: OnePicHolder serves left, right and picture-news rows,
     * and OneAndTwoPicHolder serves both mixed layouts. Every layout they get must therefore
     * contain all the ids the holder binds.
     */
    public RecyclerView.ViewHolder createHolder(View view, int viewType){
        if (viewType == TYPE_ONLY_TITLE) {
            return new OnlyTitleHolder(view);
        } else if (viewType == TYPE_TIME) {
            return new TimeHolder(view);
        } else if (viewType == TYPE_SUBTEXT) {
            return new SubtextHolder(view);
        } else if (viewType == TYPE_LEFT_PIC || viewType == TYPE_RIGHT_PIC || viewType == TYPE_PIC_NEWS) {
            return new OnePicHolder(view);
        } else if (viewType == TYPE_THREE_PIC) {
            return new ThreePicHolder(view);
        } else if (viewType == TYPE_BIG_PIC) {
            return new BigPicHolder(view);
        } else if (viewType == TYPE_LEFT_ONE_RIGHT_TWO || viewType == TYPE_LEFT_TWO_RIGHT_ONE) {
            return new OneAndTwoPicHolder(view);
        } else if (viewType == TYPE_BIG_VIDEO) {
            return new BigVideoHolder(view);
        } else if (viewType == TYPE_LEFT_VIDEO) {
            return new LeftVideoHolder(view);
        } else if (viewType == TYPE_TAG) {
            return new TagHolder(view);
        } else if (viewType == TYPE_VOICE) {
            return new VoiceHolder(view);
        } else if (viewType == TYPE_BSSX) {
            return new BSSXHolder(view);
        } else if (viewType == TYPE_BJGS) {
            return new BJGSHolder(view);
        }
        return new OnlyTitleHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout root's own layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(viewType), parent, false);
        return createHolder(view,viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OnlyTitleHolder) {
            OnlyTitleHolder onlyTitleHolder = (OnlyTitleHolder) holder;
            onlyTitleHolder.bind(infoList.get(position),position);
        } else if (holder instanceof TimeHolder) {
            TimeHolder timeHolder = (TimeHolder) holder;
            timeHolder.bind(infoList.get(position),position);
        } else if (holder instanceof SubtextHolder) {
            SubtextHolder subtextHolder = (SubtextHolder) holder;
            subtextHolder.bind(infoList.get(position),position);
        } else if (holder instanceof OnePicHolder){
            OnePicHolder onePicHolder = (OnePicHolder) holder;
            onePicHolder.bind(infoList.get(position),position);
        } else if (holder instanceof ThreePicHolder){
            ThreePicHolder threePicHolder = (ThreePicHolder) holder;
            threePicHolder.bind(infoList.get(position),position);
        } else if (holder instanceof BigPicHolder){
            BigPicHolder bigPicHolder = (BigPicHolder) holder;
            bigPicHolder.bind(infoList.get(position),position);
        } else if (holder instanceof OneAndTwoPicHolder){
            OneAndTwoPicHolder oneAndTwoPicHolder = (OneAndTwoPicHolder) holder;
            oneAndTwoPicHolder.bind(infoList.get(position),position);
        } else if (holder instanceof BigVideoHolder){
            BigVideoHolder bigVideoHolder = (BigVideoHolder) holder;
            bigVideoHolder.bind(infoList.get(position),position);
        } else if (holder instanceof LeftVideoHolder){
            LeftVideoHolder leftVideoHolder = (LeftVideoHolder) holder;
            leftVideoHolder.bind(infoList.get(position),position);
        } else if (holder instanceof TagHolder){
            TagHolder tagHolder = (TagHolder) holder;
            tagHolder.bind(infoList.get(position),position);
        } else if (holder instanceof VoiceHolder){
            VoiceHolder voiceHolder = (VoiceHolder) holder;
            voiceHolder.bind(infoList.get(position),position);
        } else if (holder instanceof BSSXHolder){
            BSSXHolder bssxHolder = (BSSXHolder) holder;
            bssxHolder.bind(infoList.get(position),position);
        } else if (holder instanceof BJGSHolder){
            BJGSHolder bjgsHolder = (BJGSHolder) holder;
            bjgsHolder.bind(infoList.get(position),position);
        }
        // The listener is set again on every bind and looks up the bean at the position captured
        // here only when clicked. A click does nothing if no listener is set or the list is empty.
        holder.itemView.setOnClickListener(view -> {
            if (itemClickListener != null && infoList.size()>0) {
                itemClickListener.onItemClick(infoList.get(position),position);
            }
        });
    }

    public List<InfoBean> getData() {
        // Returns the live list, not a copy; edits made through it need a notify call before rows
        // change.
        return infoList;
    }

    public void setData(List<InfoBean> data) {
        // Precondition: data must not be null, since getItemCount calls size on it.
        this.infoList = data;
        notifyDataSetChanged();
    }

    public void addData(List<InfoBean> data) {
        // Redraws every row rather than only the appended range.
        this.infoList.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(InfoBean bean, int position);
    }

    public int getLayoutRes(int viewType) {
        // Picture news shares the left-picture layout, since both use OnePicHolder; unknown codes
        // get the only-title layout, matching createHolder's fallback.
        if (viewType == TYPE_ONLY_TITLE) {
            return R.layout.infolist_item_onlytitle;
        }else if (viewType == TYPE_TIME) {
            return R.layout.infolist_item_titletime;
        }else if (viewType == TYPE_SUBTEXT) {
            return R.layout.infolist_item_nopic;
        }else if (viewType == TYPE_LEFT_PIC || viewType == TYPE_PIC_NEWS) {
            return R.layout.infolist_item_leftpic;
        }else if (viewType == TYPE_RIGHT_PIC) {
            return R.layout.infolist_item_rightpic;
        }else if (viewType == TYPE_THREE_PIC) {
            return R.layout.infolist_item_threepic;
        }else if (viewType == TYPE_BIG_PIC) {
            return R.layout.infolist_item_bigpic;
        }else if (viewType == TYPE_LEFT_ONE_RIGHT_TWO) {
            return R.layout.infolist_item_leftonerighttwo;
        }else if (viewType == TYPE_LEFT_TWO_RIGHT_ONE) {
            return R.layout.infolist_item_lefttworightone;
        }else if (viewType == TYPE_BIG_VIDEO) {
            return R.layout.infolist_item_bigvideo;
        } else if (viewType == TYPE_LEFT_VIDEO) {
            return R.layout.infolist_item_leftvideo;
        } else if (viewType == TYPE_TAG) {
            return R.layout.infolist_item_tag;
        } else if (viewType == TYPE_VOICE) {
            return R.layout.infolist_item_leftpic_audio;
        } else if (viewType == TYPE_BSSX) {
            return R.layout.infolist_item_bssx;
        } else if (viewType == TYPE_BJGS) {
            return R.layout.infolist_item_bjgs;
        }
        return R.layout.infolist_item_onlytitle;
    }

    /**
     * Row for list type "1" and for any unrecognised type: the title with no icon, plus the time.
     */
    class OnlyTitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;

        public OnlyTitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(InfoBean info, int position) {
            titleTv.setText(info.getInfotitle());
            // The time string is parsed as a long, so a non-numeric value throws
            // NumberFormatException. An empty value leaves timeTv unchanged; the same holds in
            // every holder below.
            if (!StringUtils.isEmpty(info.getTime())) {
                String time = TimeUtils.formatDate(Long.parseLong(info.getTime())) ;
                timeTv.setText(time);
            }
        }
    }

    class SubtextHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_content)
        TextView contentTv;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;

        public SubtextHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("SetTextI18n")
        public void bind(InfoBean info, int position) {
            // Titles over 25 chars keep the first 25 plus an ellipsis, so a 30-char title becomes
            // 26 chars. The title must be non-null for length() to work.
            String title = info.getInfotitle();
            if (title.length()>25){
                title = title.subSequence(0,25) + "…";
            }
            contentTv.setText(info.getTitleSubtext());
            // The shortened title, not the full one, goes to setTitleWithIcon, which may prefix an
            // icon.
            setTitleWithIcon(info.getInfoType(),info.getPoitype(),title,titleTv);
            if (!StringUtils.isEmpty(info.getTime())) {
                String time = TimeUtils.formatDate(Long.parseLong(info.getTime())) ;
                timeTv.setText(time);
            }
        }
    }

    class TimeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.infolist_item_source)
        TextView sourceTv;

        public TimeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Used for list type "2", and for types "4" and "5" when they have no image.
         */
        public void bind(InfoBean info, int position) {
                setTitleWithIcon(info.getInfoType(),info.getPoitype(),info.getInfotitle(),titleTv);
                String source = info.getSource();
                // An empty or missing source hides the view and leaves no text; line breaks are
                // stripped to keep the source on one line.
                sourceTv.setVisibility(StringUtils.isEmpty(source)? View.GONE : View.VISIBLE);
                sourceTv.setText(StringUtils.isEmpty(source) ? "" : source.replace("\n",""));
                if (!StringUtils.isEmpty(info.getTime())) {
                    String time = TimeUtils.formatDate(Long.parseLong(info.getTime())) ;
                    timeTv.setText(time);
                }
        }
    }

    class OnePicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.infolist_item_source)
        TextView sourceTv;
        @BindView(R.id.infolist_item_image)
        ImageView mImageView;

        public OnePicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Serves list types "4" and "5" when they have an image, and type "10".
         */
        public void bind(InfoBean info, int position) {
            setTitleWithIcon(info.getInfoType(),info.getPoitype(),info.getInfotitle(),titleTv);
            sourceTv.setVisibility(StringUtils.isEmpty(info.getSource())? View.GONE : View.VISIBLE);
            // Visibility follows the bean's source. When the resource name equals the fixed string
            // compared here, a fixed label replaces the source text, and that label stays hidden
            // if the source is empty.
            sourceTv.setText("图片新闻".equals(info.getResName()) ? "中国交通新闻网" : info.getSource());
            // List type "10" shows the comment count with a suffix in the time view, or empty text
            // for zero comments; other types show a relative date.
            if ("10".equals(info.getListType())) {
                timeTv.setText(info.getCommentcount()>0 ? info.getCommentcount()+"评" : "");
            } else {
                if (!StringUtils.isEmpty(info.getTime())) {
                    String time = TimeUtils.formatRelativeDate(Long.parseLong(info.getTime())) ;
                    timeTv.setText(time);
                }
            }
            String imageurl = info.getImageurl();
            String url = "" ;
            // Only the first of several comma-separated URLs is used: "a.jpg,b.jpg" loads a.jpg. A
            // null or empty value passes an empty URL to loadImage.
            if (!StringUtils.isEmpty(imageurl)) {
                if (imageurl.contains(",")) {
                    url = imageurl.split(",")[0];
                } else {
                    url = imageurl;
                }
            }
            loadImage(mImageView, url);
        }
    }

    class ThreePicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.infolist_item_source)
        TextView sourceTv;
        @BindView(R.id.imageView1)
        ImageView mImageView1;
        @BindView(R.id.imageView2)
        ImageView mImageView2;
        @BindView(R.id.imageView3)
        ImageView mImageView3;

        public ThreePicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(InfoBean info, int position) {
            setTitleWithIcon(info.getInfoType(),info.getPoitype(),info.getInfotitle(),titleTv);
            if (!StringUtils.isEmpty(info.getTime())) {
                String time = TimeUtils.formatDate(Long.parseLong(info.getTime())) ;
                timeTv.setText(time);
            }
            sourceTv.setVisibility(StringUtils.isEmpty(info.getSource())? View.GONE : View.VISIBLE);
            sourceTv.setText(info.getSource());

            // Worked example at 1080 px width and density 3: 44 dp is 132 px, leaving 948. Each
            // third is 316 px, and its height is 316*2/3 = 210 with integer division.
            int width = ScreenUtil.getScreenWidth() - DensityUtil.dp2px(44f);
            int picHeight = (width/3)*2/3;
            // One params object, with MATCH_PARENT width and the computed height, is shared by all
            // three views.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,picHeight);
            mImageView1.setLayoutParams(param);
            mImageView2.setLayoutParams(param);
            mImageView3.setLayoutParams(param);
            String imageurl2 ="" ;
            String imageurl3 ="" ;
            String imageurl = info.getImageurl();
            String imageurl1 = imageurl;
            // Up to three comma-separated URLs fill the views in order, and any past the third are
            // ignored. A URL with no comma goes to the first view only. "a.jpg," splits to a
            // single element because trailing empty strings are dropped, so the else branch blanks
            // the first view too.
            if (!StringUtils.isEmpty(imageurl) && imageurl.contains(",")) {
                String[] imageArr = imageurl.split(",");
                if (imageArr.length==2) {
                    imageurl1 = imageArr[0];
                    imageurl2 = imageArr[1];
                } else if(imageArr.length>2){
                    imageurl1 = imageArr[0];
                    imageurl2 = imageArr[1];
                    imageurl3 = imageArr[2];
                } else {
                    imageurl1 = "";
                }
            }
            loadImage(mImageView1, imageurl1);
            loadImage(mImageView2, imageurl2);
            loadImage(mImageView3, imageurl3);
        }
    }

    class BigPicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.infolist_item_image)
        ImageView mImageView;

        public BigPicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(InfoBean info, int position) {
            titleTv.setText(info.getInfotitle());
            if (!StringUtils.isEmpty(info.getTime())) {
                // Uses the date-time format and prefixes a fixed label.
                String time = TimeUtils.formatDateTime(Long.parseLong(info.getTime())) ;
                timeTv.setText("时间:  " +time);
            }
            String imageurl = info.getImageurl();
            String mImageurl = "" ;
            if (!StringUtils.isEmpty(imageurl)) {
                if (imageurl.contains(",")) {
                    imageurl = imageurl.split(",")[0];
                }
                // The first URL has each "_middle" replaced by "_big"; replaceAll takes a regex,
                // but this one has no special characters. The result goes through loadThumb with
                // its own placeholder.
                mImageurl = imageurl.replaceAll("_middle","_big");
            }
            // The image height is half the screen width, e.g. 540 px on a 1080 px screen, written
            // into the existing params rather than new ones.
            int height = ScreenUtil.getScreenWidth()/2;
            mImageView.getLayoutParams().height = height ;
            loadThumb(mImageView, mImageurl);
        }
    }

    class OneAndTwoPicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.infolist_item_source)
        TextView sourceTv;
        @BindView(R.id.bigimage)
        ImageView bigImageView;
        @BindView(R.id.small1)
        ImageView smallOneIv;
        @BindView(R.id.small2)
        ImageView smallTwoIv;

        public OneAndTwoPicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(InfoBean info, int position) {
            setTitleWithIcon(info.getInfoType(),info.getPoitype(),info.getInfotitle(),titleTv);
            if (!StringUtils.isEmpty(info.getTime())) {
                String time = TimeUtils.formatDate(Long.parseLong(info.getTime())) ;
                timeTv.setText(time);
            }
            sourceTv.setVisibility(StringUtils.isEmpty(info.getSource())? View.GONE : View.VISIBLE);
            sourceTv.setText(info.getSource());
            // At 1080 px and density 3, 34 dp is 102 px. The big image is then 978*2/3 = 652 wide
            // and 434 high, and each small one is 326 wide and (434-30)/2 = 202 high. Two small
            // ones plus the 10 dp gap add up to the big one's height.
            int width = (ScreenUtil.getScreenWidth() - DensityUtil.dp2px(34f))*2/3;
            int height = width*2/3;
            int height2 = (height-DensityUtil.dp2px(10f))/2;
            int width2 = width/2;
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(width,height);
            LinearLayout.LayoutParams mParams2 = new LinearLayout.LayoutParams(width2,height2);
            bigImageView.setLayoutParams(mParams);
            smallOneIv.setLayoutParams(mParams2);
            smallTwoIv.setLayoutParams(mParams2);
            String imageurl2 ="" ;
            String imageurl3 ="" ;
            String imageurl = info.getImageurl();
            String imageurl1 = imageurl;
            // Same splitting as ThreePicHolder: the first URL goes to the big view, and the second
            // and third go to the small ones.
            if (!StringUtils.isEmpty(imageurl) && imageurl.contains(",")) {
                String[] imageArr = imageurl.split(",");
                if (imageArr.length==2) {
                    imageurl1 = imageArr[0];
                    imageurl2 = imageArr[1];
                } else if (imageArr.length>2){
                    imageurl1 = imageArr[0];
                    imageurl2 = imageArr[1];
                    imageurl3 = imageArr[2];
                } else {
                    imageurl1 = "";
                }
            }
            loadImage(bigImageView, imageurl1);
            loadImage(smallOneIv, imageurl2);
            loadImage(smallTwoIv, imageurl3);
        }
    }

    class BigVideoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.infolist_item_source)
        TextView sourceTv;
        @BindView(R.id.infolist_item_video)
        JZVideoPlayerStandard mVideo;

        public BigVideoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(InfoBean info, int position) {
            titleTv.setText(info.getInfotitle());
            sourceTv.setVisibility(StringUtils.isEmpty(info.getSource())? View.GONE : View.VISIBLE);
            sourceTv.setText(info.getSource());
            if (!StringUtils.isEmpty(info.getTime())) {
                String time = TimeUtils.formatDate(Long.parseLong(info.getTime())) ;
                timeTv.setText(time);
            }
            String thumbUrl = "" ;
            String imageurl = info.getImageurl();
            if (!StringUtils.isEmpty(imageurl)) {
                if (imageurl.contains(",")) {
                    imageurl = imageurl.split(",")[0];
                }
                thumbUrl = imageurl.replaceAll("_middle","_big");
            }

            ViewGroup.LayoutParams param = mVideo.getLayoutParams();
            // The height is half of the screen width less 24 dp, e.g. (1080-72)/2 = 504 px at
            // density 3.
            int height = (ScreenUtil.getScreenWidth() - DensityUtil.dp2px(24f))/2;
            param.height = height;
            // This assigns a field through the class name, so it applies to every player of that
            // class in the app, not only this row.
            JZVideoPlayerStandard.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
            // The player gets the bean's video URL and an empty title. Its thumbnail uses the
            // first image URL switched to the "_big" variant, as in BigPicHolder.
            mVideo.setUp(info.getUrl(), JZVideoPlayerStandard.SCREEN_WINDOW_LIST, "");
            mVideo.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            loadThumb(mVideo.thumbImageView, thumbUrl);
        }
    }

    class LeftVideoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.infolist_item_source)
        TextView sourceTv;
        @BindView(R.id.infolist_item_image)
        ImageView mImageView;

        public LeftVideoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Shows a picture with a month-day time. It holds no player, so a tap reaches only the
         * item click listener.
         */
        public void bind(InfoBean info, int position) {
            titleTv.setText(info.getInfotitle());
            sourceTv.setVisibility(StringUtils.isEmpty(info.getSource())? View.GONE : View.VISIBLE);
            sourceTv.setText(info.getSource());
            if (!StringUtils.isEmpty(info.getTime())) {
                String time = TimeUtils.formatMonthDay(Long.parseLong(info.getTime())) ;
                timeTv.setText(time);
            }
            String imageurl = info.getImageurl();
            String url = "" ;
            if (!StringUtils.isEmpty(imageurl)) {
                if (imageurl.contains(",")) {
                    url = imageurl.split(",")[0];
                } else {
                    url = imageurl;
                }
            }
            loadImage(mImageView, url);
        }
    }

    class TagHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.infolist_item_image)
        ImageView mImageView;
        @BindView(R.id.item_tag)
        TextView tagTv;

        public TagHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(InfoBean info, int position) {
            titleTv.setText(info.getInfotitle());
            if (!StringUtils.isEmpty(info.getTime())) {
                String time = TimeUtils.formatDate(Long.parseLong(info.getTime())) ;
                timeTv.setText(time);
            }
            String tagcolor = info.getTagcolor();
            String tagname = info.getTagname();
            // A non-empty tag name needs a colour that Color.parseColor accepts, such as
            // "#FF0000"; a null or malformed colour makes binding throw.
            if (tagname!=null && !tagname.equals("")) {
                tagTv.setVisibility(View.VISIBLE);
                tagTv.setText(tagname);
                tagTv.setTextColor(Color.parseColor(tagcolor));
            } else {
                tagTv.setVisibility(View.GONE);
            }
            String imageurl = info.getImageurl();
            String url = "" ;
            if (!StringUtils.isEmpty(imageurl)) {
                if (imageurl.contains(",")) {
                    url = imageurl.split(",")[0];
                } else {
                    url = imageurl;
                }
            }
            loadImage(mImageView, url);
        }
    }

    class VoiceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.iv_audio)
        ImageView iv_audio;
        @BindView(R.id.rl_iv_audio)
        RelativeLayout rl_iv_audio;
        @BindView(R.id.infolist_item_image)
        ImageView mImageView;
        @BindView(R.id.audio_longtime)
        TextView longtime;

        public VoiceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(InfoBean info, int position) {
            titleTv.setText(info.getInfotitle());
            if (!StringUtils.isEmpty(info.getTime())) {
                String time = TimeUtils.formatDate(Long.parseLong(info.getTime())) ;
                timeTv.setText(time);
            }
            String imageurl = info.getImageurl();
            String url = "" ;
            if (!StringUtils.isEmpty(imageurl)) {
                if (imageurl.contains(",")) {
                    url = imageurl.split(",")[0];
                } else {
                    url = imageurl;
                }
            }
            loadImage(mImageView, url);
            // The clip length text from the bean is shown first; below, the active row overwrites
            // it with progress.
            longtime.setText(info.getAudiotime());
            // The handler captures this bind's bean, position, icon view and time view, and
            // playAudio then updates those views directly.
            rl_iv_audio.setOnClickListener((view)->{
                // The network is checked before the URL; if either check fails, a toast is shown
                // and the player is left untouched.
                if (NetworkUtil.isNetworkAvailable()) {
                    if (!StringUtils.isEmpty(info.getAudiourl())) {
                        playAudio(info.getAudiourl(), position, iv_audio, longtime);
                    }else {
                        ToastUtil.show("音频文件不存在");
                    }
                } else {
                    ToastUtil.show("当前网络不给力");
                }
            });
            // isVideoShow marks the row of the clip last started. While the shared player is
            // playing, that row shows the stop icon; when paused, it shows the initial icon and
            // the frozen progress. Every other row shows the playing-state icon. mediaPlayer must
            // be non-null whenever a bean's flag is true.
            if (info.isVideoShow) {
                if (mediaPlayer.isPlaying()) {
                    iv_audio.setImageResource(R.drawable.audio_state_stop);
                    // stopTimer comes first because startProgressTimer keeps an existing task,
                    // which would go on writing into the time view it captured earlier instead of
                    // this one.
                    stopTimer();
                    startProgressTimer(longtime);
                } else {
                    iv_audio.setImageResource(R.drawable.audio_state_initial);
                    longtime.setText(formatProgress(currentSecond, durationSeconds));
                    stopTimer();
                }
            } else {
                iv_audio.setImageResource(R.drawable.audio_state_playing);
            }
        }
    }

    class BSSXHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_source)
        TextView sourceTv;

        public BSSXHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(InfoBean info, int position) {
            setTitleWithIcon(info.getInfoType(),info.getPoitype(),info.getInfotitle(),titleTv);
            sourceTv.setVisibility(StringUtils.isEmpty(info.getSource())? View.GONE : View.VISIBLE);
            // The source gets a fixed prefix, and the view is hidden when the source is empty.
            sourceTv.setText("决定机构：" + info.getSource());
        }
    }

    class BJGSHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv;

        public BJGSHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Plain title, without the info-type icon.
         */
        public void bind(InfoBean info, int position) {
            titleTv.setText(info.getInfotitle());
        }
    }

    /**
     * Handles a tap on a voice row. With no player yet, it creates one. A tap on playingIndex
     * while playing or paused toggles pause and resume. Any other tap, including one on the same
     * row with playState 0, releases the player and loads the new clip. Example: tapping row 2
     * loads it (state 0, then 1 once prepared); tapping 2 again pauses it (2); a third tap resumes
     * it (1); tapping row 5 then replaces the player and flags row 5.
     */
    private void playAudio(String url, final int index, ImageView switchView, TextView longtime) {
        final Uri uri = Uri.parse(url) ;
        if (mediaPlayer==null) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(activity, uri);
                // prepareAsync returns at once; playback starts in the prepared callback, not here.
                // An address that cannot be opened leaves the player idle, unprepared.
                mediaPlayer.prepareAsync();//prepare之后自动播放
            } catch (IOException e) {
                e.printStackTrace();
            }
            // This first-player path starts the timer on the tapped row's own views and flags its
            // bean, but does not redraw other rows.
            mediaPlayer.setOnPreparedListener((mp)->{
                mediaPlayer.start();
                // getDuration is in milliseconds, truncated here to whole seconds: 95,400 ms gives
                // 95.
                durationSeconds = mediaPlayer.getDuration() / 1000;
                playState = 1;
                currentSecond = 0;
                startProgressTimer(longtime);
                switchView.setImageResource(R.drawable.audio_state_stop);
                // The list may have been replaced or shortened during preparation, so the index is
                // checked first.
                if (index < infoList.size()) {
                    infoList.get(index).isVideoShow = true;
                }
            });
            // Stops the timer, clears every row's flag and redraws so no row stays marked active.
            // Returning false means the error is not treated as handled.
            mediaPlayer.setOnErrorListener((mp, what, extra)->{
                    mediaPlayer.reset();
                    stopTimer();
                    playState = 0;
                    for (InfoBean info : infoList) {
                        info.isVideoShow = false;
                    }
                    currentSecond = 0;
                    notifyDataSetChanged();
                    ToastUtil.show("音频播放失败");
                    return false;
            });
        } else if (index == playingIndex && playState != 0) {
            // While playing, it pauses and keeps the position. Otherwise it resumes from the
            // paused position and restarts the timer. A clip still loading, failed or played to
            // its end (playState 0) is loaded again below.
            if (playState == 1) {
                mediaPlayer.pause();
                playState = 2;
                switchView.setImageResource(R.drawable.audio_state_initial);
                stopTimer();
            } else {
                mediaPlayer.start();
                playState = 1;
                switchView.setImageResource(R.drawable.audio_state_stop);
                startProgressTimer(longtime);
            }
        } else {
            // The old player is released before being replaced; stop is called only while it is
            // playing. The new one counts as idle (playState 0) until it is prepared.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                stopTimer();
            } else {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            playState = 0;
            try {
                mediaPlayer.setDataSource(activity, uri);
                mediaPlayer.prepareAsync();//prepare之后自动播放
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Unlike the first-player path, this neither starts the timer nor touches the tapped
            // views. It moves the flag to this row and redraws, and VoiceHolder.bind for the
            // flagged row sees the player playing and starts the timer on its own time view.
            mediaPlayer.setOnPreparedListener((mp)->{
                    mediaPlayer.start();
                    durationSeconds = mediaPlayer.getDuration()/1000;
                    playState = 1;
                    for (InfoBean info : infoList) {
                        info.isVideoShow = false;
                    }

                    if (index < infoList.size()) {
                        infoList.get(index).isVideoShow = true;
                    }
                    currentSecond = 0;
                    notifyDataSetChanged();
            });
            // Same reset as the first player's error listener, but without the toast.
            mediaPlayer.setOnErrorListener((mp, what, extra)->{
                    mediaPlayer.reset();
                    stopTimer();
                    playState = 0;
                    for (InfoBean info : infoList) {
                        info.isVideoShow = false;
                    }
                    currentSecond = 0;
                    notifyDataSetChanged();
                    return false;
            });
        }
        // Set before preparation finishes; a second tap on the same row meanwhile loads the clip
        // again, as playState is still 0.
        playingIndex = index;
    }

    /**
     * 更新播放时间
     * @param playTimeText
     */
    public void startProgressTimer(TextView playTimeText) {
        // Creates the timer and task only when absent. A call while a task exists keeps that task
        // and the text view it captured, so callers stop the timer first to move updates to
        // another row.
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null){
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // A TimerTask runs on the Timer's background thread, so reading the player and
                    // touching views is posted to the UI thread.
                    activity.runOnUiThread(() -> {
                            if (mediaPlayer!=null) {
                                // The current position is in milliseconds, truncated to whole
                                // seconds.
                                currentSecond =  mediaPlayer.getCurrentPosition() / 1000;
                            }
                            String progress = formatProgress(currentSecond,durationSeconds);
                            // Once a clip that was playing has stopped by itself (it played to its
                            // end) the timer stops and every row is cleared; until then the text
                            // shows the progress.
                            if (playState != 1 || mediaPlayer.isPlaying()) {
                                playTimeText.setText(progress);
                            } else {
                                for (InfoBean info : infoList) {
                                    info.isVideoShow = false;
                                }
                                stopTimer();
                                currentSecond = 0;
                                playState = 0;
                                notifyDataSetChanged();
                            }
                    });
                }
            };
            // The first run is immediate, then it repeats every 1000 ms.
            timer.schedule(timerTask,0,1000);
        }
    }

    /**
     * Formats as "mm:ss/mm:ss", padding single digits: 75 and 200 give "01:15/03:20". Minutes
     * above 99 keep every digit, so 6000 gives "100:00".
     */
    private String formatProgress(int current,int total){
        String curmin = String.valueOf(current/60);
        if (curmin.length()==1) {
            curmin = "0" + curmin;
        }
        String cursec = String.valueOf(current%60);
        if (cursec.length()==1) {
            cursec = "0" + cursec;
        }
        String totalmin = String.valueOf(total/60);
        if (totalmin.length()==1) {
            totalmin = "0" + totalmin;
        }
        String totalsec = String.valueOf(total%60);
        if (totalsec.length()==1) {
            totalsec = "0" + totalsec;
        }
        return curmin + ":" + cursec + "/" + totalmin + ":" + totalsec;
    }

    /**
     * A cancelled Timer cannot schedule again, so both references are nulled for
     * startProgressTimer to rebuild. Calling this with nothing scheduled does nothing.
     */
    private void stopTimer(){
        if (timer!=null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask!=null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Pauses only while playing and sets playState to 2, so the next tap on the same row resumes.
     * The row's icon is not changed here.
     */
    public void pauseAudio() {
        if (mediaPlayer!=null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playState = 2;
            stopTimer();
        }
    }

    /**
     * With save-flow on, no request is made and the view just shows the placeholder. Otherwise the
     * image is center-cropped, with the same drawable as both placeholder and error image.
     */
    private void loadImage(ImageView imageview,String url){
        if (!saveFlowEnabled) {
            new ImageLoader().into(imageview).load(url).centerCrop().placeholder(R.drawable.general_default_imagebg3_2).error(R.drawable.general_default_imagebg3_2).show();
        } else {
            imageview.setImageResource(R.drawable.general_default_imagebg3_2);
        }
    }

    /**
     * Same as loadImage but with a different placeholder drawable; used for the big picture and
     * for the video thumbnail.
     */
    private void loadThumb(ImageView imageview,String url){
        if (!saveFlowEnabled) {
            new ImageLoader().into(imageview).load(url).centerCrop().placeholder(R.drawable.general_default_imagebg2_1).error(R.drawable.general_default_imagebg2_1).show();
        } else {
            imageview.setImageResource(R.drawable.general_default_imagebg2_1);
        }
    }

    /**
     * 设置图标
     * @param infotype
     * @param poitype
     * @param title
     * @param titleTv
     */
    private void setTitleWithIcon(String infotype, String poitype, String title, TextView titleTv) {
        Drawable drawable  = null;
        // Two leading spaces: the icon span covers the first, and the second separates the icon
        // from the title.
        SpannableString spannableString = new SpannableString("  "+title);
        // Info types 5, 6, 8 and 9 pick a fixed icon, and 7 picks by whether poitype is "3". Any
        // other type, null included, sets the plain title without the spaces.
        if ("5".equals(infotype)) {
            drawable = ContextCompat.getDrawable(activity, R.drawable.info_link_icon);
        } else if ("6".equals(infotype)) {
            drawable = ContextCompat.getDrawable(activity, R.drawable.info_video_icon);
        } else if ("7".equals(infotype)) {
            if ("3".equals(poitype)) {
                drawable = ContextCompat.getDrawable(activity, R.drawable.info_lbsstreet_icon);
            } else {
                drawable = ContextCompat.getDrawable(activity, R.drawable.info_lbsmap_icon);
            }
        } else if ("8".equals(infotype) || "9".equals(infotype)) {
            drawable = ContextCompat.getDrawable(activity, R.drawable.info_topic_icon);
        } else {
            drawable= null;
            titleTv.setText(title);
        }
        if (drawable!=null) {
            // Drawables start with empty bounds, so they are set to the intrinsic size before the
            // span draws the icon.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // The span covers index 0 only, since " ".length() is 1.
            spannableString.setSpan(new VerticalImageSpan(drawable,-100), 0, " ".length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            titleTv.setText(spannableString);
        }
    }
}
