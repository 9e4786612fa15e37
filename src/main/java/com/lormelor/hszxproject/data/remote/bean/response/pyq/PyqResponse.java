/*
 * Paged list of PyqListBean posts with page number, size, totals and previous and next page
 * counters.
 */
package com.lormelor.hszxproject.data.remote.bean.response.pyq;

import java.util.ArrayList;

public class PyqResponse {

    public int pageNum;
    public int pageSize;
    public int totalCount;
    public int pages;
    public int prePage;
    public int nextPage;
    public ArrayList<PyqListBean> list;

}
