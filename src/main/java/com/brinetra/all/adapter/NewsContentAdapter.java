/*
 * Feeds a RecyclerView of mixed news rows from a list of NewsContentModel, choosing one of five
 * row layouts per item from its type code and showing a single placeholder row when the list is
 * null or empty. getItemViewType maps each model's type to a view type, onCreateViewHolder
 * inflates the matching layout into one of the inner holders, and onBindViewHolder hands the
 * position to that holder's initData, which reads mList directly. Banner, image and goods rows
 * react to taps by broadcasting an intent, writing navigation state to the application object and
 * ConfigUtil, and launching MainActivity. Article rows instead report the tapped position through
 * OnNewsContentCallBack. setData and the two update methods change mList and redraw every row.
 */
package com.brinetra.all.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.model.NewsArticlesResult;
import com.brinetra.all.model.NewsContentModel;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.news.NewsDetailActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.ImageUtil;
import com.brinetra.all.widget.GlideImageLoader;
import com.brinetra.all.widget.MyImageView;
import com.brinetra.all.widget.RoundBackgroundColorSpan;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class NewsContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes 0 to 4 equal the model type codes they are chosen for; TYPE_EMPTY is
     * returned only when the list is null or empty, so it marks the placeholder row.
     */
    private static final int TYPE_BANNER=0;
    private static final int TYPE_IMAGE=1;
    private static final int TYPE_LIST=2;
    private static final int TYPE_GRID_IMAGE=3;
    private static final int TYPE_TITLE_IMAGE=4;
    private static final int TYPE_EMPTY=5;

    /**
     * Starts as an empty list so the first layout pass shows one placeholder row; setData later
     * replaces it with the caller's own list, which getData returns as the same reference.
     */
    private List<NewsContentModel> mList=new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * Held as an Activity because rows use it to send broadcasts, start activities and read string
     * resources, besides creating the inflater.
     */
    private Activity mContext;
    private OnNewsContentCallBack mCallBack;

    /**
     * callBack may be null; the article click handlers check it before calling onListItemClick.
     */
    public NewsContentAdapter(Activity context, OnNewsContentCallBack callBack){
        mContext=context;
        // The inflater is created once here and reused by onCreateViewHolder for every row.
        mInflater=LayoutInflater.from(context);
        this.mCallBack = callBack;
    }

    /**
     * Keeps the passed list itself rather than a copy, so changes the caller makes to it later are
     * read by the next bind.
     */
    public void setData(List<NewsContentModel> list){
        mList=list;
        notifyDataSetChanged();
    }

    public List<NewsContentModel> getData(){
        return mList;
    }

    /**
     * Writes num into the collect count of the article at pos and redraws all rows. Example: with
     * 3 models, pos 3 is skipped, while a negative pos or a null list throws inside the try and is
     * only printed. A model without article info still triggers the full redraw.
     */
    public void updateCollectionNumber(int pos,int num){
        try{
            if(pos<mList.size()){
                NewsArticlesResult.DataBean.ArticlePageInfo.ArticleInfo articleInfo=mList.get(pos).getInfoList();
                if (articleInfo!=null){
                    articleInfo.setCollectNum(num);
                }

                notifyDataSetChanged();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same flow as updateCollectionNumber, but the value lands in the like count that mLike shows.
     */
    public void updateLikeNumber(int pos,int num){
        try{
            if(pos<mList.size()){
                NewsArticlesResult.DataBean.ArticlePageInfo.ArticleInfo articleInfo=mList.get(pos).getInfoList();
                if (articleInfo!=null){
                    articleInfo.setLikeNum(num);
                }

                notifyDataSetChanged();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {

        // For a non-empty list the model's type at position picks the row. Example: type 3 yields
        // TYPE_GRID_IMAGE; a type outside 0 to 4 takes the base adapter value 0, equal to
        // TYPE_BANNER, so that item is inflated as a banner row.
        if(mList!=null){
            if(mList.size()>0){
                if(mList.get(position).getType()==0){
                    return TYPE_BANNER;
                }else if(mList.get(position).getType()==1){
                    return TYPE_IMAGE;
                }else if(mList.get(position).getType()==2){
                    return TYPE_LIST;
                }else if(mList.get(position).getType()==3){
                    return TYPE_GRID_IMAGE;
                }else if(mList.get(position).getType()==4){
                    return TYPE_TITLE_IMAGE;
                }else{
                    return super.getItemViewType(position);
                }
            }else {
                // Paired with getItemCount returning 1, the lone position 0 of an empty list gets
                // the placeholder type.
                return TYPE_EMPTY;
            }
        }else{
            return TYPE_EMPTY;
        }

    }



    @Override
    public int getItemCount() {
        // Always at least 1, so a null or empty list still shows the placeholder row. Example: 0
        // models gives 1, 4 models gives 4.
        if(mList==null){
            return 1;
        }else{
            if(mList.size()==0){
                return 1;
            }else{
                return mList.size();
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Each view type inflates its own layout with attachToRoot false, since the RecyclerView
        // attaches the item view itself.
        switch (viewType){
            case TYPE_BANNER:
            {

                View view=mInflater.inflate(R.layout.news_content_banner_item_layout,parent,false);
                return new BannerHolder(view);
            }

            case TYPE_IMAGE:{
                View view=mInflater.inflate(R.layout.news_content_image_item_layout,parent,false);
                return new ImageHolder(view);

            }

            case TYPE_LIST:{
                View view=mInflater.inflate(R.layout.news_content_list_item_layout,parent,false);
                return new ListHolder(view);
            }

            case TYPE_GRID_IMAGE:{
                View view=mInflater.inflate(R.layout.news_content_grid_image_item_layout,parent,false);
                return new GridImageHolder(view);
            }
            case TYPE_TITLE_IMAGE:{
                View view=mInflater.inflate(R.layout.news_content_title_image_item_layout,parent,false);
                return new TitleImageHolder(view);
            }
            case TYPE_EMPTY:{
                View view=mInflater.inflate(R.layout.news_content_empty_item_layout,parent,false);
                return new EmptyHolder(view);
            }
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Dispatches on the holder class rather than the view type; each holder then looks its
        // model up in mList by the adapter position.
        if(holder instanceof BannerHolder){
            ((BannerHolder) holder).initData(position);
        }else if(holder instanceof ImageHolder){
            ((ImageHolder) holder).initData(position);
        }else if(holder instanceof ListHolder){
            ((ListHolder) holder).initData(position);
        }else if(holder instanceof GridImageHolder){
            ((GridImageHolder) holder).initData(position);
        }else if(holder instanceof TitleImageHolder){
            ((TitleImageHolder) holder).initData(position);
        }else if(holder instanceof EmptyHolder){
            ((EmptyHolder) holder).initData(position);
        }
    }

    /**
     * Row for model type 0: a carousel whose pages come from the model's banner list.
     */
    class BannerHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.banner)
        public Banner mBanner;

        public BannerHolder(@NonNull View itemView) {
            super(itemView);
            KnifeKit.bind(this,itemView);
        }

        /**
         * The carousel settings are applied on every bind; the click listener, images and start
         * call follow only when the model has at least one banner entry.
         */
        public void initData(int position){
            //设置banner样式
            mBanner.setBannerStyle(1);
            //设置图片加载器
            mBanner.setImageLoader(new GlideImageLoader());
            //设置banner动画效果
            mBanner.setBannerAnimation(Transformer.Default);
            //设置自动轮播，默认为true
            mBanner.isAutoPlay(true);
            //设置轮播时间
            mBanner.setDelayTime(3000);
            //设置指示器位置（当banner模式中有指示器时）
            mBanner.setIndicatorGravity(6);

           final NewsContentModel model=mList.get(position);
            if(model!=null){
                if(model.getBanner()!=null){
                    if(model.getBanner().size()>0){
                        mBanner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                // Inside OnBannerClick, position is the index of the tapped page
                                // in the banner list, shadowing the row position of initData.
                                NewsArticlesResult.DataBean.AdvertCarouse advertCarouse=model.getBanner().get(position);
                                // A direction type of to_good opens the shop with that goods id;
                                // any other value is treated as an article id.
                                if(advertCarouse.getDirectionType().equals("to_good")){

                                    Intent intent=new Intent();
                                    // The goodsId extra carries directionTo and is broadcast under
                                    // the buy action before the activity switch.
                                    intent.putExtra("goodsId",advertCarouse.getDirectionTo());
                                    intent.setAction("com.brinetra.all.mef200.buy");
                                    if(mContext!=null){
                                        mContext.sendBroadcast(intent);
                                    }
                                    //切换到商城
                                    SenHomeApplication.getSenHomeApplication().mainCurrPosition=2;
                                    // These application fields and ConfigUtil.MEF200_GOODS_ID are
                                    // shared global state, all written before MainActivity.launch
                                    // is called.
                                    SenHomeApplication.getSenHomeApplication().goodsUrlType=2;

                                    ConfigUtil.MEF200_GOODS_ID=model.getBanner().get(position).getDirectionTo();
                                    MainActivity.launch(mContext);

                                }else{
                                    // directionTo must hold a decimal integer here, since parseInt
                                    // throws NumberFormatException otherwise; the position extra
                                    // is the page index, not the adapter row.
                                    Router.newIntent(mContext)
                                            .to(NewsDetailActivity.class)
                                            .putInt("articleId", Integer.parseInt(advertCarouse.getDirectionTo()))
                                            .putInt("position", position)
                                            .launch();

                                }
                            }
                        });
                        List<NewsArticlesResult.DataBean.AdvertCarouse> list = model.getBanner();
                        //设置图片集合
                        mBanner.setImages(getImagesData(list));
                        //banner设置方法全部调用完毕时最后调用
                        mBanner.start();
                    }
                }
            }

        }

        /**
         * Collects each entry's image URL in list order, so page i of the carousel shows entry i
         * and a click on page i reads entry i again from model.getBanner().
         */
        private List<String> getImagesData(List<NewsArticlesResult.DataBean.AdvertCarouse> list){
            List<String> urls=new ArrayList<>();
                for (int i=0;i<list.size();i++){
                    urls.add(list.get(i).getImgUrl());
                }
            return urls;
        }

    }

    /**
     * Row for model type 1: a single goods image whose tap switches to the bargain section.
     */
    class ImageHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.img)
        public MyImageView mImg;

        public ImageHolder(@NonNull View itemView) {
            super(itemView);
            KnifeKit.bind(this,itemView);
        }

        public void initData(int position){
            final NewsContentModel model=mList.get(position);

            // The image and its click listener are set only when the model and its cut info are
            // both non-null.
            if(model!=null){
                if(model.getgCutInfo()!=null){

                        ImageUtil.loadRoundImage(mContext, model.getgCutInfo().getGoodsIcon(), R.drawable.default_image, mImg);
                        mImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent();
                                intent.setAction("com.brinetra.all.notify.bargain");
                                // The URL extra is built by appending /bargain to
                                // ConfigUtil.GOODS_ADVERT_URL.
                                intent.putExtra("url",ConfigUtil.GOODS_ADVERT_URL+"/bargain");
                                mContext.sendBroadcast(intent);

                                //切换到砍价志
                                SenHomeApplication.getSenHomeApplication().mainCurrPosition=3;
                                // Tab index 3 and goodsUrlType 5 are written to the application
                                // object before MainActivity.launch.
                                SenHomeApplication.getSenHomeApplication().goodsUrlType=5;
                                MainActivity.launch(mContext);
                            }
                        });
                }

            }

        }
    }

    /**
     * Row for model type 2: one article with title, first cover image, release time and read,
     * collect and like counts.
     */
    class ListHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.layout)
        public LinearLayout mLayout;
        @BindView(R.id.name)
        public TextView mName;
        @BindView(R.id.img)
        public MyImageView mImg;
        @BindView(R.id.time)
        public TextView mTime;
        @BindView(R.id.newRead)
        public TextView mRead;
        @BindView(R.id.newsCollection)
        public TextView mCollection;
        @BindView(R.id.newsLike)
        public TextView mLike;

        public ListHolder(@NonNull View itemView) {
            super(itemView);
            KnifeKit.bind(this,itemView);
        }

        /**
         * position is final because the click listener created below captures it and reports it to
         * the callback.
         */
        public void initData(final int position){
            // Article holders bind only for a non-empty list; an empty list is served by
            // EmptyHolder, so this lookup always has a model slot to read.
            NewsContentModel model=mList.get(position);
            if (model != null) {
                if(model.getInfoList()!=null){

                    String text=model.getInfoList().getArticleTitle();

                    // isTop equal to 1 wraps the title in the news_content_title_top format string
                    // and marks its first two characters with RoundBackgroundColorSpan using
                    // #00BFBD and #FFFFFF; other values show the plain title.
                    if(model.getInfoList().getIsTop()==1){
                        SpannableString spannableString
                                = new SpannableString(String.format(mContext.getResources().getString(R.string.news_content_title_top),text));
                        RoundBackgroundColorSpan span1 = new RoundBackgroundColorSpan(Color.parseColor("#00BFBD"), Color.parseColor("#FFFFFF"));
                        // Indices 0 to 2 with SPAN_EXCLUSIVE_EXCLUSIVE cover characters 0 and 1
                        // and do not grow when text is inserted at either edge.
                        spannableString.setSpan(span1, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mName.setText(spannableString);
                    }else{
                        mName.setText(text);
                    }

                    String url=model.getInfoList().getArticleIcon();

                    if(!TextUtils.isEmpty(url)){
                        // The icon field may hold several URLs separated by ';' and this row shows
                        // only the first. Example: 'a;b;c' splits into three parts and loads 'a'.
                        String[] urls=url.split(";");
                        ImageUtil.loadRoundImage(mContext, urls[0], R.drawable.default_image, mImg);

                    }else{
                        // An empty or null icon still calls the loader, with an empty URL and the
                        // default drawable, so each bind issues a load for mImg.
                        ImageUtil.loadRoundImage(mContext, "", R.drawable.default_image, mImg);
                    }
                    // The time format depends on age: today uses getHm, earlier this year
                    // getMdhmLink, older dates getYmdhm; in both longer forms each '-' is replaced
                    // by '/'.
                    if(Kits.Date.isThisYear(model.getInfoList().getReleaseDate())){
                        if(Kits.Date.isToday(model.getInfoList().getReleaseDate())){
                            mTime.setText(Kits.Date.getHm(model.getInfoList().getReleaseDate()));
                        }else {
                            mTime.setText(Kits.Date.getMdhmLink(model.getInfoList().getReleaseDate()).replace("-","/"));
                        }

                    }else {
                        mTime.setText(Kits.Date.getYmdhm(model.getInfoList().getReleaseDate()).replace("-","/"));
                    }

                    // Counts go through String.valueOf because setText with an int would be read
                    // as a string resource id.
                    mRead.setText(String.valueOf(model.getInfoList().getReadNum()));
                    mCollection.setText(String.valueOf(model.getInfoList().getCollectNum()));
                    mLike.setText(String.valueOf(model.getInfoList().getLikeNum()));

                }
            }


            // The listener is set even when the model or its info is null, so every article row of
            // this type reports taps.
            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mCallBack!=null){
                        mCallBack.onListItemClick(position);
                    }
                }
            });

        }
    }

    /**
     * Row for model type 3: an article with up to three cover images, a title, time and counters.
     */
    class GridImageHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.layout)
        public LinearLayout mLayout;
        @BindView(R.id.title)
        public TextView mTitle;
        @BindView(R.id.time)
        public TextView mTime;
        @BindView(R.id.img1)
        public ImageView mImg1;
        @BindView(R.id.img2)
        public ImageView mImg2;
        @BindView(R.id.img3)
        public ImageView mImg3;
        @BindView(R.id.newRead)
        public TextView mRead;
        @BindView(R.id.newsCollection)
        public TextView mCollection;
        @BindView(R.id.newsLike)
        public TextView mLike;

        public GridImageHolder(@NonNull View itemView) {
            super(itemView);
            KnifeKit.bind(this,itemView);
        }

        public void initData(final int position){
            NewsContentModel model=mList.get(position);
            if(model!=null){

                if(model.getInfoList()!=null){

                    String text=model.getInfoList().getArticleTitle();

                    if(model.getInfoList().getIsTop()==1){
                        SpannableString spannableString
                                = new SpannableString(String.format(mContext.getResources().getString(R.string.news_content_title_top),text));
                        RoundBackgroundColorSpan span1 = new RoundBackgroundColorSpan(Color.parseColor("#00BFBD"), Color.parseColor("#FFFFFF"));
                        spannableString.setSpan(span1, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mTitle.setText(spannableString);
                    }else{
                        mTitle.setText(text);
                    }
                    mRead.setText(String.valueOf(model.getInfoList().getReadNum()));
                    mCollection.setText(String.valueOf(model.getInfoList().getCollectNum()));
                    mLike.setText(String.valueOf(model.getInfoList().getLikeNum()));

                    String url=model.getInfoList().getArticleIcon();

                    if(!TextUtils.isEmpty(url)){
                        String[] urls=url.split(";");
                        // With more than two URLs the first three fill mImg1 to mImg3; with one or
                        // two, all three show the first. Example: 'a;b;c;d' loads a, b and c and
                        // ignores d, while 'a;b' loads a three times.
                        if(urls.length>2){
                            ImageUtil.loadRoundImage(mContext, urls[0], R.drawable.default_image, mImg1);
                            ImageUtil.loadRoundImage(mContext, urls[1], R.drawable.default_image, mImg2);
                            ImageUtil.loadRoundImage(mContext, urls[2], R.drawable.default_image, mImg3);
                        }else{
                            ImageUtil.loadRoundImage(mContext, urls[0], R.drawable.default_image, mImg1);
                            ImageUtil.loadRoundImage(mContext, urls[0], R.drawable.default_image, mImg2);
                            ImageUtil.loadRoundImage(mContext, urls[0], R.drawable.default_image, mImg3);
                        }


                    }else{
                        // Without an icon each image view is loaded with an empty URL and the
                        // default drawable.
                        ImageUtil.loadRoundImage(mContext, "", R.drawable.default_image, mImg1);
                        ImageUtil.loadRoundImage(mContext, "", R.drawable.default_image, mImg2);
                        ImageUtil.loadRoundImage(mContext, "", R.drawable.default_image, mImg3);
                    }

                    // Same release-time rules as ListHolder.
                    if(Kits.Date.isThisYear(model.getInfoList().getReleaseDate())){
                        if(Kits.Date.isToday(model.getInfoList().getReleaseDate())){
                            mTime.setText(Kits.Date.getHm(model.getInfoList().getReleaseDate()));
                        }else {
                            mTime.setText(Kits.Date.getMdhmLink(model.getInfoList().getReleaseDate()).replace("-","/"));
                        }

                    }else {
                        mTime.setText(Kits.Date.getYmdhm(model.getInfoList().getReleaseDate()).replace("-","/"));
                    }
                }


            }

            // Reports the bound position to the callback, as ListHolder does.
            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mCallBack!=null){
                        mCallBack.onListItemClick(position);
                    }
                }
            });

        }
    }

    /**
     * Row for model type 4: a goods item with icon, title and subtitle; tapping the icon opens
     * that goods in the shop.
     */
    class TitleImageHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.name)
        public TextView mName;
        @BindView(R.id.title)
        public TextView mTitle;
        @BindView(R.id.img)
        public MyImageView mImg;

        public TitleImageHolder(@NonNull View itemView) {
            super(itemView);
            KnifeKit.bind(this,itemView);
        }

        public void initData(int position){
            final NewsContentModel model=mList.get(position);
            if(model!=null){
                if (model.getGoodsList() != null) {

                    ImageUtil.loadRoundImage(mContext, model.getGoodsList().getGoodsIcon(), R.drawable.default_image, mImg);

                    // Title and subtitle are set when non-empty; otherwise the text views are
                    // cleared.
                    if(!TextUtils.isEmpty(model.getGoodsList().getTitle())){
                        mName.setText(model.getGoodsList().getTitle());
                    }else{
                        // Clearing matters because a recycled holder still shows the text of the
                        // row it displayed before.
                        mName.setText("");
                    }

                    if(!TextUtils.isEmpty(model.getGoodsList().getSubTitle())){
                        mTitle.setText(model.getGoodsList().getSubTitle());
                    }else{
                        mTitle.setText("");
                    }

                    // The listener reads model.getGoodsList() when tapped, so it sends whatever
                    // goods info the model holds at that moment.
                    mImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent=new Intent();
                            intent.putExtra("goodsId",model.getGoodsList().getGoodsId());
                            intent.setAction("com.brinetra.all.mef200.buy");
                            if(mContext!=null){
                                mContext.sendBroadcast(intent);
                            }
                            //切换到商城
                            SenHomeApplication.getSenHomeApplication().mainCurrPosition=2;
                            // Same shop switch as a to_good banner: the buy broadcast, tab 2,
                            // goodsUrlType 2 and the static goods id are set before
                            // MainActivity.launch.
                            SenHomeApplication.getSenHomeApplication().goodsUrlType=2;

                            ConfigUtil.MEF200_GOODS_ID=model.getGoodsList().getGoodsId();

                            MainActivity.launch(mContext);
                        }
                    });
                }
            }

        }
    }

    /**
     * Placeholder row shown when the list is null or empty; it has nothing to bind, so initData
     * does nothing.
     */
    class EmptyHolder extends RecyclerView.ViewHolder{

        public EmptyHolder(@NonNull View itemView) {
            super(itemView);
            KnifeKit.bind(this,itemView);
        }

        public void initData(int position){
        }
    }

    /**
     * ListHolder and GridImageHolder call this with their row position when the row layout is
     * tapped.
     */
    public interface OnNewsContentCallBack{
        /**
         * 文章点击
         * @param position
         */
        void onListItemClick(int position);
    }

}
