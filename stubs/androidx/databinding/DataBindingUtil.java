// Stand-in for androidx.databinding.DataBindingUtil: inflates a binding layout (stepping into a <layout> wrapper, which aapt v1 leaves in place) and builds its binding through the mapper.
package androidx.databinding;

import android.app.Activity;
import android.content.res.XmlResourceParser;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class DataBindingUtil {
    public static DataBinderMapperImpl sMapper = new DataBinderMapperImpl();
    /**
     * Stays null in this stub, which has no setDefaultComponent, unlike the library, where that
     * method changes the component that the short overloads use.
     */
    private static DataBindingComponent sDefaultComponent = null;

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, sDefaultComponent);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent, DataBindingComponent bindingComponent) {
        View view = inflateLayout(inflater, layoutId, parent, attachToParent);
        if (attachToParent) {
            // This stub binds only the last child of parent, unlike the library, which binds every
            // view the inflation added, as an array when there are several.
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(bindingComponent, view, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        return setContentView(activity, layoutId, sDefaultComponent);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId,
                                                               DataBindingComponent bindingComponent) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View view = inflateLayout(LayoutInflater.from(activity), layoutId, content, false);
        if (view.getLayoutParams() != null) {
            activity.setContentView(view, view.getLayoutParams());
        } else {
            activity.setContentView(view);
        }
        return bind(bindingComponent, view, layoutId);
    }

    public static <T extends ViewDataBinding> T bind(View root) {
        return bind(root, sDefaultComponent);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root, DataBindingComponent bindingComponent) {
        T binding = getBinding(root);
        if (binding != null) {
            return binding;
        }
        Object tagObj = root.getTag();
        if (!(tagObj instanceof String)) {
            throw new IllegalArgumentException("View is not a binding layout");
        }
        int layoutId = sMapper.getLayoutId((String) tagObj);
        if (layoutId == 0) {
            throw new IllegalArgumentException("View is not a binding layout. Tag: " + tagObj);
        }
        return (T) sMapper.getDataBinder(bindingComponent, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        return (T) sMapper.getDataBinder(bindingComponent, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View view) {
        return (T) ViewDataBinding.getBinding(view);
    }

    /**
     * Inflates the layout's view tree. A <layout> root (with an optional <data> block first) is
     * the data-binding source form: the views inside it are inflated, and their root gets the tag
     * "layout/<name>_0" the data-binding compiler would have written, unless it has a tag already.
     */
    private static View inflateLayout(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        boolean wrapped;
        boolean hasData;
        XmlResourceParser probe = inflater.getContext().getResources().getLayout(layoutId);
        try {
            wrapped = toNextStartTag(probe) && "layout".equals(probe.getName());
            hasData = wrapped && toNextStartTag(probe) && "data".equals(probe.getName());
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException("Cannot read layout " + layoutId, e);
        } finally {
            probe.close();
        }
        if (!wrapped) {
            return inflater.inflate(layoutId, parent, attachToParent);
        }
        XmlResourceParser parser = inflater.getContext().getResources().getLayout(layoutId);
        View result;
        try {
            toNextStartTag(parser);
            if (hasData) {
                toNextStartTag(parser);
                int depth = parser.getDepth();
                int type;
                while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
                        && !(type == XmlPullParser.END_TAG && parser.getDepth() == depth)) {
                    // skips the <data> block
                }
            }
            // LayoutInflater advances to the next start tag: the root of the view tree.
            result = inflater.inflate(parser, parent, attachToParent);
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException("Cannot inflate layout " + layoutId, e);
        } finally {
            parser.close();
        }
        View root = attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : result;
        if (root.getTag() == null) {
            root.setTag("layout/" + inflater.getContext().getResources().getResourceEntryName(layoutId) + "_0");
        }
        return result;
    }

    private static boolean toNextStartTag(XmlPullParser parser) throws XmlPullParserException, IOException {
        int type;
        while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
            // skips to the next element
        }
        return type == XmlPullParser.START_TAG;
    }
}
