package com.brinetra.all.model;

/**
 * <p/>
 * 问题详情 model
 */
public class NewsAnswerDetailModel {
    /**
     * 是否被点赞 true 是 false 否
     */
    private boolean isLiked;
    /**
     * 是否被收藏 true 是 false 否
     */
    private boolean isAttention;
    /**
     * 是否能查看 后台设置小于3的权限都能查看
     * 0：游客
     * 1：普通用户登录之前
     * 2：普通用户登录之后
     * 3：普通用户升级vip
     * 4：vip
     * 5：体验会员
     * 6：超级会员
     */
    private int canViewAnswer;
    /**
     * 问题详情
     */
    private QuestionAnswerListInfo data;
    /**
     * 问答基本信息 点赞次数、浏览次数 评论次数、 如果有就显示 如果null 则不显示
     */
    private NewsAnswerListResult.DataBean.AnswerInfo answerInfo;

    /**
     * 用来区分显示那个界面的变量
     * 1： 问题详情
     * 2： 回复详情
     */

    private int type;
    /**
     * 更多栏目 2:返回栏目 3:进入问答模块 4:进入栏目接口
     */
    private int moreTypeJump;

    /**
     * The default 0 is not one of the listed codes 2 to 4. Set it before acting on it.
     */
    public int getMoreTypeJump() {
        return moreTypeJump;
    }

    public void setMoreTypeJump(int moreTypeJump) {
        this.moreTypeJump = moreTypeJump;
    }

    /**
     * The default 0 is neither 1 nor 2. Set it before choosing which screen to show.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The field is isLiked, but the bean accessors name the property "liked". The same split
     * applies to isAttention and "attention".
     */
    public boolean isLiked() {
        return isLiked;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    public boolean isAttention() {
        return isAttention;
    }

    public void setAttention(boolean attention) {
        isAttention = attention;
    }

    /**
     * Left unset, this is 0, the lowest level in the list above.
     */
    public int getCanViewAnswer() {
        return canViewAnswer;
    }

    public void setCanViewAnswer(int canViewAnswer) {
        this.canViewAnswer = canViewAnswer;
    }

    /**
     * The null case matters here: when this is null, the like, view and comment counts are not
     * shown.
     */
    public NewsAnswerListResult.DataBean.AnswerInfo getAnswerInfo() {
        return answerInfo;
    }

    public void setAnswerInfo(NewsAnswerListResult.DataBean.AnswerInfo answerInfo) {
        this.answerInfo = answerInfo;
    }

    public QuestionAnswerListInfo getData() {
        return data;
    }

    public void setData(QuestionAnswerListInfo data) {
        this.data = data;
    }
}
