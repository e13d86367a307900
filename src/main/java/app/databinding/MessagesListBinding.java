/*
 * Binds the conversation list layout to four typed view fields, evaluating no expressions. The
 * constructor maps 5 slots: the root at 0 by tag and slots 1 to 4 by viewIdMap. It passes all four
 * mapped views to the base class, tags the root with this binding and calls invalidateAll. That
 * call sets 0x2 and schedules a pass in which executeBindings only resets the flags to zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calverel.ez.recover.deleted.messages.R;

public final class MessagesListBinding extends ConversationFragmentBinding {

    public static final SparseIntArray viewIdMap;
    /**
     * The -1 is overwritten by invalidateAll at the end of the constructor.
     */
    public long dirtyFlags = -1;

    static {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.SMSList, 1);
        viewIdMap.put(R.id.native_ad, 2);
        viewIdMap.put(R.id.tv_messages_count, 3);
        viewIdMap.put(R.id.buttonDone, 4);
    }

    public MessagesListBinding(
        final View view,
        final DataBindingComponent component
    ) {
        this(view, component, ViewDataBinding.mapBindings(component, view, 5, null, viewIdMap));
    }

    private MessagesListBinding(
        final View view,
        final DataBindingComponent component,
        final Object[] bindings
    ) {
        // The base order differs from slot order: SMSList at 1, buttonDone at 4, native_ad at 2,
        // then tv_messages_count at 3.
        super(
            component,
            view,
            (RecyclerView) bindings[1],
            (Button) bindings[4],
            (FrameLayout) bindings[2],
            (TextView) bindings[3]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets bit 1 (0x2); executeBindings ignores which bit is set and just clears.
            dirtyFlags = 0x1L << 1;
        }
        requestRebind();
    }
}
