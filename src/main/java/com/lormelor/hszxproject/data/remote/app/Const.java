/*
 * Holds the app's fixed configuration as static constants: two build flags, the product name,
 * socket and HTTP host roots, two result key names, and many request paths that start with a slash
 * and carry no host. Three static helpers pick among these values. getThdPayString and
 * getPrePayString map an input to one of the payment paths, and getExtraDataDir derives a storage
 * folder from PRODUCT_NAME. The class keeps no mutable state and needs no call order. Some
 * constants hold the same string, such as the three shopping-car item paths and SAVE_GROUP with
 * GET_GROUP, so the path alone does not tell those operations apart.
 */
package com.lormelor.hszxproject.data.remote.app;

import android.os.Environment;

import com.lormelor.hszxproject.utils.StringUtils;

public class Const {
    /**
     * This is a static final boolean set from a literal, so it is a compile-time constant that
     * Java inlines into every class that reads it. Changing it means recompiling those classes
     * too, and the same holds for each String constant below.
     */
    public static final boolean ISDEBUG = true;//是否为测试版
    /**
     * Nothing in this class reads this flag; only outside code can branch on it.
     */
    public static final boolean IsNeedOpenssl=true;//是否开启openssl加密


    /**
     * This is also the folder name that getExtraDataDir uses, so renaming it moves the path that
     * method returns. With a storage root of /storage/emulated/0, the result is
     * /storage/emulated/0/hszx_hszxproject.
     */
    public final static String PRODUCT_NAME = "hszx_hszxproject";//产品名字

    /**
     * The full socket URL is written out rather than built from WEB_SOCKET_BASE_URL, so a host
     * change has to be made on both lines.
     */
    public final static String URL_WEB_SOCKET = "ws://websocket.appshop.example/marketing/websocket/";
    public final static String WEB_SOCKET_BASE_URL = "ws://websocket.appshop.example";

    /**
     * These host roots have no trailing slash, and each request path below begins with one.
     */
    public final static String BASE_URL = "https://mobile.appshop.example";
    public final static String BASE_PARTNER_URL = "http://agent.appshop.example";

    public final static String MAC_TYPE_NAME = "tcn";
    public final static String MAC_DEV_TEST = "ASDFGH123343233";
    /**
     * These are key names for a result code and a hint, not request paths.
     */
    public final static String API_RESULT_CODE = "result_code";
    public final static String API_RESULT_HINT = "result_hint";


    public final static String IMAGE_JP_URL = "http://assets.appshop.example/media/dCxxsXCDhGsixQiG.jpg";


    /**
     * It shares the /security/address prefix with URL_USER_ADDRESS and URL_ADDRESS_DEFAULT.
     */
    public final static String URL_LOC_ADDRESS = "/security/address/list";//获取定位地址列表


    /***
     * 签名授权结果
     */
    public final static String URL_ALI_SINGSTR = "/login/ali/signStr";


    //登录
    public final static String URL_LOGIN = "/login";
    //支付宝登录
    public final static String URL_LOGIN_ALI = "/login/ali";

    /**
     * This is a sibling of URL_LOGIN_ALI under /login. The comment that follows labels
     * URL_THD_LOGIN_WX, which is a different path under /user/app.
     */
    public final static String URL_LOGIN_WX = "/login/wx";
    //微信登录
    public final static String URL_THD_LOGIN_WX = "/user/app/wxLogin";
    //发送验证码
    public final static String URL_USER_CODE = "/user/msg";
    //验证注册
    public final static String URL_REGISTER_USER = "/user";
    //游客登陆
    public final static String URL_LOAD_USERLIST = "/userList";

    //重置密码，发送验证码
    public final static String URL_RESET_CODE = "/user/forget/msg";
    //重置密码
    public final static String URL_RESET_COMMIT = "/user/forget";
    //获取首页数据
    public final static String URL_GET_FIRST_PAGE = "/getFirstPage";
    //获取首页搜索数据
    public final static String URL_HOME_SEARCH = "/search";

    //获取商品详情
    public final static String URL_GOODS = "/goodsDetail";

    /**
     * /account is also the leading segment of the credit, envelope and sharing paths that follow.
     */
    public final static String URL_USER_DETAIL = "/account";

