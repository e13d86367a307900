/*
 * Declares the abstract binding type that callers use for the language list screen. A subclass
 * looks up the five views and hands them to the protected constructor, which keeps them in final
 * fields for the binding's lifetime. Callers get an instance from the static inflate method, which
 * asks DataBindingUtil to inflate the layout and build the binding registered for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calverel.ez.recover.deleted.messages.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Base of the language list binding (fragment_select_language).
 */
public abstract class FragmentSelectLanguageBinding extends ViewDataBinding {
    public final Button nextButton;
    public final FrameLayout nativeAdContainer;
    public final ImageView ivBack;
    public final RecyclerView rvLanguages;
    public final ShimmerFrameLayout shimmerViewContainer;

    /**
     * Views come in the order the subclass passes them, which is the alphabetical order of their ids.
     */
    protected FragmentSelectLanguageBinding(Object bindingComponent, View root, Button nextButton,
            FrameLayout nativeAdContainer, ImageView ivBack, RecyclerView rvLanguages,
            ShimmerFrameLayout shimmerViewContainer) {
        // The 0 is the number of observable fields this binding tracks, so no model change ever
        // triggers a rebind from here.
        super(bindingComponent, root, 0);
        this.nextButton = nextButton;
        this.nativeAdContainer = nativeAdContainer;
        this.ivBack = ivBack;
        this.rvLanguages = rvLanguages;
        this.shimmerViewContainer = shimmerViewContainer;
    }

    /**
     * The result is cast to this type at the call site, so a layout mapped to any other binding
     * class fails with ClassCastException. With attachToRoot false, root only supplies layout
     * params and the view is not added to it.
     */
    public static FragmentSelectLanguageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_select_language, root, attachToRoot);
    }
}
