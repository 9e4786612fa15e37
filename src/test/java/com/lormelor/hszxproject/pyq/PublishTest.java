/*
 * Tests the publish screen PyqCommitActivity and the place picker LocationActivity. A post is
 * built by typing text, adding a picture through pickPicture's chain of picker activities, taking
 * a place as an injected activity result and choosing a friend with pickFirstContact. The test
 * then checks the stored post's fields in the backend. Failure cases cover an empty post, an
 * upload refused because the IM login is gone, and confirming before any place is known.
 */
package com.lormelor.hszxproject.pyq;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.lormelor.hszxproject.MyApplication;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.backend.Account;
import com.lormelor.hszxproject.backend.PyqApi;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.helper.nim.NimHelper;
import com.lormelor.hszxproject.ui.main.pyq.commit.PyqCommitActivity;
import com.lormelor.hszxproject.ui.main.pyq.commit.location.LocationActivity;
import com.netease.nim.uikit.common.media.picker.activity.PickImageActivity;
import com.netease.nimlib.LocalImCloud;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 7 and 8: publishing a post with text, a picture, a place and a friend; picking the place. */
public class PublishTest extends PyqTestCase {

    @Test
    public void publishTextPicturePlaceAndFriend() throws Exception {
        final Account lin = account("13900139001");
        // 小林 named his IM card on his phone; this phone's IM login made him a friend
        NimHelper.creatIMtoken("hs_2_" + lin.id, "lin-token");
        NimHelper.updateUserInfo("小林", null);
        NimHelper.creatIMtoken("hs_2_" + me.id, PHONE);
        NIMClient.getService(FriendService.class).addFriend(new AddFriendData("hs_2_" + lin.id, VerifyType.DIRECT_ADD, ""));
        // settle() lets the asynchronous IM callbacks run before the feed opens.
        settle();

        openFeed();
        click(main.get().findViewById(R.id.pyq_open_img));
        Activity commit = Robolectric.buildActivity(PyqCommitActivity.class, started(PyqCommitActivity.class)).setup().get();
        ((EditText) commit.findViewById(R.id.fragment_pyq_commit_edit)).setText("周末爬山");
        // The counter shows typed length over the limit: the four characters of 周末爬山 give 4/200.
        assertEquals("4/200", text(commit.getWindow().getDecorView(), R.id.fragment_pyq_fabu_number_text));

        pickPicture(commit);
        // Two items means the picked picture plus the add tile; after a failed upload only the add
        // tile remains, as the refusal test below expects.
        waitForSize((RecyclerView) commit.findViewById(R.id.fragment_pyq_commit_recycle), 2);

        click(commit.findViewById(R.id.fragment_pyq_fabu_loc_lin));
        ShadowActivity.IntentForResult place = shadowOf(commit).getNextStartedActivityForResult();
        assertEquals(LocationActivity.class.getName(), place.intent.getComponent().getClassName());
        // The place result is delivered straight to the commit screen with fixed coordinates and
        // an address, instead of running LocationActivity.
        shadowOf(commit).receiveResult(place.intent, Activity.RESULT_OK,
                new Intent().putExtra("lat", 30.25).putExtra("lng", 120.15).putExtra("address", "宝石山"));
        assertEquals("宝石山", text(commit.getWindow().getDecorView(), R.id.fragment_pyq_fabu_wz_text));

        click(commit.findViewById(R.id.fragment_pyq_fabu_ata_lin));
        pickFirstContact(commit);
        RecyclerView at = (RecyclerView) commit.findViewById(R.id.fragment_pyq_at_recycle);
        assertEquals("@小林", text(row(at, 0), R.id.item_at_name_text));

        click(commit.findViewById(R.id.tv_right));
        waitToast("发布成功");
        // Publishing finishes the screen and sets both refresh flags, so the feed and My posts
        // reload.
        assertTrue(commit.isFinishing() && MyApplication.isUpdatePyq && UserManager.isRefreshMyPyq);
        PyqApi.Post post = pyq().posts().get(0);
        assertEquals("周末爬山", post.content);
        assertEquals("宝石山", post.position);
        assertEquals(30.25, post.latitude, 0);
        // Exactly one image is stored, and its file: URL shows that the local picture was the one
        // uploaded.
        assertTrue(post.images.size() == 1 && post.images.get(0).startsWith("file:"));
        // Mentions are stored as JSON objects, and the first object's userId must equal the
        // friend's account id.
        assertEquals(lin.id, post.atUsers.get(0).getAsJsonObject().get("userId").getAsInt());
    }

