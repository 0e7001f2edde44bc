/*
 * Renders an answer detail screen as a single RecyclerView list. Each NewsAnswerDetailModel
 * entry's type picks one of five row kinds: the answer body, a comment header, a comment, a
 * more-comments link or an empty-comments notice. getItemViewType maps the entry type to a code,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder passes the position to the
 * holder, which reads mList itself. Row clicks go to OnNewsAnswerDetailCallBack. The host can then
 * call updateLikeState or updateAttentionState, which edit the shared entries in place and rebind
 * every row.
 */
package com.brinetra.all.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.brinetra.all.R;
import com.brinetra.all.model.NewsAnswerDetailModel;
import com.brinetra.all.model.QuestionAnswerListInfo;
import com.brinetra.all.util.ImageUtil;
import com.brinetra.all.widget.MyImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewsAnswerDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created once from the activity in the constructor and reused for every row inflation.
     */
    private LayoutInflater mInflater;
    //问题的内容和回答的相关语句
    private final static int TYPE_BODY = 0x0;
    //问题回答列表的标题头信息
    private final static int TYPE_COMMENT_HEADER = 0x1;
    //问题回答列表的相关内容信息
    private final static int TYPE_COMMENT_BODY = 0x2;
    //问题回答列表的相关更多信息
    private final static int TYPE_COMMENT_MORE = 0x3;
    //问题回答列表的评论信息为空
    private final static int TYPE_COMMENT_EMPTY = 0x4;

    /**
     * Passed to each body row's NewsAnswerImageAdapter when its picture grid is filled.
     */
    private Activity activity;
    /**
     * When true, the body row's attention button shows an edit label instead of the follow state.
     * Only the two-argument setData changes it, so the one-argument form keeps the previous value.
     */
    private boolean isPersonMy;
    /**
     * Entries shared with every holder. setData stores the caller's list reference and getData
     * returns that same list, so later edits made through either reference are seen on the next
     * bind.
     */
    private List<NewsAnswerDetailModel> mList = new ArrayList<>();
    /**
     * Receives row clicks; it may be null, and each click handler checks it first.
     */
    private OnNewsAnswerDetailCallBack mCallBack;

    /**
     * Replacing the list and calling notifyDataSetChanged rebinds all rows; passing null makes
     * getItemCount return 0.
     */
    public void setData(List<NewsAnswerDetailModel> list) {
        this.mList = list;
        this.notifyDataSetChanged();
    }


    public void setData(List<NewsAnswerDetailModel> list, boolean isPersonMy) {
        this.mList = list;
        this.isPersonMy = isPersonMy;
        this.notifyDataSetChanged();
    }

    public List<NewsAnswerDetailModel> getData() {
        return this.mList;
    }




    public NewsAnswerDetailAdapter(Activity activity, OnNewsAnswerDetailCallBack mCallBack) {
        this.activity = activity;
        this.mCallBack = mCallBack;
        mInflater = LayoutInflater.from(activity);
    }


    /***
    *@Description: 模拟点赞成功
    */
    public void updateLikeState(int position){
        // Edits the comment entry in place and then redraws every row, so the like button and
        // count show the new state without another load. Example: likeNum 5 becomes 6 and isLiked
        // becomes 1, which CommentBodyHolder shows as selected. An entry whose getData() is null
        // is left unchanged, but the rows are still redrawn.
        QuestionAnswerListInfo infoModel = mList.get(position).getData();
        if(infoModel != null){
            //说明已经赞过了
            infoModel.setIsLiked(1);
            infoModel.setLikeNum(infoModel.getLikeNum()+1);
        }
        notifyDataSetChanged();
    }


    /***
    *@Description: 模拟关注的回调
    */
    public void updateAttentionState(int position){
        // Flips the entry's follow flag on each call, so two calls restore the start value; the
        // body row reads it through isAttention on the next bind.
        boolean isAttention = mList.get(position).isAttention();
        mList.get(position).setAttention(!isAttention);
        notifyDataSetChanged();
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        // Each type code inflates its own layout with attachToRoot false, because RecyclerView
        // attaches rows itself.
        switch (viewType) {
            case TYPE_BODY:
                itemView = mInflater.inflate(R.layout.news_answer_detail_body_item_layout, parent, false);
                return new BodyHolder(itemView);
            case TYPE_COMMENT_HEADER:
                itemView = mInflater.inflate(R.layout.news_detail_comment_header_item_layout, parent, false);
                return new CommentHeaderHolder(itemView);
            case TYPE_COMMENT_BODY:
                itemView = mInflater.inflate(R.layout.news_answer_detail_comment_body_item_layout, parent, false);
                return new CommentBodyHolder(itemView);
            case TYPE_COMMENT_MORE:
                itemView = mInflater.inflate(R.layout.news_detail_comment_more_item_layout, parent, false);
                return new CommentMoreHolder(itemView);
            case TYPE_COMMENT_EMPTY:
                itemView = mInflater.inflate(R.layout.news_detail_comment_empty_item_layout, parent, false);
                return new CommentEmptyHolder(itemView);
        }
        // Not reached for codes from getItemViewType, which returns only the five codes above or
        // super's 0.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class rather than by view type, and each holder looks up its own
        // entry in mList from the position.
        if (holder instanceof BodyHolder) {
            BodyHolder bodyHolder = (BodyHolder) holder;
            bodyHolder.initData(position);
        } else if (holder instanceof CommentHeaderHolder) {
            CommentHeaderHolder headerHolder = (CommentHeaderHolder) holder;
            headerHolder.initData(position);
        } else if (holder instanceof CommentBodyHolder) {
            CommentBodyHolder commentBodyHolder = (CommentBodyHolder) holder;
            commentBodyHolder.initData(position);
        } else if (holder instanceof CommentMoreHolder) {
            CommentMoreHolder commentMoreHolder = (CommentMoreHolder) holder;
            commentMoreHolder.initData(position);
        } else if (holder instanceof CommentEmptyHolder) {
            CommentEmptyHolder commentEmptyHolder = (CommentEmptyHolder) holder;
            commentEmptyHolder.initData(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Entry types outside 0 to 4 fall through to super, which returns 0. Example: an entry of
        // type 7 gets code 0 and is drawn as a body row.
        if (mList != null && mList.size() != 0) {
            if (mList.get(position).getType() == 0) {
                return TYPE_BODY;
            } else if (mList.get(position).getType() == 1) {
                return TYPE_COMMENT_HEADER;
            } else if (mList.get(position).getType() == 2) {
                return TYPE_COMMENT_BODY;
            } else if (mList.get(position).getType() == 3) {
                return TYPE_COMMENT_MORE;
            } else if (mList.get(position).getType() == 4) {
                return TYPE_COMMENT_EMPTY;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so setData(null) shows no rows.
        return mList == null ? 0 : mList.size();
    }


    /**
     * Row for the answer itself: author avatar, name, sign and time, a follow or edit button,
     * question title and text, counts, and a three-column grid of question pictures.
     */
    public class BodyHolder extends RecyclerView.ViewHolder {

        private View mItemView;
        @BindView(R.id.header)
        public MyImageView mHeader;
        @BindView(R.id.name)
        public TextView mName;
        @BindView(R.id.nameSub)
        public TextView mNameSub;
        @BindView(R.id.time)
        public TextView mTime;
        @BindView(R.id.attention)
        public TextView mAttention;
        @BindView(R.id.recyclerView)
        public RecyclerView mRecyclerView;
        @BindView(R.id.answerName)
        public TextView mAnswerName;
        @BindView(R.id.answerSubName)
        public TextView mAnswerSubName;
        @BindView(R.id.answerNumber)
        public TextView mAnswerNumber;
        private NewsAnswerImageAdapter mAdapter;

        public BodyHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; the layout-manager line below needs
            // mRecyclerView, which this call sets.
            KnifeKit.bind(this, itemView);
            mItemView = itemView;
            // The three-column layout manager is set once per holder; only the grid's adapter is
            // replaced on each bind.
            mRecyclerView.setLayoutManager(new GridLayoutManager(mItemView.getContext(), 3));
        }

        public void initData(int position) {
            NewsAnswerDetailModel model = mList.get(position);
            // Nothing is set unless the entry carries answer info.
            if (model != null && model.getAnswerInfo() != null) {
                String url = model.getAnswerInfo().getImage();
                ImageUtil.loadCircleImage(mItemView.getContext(), url, R.mipmap.en_home_pager_picture, R.mipmap.en_home_pager_picture,
                        mHeader);
                mName.setText(model.getAnswerInfo().getNickname());
                mNameSub.setText(model.getAnswerInfo().getPersonalSign());
                // The format string receives the comment count first and the read count second.
                mAnswerNumber.setText(String.format(mItemView.getResources().getString(R.string.news_answer_detail_number), model
                        .getAnswerInfo().getCommentNum(), model.getAnswerInfo().getReadNum()));
                mAnswerName.setText(model.getAnswerInfo().getQuestionTitle());
                mAnswerSubName.setText(model.getAnswerInfo().getQuestionContent());
                // Every hyphen in the formatted creation time is replaced with a slash.
                mTime.setText(Kits.Date.getYmdhm(model.getAnswerInfo().getCreatedDate()).replace("-", "/"));
                //加载图片数据列表
                String pics = model.getAnswerInfo().getQuestionPics();
                if (!TextUtils.isEmpty(pics)) {
                    // Pictures arrive as one semicolon-separated string, so "a.jpg;b.jpg" yields
                    // two grid cells. A fresh image adapter is made on each bind.
                    String[] picArray = pics.split(";");
                    mAdapter = new NewsAnswerImageAdapter(activity);
                    mRecyclerView.setAdapter(mAdapter);
                    mAdapter.setData(Arrays.asList(picArray));
                }
                // For the viewer's own answer the button becomes an edit label and is always
                // selected. Otherwise it is selected with the follow label while not following,
                // and unselected with the followed label once following.
                if(isPersonMy){
                    mAttention.setText(mItemView.getResources().getString(R.string.news_answer_edit_title));
                    mAttention.setSelected(true);
                }else{
                    mAttention.setSelected(!model.isAttention());
                    mAttention.setText(!model.isAttention() ? mItemView.getResources().getString(R.string.news_person_attention_title) : mItemView.getResources().getString(R.string.news_person_attention_has));
                }
                mAttention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mCallBack != null) {
                            // Sends the position captured at bind time; both update methods rebind
                            // all rows, so it stays current after those changes.
                            mCallBack.onAttention(position);
                        }
                    }
                });

                mHeader.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mCallBack != null) {
                            // Reports the answer author's user id rather than the row position.
                            mCallBack.onHeader(model.getAnswerInfo().getUserId());
                        }
                    }
                });
            }
        }
    }

    /**
     * Fixed title row above the comments; the position is not used.
     */
    public class CommentHeaderHolder extends RecyclerView.ViewHolder {

        private View mItemView;
        @BindView(R.id.name)
        public TextView mName;

        public CommentHeaderHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
            mItemView = itemView;
        }


        public void initData(int position) {
            mName.setText(mItemView.getResources().getString(R.string.news_answer_detail_comment_header));
        }
    }

    /**
     * One comment row: avatar, name, sign, text, time, and a like count that is selected when the
     * comment is liked.
     */
    public class CommentBodyHolder extends RecyclerView.ViewHolder {

        private View mItemView;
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
        @BindView(R.id.like)
        public TextView mLike;

        public CommentBodyHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
            mItemView = itemView;
        }

        public void initData(int position) {
            NewsAnswerDetailModel model = mList.get(position);
            if (model != null && model.getData() != null) {
                mTime.setText(Kits.Date.getYmdhm(model.getData().getCreatedDate()).replace("-", "/"));
                mLike.setText(String.valueOf(model.getData().getLikeNum()));
                mComment.setText(model.getData().getAnswerContent());
                String url = model.getData().getImage();
                ImageUtil.loadCircleImage(mItemView.getContext(), url, R.mipmap.en_home_pager_picture, R.mipmap.en_home_pager_picture,
                        mHeader);
                mName.setText(model.getData().getUsername());
                // A null or empty sign is shown as an empty string.
                mNameSub.setText(TextUtils.isEmpty(model.getData().getPersonalSign()) ? "" : model.getData().getPersonalSign());
                //是否点赞了
                mLike.setSelected(model.getData().getIsLiked() == 0 ? false : true);
                mLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCallBack != null) {
                            // The host decides what happens; calling updateLikeState with this
                            // position raises the count by one and marks the comment liked.
                            mCallBack.onQuestionLike(position);
                        }
                    }
                });

                mHeader.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mCallBack != null) {
                            mCallBack.onHeader(model.getData().getUserId());
                        }
                    }
                });
            }
        }
    }

    /**
     * Link row that opens the comment list; its label and the value it sends on click both come
     * from the entry's moreTypeJump.
     */
    public class CommentMoreHolder extends RecyclerView.ViewHolder {

        private View mItemView;
        @BindView(R.id.more)
        public TextView mMore;

        public CommentMoreHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
            mItemView = itemView;
        }

        public void initData(int position) {
            NewsAnswerDetailModel model = mList.get(position);
            if (model != null) {
                // moreTypeJump 1 shows the all-comments label; any other value shows the plain
                // more label.
                mMore.setText(model.getMoreTypeJump() == 1 ? mItemView.getResources().getString(R.string.news_detail_comment_more_all) : mItemView.getResources().getString(R.string.news_detail_comment_more));
                mMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mCallBack != null) {
                            mCallBack.onMoreComment(model.getMoreTypeJump());
                        }
                    }
                });
            }
        }
    }

    /**
     * Placeholder row for an entry of type 4; it only sets a fixed message and ignores the
     * position.
     */
    public class CommentEmptyHolder extends RecyclerView.ViewHolder {

        private View mItemView;
        @BindView(R.id.name)
        public TextView mName;

        public CommentEmptyHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
            mItemView = itemView;
        }

        public void initData(int position) {
            mName.setText(mItemView.getResources().getString(R.string.news_answer_detail_comment_empty));
        }
    }

    /**
     * Click events from the rows: like and attention report the row position, more reports the
     * entry's moreTypeJump value, and header reports the user id of the answer or comment author.
     */
    public interface OnNewsAnswerDetailCallBack {
        void onQuestionLike(int position);

        void onAttention(int position);

        void onMoreComment(int type);

        void onHeader(int id);
    }
}
