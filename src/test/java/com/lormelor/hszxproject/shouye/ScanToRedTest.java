package com.lormelor.hszxproject.shouye;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.backend.ShouYeApi;
import com.lormelor.hszxproject.data.remote.bean.response.ScanInfoBean;
import com.lormelor.hszxproject.helper.zxing.ZxingUtil;
import com.lormelor.hszxproject.ui.main.MainActivity;
import com.lormelor.hszxproject.ui.main.shouye.theme.ScanToRedActivity;
import com.lormelor.hszxproject.zxing.CaptureActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.camera.CameraStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A scanned activity code opens the scan-to-red room: join, the user's card, the chat. */
public class ScanToRedTest extends ShouYeTestCase {

    /**
     * Null until scan runs; it is set there so leaveRoom can destroy the room even when a later
     * assertion fails.
     */
    private ActivityController<ScanToRedActivity> room;

    /** The camera sees the activity's code; the scanner hands it to the tab host, which opens the room. */
    private ScanToRedActivity scan(long activityId) throws Exception {
        // The camera permission is granted before the scan button is clicked. The next activity
        // started for a result is then taken as the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_scan_img).performClick();
        Intent scanner = shadowOf(main).getNextStartedActivityForResult().intent;
        // The QR image encodes a URL whose json parameter has type 5 and the given id; for
        // scan(501) the id field reads 501.
        CameraStandIn.setFrame(ZxingUtil.createImage("https://m.storefront.example/wxEntry?json={\"type\":5,\"id\":"
                + activityId + ",\"userId\":10001,\"redEnvId\":\"9\"}", 300, 300));
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scanner).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        // The capture result is handed back as MainActivity's answer to the scanner request, and
        // only after that does MainActivity start the room.
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        Intent open = started(ScanToRedActivity.class);
        // The room must receive the same id that was scanned.
        assertEquals(activityId, ((ScanInfoBean) open.getSerializableExtra("scanInfoBean")).id);
        room = Robolectric.buildActivity(ScanToRedActivity.class, open).setup();
        return room.get();
    }

    @After
    public void leaveRoom() {
        CameraStandIn.setFrame(null);
        if (room != null) {
            room.destroy();
        }
    }

    @Test
    public void joinShowsCardAndChatGoesRound() throws Exception {
        signIn();
        ScanToRedActivity room = scan(501);
        ShouYeApi api = backend.state().area(ShouYeApi.class);
        waitUntil("the user's card", () -> room.getSupportFragmentManager().findFragmentByTag("ScanToRedInfoDialogFragment") != null);
        Dialog card = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("ScanToRedInfoDialogFragment")).getDialog();
        assertEquals("扫码抢红包·周末场", ((TextView) card.findViewById(R.id.scan_to_red_info_title)).getText().toString());
        assertEquals("红包猎手", ((TextView) card.findViewById(R.id.scan_to_red_info_gamename)).getText().toString());
        assertNotNull(((ImageView) card.findViewById(R.id.scan_to_red_info_code_img)).getDrawable());
        assertEquals("扫码抢红包·周末场", ((TextView) room.findViewById(R.id.scan_to_red_top_content)).getText().toString());

        TextView joined = room.findViewById(R.id.scan_to_red_join_content);
        waitUntil("the join notice", () -> joined.getText().toString().equals("测试用户 进入了活动房间"));
        // Joining leaves exactly one member in room 501.
        assertEquals(1, api.roomSize(501));

        ((EditText) room.findViewById(R.id.scan_to_red_bottom_edit)).setText("大家好");
        room.findViewById(R.id.scan_to_red_send).performClick();
        RecyclerView chat = room.findViewById(R.id.scan_to_red_recycle);
        // The list counts what the room delivers, so a count of 1 shows the sent message came
        // back.
        waitUntil("the message back from the room", () -> chat.getAdapter().getItemCount() == 1);
        // chatLog is read while holding the monitor of the backend state object.
        synchronized (backend.state()) {
            assertEquals("大家好", api.chatLog.get(0).get("content").getAsString());
            assertEquals("测试用户", api.chatLog.get(0).get("userName").getAsString());
        }
        // Sending also clears the input box.
        assertEquals("", ((EditText) room.findViewById(R.id.scan_to_red_bottom_edit)).getText().toString());
    }

    @Test
    public void endedActivityShowsTheErrorAndCloses() throws Exception {
        signIn();
        ScanToRedActivity room = scan(502);
        Dialog error = dialogWith(R.id.tv_content);
        assertEquals("活动结束:活动已结束", ((TextView) error.findViewById(R.id.tv_content)).getText().toString());
        // Confirming the error dialog finishes the room.
        error.findViewById(R.id.comfirm).performClick();
        assertTrue(room.isFinishing());
    }
}