    @Test
    public void publishRefusesAnEmptyPostAndAPictureNotUploaded() throws Exception {
        Activity commit = Robolectric.buildActivity(PyqCommitActivity.class).setup().get();
        click(commit.findViewById(R.id.tv_right));
        // An empty post is refused with a toast before any request is sent.
        assertEquals("发布内容不能为空!", ShadowToast.getTextOfLatestToast());

        // no IM login: the picture store refuses the upload
        LocalImCloud.get().logout();
        pickPicture(commit);
        waitToast("上传失败，请重试");
        assertEquals(1, ((RecyclerView) commit.findViewById(R.id.fragment_pyq_commit_recycle)).getAdapter().getItemCount());
        // The backend still holds only its three seeded posts, so nothing was published.
        assertEquals(3, pyq().posts().size());
    }

    @Test
    public void pickAPlaceFromTheFix() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationActivity.class);
        Activity location = Robolectric.buildActivity(LocationActivity.class, intent).setup().get();
        RecyclerView places = (RecyclerView) location.findViewById(R.id.recycler);
        // Without a test location the default fix yields three nearby places, and row 1 is the
        // museum.
        waitForSize(places, 3);
        View museum = row(places, 1);
        assertEquals("中国国家博物馆", text(museum, R.id.item_location_title));
        tapRow(places, museum);
        // Selecting a row moves the tick: row 1 shows it and row 0 hides it.
        assertEquals(View.VISIBLE, row(places, 1).findViewById(R.id.item_location_select_img).getVisibility());
        assertEquals(View.GONE, row(places, 0).findViewById(R.id.item_location_select_img).getVisibility());

        click(location.findViewById(R.id.tv_right));
        assertTrue(location.isFinishing());
        Intent result = shadowOf(location).getResultIntent();
        assertEquals("中国国家博物馆", result.getStringExtra("address"));
        // The result carries the selected place's coordinates, compared within 1e-9.
        assertEquals(39.908722, result.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(116.397499, result.getDoubleExtra("lng", 0), 1e-9);
    }

    @Test
    public void confirmWithoutPlacesKeepsTheScreen() throws Exception {
        // A GPS-type fix with no address or coordinates set gives the screen no places;
        // restoreLocation clears this fix after the test.
        BDLocation nowhere = new BDLocation();
        nowhere.setLocType(BDLocation.TypeGpsLocation);
        LocationClient.setTestLocation(nowhere);
        Activity location = Robolectric.buildActivity(LocationActivity.class).setup().get();
        settle();
        click(location.findViewById(R.id.tv_right));
        // Confirming with no places shows a "still locating" toast, and the screen stays open.
        assertEquals("正在定位,请稍候", ShadowToast.getTextOfLatestToast());
        assertFalse(location.isFinishing());
    }

    /** The add tile, the NIM picker and the system's chooser answering with a picture file. */
    private static void pickPicture(Activity commit) throws Exception {
        // Storage and camera permissions are granted up front so that the add tile goes straight
        // to the picker without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        RecyclerView pictures = (RecyclerView) commit.findViewById(R.id.fragment_pyq_commit_recycle);
        pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_pyq_commit_img).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(commit).getNextStartedActivityForResult();
        assertEquals(PickImageActivity.class.getName(), pick.intent.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(PickImageActivity.class, pick.intent).setup().get();
        ShadowActivity.IntentForResult chooser = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getAction());
        File png = File.createTempFile("photo", ".png");
        // A real 64×48 PNG is written so that the picker has a decodable file behind the returned
        // URI.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(picker).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker's own result intent is handed back to the commit screen, as the system would
        // do once the picker finishes.
        shadowOf(commit).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }
}
