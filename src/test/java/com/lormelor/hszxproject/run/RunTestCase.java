package com.lormelor.hszxproject.run;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.DrawableDecoderCompat;
import com.lormelor.hszxproject.AppTestCase;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.backend.Account;
import com.lormelor.hszxproject.backend.RunApi;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.ui.main.run.gift.RunGiftActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Shared steps of the run area's tests: a tall screen, so every row of a list is laid out. */
@Config(qualifiers = "w400dp-h3000dp")
abstract class RunTestCase extends AppTestCase {

    /** Glide's first placeholder fails once in AppCompatResources' static init here; take that failure. */
    @Before
    public void skipAppCompatDrawables() {
        Context c = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 2; i++) {
            try {
                DrawableDecoderCompat.getDrawable(c, c, R.mipmap.img_empty);
            } catch (Throwable e) {
                // the first call's ExceptionInInitializerError
            }
        }
    }

    /** Logs in and keeps the user id, as the login screens do. */
    @Override
    protected void login() {
        super.login();
        UserManager.getInstance().setUserId(me().id);
    }

    RunApi run() {
        return backend.state().area(RunApi.class);
    }

    Account me() {
        return backend.state().account(PHONE);
    }

    /** RunGiftActivity with the "index" extra, as its callers start it. */
    RunGiftActivity open(int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RunGiftActivity.class).putExtra("index", index);
        return Robolectric.buildActivity(RunGiftActivity.class, intent).setup().get();
    }

    /** Waits until a view under root shows this text, and returns it. */
    View waitText(final View root, final String text) throws Exception {
        final View[] found = new View[1];
        waitUntil("\"" + text + "\" shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                found[0] = withText(root, text);
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** The shown view under root whose text is this text, or null. */
    static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row (adapter position, the header being 0 where there is one). */
    static View row(View root, int listId, int position) {
        RecyclerView list = (RecyclerView) root.findViewById(listId);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    void waitToast(final String text) throws Exception {
        waitUntil("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Waits until the app starts this activity class, and returns its intent. */
    Intent waitStarted(final Class<?> type) throws Exception {
        final Intent[] found = new Intent[1];
        waitUntil(type.getSimpleName() + " started", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent next;
                while ((next = nextStarted()) != null) {
                    if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                        found[0] = next;
                    }
                }
                return found[0] != null;
            }
        });
        return found[0];
    }
}
