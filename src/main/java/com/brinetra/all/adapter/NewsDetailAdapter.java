/*
 * Shows a news item's detail rows in a RecyclerView, where each NewsDetailModel carries a type
 * code that picks one of five row layouts: advert, comment header, comment, "see more" footer or
 * empty-comments placeholder. getItemViewType reads that code, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder hands the position to that holder's initData.
 * The advert and comment holders then read the shared list mList. An advert tap broadcasts the
 * goods id, writes app-wide goods state and opens MainActivity, while avatar and footer taps go
 * out through OnNewsDetailCallBack.
 */
package com.brinetra.all.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.model.NewsDetailModel;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.ImageUtil;
import com.brinetra.all.widget.MyImageView;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows in display order. setData stores the caller's list as given, possibly null, and
     * getItemCount treats null as no rows.
     */
    private List<NewsDetailModel> mList;

    private LayoutInflater mInflater;

    /**
     * Host activity, used to send the advert broadcast and to launch MainActivity.
     */
    private Activity mContext;

    /**
     * Receives avatar and "see more" taps; when null, those taps do nothing.
     */
    private OnNewsDetailCallBack mCallBack;

    public static final int TYPE_ADVERT = 0; //广告

    public static final int TYPE_COMMENT_HEADER = 1; //用户评论头部

    public static final int TYPE_COMMENT = 2; //用户评论内容

    public static final int TYPE_COMMENT_MORE = 3; //用户评论查看更多

    public static final int TYPE_COMMENT_EMPTY = 4; //用户评论为空

    public NewsDetailAdapter(Activity context, OnNewsDetailCallBack callBack) {
        mList = new ArrayList<>();
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mCallBack = callBack;
    }

    /**
     * 设置数据
     * @param list
     */
    public void setData(List<NewsDetailModel> list) {
        // notifyDataSetChanged rebinds every visible row against the new list.
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // For an empty or null list getItemCount returns 0, so RecyclerView requests no positions
        // and this branch only answers direct calls.
        if (mList == null || mList.size() == 0) {
            return TYPE_COMMENT_HEADER;
        } else if (mList.get(position).getType() == TYPE_ADVERT) {
            return TYPE_ADVERT;
        } else if (mList.get(position).getType() == TYPE_COMMENT_HEADER) {
            return TYPE_COMMENT_HEADER;
        } else if (mList.get(position).getType() == TYPE_COMMENT) {
            return TYPE_COMMENT;
        } else if (mList.get(position).getType() == TYPE_COMMENT_MORE) {
            return TYPE_COMMENT_MORE;
        } else if (mList.get(position).getType() == TYPE_COMMENT_EMPTY) {
            return TYPE_COMMENT_EMPTY;
        } else {
            // A type code outside 0 to 4 falls to the base adapter, which returns 0, the same
            // value as TYPE_ADVERT, so such a row is built as an advert row.
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        // Unlike NewsPersonAdapter, an empty list yields no rows at all. The empty-comments row
        // appears only when the data itself holds a TYPE_COMMENT_EMPTY model.
        if (mList != null && mList.size() != 0) {
            return mList.size();
        } else {
            return 0;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ADVERT :
                View advert = mInflater.inflate(R.layout.news_detail_advert_item_layout, parent, false);
                return new AdvertHolder(advert);
            case TYPE_COMMENT_HEADER :
                View header = mInflater.inflate(R.layout.news_detail_comment_header_item_layout, parent, false);
                return new CommentHeaderHolder(header);
            case TYPE_COMMENT :
                View comment = mInflater.inflate(R.layout.news_detail_comment_item_layout, parent, false);
                return new CommentHolder(comment);
            case TYPE_COMMENT_MORE :
                View more = mInflater.inflate(R.layout.news_detail_comment_more_item_layout, parent, false);
                return new CommentMoreHolder(more);
            case TYPE_COMMENT_EMPTY :
                View empty = mInflater.inflate(R.layout.news_detail_comment_empty_item_layout, parent, false);
                return new CommentEmptyHolder(empty);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class rather than by view type; each class here maps one-to-one to
        // a view type in onCreateViewHolder.
        if (holder instanceof AdvertHolder) {
            ((AdvertHolder) holder).initData(position);
        } else if (holder instanceof CommentHeaderHolder) {
            ((CommentHeaderHolder) holder).initData(position);
        } else if (holder instanceof CommentHolder) {
            ((CommentHolder) holder).initData(position);
        } else if (holder instanceof CommentMoreHolder) {
            ((CommentMoreHolder) holder).initData(position);
        } else if (holder instanceof CommentEmptyHolder) {
            ((CommentEmptyHolder) holder).initData(position);
        }
    }

    /**
     * Advert row: a coloured label line, the advert title and a rounded goods image that opens the
     * goods page when tapped.
     */
    public class AdvertHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.titleSub)
        public TextView mTitleSub;

        @BindView(R.id.title)
        public TextView mTitle;

        @BindView(R.id.img)
        public MyImageView mImg;

        public AdvertHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }

        public void initData(int position) {
            // The label line is a fixed four-character label, a space, then the application name.
            String name = String.format("%s %s", "好货分享", SenHomeApplication.getSenHomeApplication().getAppName());
            Spannable span =new SpannableString(name);
            // Colours characters 0 to 3, exactly the four-character label, and leaves the space
            // and app name uncoloured. INCLUSIVE_EXCLUSIVE means text inserted at the start would
            // take the colour and text at the end would not.
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#00BFBD")),0,4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE); //设置字体颜色
            mTitleSub.setText(span);

            NewsDetailModel model = mList.get(position);
            // Without an advert object, the title, image and click listener keep whatever an
            // earlier binding set on this recycled holder.
            if (model != null && model.getAdvert() != null) {
                mTitle.setText(model.getAdvert().getTitle());
                ImageUtil.loadRoundImage(mImg.getContext(), model.getAdvert().getGoodsImg(), R.drawable.default_image, mImg);
                mImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On a tap the goods id is broadcast under the buy action first. It is
                        // then stored, with the menu position, in application and ConfigUtil
                        // state, and MainActivity is launched last.
                        Intent intent = new Intent();
                        intent.putExtra("goodsId", model.getAdvert().getGoodsId());
                        intent.setAction("com.brinetra.all.mef200.buy");
                        if (mContext != null) {
                            mContext.sendBroadcast(intent);
                        }
                        // All three shared values are written before MainActivity.launch runs, so
                        // they already hold the new goods when the launch call starts.
                        SenHomeApplication.getSenHomeApplication().mainCurrPosition = 2; //点击之后判断在菜单那个地方
                        SenHomeApplication.getSenHomeApplication().goodsUrlType = 2;
                        ConfigUtil.MEF200_GOODS_ID = model.getAdvert().getGoodsId();
                        MainActivity.launch(mContext);
                    }
                });
            }
        }
    }

    public class CommentHeaderHolder extends RecyclerView.ViewHolder {

        public CommentHeaderHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }

        public void initData(int position) {

        }
    }

    /**
     * Comment row: circular avatar, user name, personal signature, comment text and time. Tapping
     * the avatar reports the commenter's user id.
     */
    public class CommentHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.header)
        public MyImageView mHeader;

        @BindView(R.id.name)
        public TextView mName;

        @BindView(R.id.nameSub)
        public TextView mNameSub;

        @BindView(R.id.comment)
        public TextView mComment;

        @BindView(R.id.time)
        public TextView mTime;

        private View mItemView;

        public CommentHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
            mItemView = itemView;
        }

        public void initData(int position) {
            NewsDetailModel model = mList.get(position);
            if (model != null && model.getCommentList() != null) {
                ImageUtil.loadCircleImage(mItemView.getContext(), model.getCommentList().getImage(), R.mipmap.en_home_pager_picture, R.mipmap.en_home_pager_picture, mHeader);
                mName.setText(model.getCommentList().getUsername());
                // TextUtils.isEmpty treats null and "" alike, so either one clears the subtitle.
                mNameSub.setText(TextUtils.isEmpty(model.getCommentList().getPersonalSign()) ? "" : model.getCommentList().getPersonalSign());
                mComment.setText(model.getCommentList().getComment());
                // The creation time is formatted by Kits.Date.getYmdhm, and every "-" in the
                // result is then replaced with "/".
                mTime.setText(Kits.Date.getYmdhm(model.getCommentList().getCreatedDate()).replace("-", "/"));
                mHeader.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id comes from the model captured at bind time, so it belongs to the
                        // comment this holder showed when it was bound.
                        if (mCallBack != null) {
                            mCallBack.onCommentHeader(model.getCommentList().getUserId());
                        }
                    }
                });
            }
        }
    }

    /**
     * Placeholder row for a news item with no comments; nothing is bound.
     */
    public class CommentEmptyHolder extends RecyclerView.ViewHolder {

        public CommentEmptyHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }

        public void initData(int position) {

        }
    }

    /**
     * Footer row whose "more" text forwards taps to onCommentMoreClick. Each bind sets a new
     * listener that replaces the old one.
     */
    public class CommentMoreHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.more)
        public TextView mMore;

        public CommentMoreHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }

        public void initData(int position) {
            mMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallBack != null) {
                        mCallBack.onCommentMoreClick();
                    }
                }
            });
        }
    }

    /**
     * Implemented by the host: onCommentMoreClick fires on a footer tap, and onCommentHeader fires
     * on an avatar tap with the commenter's user id.
     */
    public interface OnNewsDetailCallBack {

        void onCommentMoreClick();

        void onCommentHeader(int uId);
    }

}