    //获取普通订单积分详情
    public final static String URL_INTRGRAL_COOLRUN = "/coolRun";
    //获取抢单、转赠积分
    public final static String URL_ACCOUNT_CREDIT = "/account/user/credit";
    //赠送积分
    public final static String URL_USER_GIFTUSERCREDITS = "/account/user/giftUserCredits";
    //查询帐户状态和金额
    public final static String URL_QUERY_ACCOUNT = "/account/public/queryAccount";
    //获取普通商品积分红包
    public final static String URL_LOGIN_RED = "/getFirstRedEnv";
    //领取红包
    public final static String URL_RED_PACKET_GET = "/account/envelope";
    /**
     * Both paths sit under /account like URL_RED_PACKET_GET; only their last segments differ.
     */
    public final static String URL_RED_PRERECHARGE = "/account/redEnvelope/preRecharge";
    public final static String URL_RED_PACKET_SHARE = "/account/sharing";
    //集客预测积分
    public final static String URL_AGENT_ENVELOPE_CLICK = "/account/public/envelope/getEnvelope";
    //集客预测积分红包点击
    public final static String URL_ENVELOPE_CLICK = "/account/envelope/click";

    //地址列表
    public final static String URL_USER_ADDRESS = "/security/address";
    //默认地址
    public final static String URL_ADDRESS_DEFAULT = "/security/address/default";
    /**
     * This is bare /address, without the /security prefix that the other address paths use.
     */
    public final static String URL_SETTING_ADDRESS = "/address";
    //收藏列表
    public final static String URL_COLLECTION_LIST = "/collection";
    //创建收藏
    public final static String URL_COLLECTION_CREATE = "/shop/collection/create";
    //删除收藏
    public final static String URL_COLLECTION_DELETE = "/shop/collection/delete";
    //添加浏览量
    public final static String URL_ADD_COLLECTION = "/order/collection/item";
    /**
     * URL_ADD_COLLECTION is this path plus /item.
     */
    public final static String URL_QUERY_COLLECTION = "/order/collection";
    //查询购物车商品列表
    public final static String URL_QUERY_SHOPCAR = "/order/shoppingCar";
    //加购物车
    public final static String URL_ADD_SHOPCAR = "/order/shoppingCar/item";
    //從購物車刪除單個商品
    public final static String URL_DELTE_SHOPCAR = "/order/shoppingCar/item";
    //更新购物车数量
    public final static String URL_UPDATE_SHOPCAR_NUMBER = "/order/shoppingCar/item";

    /**
     * It lives under /marketing/gameRace, like the race paths further down.
     */
    public final static String URL_GET_WITH_DETAIL = "/marketing/gameRace/getWithDrawDetail";

    /**
     * This announcement path is under gameRace. URL_THEME_GIFT_GONGGAO ends in the same segment
     * but sits under themeActivity/activity.
     */
    public final static String URL_THEME_INTEGRAL_GONGGAO = "/marketing/gameRace/getAwardAnnouncement";
    //推送公告分页获取接口
    public final static String URL_XG_MENT_PAGE = "/marketing/xg/getPushAnnouncementPage";


    /**
     * This is /order/pay, which is distinct from the /order/prePay that getPrePayString can
     * return.
     */
    public final static String URL_ORDER_PREPAY = "/order/pay";

    /**
     * 订单创建ok
     */
    public final static String URL_CREATE_ORDER = "/order";

    /**
     * 订单创建-购物车ok
     */
    public final static String URL_ORDER_BUY = "/order/buyNow";
    /**
     * 订单确认-购物车ok
     */
    public final static String URL_ORDER_CONFIRM = "/order/confirm";
    /**
     * 订单列表数量
     */
    public final static String URL_USER_MESSAGE_NUMBER = "/order/user/info";

    /**
     * 系统消息列表
     */
    public final static String URL_SYSTEM_MESSAGE_PAGE = "/user/getSystemUserMessagePage";


    /**
     * 订单列表查询条件
     */
    public final static String URL_ORDER_QUERYCOND = "/order/queryCond";
    /**
     * 订单列表
     */
    public final static String URL_ORDER_LIST = "/order/list";
    /**
     * 订单快递列表
     */
    public final static String URL_ORDER_EXPRESS = "/order/express";
    /**
     * 申請退貨
     */
    public final static String URL_EXCEPTION_APPLY = "/order/exception/apply";

    /**
     * 申請售後
     */
    public final static String URL_EXCEPTION_APPLY_AFTERSALE = "/aftersale";

    /**
     * 退貨詳情
     */
    public final static String URL_EXCEPTION_DETAIL = "/order/exception";

    /**
     *a,b下单
     */
    public final static String URL_CREATE_WX_ORDER = "/order/prePay";
    /**
     * c下单
     */
    public final static String URL_CREATE_WISH_ORDER = "/order/express/prePay";
    /**
     * c待付款
     */
    public final static String URL_CREATE_WISH_END_ORDER = "/order/express/prePay/balance";
    /**
     * 订单取消
     */
    public final static String URL_ORDER_DELETE = "/order/cancel";

