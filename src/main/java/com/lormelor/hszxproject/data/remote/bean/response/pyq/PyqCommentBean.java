/*
 * One comment's text and id, with sender and recipient held as LikeUserBean records.
 */
package com.lormelor.hszxproject.data.remote.bean.response.pyq;

import java.io.Serializable;

public class PyqCommentBean implements Serializable {

    public String content;
    public LikeUserBean toUser;
    public LikeUserBean createUser;
    public String id;


}
