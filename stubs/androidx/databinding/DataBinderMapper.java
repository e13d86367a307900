// Stand-in for androidx.databinding.DataBinderMapper: maps a layout (or its root tag) to the binding class built for it.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    public abstract int getLayoutId(String tag);

    /** Mappers of the modules this one depends on, asked when this one has no answer. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
