/*
 * Turns reply text into beans along three routes that share one Gson. result() wraps a data type
 * in ResultBean through a built generic type. plain() maps a bare bean and turns parse errors into
 * null. parseObject, intOf and stringOf build StringResponse and ResultBean<String> by hand, so
 * data of any kind ends up as text. The wrapper parsers pass their parsed statusCode through
 * status(), which prefers the HTTP status OkHttpUtils stored for the current thread, so a reply
 * must be parsed on the thread that made the call and before that thread makes another call, or
 * another call's status is taken.
 */
package com.lormelor.hszxproject.data.remote.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lormelor.hszxproject.data.remote.bean.BaseHttpResult;
import com.lormelor.hszxproject.data.remote.bean.BaseRsaBean;
import com.lormelor.hszxproject.data.remote.bean.request.RequestThirdBean;
import com.lormelor.hszxproject.data.remote.bean.request.RequestThirdPayBean;
import com.lormelor.hszxproject.data.remote.bean.response.AddFriendBean;
import com.lormelor.hszxproject.data.remote.bean.response.AddressBean;
import com.lormelor.hszxproject.data.remote.bean.response.AddressSelectBean;
import com.lormelor.hszxproject.data.remote.bean.response.AfterSaleDetailBean;
import com.lormelor.hszxproject.data.remote.bean.response.AppVersionBean;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.ExpressCommentBean;
import com.lormelor.hszxproject.data.remote.bean.response.ExpressLogisticsListBean;
import com.lormelor.hszxproject.data.remote.bean.response.ExpressOrderBean;
import com.lormelor.hszxproject.data.remote.bean.response.ExpressOrderDetailBean;
import com.lormelor.hszxproject.data.remote.bean.response.ExpressOrderListBean;
import com.lormelor.hszxproject.data.remote.bean.response.FirstPageBean;
import com.lormelor.hszxproject.data.remote.bean.response.GoodsShopCarBean;
import com.lormelor.hszxproject.data.remote.bean.response.HoneyDetailBean;
import com.lormelor.hszxproject.data.remote.bean.response.MainAdvBean;
import com.lormelor.hszxproject.data.remote.bean.response.MarketRedBean;
import com.lormelor.hszxproject.data.remote.bean.response.MsgNumberBean;
import com.lormelor.hszxproject.data.remote.bean.response.PopularOrderBean;
import com.lormelor.hszxproject.data.remote.bean.response.PrizeInfoBean;
import com.lormelor.hszxproject.data.remote.bean.response.PushAnnouncementPageBean;
import com.lormelor.hszxproject.data.remote.bean.response.QueryCondBean;
import com.lormelor.hszxproject.data.remote.bean.response.RaceCountBean;
import com.lormelor.hszxproject.data.remote.bean.response.RedPacketDetailBean;
import com.lormelor.hszxproject.data.remote.bean.response.RedPacketGetBean;
import com.lormelor.hszxproject.data.remote.bean.response.ReponseCreateOrderBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseAccountBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseActivityUserBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseAddressBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseAliLoginBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseLoginBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.lormelor.hszxproject.data.remote.bean.response.ScanToRedMsgBean;
import com.lormelor.hszxproject.data.remote.bean.response.SystemUserMessagePageBean;
import com.lormelor.hszxproject.data.remote.bean.response.UserCreditBean;
import com.lormelor.hszxproject.data.remote.bean.response.UserInfoCreditBean;
import com.lormelor.hszxproject.data.remote.bean.response.WebSocketJoinBean;
import com.lormelor.hszxproject.data.remote.bean.response.pyq.PyqImageListBean;
import com.lormelor.hszxproject.data.remote.bean.response.pyq.PyqPersonalUserBean;
import com.lormelor.hszxproject.data.remote.bean.response.pyq.PyqResponse;
import com.lormelor.hszxproject.data.remote.bean.response.run.DrawWithBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunGameRcoListBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunGiftListBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunGongGaoBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunIntegralBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunRacePageListBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunWaitListBean;
import com.lormelor.hszxproject.data.remote.bean.response.shop.ShopBookListBean;
import com.lormelor.hszxproject.data.remote.bean.response.shop.ShopBookStatusBean;
import com.lormelor.hszxproject.data.remote.bean.response.shop.ShopShareImgBean;
import com.lormelor.hszxproject.data.remote.event.ShopBookEventBean;
import com.lormelor.hszxproject.ui.main.hudong.mdm.StringResponse;
import com.lormelor.hszxproject.ui.main.shouye.goods.GoodsInfo;
import com.lormelor.hszxproject.ui.main.wode.UserInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Gson parsing of the server's replies. The ResultBean, BaseResult, StringResponse, UserInfo and
 * GoodsInfo parsers also put the HTTP status of the reply (kept by OkHttpUtils for the calling
 * thread) into statusCode, which HttpClient reads to spot a 401. A reply that can't be read
 * throws a JsonParseException; the plain-bean parsers answer null instead.
 */
