/*
 * Runs the scan-to-claim-red-envelope screen. On start it reads a ScanInfoBean from the intent and
 * asks the presenter to join that activity. Only a join result code of 0 or 60002 opens the
 * WebSocket chat channel, builds the message list and requests the user's activity info. Incoming
 * socket text either updates the join banner or appends a chat message to mMsgList, which backs
 * the RecyclerView adapter, and the send button writes JSON back through the same socket. The
 * socket is stopped in onDestroy and before each new connect, while join or request errors show a
 * dialog whose confirm button finishes the screen.
 */
package com.lormelor.hszxproject.ui.main.shouye.theme;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.api.JsonUtils;
import com.lormelor.hszxproject.data.remote.api.OkHttpUtils;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.ResponseActivityUserBean;
import com.lormelor.hszxproject.data.remote.bean.response.ScanInfoBean;
import com.lormelor.hszxproject.data.remote.bean.response.ScanToRedMsgBean;
import com.lormelor.hszxproject.data.remote.bean.response.WebSocketJoinBean;
import com.lormelor.hszxproject.helper.imgloader.ImageLoader;
import com.lormelor.hszxproject.ui.main.shouye.theme.info.ScanToRedInfoDialogFragment;
import com.lormelor.hszxproject.ui.widget.ComfirmDialogHelper;
import com.lormelor.hszxproject.ui.widget.LoadDialog;
import com.lormelor.hszxproject.utils.StringUtils;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.lormelor.hszxproject.utils.UIUtils;
import com.mg.mvp.base.BaseActivity;
import com.mg.mvp.widget.StatusBarCompat;
import com.rabtman.wsmanager.WsManager;
import com.rabtman.wsmanager.listener.WsStatusListener;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import okio.ByteString;

/**
 * 扫码领红包
 */
public class ScanToRedActivity extends BaseActivity implements ScanToRedContract.ScanToRedView {

    /**
     * Set in initPresenter. initView calls it straight away, so it must be assigned before
     * initView runs.
     */
    private ScanToRedPresenterImpl mPresenter = null;
    private BaseQuickAdapter mAdapter;
    RecyclerView scanToRedRecycle;
    ImageView scanToRedHead;
    ImageView ivBack;
    ImageView ivRightShare;
    TextView scanToRedJoinTitle;
    TextView scanToRedJoinContent;
    EditText scanToRedBottomEdit;
    TextView scanToRedNumber;
    View scanToRedLine;
    TextView scanToRedSend;
    /**
     * Read from the intent extra "scanInfoBean" in initView. Its id names the activity in both
     * requests and in the socket path, and together with redEnvId it is passed to the info dialog;
     * a missing extra makes initView throw on the id access.
     */
    private ScanInfoBean mScanInfoBean;
    /**
     * The one list the adapter renders. onMessage appends to it and then notifies the adapter, so
     * it must stay the same instance the adapter was built with.
     */
    private ArrayList<ScanToRedMsgBean> mMsgList = new ArrayList<>();
    /**
     * Null until a successful join calls initWs. onClick skips sending while it is null, and
     * onDestroy stops and clears it.
     */
    private WsManager wsManager;
    /**
     * Set by getActivityUserByUserIdResult and read by the head-image click to reopen the info
     * dialog.
     */
    private ResponseActivityUserBean mResponseActivityUserBean;
    TextView scan_to_red_top_content;

    @Override
    protected void initPresenter() {
        mPresenter = new ScanToRedPresenterImpl(this);
    }

    @Override
    protected void initView() {
        // The id is concatenated with an empty string to pass it as a String. The answer arrives
        // later through joinActivityResult or showError.
        mScanInfoBean = (ScanInfoBean) getIntent().getSerializableExtra("scanInfoBean");
        //加入活动
        mPresenter.joinActivity(""+mScanInfoBean.id);
    }

