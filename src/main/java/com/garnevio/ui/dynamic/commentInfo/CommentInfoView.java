/*
 * Lets the presenter read the comment id, trigger a reload and show the head comment.
 */
package com.garnevio.ui.dynamic.commentInfo;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.NeoComment;

public interface CommentInfoView extends IBaseView {
    int getCommentId();//获取评论id
    void refresh();


    void setOneComment(NeoComment oneComment);
}