    /**
     * 快递单-取消
     */
    public final static String URL_EXPRESS_CANCEL = "/order/express/cancel";

    /**
     * It sits under /marketing/themeActivity with the other activity paths.
     */
    public final static String URL_ACTIVITY_BY_ID = "/marketing/themeActivity/getActivityUserByUserId";

    /**
     * It is paired with URL_EXPRESS_CANCEL; both act under /order/express.
     */
    public final static String URL_EXPRESS_COMPLETE = "/order/express/complete";

    /**
     * 比赛主题分页获取
     */
    public final static String URL_GAME_RACE_ACTIVITY = "/marketing/themeActivity/getGameRaceActivityPage";

    /**
     * 比赛车队分页查询
     */
    public final static String URL_GAME_RACE_PAGE = "/marketing/gameRace/getGameRacePage";
    //道具卡片
    public final static String URL_GET_PREZI_INFO = "/marketing/themeActivity/getPrizeInfo";
    /**
     * 比赛车队详情
     */
    public final static String URL_GAME_RACE_VO = "/marketing/gameRace/getGameRaceVo";
    /**
     * 报名参赛
     */
    public final static String URL_GAME_JOIN = "/marketing/gameRace/joinGame";
    /**
     * 主题绑定订单
     */
    public final static String URL_ACTIVITY_JOIN = "/marketing/themeActivity/joinActivity";
    /**
     * 领取奖品
     */
    public final static String URL_GAME_RECEIVE_SHARE = "/marketing/gameRace/receivePrize";
    /**
     * 比赛车队分享 文本
     */
    public final static String URL_GAME_RACE_SHARE = "/marketing/gameRace/gameRaceShare";

    /**
     * 获取个人红包记录
     */
    public final static String URL_GET_LOG_RED = "/account/public/getMyRedEnvelopPage";

    /**
     * 获取我的最新车队
     */
    public final static String URL_GAME_RACE = "/marketing/gameRace/getGameRaceType";
    /**
     * 比赛车队数量
     */
    public final static String URL_GET_RACE_CONUT = "/marketing/gameRace/getRaceCount";

    /**
     * 发票验证成功后付款
     */
    public final static String URL_THIRD_PAY = "/thd/wecbill/prePay";
    /**
     * 第三方预支付接口
     */
    public final static String URL_PHONE_PAY = "/thd/phone/prePay";
    /*
     *欢乐赢拆礼物广告接口
     */
    public final static String URL_THEME_GIFT_GONGGAO = "/marketing/themeActivity/activity/getAwardAnnouncement";
    /*
     *欢乐赢等待开始
     */
    public final static String URL_WAIT_TO_START = "/marketing/themeActivity/activity/waitingToStart";
    //假红包记录
    public final static String URL_GET_MARKET_RED = "/account/public/getMyRedEnvRecordPage";
    //推荐蜂蜜列表
    public final static String URL_HONEY_LIST = "/order/express/myHoney";

    //点赞
    public final static String URL_EXPRESS_LIKE = "/order/express/like";
    //取消点赞
    public final static String URL_EXPRESS_UNLIKE = "/order/express/unlike";

    //物流订单
    public final static String URL_EXPRESS_LOGISTICS = "/order/expressLogistics/getExpressLogistics";

    /**
     * URL_EXPRESS_COMMENT_LIST is this path extended with /pageList.
     */
    public final static String URL_EXPRESS_COMMENT_COMMIT = "/order/express/criticism";
    public final static String URL_EXPRESS_COMMENT_LIST = "/order/express/criticism/pageList";

    /**
     * 获取最新版本
     */
    public final static String URL_GET_APP_VERSION = "/marketing/appActivity/getAppVersion";
    /***
     * 获取版本弹窗
     */
    public final static String URL_GET_APP_ACTIVITY = "/marketing/appActivity/getAppActivity";
    /***
     * 是否获取版本弹窗
     */
    public final static String URL_TEST_APP_ACTIVITY = "/marketing/testAppActivity";

    public final static String URL_MQ_CONFIG = "/user/mq/config";

    /**
     * 用快码登录
     */
    public final static String URL_GET_USER_QUICK_LOGIN = "/user/quick/login";
    /**
     * 获取快码的短信验证码
     */
    public final static String URL_GET_USER_QUICK_CODE = "/user/quick/msg";
    /**
     * URL_SHARE_IMG_SHOP below is a separate path, shareImgShop, marked for the B and C share.
     */
    public final static String URL_GET_USER_SHAREIMG = "/user/shareImg";

    public final static String URL_SHARE_IMG_SHOP = "/user/shareImgShop";//B，C分享


