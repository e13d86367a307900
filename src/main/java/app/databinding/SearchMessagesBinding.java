/*
 * Binds a message-search screen whose views take no data from variables. The constructor maps nine
 * slots, gives the checkbox, empty-state layout, search field and message list to the base class,
 * and marks itself dirty. executeBindings only clears that dirty flag.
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

public final class SearchMessagesBinding extends SearchMessagesBindingBase {

    /**
     * Slots 1 to 8 are found by id. Slot 0 is the root ConstraintLayout, matched by its tag.
     */
    public static final SparseIntArray VIEW_INDICES;
    /**
     * This is set to 0x1 by the constructor's invalidateAll and to 0 by the first binding pass.
     */
    public long dirtyFlags = -1L;

    // Maps view ids to their index in the bindings array.
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_INDICES = sparseIntArray;
        sparseIntArray.put(R.id.search, 1);
        sparseIntArray.put(R.id.linearLayout, 2);
        sparseIntArray.put(R.id.editText_search_number, 3);
        sparseIntArray.put(R.id.button_searchNumber, 4);
        sparseIntArray.put(R.id.ll_select_all, 5);
        sparseIntArray.put(R.id.cbSelectAll, 6);
        sparseIntArray.put(R.id.rvMessages, 7);
        sparseIntArray.put(R.id.clNoItem, 8);
    }

    public SearchMessagesBinding(View view, DataBindingComponent component) {
        // Nine slots hold indices 0 to 8.
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, null, VIEW_INDICES));
    }

    private SearchMessagesBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The casts follow slot indices: 6 is cbSelectAll, 8 is clNoItem, 3 is the search EditText
        // and 7 is rvMessages.
        super(component, view, (CheckBox) bindings[6], (ConstraintLayout) bindings[8], (EditText) bindings[3],
                (RecyclerView) bindings[7]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The binding is attached to the root view so it can be looked up from the view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With no bound variables, a pass has nothing to write and only resets the flag.
            this.dirtyFlags = 0;
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The single bit makes hasPendingBindings report true until the next pass runs.
            this.dirtyFlags = 0x1;
        }
        this.requestRebind();
    }
}
