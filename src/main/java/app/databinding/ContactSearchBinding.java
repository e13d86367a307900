/*
 * Binds a contact search layout that has no data variables. The constructor locates nine view
 * slots, passes the checkbox, empty-state layout, search field and list to the base class, and
 * registers itself on the root, while executeBindings only clears the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calverel.ez.recover.deleted.messages.R;

public final class ContactSearchBinding extends ContactSearchBindingBase {
    public static final SparseIntArray idIndexMap = new SparseIntArray();
    /**
     * The initial -1 marks a new binding as pending. invalidateAll sets 1, and executeBindings
     * resets it to 0, which is all the state this binding keeps.
     */
    public long dirtyFlags = -1;

    static {
        idIndexMap.put(R.id.search, 1);
        idIndexMap.put(R.id.linearLayout, 2);
        idIndexMap.put(R.id.editText_search_number, 3);
        idIndexMap.put(R.id.button_searchNumber, 4);
        idIndexMap.put(R.id.ll_select_all, 5);
        idIndexMap.put(R.id.cbSelectAll, 6);
        idIndexMap.put(R.id.rvContacts, 7);
        idIndexMap.put(R.id.clNoItem, 8);
    }

    public ContactSearchBinding(View root, DataBindingComponent bindingComponent) {
        // Slots 1 to 8 come from idIndexMap. Slot 0 has no map entry, and the constructor clears
        // its tag.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, idIndexMap));
    }

    private ContactSearchBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (CheckBox) bindings[6], (ConstraintLayout) bindings[8], (EditText) bindings[3], (RecyclerView) bindings[7]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound here, so clearing the flag is the whole rebind, and
            // hasPendingBindings returns false afterwards.
            dirtyFlags = 0;
        }
    }
}