public class JsonUtils {
    /**
     * Built eagerly when the class loads, so getInstance needs no locking; the private constructor
     * keeps this the only instance.
     */
    private static final JsonUtils instance = new JsonUtils();
    /**
     * Shared by every parser and by getGson callers, which works because Gson instances are
     * thread-safe. With HTML escaping off, characters such as <, > and & are written as they are
     * instead of as unicode escapes when this Gson serializes, e.g. the payInfo text in
     * RequestThirdPayBean.
     */
    private static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    public static JsonUtils getInstance() {
        return instance;
    }

    private JsonUtils() {
    }

    /**
     * Exposes the same Gson so that JSON text built elsewhere, such as the payInfo in
     * RequestThirdPayBean.getStringJsonMap, is written with the settings used here.
     */
    public Gson getGson() {
        return gson;
    }

    /**
     * A bare pass-through with no null check and no status substitution: a null or empty reply
     * gives null rather than an exception, and a type that does not match the caller's cast fails
     * only at that cast.
     */
    public static Object getObject(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public BaseRsaBean jsonToBaseRsaBean(String json) {
        // notNull turns the null that Gson returns for a null or empty reply into a
        // JsonParseException; no HTTP status is filled in on this route.
        return notNull(gson.fromJson(json, BaseRsaBean.class));
    }

    public BaseResult jsonToBaseResultBean(String json) {
        BaseResult bean = notNull(gson.fromJson(json, BaseResult.class));
        // The statusCode read from the body is only a fallback: when the last call on this thread
        // got an HTTP answer, its status replaces it, so a 401 whose body has no statusCode ends
        // as 401.
        bean.statusCode = status(bean.statusCode);
        return bean;
    }

    public BaseHttpResult jsonToBaseHttpBean(String json) {
        BaseHttpResult bean = notNull(gson.fromJson(json, BaseHttpResult.class));
        // BaseHttpResult keeps statusCode private, so the same substitution goes through its
        // getter and setter.
        bean.setStatusCode(status(bean.getStatusCode()));
        return bean;
    }

    /**
     * The reply's data is kept as text whatever its JSON kind.
     */
    public StringResponse jsonToBaseBean(String json) {
        // Read as a tree instead of mapped by Gson, so that data of any JSON kind can be kept; a
        // reply that is null, malformed or not an object throws a JsonParseException here.
        JsonObject object = parseObject(json);
        StringResponse bean = new StringResponse();
        // A missing or JSON-null code reads as 0, and a quoted number such as "7" still reads as
        // 7.
        bean.code = intOf(object, "code");
        bean.message = stringOf(object, "message");
        // stringOf keeps a string's value without its quotes and any other kind as JSON text:
        // "data":"ab" gives ab, "data":{"id":1} gives {"id":1}, and "data":null gives null.
        bean.setData(stringOf(object, "data"));
        // The body's own statusCode is read first and then, as in the other wrapper parsers,
        // replaced by this thread's HTTP status when that is non-zero.
        bean.statusCode = status(intOf(object, "statusCode"));
        return bean;
    }

    /**
     * Uses the same tree reading as jsonToBaseBean, because mapping ResultBean<String> through
     * Gson would fail when data is an object or array: Gson's String reading expects a JSON
     * primitive.
     */
    public ResultBean<String> jsonToBaseString(String json) {
        JsonObject object = parseObject(json);
        ResultBean<String> bean = new ResultBean<>();
        bean.setCode(intOf(object, "code"));
        bean.setMessage(stringOf(object, "message"));
        bean.setData(stringOf(object, "data"));
        bean.statusCode = status(intOf(object, "statusCode"));
        return bean;
    }

    public UserInfo jsonToUserInfo(String json) {
        // UserInfo carries its own statusCode field, which gets the same HTTP-status substitution
        // as the ResultBean parsers.
        UserInfo bean = notNull(gson.fromJson(json, UserInfo.class));
        bean.statusCode = status(bean.statusCode);
        return bean;
    }

    public GoodsInfo jsonToGoodsInfo(String json) {
        // Same route as jsonToUserInfo: a null or empty reply throws, and statusCode takes the
        // thread's HTTP status when there is one.
        GoodsInfo bean = notNull(gson.fromJson(json, GoodsInfo.class));
        bean.statusCode = status(bean.statusCode);
        return bean;
    }

    /**
     * null when the reply can't be read.
     */
    public ResultBean<AppVersionBean> jsonToAppVersionBean(String json) {
        // JsonSyntaxException and the empty-reply error from notNull are both JsonParseExceptions,
        // so a malformed, null or empty reply all end in the catch below.
        try {
            return result(json, AppVersionBean.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Unlike jsonToAppVersionBean, this and the other result-based parsers below let the
     * JsonParseException reach the caller.
     */
    public ResultBean<ResponseLoginBean> jsonToLoginResponse(String json) {
        return result(json, ResponseLoginBean.class);
    }

    public ResultBean<ResponseAliLoginBean> jsonToAliLoginResponse(String json) {
        return result(json, ResponseAliLoginBean.class);
    }

    public ResultBean<ReponseCreateOrderBean> jsonToOrderCreateBean(String json) {
        return result(json, ReponseCreateOrderBean.class);
    }

    public ResultBean<ArrayList<GoodsShopCarBean>> jsonToShopCarInfo(String json) {
        // getParameterized builds ArrayList<GoodsShopCarBean> so that each element is mapped to
        // the bean; with the raw ArrayList class Gson would fill the list with maps instead.
        return result(json, TypeToken.getParameterized(ArrayList.class, GoodsShopCarBean.class).getType());
    }

    public ResultBean<ArrayList<ResponseAddressBean>> jsonToAddressArray(String json) {
        return result(json, TypeToken.getParameterized(ArrayList.class, ResponseAddressBean.class).getType());
    }

    public ResultBean<ExpressLogisticsListBean> jsonToExpressLogisticsListBean(String json) {
        return result(json, ExpressLogisticsListBean.class);
    }

    public ResultBean<ResponseAccountBean> jsonToAccountBean(String json) {
        return result(json, ResponseAccountBean.class);
    }

    public ResultBean<ArrayList<RedPacketGetBean>> jsonToRedPacketGet(String json) {
        return result(json, TypeToken.getParameterized(ArrayList.class, RedPacketGetBean.class).getType());
    }

    public ResultBean<UserCreditBean> jsonToUserCreditBean(String json) {
        return result(json, UserCreditBean.class);
    }

    public ResultBean<AfterSaleDetailBean> jsonToAfterSaleDetailBean(String json) {
        return result(json, AfterSaleDetailBean.class);
    }

    public ResultBean<AddFriendBean> jsonToAddFriendBean(String json) {
        return result(json, AddFriendBean.class);
    }

    public ResultBean<MsgNumberBean> jsonToMsgNumberBean(String json) {
        return result(json, MsgNumberBean.class);
    }

    public ResultBean<ExpressOrderBean> jsonToExpressOrderBean(String json) {
        return result(json, ExpressOrderBean.class);
    }

    public ResultBean<ExpressOrderDetailBean> jsonToExpressOrderDetailBean(String json) {
        return result(json, ExpressOrderDetailBean.class);
    }

    public ResultBean<ExpressOrderListBean> jsonToExpressOrderDetailListBean(String json) {
        return result(json, ExpressOrderListBean.class);
    }

    public ResultBean<ArrayList<HoneyDetailBean>> jsonToMyHoneyList(String json) {
        return result(json, TypeToken.getParameterized(ArrayList.class, HoneyDetailBean.class).getType());
    }

    public ResultBean<AddressSelectBean> jsonToAddressSelectBean(String json) {
        return result(json, AddressSelectBean.class);
    }

    public ResultBean<QueryCondBean> jsonToQueryCondBean(String json) {
        return result(json, QueryCondBean.class);
    }

    public ResultBean<PopularOrderBean> jsonToPopularOrderBean(String json) {
        return result(json, PopularOrderBean.class);
    }

    public ResultBean<ExpressCommentBean> jsonToExpressComment(String json) {
        return result(json, ExpressCommentBean.class);
    }

    public ResultBean<RedPacketDetailBean> jsonToRedPacketDetailBean(String json) {
        return result(json, RedPacketDetailBean.class);
    }

    public ResultBean<MarketRedBean> jsonToMarketRedBean(String json) {
        return result(json, MarketRedBean.class);
    }

    public ResultBean<SystemUserMessagePageBean> jsonToSystemUserMessagePageBean(String json) {
        return result(json, SystemUserMessagePageBean.class);
    }

    public ResultBean<ResponseActivityUserBean> jsonToResponseActivityUserBean(String json) {
        return result(json, ResponseActivityUserBean.class);
    }

    public ResultBean<PushAnnouncementPageBean> jsonToPushAnnouncementPageBean(String json) {
        return result(json, PushAnnouncementPageBean.class);
    }

    public ResultBean<PyqResponse> jsonToPyqResponse(String json) {
        return result(json, PyqResponse.class);
    }

    public ResultBean<PyqPersonalUserBean> jsonToPyqPersonalUserBean(String json) {
        return result(json, PyqPersonalUserBean.class);
    }

    public ResultBean<PyqImageListBean> jsonToPyqImageListBean(String json) {
        return result(json, PyqImageListBean.class);
    }

    public ResultBean<ArrayList<RunIntegralBean>> jsonToRunIntegralBean(String json) {
        return result(json, TypeToken.getParameterized(ArrayList.class, RunIntegralBean.class).getType());
    }

    public ResultBean<RunGiftListBean> jsonToRunGiftListBean(String json) {
        return result(json, RunGiftListBean.class);
    }

    public ResultBean<UserInfoCreditBean> jsonToUserInfoCreditBean(String json) {
        return result(json, UserInfoCreditBean.class);
    }

    public ResultBean<RunRacePageListBean> jsonToRunRacePageListBean(String json) {
        return result(json, RunRacePageListBean.class);
    }

    public ResultBean<PrizeInfoBean> jsonToPrizeInfoBean(String json) {
        return result(json, PrizeInfoBean.class);
    }

    public ResultBean<RunGameRcoListBean> jsonToRunGameRcoListBean(String json) {
        return result(json, RunGameRcoListBean.class);
    }

    public ResultBean<RunWaitListBean> jsonToRunWaitListBean(String json) {
        return result(json, RunWaitListBean.class);
    }

    public ResultBean<ArrayList<RunGongGaoBean>> jsonToRunGonggaoBean(String json) {
        return result(json, TypeToken.getParameterized(ArrayList.class, RunGongGaoBean.class).getType());
    }

    public ResultBean<ArrayList<AddressBean>> jsonToAddressBean(String json) {
        return result(json, TypeToken.getParameterized(ArrayList.class, AddressBean.class).getType());
    }

    public ResultBean<MainAdvBean> jsonToMainAdvBean(String json) {
        return result(json, MainAdvBean.class);
    }

    public ResultBean<ArrayList<DrawWithBean>> jsonToDrawWithBeanList(String json) {
        return result(json, TypeToken.getParameterized(ArrayList.class, DrawWithBean.class).getType());
    }

    public ResultBean<RaceCountBean> jsonToRaceCountBean(String json) {
        return result(json, RaceCountBean.class);
    }

    public ResultBean<FirstPageBean> jsonToFirstPageBean(String json) {
        return result(json, FirstPageBean.class);
    }

    public ResultBean<ShopBookListBean> jsonToShopBookListBean(String json) {
        return result(json, ShopBookListBean.class);
    }

    public ResultBean<ShopBookStatusBean> jsonToShopBookStatusBean(String json) {
        return result(json, ShopBookStatusBean.class);
    }

    public ResultBean<ArrayList<String>> jsonToShareImg(String json) {
        // The elements are read as strings, so an object or array inside the data array makes
        // parsing throw.
        return result(json, TypeToken.getParameterized(ArrayList.class, String.class).getType());
    }

    public ShopBookEventBean jsonToShopBookEventBean(String json) {
        // plain() maps the bare bean with no ResultBean wrapper and no status substitution; a
        // null, empty or unreadable text gives null, so callers must check for null.
        return plain(json, ShopBookEventBean.class);
    }

    public RequestThirdBean jsonToRequestThirdBean(String json) {
        return plain(json, RequestThirdBean.class);
    }

    public RequestThirdPayBean jsonToRequestThirdPayBean(String json) {
        return plain(json, RequestThirdPayBean.class);
    }

    public ShopShareImgBean jsonToShopShareImgBean(String json) {
        return plain(json, ShopShareImgBean.class);
    }

    public ScanToRedMsgBean jsonToScanToRedMsgBean(String json) {
        return plain(json, ScanToRedMsgBean.class);
    }

    public WebSocketJoinBean jsonToWebSocketJoinBean(String json) {
        return plain(json, WebSocketJoinBean.class);
    }

    private <T> ResultBean<T> result(String json, Type dataType) {
        // Wraps dataType in ResultBean, e.g. AppVersionBean.class gives ResultBean<AppVersionBean>
        // and ArrayList<DrawWithBean> gives ResultBean<ArrayList<DrawWithBean>>. T is not checked
        // against dataType, so each caller must pass the type that matches its declared return, or
        // a ClassCastException comes later where data is used.
        Type type = TypeToken.getParameterized(ResultBean.class, dataType).getType();
        // The explicit type argument tells the compiler what fromJson(String, Type) returns; it
        // rests on the unchecked match described above.
        ResultBean<T> bean = notNull(gson.<ResultBean<T>>fromJson(json, type));
        bean.statusCode = status(bean.statusCode);
        return bean;
    }

    private <T> T plain(String json, Class<T> type) {
        try {
            // A JsonSyntaxException for malformed text is a subclass of JsonParseException, so it
            // is caught here too.
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * The HTTP status of this thread's last call, or the given value when there was none.
     */
    private static int status(int parsed) {
        // OkHttpUtils.execute resets this to 0 before each call and stores the reply's status once
        // one arrives, so 0 means this thread has made no call yet or its last call got no answer.
        int http = OkHttpUtils.getInstance().lastStatusCode();
        // E.g. http 401 with parsed 0 gives 401, and http 0 with parsed 200 gives 200; a non-zero
        // HTTP status wins even over a statusCode the body sent.
        return http != 0 ? http : parsed;
    }

    private static <T> T notNull(T bean) {
        // Gson.fromJson answers null for a null or empty string; throwing here means the wrapper
        // parsers never return a null bean.
        if (bean == null) {
            throw new JsonParseException("empty reply");
        }
        return bean;
    }

    private static JsonObject parseObject(String json) {
        // JsonParser.parseString cannot take null, so null is turned into the same exception type
        // the other parsers throw.
        if (json == null) {
            throw new JsonParseException("empty reply");
        }
        // Malformed text throws a JsonSyntaxException from here.
        JsonElement element = JsonParser.parseString(json);
        if (!element.isJsonObject()) {
            // JsonSyntaxException extends JsonParseException, so one catch on the caller's side
            // covers null, malformed and non-object replies alike.
            throw new JsonSyntaxException("not a JSON object");
        }
        return element.getAsJsonObject();
    }

    private static int intOf(JsonObject object, String key) {
        JsonElement element = object.get(key);
        // JSON null counts as absent: {"code":3} gives 3, while {"code":null} and {} both give 0.
        return element == null || element.isJsonNull() ? 0 : element.getAsInt();
    }

    private static String stringOf(JsonObject object, String key) {
        JsonElement element = object.get(key);
        if (element == null || element.isJsonNull()) {
            return null;
        }
        // An object or array is returned as compact JSON text, and a number comes back as its
        // text, e.g. 12 gives "12".
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }
}
