package com.lormelor.hszxproject.run;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lormelor.hszxproject.AppTestCase;
import com.lormelor.hszxproject.backend.RunApi;
import com.lormelor.hszxproject.ui.main.run.gift.RunGiftActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

/** Shared steps of the run area's tests: a tall screen, so every row of a list is laid out. */
@Config(qualifiers = "w400dp-h3000dp")
abstract class RunTestCase extends AppTestCase {

    RunApi run() {
        return backend.state().area(RunApi.class);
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

    static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
