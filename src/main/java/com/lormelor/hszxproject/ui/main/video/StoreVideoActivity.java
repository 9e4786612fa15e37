/*
 * Plays the video from the "videoUrl" extra as soon as the screen opens. play() hides the image
 * and starts the VideoView. Pausing, completion and playback errors show the image again, so a
 * visible image means playback is stopped and a tap is needed to go on.
 */
package com.lormelor.hszxproject.ui.main.video;

import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.mg.mvp.base.BaseActivity;

/**
 * 文件描述：店铺视频全屏播放（extra "videoUrl"）。点视频暂停，点中间的播放按钮继续；播完显示播放按钮，
 * 再点从头播放.
 */
public class StoreVideoActivity extends BaseActivity {
    @BindView(R.id.idle_video_view)
    VideoView idleVideoView;
    @BindView(R.id.imgage)
    ImageView imgage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_video;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView() {
        String videoUrl = getIntent().getStringExtra("videoUrl");
        if (TextUtils.isEmpty(videoUrl)) {
            // A null or empty extra closes the screen before any URI or listener is set.
            ToastUtil.showCente("视频地址为空");
            finish();
            return;
        }
        idleVideoView.setVideoURI(Uri.parse(videoUrl));
        idleVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                imgage.setVisibility(View.VISIBLE);
            }
        });
        idleVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                ToastUtil.showCente("视频播放失败");
                imgage.setVisibility(View.VISIBLE);
                // Returning true marks the error as handled. VideoView then shows no dialog of its
                // own and does not go on to call the completion listener.
                return true;
            }
        });
        play();
    }

    private void play() {
        imgage.setVisibility(View.GONE);
        idleVideoView.start();
    }

    @OnClick({R.id.idle_video_view, R.id.imgage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.idle_video_view:
                // A tap on the video toggles playback: if it is playing, it pauses and shows the
                // image; in any other state, it starts.
                if (idleVideoView.isPlaying()) {
                    idleVideoView.pause();
                    imgage.setVisibility(View.VISIBLE);
                } else {
                    play();
                }
                break;
            case R.id.imgage:
                play();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing when the screen leaves the foreground, and showing the image, means the user
        // resumes by tapping rather than playback restarting on its own.
        if (idleVideoView.isPlaying()) {
            idleVideoView.pause();
            imgage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the activity is torn down.
        idleVideoView.stopPlayback();
        super.onDestroy();
    }
}
