/*
 * Exposes native callbacks to JavaScript running in a WebView. Each annotated public method can be
 * called by the page and does one of four things: starts an activity through the application
 * context, sets a static flag on UserManager, returns a value such as the token or user id, or
 * forwards to the OnWebListener given to setListener. The WebView calls these methods on its own
 * background thread, so UI work is posted to MyApplication.mainHandler, while forwards that are
 * not wrapped in a post run on that bridge thread. Several entry points check for a stored token
 * first and open LoginForActivity instead when it is empty. Image URLs reported by the page pile
 * up in a list that openImage reads back without duplicates.
 */
package com.lormelor.hszxproject.ui.widget.webview;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.lormelor.hszxproject.MyApplication;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.ui.login.LoginForActivity;
import com.lormelor.hszxproject.ui.main.run.gift.RunGiftActivity;
import com.lormelor.hszxproject.ui.main.shouye.express.ExpressListActivity;
import com.lormelor.hszxproject.ui.main.shouye.goods.GiftGoodsActivity;
import com.lormelor.hszxproject.ui.main.shouye.goods.GoodsActivity;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.mg.mvp.util.LogUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class JavascriptInterface {
    private Context context;
    /**
     * Every URL passed to readImageUrl, in arrival order and including repeats; nothing in this
     * class removes entries, so the list grows for the life of the object.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Null until setListener is called; every forwarding method checks it and silently drops the
     * call while it is still null.
     */
    private OnWebListener mListener = null;

    public JavascriptInterface(Context context) {
        this.context = context;
    }

    /**
     * Can be called at any time; page calls made earlier that found no listener are not replayed.
     */
    public void setListener(OnWebListener listener) {
        this.mListener = listener;
    }

    /**
     * Opens GoodsActivity with the value under the extra key "id". The post only queues the start,
     * so the listener call below, made directly on the bridge thread, may run before the activity
     * opens.
     */
    @android.webkit.JavascriptInterface
    public void goGoodsDetail(final String id) {
        MyApplication.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Intent intent2 = new Intent(MyApplication.getInstance(), GoodsActivity.class);
                intent2.putExtra("id", id);
                // The intent is started from the application context rather than an Activity,
                // which is why FLAG_ACTIVITY_NEW_TASK is set.
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getInstance().startActivity(intent2);
            }
        });
        if (mListener != null) {
            mListener.goGoodsDetail(id);
        }
    }

    /**
     * Same flow as goGoodsDetail, but the value goes under "goodsId", so GoodsActivity receives a
     * different extra key depending on which call the page used. The listener still gets it
     * through goGoodsDetail.
     */
    @android.webkit.JavascriptInterface
    public void getGoodsDetail(final String goodsId) {
        MyApplication.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Intent intent2 = new Intent(MyApplication.getInstance(), GoodsActivity.class);
                intent2.putExtra("goodsId", goodsId);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getInstance().startActivity(intent2);
            }
        });
        if (mListener != null) {
            mListener.goGoodsDetail(goodsId);
        }
    }

    /**
     * Targets GiftGoodsActivity with both goodsId and activityId; the listener is told only the
     * goodsId.
     */
    @android.webkit.JavascriptInterface
    public void getGoodsDetailNew(final String goodsId, final String activityId) {
        MyApplication.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Intent intent2 = new Intent(MyApplication.getInstance(), GiftGoodsActivity.class);
                intent2.putExtra("goodsId", goodsId);
                intent2.putExtra("activityId", activityId);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getInstance().startActivity(intent2);
            }
        });
        if (mListener != null) {
            mListener.goGoodsDetail(goodsId);
        }
    }


   /**
    * Called once per image by the page. After calls with "a", "b", "a" the list holds all three
    * entries; duplicates are dropped only when openImage reads it.
    */
   @android.webkit.JavascriptInterface
    public void readImageUrl(String url) {
        images.add(url);
        if (mListener != null) {
            mListener.readImageUrl(url);
        }
    }

   /**
    * Works on a deduplicated copy from addImages and leaves the stored list as it is. Only the
    * copy is logged, and the listener receives just the clicked URL, not the list.
    */
   @android.webkit.JavascriptInterface
    public void openImage(String img) {
        ArrayList<String> realImageUrls = addImages();
        for (String path : realImageUrls) {
            if (path.equals(img)) {
                realImageUrls.indexOf(img);
            }
        }
        LogUtil.d(realImageUrls.toString());
        if (mListener != null) {
            mListener.openImage(img);
        }
    }

   /**
    * Shows the URL in a toast before forwarding it, so the user sees the link whether or not a
    * listener is set.
    */
   @android.webkit.JavascriptInterface
    public void openOutLink(String url) {
        LogUtil.d(url);
        ToastUtil.showCente(url);
        if (mListener != null) {
            mListener.openOutLink(url);
        }
    }

   /**
    * Returns the token synchronously to the calling script, so it runs on the bridge thread
    * instead of being posted; a posted task could not hand a value back to this call.
    */
   @android.webkit.JavascriptInterface
    public String getToken() {
        Log.d("SOLON", "html==>getToken");
        return UserManager.getInstance().getToken();
    }

   /**
    * All five address fields pass to the listener unchanged; only addressId is logged.
    */
   @android.webkit.JavascriptInterface
    public void selectAddress(String addressId, String province, String city, String region, String zipCode) {
        Log.d("SOLON", "html==>addressId " + addressId);
        if (mListener != null) {
            mListener.selectAddress(addressId, province, city, region, zipCode);
        }
    }

    @android.webkit.JavascriptInterface
    public void goAftersaleDetail(String id) {
        Log.d("SOLON", "html==>goAftersaleDetail " + id);
        if (mListener != null) {
            mListener.goAftersaleDetail(id);
        }
    }

   @android.webkit.JavascriptInterface
    public void goBackApp() {
        if (mListener != null) {
            mListener.goBackApp();
        }
    }

    /**
     * The page's numeric arguments arrive as ints and are forwarded on the bridge thread without
     * checks.
     */
    @android.webkit.JavascriptInterface
    public void goOrderDetail(String orderNo, int orderStatus, int groupId) {
        if (mListener != null) {
            mListener.goOrderDetail(orderNo, orderStatus, groupId);
        }
    }

    @android.webkit.JavascriptInterface
    public void onRefreshUrl(String url) {
        if (mListener != null) {
            mListener.onRefreshUrl(url);
        }
    }

    /**
     * Login gate: when the stored token is null or empty, LoginForActivity opens instead of
     * ExpressListActivity. The check runs inside the posted task, so it reads the token at the
     * moment the main handler runs it. No listener is told.
     */
    @android.webkit.JavascriptInterface
    public void onExpressList() {
        MyApplication.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    Intent intent2 = new Intent(MyApplication.getInstance(), LoginForActivity.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.getInstance().startActivity(intent2);
                } else {
                    Intent intent2 = new Intent(MyApplication.getInstance(), ExpressListActivity.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.getInstance().startActivity(intent2);
                }
            }
        });
    }

    /**
     * The payment payload is passed through as the raw string, unparsed, on the bridge thread;
     * callAppPayOther below does the same through its own callback.
     */
    @android.webkit.JavascriptInterface
    public void callAppPay(String data) {
        if (mListener != null) {
            mListener.callAppPay(data);
        }
    }

    @android.webkit.JavascriptInterface
    public void callAppPayOther(String data) {
        if (mListener != null) {
            mListener.callAppPayOther(data);
        }
    }

    @android.webkit.JavascriptInterface
    public void gotoMyPage() {
        if (mListener != null) {
            mListener.gotoMyPage();
        }
    }

    @android.webkit.JavascriptInterface
    public void gotoRedPacketPage() {
        if (mListener != null) {
            mListener.gotoRedPacketPage();
        }
    }


    /**
     * Unlike the direct forwards above, this posts the listener call. The null check happens when
     * the task runs, so a listener set between the page call and that moment still receives it.
     */
    @android.webkit.JavascriptInterface
    public void gotoMessage() {
        MyApplication.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.gotoMessage();
                }
            }
        });
    }

    /**
     * Opens the login screen only when no token is stored; with a token present the call does
     * nothing.
     */
    @android.webkit.JavascriptInterface
    public void pushToLogin() {
        MyApplication.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    Intent intent2 = new Intent(MyApplication.getInstance(), LoginForActivity.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.getInstance().startActivity(intent2);
                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public void goToSearch() {
        MyApplication.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.goToSearch();
                }
            }
        });
    }

    /**
     * Asks WeChat, through the shared MyApplication.mWxapi, to open a mini-program page. The
     * request is sent straight from the bridge thread without a post, and neither the login gate
     * nor the listener is involved.
     */
    @android.webkit.JavascriptInterface
    public void onLiveList() {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始id
        req.path = "pages/live_broadcast/live_broadcast";   ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = 0;//可选打开 开发版，体验版和正式版
        MyApplication.mWxapi.sendReq(req);

    }

    @android.webkit.JavascriptInterface
    public void goToScan() {
        MyApplication.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.goToScan();
                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public void goToPushMsg() {
        MyApplication.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.goToPushMsg();
                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public void onLocation() {
        MyApplication.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onLocation();
                }
            }
        });
    }

    /**
     * Login gate, then RunGiftActivity with extra "index" 0; onsnatchTreasure and onGiftCoolRun
     * run identical code with index 1.
     */
    @android.webkit.JavascriptInterface
    public void onCoolRun() {
        MyApplication.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    Intent intent2 = new Intent(MyApplication.getInstance(), LoginForActivity.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.getInstance().startActivity(intent2);
                } else {
                    Intent intent2 = new Intent(MyApplication.getInstance(), RunGiftActivity.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent2.putExtra("index", 0);
                    MyApplication.getInstance().startActivity(intent2);
                }
            }
        });
    }

    /**
     * Same as onGiftCoolRun: the login gate first, then RunGiftActivity with index 1.
     */
    @android.webkit.JavascriptInterface
    public void onsnatchTreasure() {
        MyApplication.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    Intent intent2 = new Intent(MyApplication.getInstance(), LoginForActivity.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.getInstance().startActivity(intent2);
                } else {
                    Intent intent2 = new Intent(MyApplication.getInstance(), RunGiftActivity.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent2.putExtra("index", 1);
                    MyApplication.getInstance().startActivity(intent2);
                }
            }
        });
    }

    /**
     * Only sets the static UserManager.isWithDraw flag, on the main-handler thread; nothing in
     * this class resets it.
     */
    @android.webkit.JavascriptInterface
    public void onWithDraw() {
        MyApplication.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                UserManager.isWithDraw = true;
            }
        });
    }

    /**
     * Only sets the static UserManager.isJoinCoolRun flag; as with onWithDraw, nothing here clears
     * it again.
     */
    @android.webkit.JavascriptInterface
    public void onCoolRunSuccess() {
        MyApplication.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                UserManager.isJoinCoolRun = true;
            }
        });
    }

    @android.webkit.JavascriptInterface
    public void onGiftCoolRun() {
        MyApplication.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    Intent intent2 = new Intent(MyApplication.getInstance(), LoginForActivity.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.getInstance().startActivity(intent2);
                } else {
                    Intent intent2 = new Intent(MyApplication.getInstance(), RunGiftActivity.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent2.putExtra("index", 1);
                    MyApplication.getInstance().startActivity(intent2);
                }
            }
        });
    }

    /**
     * Appending an empty string turns whatever getUserId returns into its string form for the
     * script. Like getToken, it returns synchronously on the bridge thread, and it calls getUserId
     * twice, once for the log.
     */
    @android.webkit.JavascriptInterface
    public String getUserId() {
        Log.d("SOLON", "html==>userId " + UserManager.getInstance().getUserId());
        return UserManager.getInstance().getUserId() + "";
    }

    /**
     * Login gate, then the listener. The second argument goes on as userType into the listener
     * parameter declared as storeId.
     */
    @android.webkit.JavascriptInterface
    public void gotoChitchat(final String userId, final String userType) {
        MyApplication.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    Intent intent2 = new Intent(MyApplication.getInstance(), LoginForActivity.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.getInstance().startActivity(intent2);
                } else {
                    if (mListener != null) {
                        mListener.gotoChitchat(userId, userType);
                    }
                }
            }
        });

    }


    /**
     * Returns a new list with each URL from images once, in order of first appearance; the set's
     * add returns false for a URL already seen. For example, ["a","b","a","c"] yields
     * ["a","b","c"]. The field is not modified, and an empty field gives an empty list.
     */
    private ArrayList<String> addImages() {
        ArrayList<String> newImages = new ArrayList<>();
        Set<String> imagesSet = new HashSet<>();
        for (String imgUrl : this.images) {
            if (imagesSet.add(imgUrl)) {
                newImages.add(imgUrl);
            }
        }
        return newImages;
    }

    /**
     * Posted so the listener handles going back on the main-handler thread rather than the bridge
     * thread.
     */
    @android.webkit.JavascriptInterface
    public void webGoBack() {
        MyApplication.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.webGoBack();
                }
            }
        });
    }


    /**
     * Login gate, then the JSON string passes to the listener as is, without parsing.
     */
    @android.webkit.JavascriptInterface
    public void gotoShareimg(final String json) {
        MyApplication.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    Intent intent2 = new Intent(MyApplication.getInstance(), LoginForActivity.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.getInstance().startActivity(intent2);
                } else {
                    if (mListener != null) {
                        mListener.gotoShareimg(json);
                    }
                }
            }
        });
    }

    /**
     * Posted forward of the video string; payPhone below follows the same pattern with the phone
     * number.
     */
    @android.webkit.JavascriptInterface
    public void videoLarges(final String video) {
        MyApplication.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.videoLarges(video);
                }

            }
        });
    }

    @android.webkit.JavascriptInterface
    public void payPhone(final String phone) {
        MyApplication.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.payPhone(phone);
                }

            }
        });
    }


}
