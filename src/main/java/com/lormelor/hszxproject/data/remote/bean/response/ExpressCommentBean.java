/*
 * Holds one page of comments: paging counters plus a list of entries. Each entry carries ids, the
 * message text, a creation time and a reviewer described by the nested UserInfoBean.
 */
package com.lormelor.hszxproject.data.remote.bean.response;

import java.util.ArrayList;

public class ExpressCommentBean {

    /**
     * pageNum : 1
     * pageSize : 10
     * totalCount : 14
     * pages : 2
     * list : [{"id":"1212292231389954","commentId":"1212292231389972","orderNo":"1212292231389954","reviewer":{"id":44,"userName":null,"salt":null,"birthday":null,"age":0,"sex":0,"headImg":"","address":"","userType":"0","status":"0","delFlag":"","createBy":null,"createTime":1543932940000,"updateBy":null,"updateTime":1543932940000,"remark":null,"districtCode":null,"idCard":null},"message":"还行","createTime":1544578851000}]
     */

    public int pageNum;
    public int pageSize;
    public int totalCount;
    /**
     * In the sample, 14 comments at 10 per page give 2 pages, so pages equals totalCount divided
     * by pageSize rounded up; nothing here computes or checks it.
     */
    public int pages;
    public ArrayList<ExpressCommentSonBean> list;

    public static class ExpressCommentSonBean {
        /**
         * id : 1212292231389954
         * commentId : 1212292231389972
         * orderNo : 1212292231389954
         * reviewer : {"id":44,"userName":null,"salt":null,"birthday":null,"age":0,"sex":0,"headImg":"","address":"","userType":"0","status":"0","delFlag":"","createBy":null,"createTime":1543932940000,"updateBy":null,"updateTime":1543932940000,"remark":null,"districtCode":null,"idCard":null}
         * message : 还行
         * createTime : 1544578851000
         */

        public String id;
        public String commentId;
        public String orderNo;
        public UserInfoBean reviewer;
        public String message;
        /**
         * Kept as long because values such as 1544578851000 are larger than the int maximum of
         * 2147483647.
         */
        public long createTime;
    }

    /**
     * Inside ExpressCommentBean this nested class shadows the top-level UserInfoBean of the same
     * package, so the reviewer field uses this smaller shape.
     */
    public static class UserInfoBean {
        /**
         * id : 44
         * userName : null
         * salt : null
         * birthday : null
         * age : 0
         * sex : 0
         * headImg :
         * address :
         * userType : 0
         * status : 0
         * delFlag :
         * createBy : null
         * createTime : 1543932940000
         * updateBy : null
         * updateTime : 1543932940000
         * remark : null
         * districtCode : null
         * idCard : null
         */

        public int id;
        /**
         * Only some of the sample keys have fields here, such as id, birthday and headImg; keys
         * such as salt or createTime have none, and loginName and phone have no sample value.
         */
        public String loginName;
        public String userName;
        public String phone;
        public String birthday;
        public int age;
        public int sex;
        public String headImg;
        public String address;
        /**
         * userType and status are strings, matching the quoted values in the sample, so compare
         * them as strings rather than ints.
         */
        public String userType;
        public String status;
    }
}
