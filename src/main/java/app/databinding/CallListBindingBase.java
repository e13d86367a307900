/*
 * Holds the call log list screen's views: a search EditText, a select-all CheckBox, the
 * RecyclerView and an empty state container. inflate is the entry point. DataBindingUtil inflates
 * fragment_backup_calls and returns the binding registered for that layout. The cast to this
 * return type means that binding extends this base and passes its views to the protected
 * constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calverel.ez.recover.deleted.messages.R;

/**
 * Base of the call log list binding (fragment_backup_calls): search field, select-all box, list
 * and the empty state.
 */
public abstract class CallListBindingBase extends ViewDataBinding {
    public final CheckBox selectAllCheckBox;
    public final ConstraintLayout emptyState;
    public final EditText editTextSearchNumber;
    public final RecyclerView recyclerView;

    /**
     * Views come in the order the subclass passes them, which is the alphabetical order of their ids.
     */
    protected CallListBindingBase(Object bindingComponent, View root, CheckBox selectAllCheckBox,
            ConstraintLayout emptyState, EditText editTextSearchNumber, RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        this.selectAllCheckBox = selectAllCheckBox;
        this.emptyState = emptyState;
        this.editTextSearchNumber = editTextSearchNumber;
        this.recyclerView = recyclerView;
    }

    /**
     * Follows LayoutInflater's rules. With attachToRoot false, root only supplies layout
     * parameters and the caller adds the view itself.
     */
    public static CallListBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_backup_calls, root, attachToRoot);
    }
}
