package com.mg.mvp.base;

import java.io.Serializable;

/**
 * The role drawn for the user in a race game, pushed on RxBus; BaseActivity hands it to the
 * foreground screen's onGoodsResult.
 */
public class GoodsResult implements Serializable {
    public RolesBean roles;

    public static class RolesBean implements Serializable {
        public String roleImgUrl;
        public String roleName;
        public String roleCode;
        public String gameId;
    }
}
