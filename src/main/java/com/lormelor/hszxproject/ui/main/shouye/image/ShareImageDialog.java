/*
 * Dialog fragment that fetches share-image URLs through ShareImgPresenterImpl and lets the user
 * save the first one to storage or pass it to ShareUtils. A getInstance factory stores one of two
 * request beans in the arguments. initView reads them back and asks the presenter for the matching
 * request, and the result callback loads the first URL into shareImg and keeps the list in
 * mImages. onClick uses mImages.get(0), so every action except cancel waits until that list is
 * filled. Saving downloads on an IO thread and reports back on the main thread.
 */
package com.lormelor.hszxproject.ui.main.shouye.image;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.remote.api.OkHttpUtils;
import com.lormelor.hszxproject.data.remote.app.Const;
import com.lormelor.hszxproject.data.remote.bean.request.ShareImgRequestBean;
import com.lormelor.hszxproject.data.remote.bean.response.shop.ShopShareImgBean;
import com.lormelor.hszxproject.helper.imgloader.ImageLoader;
import com.lormelor.hszxproject.helper.share.ShareUtils;
import com.lormelor.hszxproject.ui.widget.LoadDialog;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.lormelor.hszxproject.utils.UIUtils;
import com.mg.mvp.base.BaseDialogFragment;
import com.mg.mvp.baserx.RxObserver;
import com.zhy.autolayout.AutoLinearLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

public class ShareImageDialog extends BaseDialogFragment implements ShareImgContract.ShareImgView {

    ImageView shareImg;
    View line;
    AutoLinearLayout shareImgSaveLin;
    ImageView shareImgCancel;
    AutoLinearLayout shareBottomLin;
    private ShareImgPresenterImpl mPresenter = null;
    /**
     * Starts empty rather than null so onClick can test isEmpty before any result arrives. Each
     * result callback replaces it wholesale.
     */
    private ArrayList<String> mImages = new ArrayList<>();

    private ShareImgRequestBean shareImgRequestBean;

    private ShopShareImgBean shopShareImgBean;

    /**
     * The two factories store their bean under different keys. initView picks the request type by
     * which key is non-null, checking shareImgRequestBean first.
     */
    public static ShareImageDialog getInstance(ShareImgRequestBean shareImgRequestBean) {
        ShareImageDialog shareImageDialog = new ShareImageDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("shareImgRequestBean", shareImgRequestBean);
        shareImageDialog.setArguments(bundle);
        return shareImageDialog;
    }

    public static ShareImageDialog getInstance(ShopShareImgBean shopShareImgBean) {
        ShareImageDialog shareImageDialog = new ShareImageDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("shopShareImgBean", shopShareImgBean);
        shareImageDialog.setArguments(bundle);
        return shareImageDialog;
    }

    /**
     * Size and background are applied in onStart because the dialog window exists by then. Touches
     * outside the dialog do not close it.
     */
    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.radius_trans);
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_share_image;
    }

    @Override
    public void initPresenter() {
        this.mPresenter = new ShareImgPresenterImpl(this);
    }

    /**
     * Relies on arguments set by a getInstance factory. If neither key was stored, a null
     * ShopShareImgBean is passed to shareImgShop.
     */
    @Override
    protected void initView() {
        shareImgRequestBean = (ShareImgRequestBean) getArguments().getSerializable("shareImgRequestBean");
        if (shareImgRequestBean != null) {
            mPresenter.shareImg(shareImgRequestBean);
        } else {
            shopShareImgBean = (ShopShareImgBean) getArguments().getSerializable("shopShareImgBean");
            mPresenter.shareImgShop(shopShareImgBean);
        }
    }

    /**
     * Only the first URL is shown, but the whole list is kept for saving and sharing. A null or
     * empty list, or any exception while loading, shows a failure toast and dismisses the dialog.
     */
    @Override
    public void shareImgResult(ArrayList<String> images) {
        try {
            if (images != null && images.size() > 0) {
                ImageLoader.glideLoader(images.get(0), this.shareImg);
                mImages = images;
            } else {
                ToastUtil.showCente("获取数据失败,请稍后重试");
                dismiss();
            }
        } catch (Exception e) {
            ToastUtil.showCente("获取数据失败,请稍后重试");
            dismiss();
        }
    }

    /**
     * Expects a list with at least one URL. It does no empty or null check and replaces mImages
     * with the given list.
     */
    @Override
    public void shareImgShopResult(ArrayList<String> mImages) {
        ImageLoader.glideLoader(mImages.get(0), this.shareImg);
        this.mImages = mImages;
    }

    @Override
    public void showLoading(String title) {
        LoadDialog.show(getActivity(),title);
    }

    @Override
    public void hideLoading() {
        LoadDialog.dismiss(getActivity());
    }

    @Override
    public void showError(String errorCode, String errorMsg) {
        ToastUtil.showCente(errorMsg);
    }

    /**
     * Commits with state loss allowed, so showing the dialog after the host has saved its state
     * does not throw. The dialog may then not be restored.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }


    /**
     * Saving and both share buttons all use the first image URL, so they wait until one has come.
     */
    public void onClick(View view) {
        if (mImages.isEmpty() && view.getId() != R.id.share_img_cancel) {
            return;
        }
        switch (view.getId()) {
            case R.id.share_img_save_lin:
                // The name is hszx_ plus a 14-digit yyyyMMddHHmmss timestamp plus .png, so two
                // saves within the same second produce the same name.
                saveImageToPath(mImages.get(0), "hszx_"
                        + UIUtils.dateToStr(System.currentTimeMillis(),"yyyyMMddHHmmss")
                        + ".png");
                break;
            case R.id.share_img_cancel:
                this.dismiss();
                break;
            case R.id.share_img_weixin:
                // Both share buttons send the same title, text and first image URL, and differ
                // only in the first argument passed to ShareUtils.
                ShareUtils.shareWinxinImg(0,"示例平台","快来参加我们的活动吧",mImages.get(0), "");
                break;
            case R.id.share_img_pyq:
                ShareUtils.shareWinxinImg(2,"示例平台","快来参加我们的活动吧",mImages.get(0), "");
                break;
        }
    }

    /**
     * Shows a loading dialog, runs the download on an IO thread and handles the outcome on the
     * main thread. A downloadImage result of 1 counts as success and any other value as failure,
     * while a thrown exception reaches _onError.
     */
    private void saveImageToPath(String url,String fileName){
        LoadDialog.show(getActivity(),"正在保存图片");
        // Captured before the async work, so the later broadcast uses the application context
        // rather than the fragment's activity.
        final Context appContext = getActivity().getApplicationContext();
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                e.onNext(OkHttpUtils.getInstance().downloadImage(url, fileName));
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<Integer>() {
            @Override
            protected void _onError(String code,String message) {
                LoadDialog.dismiss(getActivity());
                ToastUtil.showCente(message);
            }

            // The Disposable is not kept, so the download keeps running if the dialog is
            // dismissed.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Integer integer) {
                LoadDialog.dismiss(getActivity());
                if(integer==1){
                    ToastUtil.showCente("图片保存成功,目录:" + Const.getExtraDataDir() + "/" + fileName);
                    // The saved path is rebuilt from Const.getExtraDataDir() and fileName,
                    // matching the location reported in the toast.
                    File appDir = new File(Const.getExtraDataDir()+ "/" + fileName);
                    // Broadcasting a media-scanner request for the file lets gallery apps index
                    // the new image.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(appDir);
                    intent.setData(uri);
                    appContext.sendBroadcast(intent);
                }else{
                    ToastUtil.showCente("图片保存失败");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
