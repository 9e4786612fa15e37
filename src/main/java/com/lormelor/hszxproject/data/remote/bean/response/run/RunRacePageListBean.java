/*
 * Paged list of RunRacePageBean entries with the same six paging counters as the other list beans.
 */
package com.lormelor.hszxproject.data.remote.bean.response.run;

import java.util.ArrayList;

public class RunRacePageListBean {

    public int pageNum;
    public int pageSize;
    public int totalCount;
    public int pages;
    public int prePage;
    public int nextPage;
    public ArrayList<RunRacePageBean> list;

}
