/*
 * Stand-in for MyPtrFrameLayout, a PtrFrameLayout subclass the app used from outside code in the
 * ultra-ptr package (not in the published ultra-ptr). The home and merchant pages use only the
 * real PtrFrameLayout's members on it, so it adds nothing to them.
 */
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;

public class MyPtrFrameLayout extends PtrFrameLayout {

    public MyPtrFrameLayout(Context context) {
        super(context);
    }

    public MyPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyPtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