    /**
     * Binds mMsgList to a quick adapter that fills avatar, user name, content and a
     * minute-precision time for each message. It is called only from joinActivityResult, so
     * mAdapter stays null until a join succeeds.
     */
    private void loadRecycle() {
        scanToRedRecycle.setLayoutManager(new LinearLayoutManager(this));
        scanToRedRecycle.setAdapter(mAdapter = new BaseQuickAdapter<ScanToRedMsgBean, BaseViewHolder>(R.layout.item_scan_msg_layout,mMsgList) {
            @Override
            protected void convert(BaseViewHolder helper, ScanToRedMsgBean item) {
                ImageLoader.loaderRounded(item.headImg,R.mipmap.wode_morentouxiang,(ImageView) helper.itemView.findViewById(R.id.scan_msg_head_img));
                helper.setText(R.id.scan_msg_head_username,item.userName);
                helper.setText(R.id.scan_msg_head_content,item.content);
                helper.setText(R.id.scan_msg_head_time, UIUtils.dateToStr(item.timestamp,"yyyy-MM-dd HH:mm"));
            }
        });
        mAdapter.openLoadAnimation(2);
        // Load-more is off because the list grows only from socket messages, never by paging.
        mAdapter.setEnableLoadMore(false);

    }

    @Override
    protected void SetStatusBarColor() {
        // Applies color_fa3030 to the status bar only on API 23 and above; older versions keep the
        // default colour.
        if(Build.VERSION.SDK_INT >= 23) {
            StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_fa3030));
        }
    }

    /**
     * Single handler for every clickable view bound in ScanToRedActivity_ViewBinding, chosen by
     * view id.
     */
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.scan_to_red_head:
                // mResponseActivityUserBean stays null until getActivityUserByUserIdResult has
                // run; there is nothing to show before that.
                if (mResponseActivityUserBean == null) {
                    break;
                }
                ScanToRedInfoDialogFragment.getInstance(mResponseActivityUserBean,mScanInfoBean.id,mScanInfoBean.redEnvId).show(getSupportFragmentManager(),"ScanToRedInfoDialogFragment");
                break;
            case R.id.scan_to_red_send:
                // An empty message shows a toast and returns without touching the socket or the
                // input box.
                String content = scanToRedBottomEdit.getText().toString();
                if(StringUtils.isEmpty(content)){
                    ToastUtil.showCente("发送内容不能为空!");
                    return;
                }

                // Text is sent only once the socket manager exists; otherwise it stays in the box.
                // The box is cleared and the keyboard hidden only after sendMessage has been
                // called.
                if(wsManager != null){
                    wsManager.sendMessage(getSendMsgJson(content));
                    scanToRedBottomEdit.setText("");
                    closeInput();
                }

                break;
        }
    }
    /**
     * Hides the soft keyboard using the decor view's window token. peekDecorView returns null when
     * the window has no decor yet, and then nothing is done.
     */
    private void closeInput(){
        View view = getWindow().peekDecorView();
        if(view !=null){
            InputMethodManager inputmanger = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(),0);
        }
    }
    /**
     * Builds the outgoing chat payload from the cached logged-in user's userName and headImg plus
     * the typed text. For example, content "hi" gives a JSON object with userName, headImg and
     * content "hi"; HashMap does not fix the key order.
     */
    private String getSendMsgJson(String message){
        Map<String,String> map = new HashMap<>();
        map.put("userName", UserManager.getInstance().getUserInfo().data.userName);
        map.put("headImg",UserManager.getInstance().getUserInfo().data.headImg);
        map.put("content",message);
        return JsonUtils.getInstance().getGson().toJson(map);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_to_red;
    }

    /**
     * Stopping any earlier manager first keeps at most one connection per screen. The path ends in
     * "3_", the activity id, the user type and the user id joined by underscores; for example, id
     * 12, type 1 and user 99 give 3_12_1_99.
     */
    private void initWs(){
        if (wsManager != null) {
            wsManager.stopConnect();
            wsManager = null;
        }

        String not_url = "wss://websocket.shop.example/marketing/websocket/3_"+mScanInfoBean.id+"_"+ UserManager.getInstance().getUserType()+"_"+UserManager.getInstance().getUserId();
        Log.d("SOLON","websocket == >"+not_url);

        // Pings every 15 seconds to keep the connection alive and lets OkHttp retry failed
        // connects. needReconnect additionally has WsManager reconnect after a drop.
        OkHttpClient okHttpClient = new OkHttpClient()
                .newBuilder()
                .pingInterval(15,TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
        wsManager = new WsManager.Builder(getBaseContext())
                .client(okHttpClient)
                .needReconnect(true)
                .wsUrl(OkHttpUtils.rewrite(not_url))
                .build();
        wsManager.setWsStatusListener(wsStatusListener);
        wsManager.startConnect();
    }

    /**
     * Only the text onMessage changes the screen. The other callbacks just log, and binary frames
     * are ignored.
     */
    private WsStatusListener wsStatusListener = new WsStatusListener() {
        @Override
        public void onOpen(Response response) {
            Log.d("SOLON","WsManager-----onOpen");
        }

        @Override
        public void onMessage(String text) {
            Log.d("SOLON","WsManager-----onMessage text == > "+text);
            // Any parse failure is printed and dropped, so one bad frame does not stop later ones
            // from being handled.
            try {
                if(!StringUtils.isEmpty(text)){
                    // A join notice carries a "type" field. Everything else is parsed as a chat
                    // message.
                    if(new JSONObject(text).has("type")){
                        WebSocketJoinBean webSocketJoinBean = JsonUtils.getInstance().jsonToWebSocketJoinBean(text);
                        scanToRedJoinTitle.setText(webSocketJoinBean.joinUserName);
                        scanToRedJoinContent.setText(webSocketJoinBean.joinMsg);
                    }else {
                        ScanToRedMsgBean scanToRedMsgBean = JsonUtils.getInstance().jsonToScanToRedMsgBean(text);
                        // Each chat message is appended and the list scrolls to the last item;
                        // with 5 items it scrolls to position 4.
                        mMsgList.add(scanToRedMsgBean);
                        mAdapter.notifyDataSetChanged();
                        scanToRedRecycle.scrollToPosition(mAdapter.getItemCount()-1);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onMessage(ByteString bytes) {

        }

        @Override
        public void onReconnect() {
            Log.d("SOLON","WsManager-----onReconnect");
        }

        @Override
        public void onClosing(int code, String reason) {
            Log.d("SOLON","WsManager-----onClosing reason == >");
        }

        @Override
        public void onClosed(int code, String reason) {
            Log.d("SOLON","WsManager-----onClosed reason == >");
        }

        @Override
        public void onFailure(Throwable t, Response response) {
            Log.d("SOLON","WsManager-----onFailure reason == > ");
        }
    };

    @Override
    protected void onDestroy() {
        // Stops the connection before base teardown so the socket does not outlive the screen.
        if (wsManager != null) {
            wsManager.stopConnect();
            wsManager = null;
        }
        super.onDestroy();
    }

    @Override
    public void joinActivityResult(BaseResult response) {
        // Codes 0 and 60002 both count as joined, the same check ScanToRedModelImpl makes. The
        // socket and list are set up before the user-info request, whose result then opens the
        // info dialog.
        if(response.getCode() == 0 || response.getCode() == 60002){
            initWs();
            loadRecycle();
            //获取用户在活动中心基本信息
            mPresenter.getActivityUserByUserId(""+mScanInfoBean.id);
        }else {
            showErrorDialog(response.getMessage());
        }
    }
    /**
     * Shows a centred dialog with one button and the message after a fixed prefix. Confirming
     * dismisses it and finishes the activity.
     */
    private void showErrorDialog(String message){
        ComfirmDialogHelper comfirmDialogHelper = new ComfirmDialogHelper(this);
        comfirmDialogHelper.setTitle("加入活动异常").setContent("活动结束:"+message).setComfirmText("确定").setCancelVisible(false).setComfirmListenner(new ComfirmDialogHelper.ComfirmListenner() {
            @Override
            public void comfirm() {
                comfirmDialogHelper.dismiss();
                finish();
            }
        });
        comfirmDialogHelper.setGravity(Gravity.CENTER);
        comfirmDialogHelper.show();
    }
    @Override
    public void getActivityUserByUserIdResult(ResponseActivityUserBean responseActivityUserBean) {
        // Stores the info for later head-image clicks, shows its title in the top text and opens
        // the info dialog once without a click.
        mResponseActivityUserBean = responseActivityUserBean;
        scan_to_red_top_content.setText(mResponseActivityUserBean.title);
        ScanToRedInfoDialogFragment.getInstance(mResponseActivityUserBean,mScanInfoBean.id,mScanInfoBean.redEnvId).show(getSupportFragmentManager(),"ScanToRedInfoDialogFragment");
    }

    @Override
    public void showLoading(String title) {
        LoadDialog.show(this,title);
    }

    @Override
    public void hideLoading() {
        LoadDialog.dismiss(this);
    }

    @Override
    public void showError(String code, String errorMsg) {
        // Presenter errors land here, and only the second argument is shown in the dialog.
        showErrorDialog(errorMsg);
    }
}
