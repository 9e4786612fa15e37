/*
 * Paged list of PyqImageBean groups; its six paging counters match the other list beans.
 */
package com.lormelor.hszxproject.data.remote.bean.response.pyq;

import java.util.ArrayList;

public class PyqImageListBean {

    public int pageNum;
    public int pageSize;
    public int totalCount;
    public int pages;
    public int prePage;
    public int nextPage;
    public ArrayList<PyqImageBean> list;


}
