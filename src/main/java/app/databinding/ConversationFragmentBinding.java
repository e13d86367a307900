/*
 * Holds the conversation picker's views: the conversation RecyclerView, a back button, a title
 * text and a native ad frame. The protected constructor only stores what the subclass maps, in id
 * order. It declares no observable fields, so the binding pushes no data of its own and filling
 * the list is up to the caller.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the conversation picker binding (fragment_conversation).
 */
public abstract class ConversationFragmentBinding extends ViewDataBinding {
    public final RecyclerView conversationList;
    public final Button backButton;
    public final FrameLayout nativeAd;
    public final TextView titleText;

    /**
     * Views come in the order the subclass passes them, which is the alphabetical order of their ids.
     */
    protected ConversationFragmentBinding(Object bindingComponent, View root, RecyclerView conversationList,
            Button backButton, FrameLayout nativeAd, TextView titleText) {
        super(bindingComponent, root, 0);
        this.conversationList = conversationList;
        this.backButton = backButton;
        this.nativeAd = nativeAd;
        this.titleText = titleText;
    }
}