    public final static String URL_GET_POPULAR_ORDERS = "/order/getPopularOrders";

    /**
     * 朋友圈
     */
    /**
     * 根据年月获取朋友圈
     */
    public final static String URL_PYQ_GET_IMAGE_YEAR = "/user/friendscircle/getFriendsImagePageByYearMonth";
    /**
     * 根据用户获取朋友圈
     */
    public final static String URL_PYQ_GET_USER_INFO = "/user/friendscircle/getFriendsInfo";
    /**
     * 创建朋友圈评论
     */
    public final static String URL_PYQ_FRIEND_COMMENT = "/user/friendscircle/createFriendsComment";
    /**
     * This is the counterpart of URL_PYQ_DELETE_FRIEND_LIKE.
     */
    public final static String URL_PYQ_FRIEND_LIKE = "/user/friendscircle/createFriendsLike";
    /**
     * 获取朋友圈
     */
    public final static String URL_PYQ_LIST = "/user/friendscircle/getFriendsContentPage";
    /**
     * 创建朋友圈
     */
    public final static String URL_PYQ_OPEN = "/user/friendscircle/createFriendsContent";
    /**
     * 删除朋友圈评论
     */
    public final static String URL_PYQ_DELETE_FRIEND_COMMENT = "/user/friendscircle/deleteFriendsComment";
    /**
     * 删除朋友圈
     */
    public final static String URL_PYQ_DELETE_FRIEND_CONTENT = "/user/friendscircle/deleteFriendsContent";
    /**
     * 删除朋友赞
     */
    public final static String URL_PYQ_DELETE_FRIEND_LIKE = "/user/friendscircle/deleteFriendsLike";


    /**
     * C的商家预约
     */
    public final static String URL_GET_MY_SHOPBOOKLIST = "/shop/booking/getMyShopBookingList";
    /**
     * Both paths are under /shop/booking, next to URL_GET_MY_SHOPBOOKLIST.
     */
    public final static String URL_GET_VO_AGENT_USERID = "/shop/booking/im/getShopVoByAgentUserId";
    public final static String URL_GET_MY_UPDATE_STATUS = "/shop/booking/updateStatus";

    /**
     * These are goods detail variants under /goods. URL_GOODS is the separate top-level
     * /goodsDetail.
     */
    public final static String URL_KUPAO_GOODS_DETAIL = "/goods/kupao/goodsDetail";//催一催商品
    public final static String URL_OTHER_GOODS_DETAIL = "/goods/shop/goodsDetail";


    /**
     * Unlike most constants here, these names lack the URL_ prefix.
     */
    public final static String UPDATE_PWD = "/user/password";
    public final static String UPDATE_PHONE = "/user/phoneNumber";
    /**
     * This is UPDATE_PHONE followed by /msg, typed out instead of concatenated.
     */
    public final static String UPDATE_PHONE_CODE = "/user/phoneNumber/msg";
    /**
     * SAVE_GROUP and GET_GROUP hold the same path, /im/group. Any difference between saving and
     * fetching comes from how the caller sends the request.
     */
    public final static String SAVE_GROUP = "/im/group";
    public final static String GET_GROUP = "/im/group";


    /**
     * It returns URL_THIRD_PAY when StringUtils.isEmpty(payInfo) is true and URL_PHONE_PAY
     * otherwise. For example, payInfo "abc" gives /thd/phone/prePay. Only emptiness is tested,
     * never the content.
     */
    public static String getThdPayString(String payInfo) {
        if (StringUtils.isEmpty(payInfo)) {
            return URL_THIRD_PAY;
        } else {
            return URL_PHONE_PAY;
        }
    }

    /***
     * 外部存储中的数据目录
     */
    public static String getExtraDataDir() {
        // It joins the primary external storage root, a slash and PRODUCT_NAME. It only builds the
        // string; it neither checks that the folder exists nor creates it.
        return Environment.getExternalStorageDirectory().getPath() + "/" + PRODUCT_NAME;
    }

    //支付方式
    public static String getPrePayString(int payWay) {
        // 0 maps to URL_CREATE_WX_ORDER, 1 to URL_CREATE_WISH_ORDER and 2 to the balance path. Any
        // other value, such as 5 or -1, falls through to the same path as 0, so this method never
        // returns null.
        if (payWay == 0) {
            return URL_CREATE_WX_ORDER;
        } else if (payWay == 1) {
            return URL_CREATE_WISH_ORDER;
        } else if (payWay == 2) {//尾款支付
            return URL_CREATE_WISH_END_ORDER;
        } else {
            return URL_CREATE_WX_ORDER;
        }
    }
}
