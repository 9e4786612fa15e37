package com.lormelor.hszxproject.data.remote.bean.request;

/**
 * Body of POST /order/list: one page of the user's wish orders of a type and status.
 */
public class WishListRequestBean {
    private int page;
    private int pageSize;
    private WishOrderState content;

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setContent(WishOrderState content) {
        this.content = content;
    }

    public static class WishOrderState {
        private int orderType;
        private int status;

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
