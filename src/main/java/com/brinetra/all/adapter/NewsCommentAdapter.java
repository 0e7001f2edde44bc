/*
 * Shows a news item's comments in a RecyclerView, choosing by model type between a comment row
 * (avatar, name, sign, text and time) and an add-comment row, with a placeholder when the list is
 * null. setData swaps in the list and redraws. getItemViewType picks the row kind,
 * onCreateViewHolder inflates its layout, and onBindViewHolder passes the position to that
 * holder's initData, which reads mList. Avatar taps and add taps go to the callback given at
 * construction.
 */
package com.brinetra.all.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.brinetra.all.model.NewsCommentModel;
import com.brinetra.all.util.ImageUtil;
import com.brinetra.all.widget.MyImageView;

import java.util.ArrayList;
import java.util.List;

public class NewsCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These codes equal model types 0 and 1. The code 2 comes only from a null or empty list,
     * because no model type maps to it.
     */
    private static final int TYPE_COMMENT = 0;
    private static final int TYPE_COMMENT_ADD = 1;
    private static final int TYPE_EMPTY = 2;

    private List<NewsCommentModel> mList = new ArrayList<>();
    private LayoutInflater mInflater;
    private OnNewsCommentCallBack mCallBack;

    public NewsCommentAdapter(Context context, OnNewsCommentCallBack callBack){
        mInflater = LayoutInflater.from(context);
        mCallBack = callBack;
    }

    public void setData(List<NewsCommentModel> list){
        mList = list;
        notifyDataSetChanged();
    }

    public List<NewsCommentModel> getData(){
        return mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType){
            case TYPE_COMMENT:
                view = mInflater.inflate(R.layout.news_comment_item_layout, parent, false);
                return new CommentHolder(view);
            case TYPE_COMMENT_ADD:
                view = mInflater.inflate(R.layout.news_comment_add_item_layout, parent, false);
                return new CommentAddHolder(view);
            case TYPE_EMPTY:
                view = mInflater.inflate(R.layout.news_content_empty_item_layout, parent, false);
                return new CommentEmptyHolder(view);
        }
        // A view type outside the three codes falls through and returns null.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommentHolder){
            ((CommentHolder) holder).initData(position);
        }else if (holder instanceof CommentAddHolder){
            ((CommentAddHolder) holder).initData(position);
        }else if (holder instanceof CommentEmptyHolder) {
            ((CommentEmptyHolder)holder).initData(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty list gives the placeholder. Model types other than 0 and 1, including 2,
        // fall back to the default type 0 and show as comment rows.
        if (mList == null || mList.size() == 0){
            return TYPE_EMPTY;
        }else {
            if (mList.get(position).getType() == 0){
                return TYPE_COMMENT;
            }else if (mList.get(position).getType() == 1){
                return TYPE_COMMENT_ADD;
            }
        }

        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as one row, which getItemViewType turns into the placeholder. An
        // empty list counts as zero rows, so no placeholder appears in that case.
        return mList == null?1:mList.size();
    }

    /**
     * Comment row. It has the same layout fields as the answer row but no like view.
     */
    public class CommentHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.header) public MyImageView mHeader;
        @BindView(R.id.name) public TextView mName;
        @BindView(R.id.nameSub) public TextView mNameSub;
        @BindView(R.id.comment) public TextView mComment;
        @BindView(R.id.time) public TextView mTime;

        private View mItemView;

        public CommentHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
            this.mItemView = itemView;
        }

        /**
         * Data sits under getList() here. A row without it is cleared so no recycled content shows.
         */
        public void initData(int position){
            final NewsCommentModel model = mList.get(position);
            if (model == null || model.getList() == null){
                // The empty case also resets the avatar to the placeholder image, so a recycled
                // row does not keep a previous user's picture.
                mHeader.setImageResource(R.mipmap.en_home_pager_picture);
                mName.setText("");
                mNameSub.setText("");
                mComment.setText("");
                mTime.setText("");
                mHeader.setOnClickListener(null);
                return;
            }

            ImageUtil.loadCircleImage(itemView.getContext(), model.getList().getImage(), R.mipmap.en_home_pager_picture, R.mipmap.en_home_pager_picture, mHeader);
            mName.setText(model.getList().getUsername());
            mNameSub.setText(TextUtils.isEmpty(model.getList().getPersonalSign())?"":model.getList().getPersonalSign());
            mComment.setText(model.getList().getComment());
            // Dashes in the formatted date are replaced with slashes, the same format the answer
            // rows use.
            mTime.setText(Kits.Date.getYmdhm(model.getList().getCreatedDate()).replace("-", "/"));

            // The user id is read from the captured model when the avatar is tapped, not when the
            // row is bound.
            mHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallBack != null){
                        mCallBack.onHeader(model.getList().getUserId());
                    }
                }
            });
        }
    }

    /**
     * Add-comment row: initData sets no text, only a listener that sends each tap to
     * onAddCommentListener.
     */
    public class CommentAddHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.add) public TextView mAdd;

        public CommentAddHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }

        public void initData(int position){
            mAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallBack != null){
                        mCallBack.onAddCommentListener();
                    }
                }
            });
        }
    }

    /**
     * Placeholder row for a null list; its layout needs no data, so binding does nothing.
     */
    public class CommentEmptyHolder extends RecyclerView.ViewHolder{

        public CommentEmptyHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }

        public void initData(int position){

        }
    }

    /**
     * Passed to the constructor. onHeader receives the tapped commenter's user id, and
     * onAddCommentListener takes no argument.
     */
    public interface OnNewsCommentCallBack{
        void onAddCommentListener();
        void onHeader(int userId);
    }
}
