/*
 * Serializable post record holding text, image URLs, time, position, a like flag and the author,
 * plus lists of liking users, comments and mentioned users.
 */
package com.lormelor.hszxproject.data.remote.bean.response.pyq;

import java.io.Serializable;
import java.util.ArrayList;

public class PyqListBean implements Serializable {

    public String id;

    public String content;
    /**
     * Held as one String rather than a list, unlike the three lists below.
     */
    public String imgUrls;
    public long createTime;
    public String position;
    public boolean isLike;
    public PyqCreateUser createUser;


    public ArrayList<LikeUserBean> likeUsers;
    public ArrayList<PyqCommentBean> comments;
    public ArrayList<AtUserBean> atUsers;
}
