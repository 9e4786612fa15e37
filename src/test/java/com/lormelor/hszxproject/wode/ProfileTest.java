/*
 * Drives the profile screens against the backend and the local IM cloud: sex, region and birthday
 * through picker dialogs, the nickname with its input filtering, the avatar through the image
 * picker and upload, and the QR code. Each test checks the same value in up to three places: the
 * screen, the backend account from me(), and the IM user info or cached user. Saves reply
 * asynchronously, so each step waits for its visible result before asserting. pick() moves
 * NumberPicker wheels by reflection, because setValue alone does not notify the dialog.
 */
package com.lormelor.hszxproject.wode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.ui.main.wode.userinfo.UserInfoActivity;
import com.lormelor.hszxproject.ui.main.wode.userinfo.code.MyCodeActivity;
import com.lormelor.hszxproject.ui.main.wode.userinfo.headimg.HeadImgActivity;
import com.lormelor.hszxproject.ui.main.wode.userinfo.nicheng.NiChengActivity;
import com.lormelor.hszxproject.utils.StringUtils;
import com.netease.nim.uikit.common.media.picker.activity.PickImageActivity;
import com.netease.nimlib.LocalImCloud;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile, nickname, avatar and my code. */
public class ProfileTest extends WodeTestCase {

    @Test
    public void sexRegionWithoutCountyAndBirthday() throws Exception {
        signIn();
        final UserInfoActivity screen = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        final View root = screen.getWindow().getDecorView();

        screen.findViewById(R.id.ll_sex).performClick();
        // Position 1 on the only wheel appears as "女" and is stored as sex 1.
        pick(1);
        waitText(root, R.id.tv_sex, "女");
        assertEquals(1, me().sex);

        // 广东省 / 东莞市 has no counties: the city's code is the district.
        screen.findViewById(R.id.ll_diqu).performClick();
        // The address picker appears later than the click, so pick() must wait for it or it would
        // read an older dialog.
        waitUntil("address picker", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        // Sets only the first two wheels, province and city; no county wheel is touched.
        pick(2, 2);
        // The count covers every toast shown in this test, including any from the sex step, so the
        // wait ends when the total reaches two.
        waitUntil("region saved and shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.shownToastCount() == 2;
            }
        });
        // With no county, the city's code is stored as the district code.
        assertEquals(441900L, me().districtCode);
        assertEquals("广东省东莞市", me().address);
        assertEquals("广东省东莞市", text(root, R.id.tv_diqu));

        screen.findViewById(R.id.ll_birthday).performClick();
        // With no positions, the wheels keep their current values and only 确定 is tapped.
        pick();
        waitUntil("birthday saved", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return me().birthday.equals(text(root, R.id.tv_birthday));
            }
        });
        // The shown age, the stored age and the age computed from the stored birthday must all
        // agree.
        assertEquals(text(root, R.id.tv_age), me().age + "");
        assertEquals(StringUtils.getAgeToBirthday(me().birthday), me().age);
        assertEquals(me().birthday, LocalImCloud.get().getUserInfo(UserManager.getInstance().getXin_accId()).getBirthday());
    }

    @Test
    public void nicknameSavedAndEmptyRefused() throws Exception {
        signIn();
        NiChengActivity screen = Robolectric.buildActivity(NiChengActivity.class).setup().get();
        EditText name = (EditText) screen.findViewById(R.id.et_nickName);
        // Whitespace only counts as empty and is refused with a toast.
        name.setText("  ");
        screen.findViewById(R.id.tv_baocun).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();

        // typed one char at a time: an emoji goes whole, fullwidth punctuation stays
        name.setText("");
        // The emoji's two UTF-16 units are inserted in one go, and the field drops both, leaving
        // it empty.
        type(name, "\uD83D\uDE00");
        assertEquals("", name.getText().toString());
        // Each insert is filtered on its own, so the fullwidth mark typed after the name must
        // survive the filter.
        type(name, "小惠");
        type(name, "！");
        screen.findViewById(R.id.tv_baocun).performClick();
        // The IM profile is updated last, so waiting on it means the backend and the cached user
        // are already saved.
        waitUntil("nickname saved", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "小惠！".equals(LocalImCloud.get().getUserInfo(UserManager.getInstance().getXin_accId()).getName());
            }
        });
        assertEquals("小惠！", me().userName);
        assertEquals("小惠！", UserManager.getInstance().getUserInfo().data.userName);
    }

    @Test
    public void avatarPickedUploadedAndSaved() throws Exception {
        signIn();
        HeadImgActivity screen = Robolectric.buildActivity(HeadImgActivity.class).setup().get();
        // The picker is started for a result and is never run; its intent is used to send the
        // result back.
        screen.findViewById(R.id.tv_right).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(PickImageActivity.class.getName(), pick.getComponent().getClassName());

        // A four-byte file in the cache dir stands for the picked image; the upload only needs a
        // readable path.
        File picked = new File(screen.getCacheDir(), "picked.jpg");
        FileOutputStream out = new FileOutputStream(picked);
        out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        out.close();
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra(PickImageActivity.RESULT_FILE_PATH, picked.getAbsolutePath()));
        waitUntil("avatar saved", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The cached URL changes to one containing "/nos/" only once the upload has
                // returned.
                return UserManager.getInstance().getUserInfo().data.img.contains("/nos/");
            }
        });
        assertEquals(UserManager.getInstance().getUserInfo().data.img, me().headImg);
        assertEquals(me().headImg, LocalImCloud.get().getUserInfo(UserManager.getInstance().getXin_accId()).getAvatar());
    }

    @Test
    public void myCodeNamesTheUser() throws Exception {
        signIn();
        MyCodeActivity screen = Robolectric.buildActivity(MyCodeActivity.class).setup().get();
        assertEquals(me().userName, ((TextView) screen.findViewById(R.id.tv_code_name)).getText().toString());
        // Reads the bitmap that the screen set on the ImageView and decodes it with ZXing; decode
        // throws if no QR code is found.
        Bitmap code = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.iv_code_img)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        // The decoded text goes in the failure message, and it must contain the JSON pair
        // "userId":<id>.
        assertTrue(text, text.contains("\"userId\":" + me().id));
    }

    /** Turns the latest picker's wheels to these positions (as a finger would) and taps 确定. */
    private static void type(EditText field, String text) {
        // The cursor is moved to the end and the text is inserted there, so the field's input
        // filters see only the new text, as with typing.
        field.setSelection(field.length());
        field.getText().insert(field.length(), text);
    }

    private void pick(int... positions) throws Exception {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // NumberPicker.setValue does not call the change listener, so the test reads the private
        // listener and calls it with the old and new values.
        Field listener = NumberPicker.class.getDeclaredField("mOnValueChangeListener");
        listener.setAccessible(true);
        // The wheels are the children of the first NumberPicker's parent, taken in order; position
        // i goes to child i.
        ViewGroup wheels = (ViewGroup) first(root, NumberPicker.class, null).getParent();
        for (int i = 0; i < positions.length; i++) {
            NumberPicker wheel = (NumberPicker) wheels.getChildAt(i);
            int old = wheel.getValue();
            wheel.setValue(positions[i]);
            NumberPicker.OnValueChangeListener l = (NumberPicker.OnValueChangeListener) listener.get(wheel);
            if (l != null) {
                l.onValueChange(wheel, old, positions[i]);
            }
        }
        // Taps the view that first() finds with the text 确定, which submits the chosen values.
        first(root, TextView.class, "确定").performClick();
    }
}
