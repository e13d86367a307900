/*
 * Looks up every view of a Drive backup row once, when the holder is created, and keeps the views
 * the adapter fills later: name, size, locate image, the restore and delete buttons, and the
 * options panel. The expand toggle and the share, download and explore views get their click
 * listeners here. Each listener carries this holder or the owning adapter, so it acts on the
 * adapter's data and on this row without rebinding. Because the listeners are attached at
 * construction, a holder keeps the same listener objects for every item it is recycled for.
 */
package app.backups;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calverel.ez.recover.deleted.messages.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holder for one Google Drive backup row. It finds the row views and wires the delete, share,
 * download and explore actions.
 */
public final class GDriveBackupViewHolder extends RecyclerView.ViewHolder{
    public final TextView nameText;
    public final TextView sizeText;
    public final ImageView locateImage;
    public final ConstraintLayout restoreButton;
    public final ConstraintLayout deleteButton;
    public final LinearLayout moreOptions;
    /**
     * The adapter passed at construction, the same one the click listeners below receive.
     */
    public final GDriveBackupAdapter owner;

    public GDriveBackupViewHolder(GDriveBackupAdapter gDriveBackupAdapter, View view) {
        super(view);
        this.owner = gDriveBackupAdapter;
        View imageLookup = view.findViewById(R.id.image);
        // Every lookup is null-checked, so a layout missing any of these ids fails in the
        // constructor.
        Intrinsics.checkNotNullExpressionValue(imageLookup, "findViewById(...)");
        ImageView imageView = (ImageView) imageLookup;
        View locateView = view.findViewById(R.id.imageView_locate);
        Intrinsics.checkNotNullExpressionValue(locateView, "findViewById(...)");
        this.locateImage = (ImageView) locateView;
        View nameView = view.findViewById(R.id.text);
        Intrinsics.checkNotNullExpressionValue(nameView, "findViewById(...)");
        this.nameText = (TextView) nameView;
        View sizeView = view.findViewById(R.id.tv_size);
        Intrinsics.checkNotNullExpressionValue(sizeView, "findViewById(...)");
        this.sizeText = (TextView) sizeView;
        View restoreView = view.findViewById(R.id.btn_restore);
        Intrinsics.checkNotNullExpressionValue(restoreView, "findViewById(...)");
        // restoreButton is stored without a listener; any click handling for it is set outside
        // this constructor.
        this.restoreButton = (ConstraintLayout) restoreView;
        // iv_delete holds the arrow and gets the expand/collapse toggle below; cl_delete is the
        // delete button. It is cast to ConstraintLayout, so the layout must declare it as one.
        View moreToggle = view.findViewById(R.id.iv_delete);
        Intrinsics.checkNotNullExpressionValue(moreToggle, "findViewById(...)");
        View deleteView = view.findViewById(R.id.cl_delete);
        Intrinsics.checkNotNullExpressionValue(deleteView, "findViewById(...)");
        // Like restoreButton, deleteButton gets no listener in this constructor.
        this.deleteButton = (ConstraintLayout) deleteView;
        View shareView = view.findViewById(R.id.cl_share);
        Intrinsics.checkNotNullExpressionValue(shareView, "findViewById(...)");
        View downloadView = view.findViewById(R.id.cl_downloadFile);
        Intrinsics.checkNotNullExpressionValue(downloadView, "findViewById(...)");
        View moreOptionsView = view.findViewById(R.id.llMoreOptions);
        Intrinsics.checkNotNullExpressionValue(moreOptionsView, "findViewById(...)");
        // The options panel is kept as a field; share, download and explore are needed only long
        // enough to attach their listeners.
        this.moreOptions = (LinearLayout) moreOptionsView;
        // Share uses action code 2, which ShareBackupListener handles as "share latest backup".
        // Download and explore pass codes 3 and 4.
        View exploreView = view.findViewById(R.id.cl_explore);
        // The four casts below need the toggle, share, download and explore views all to be
        // ConstraintLayouts; any other type fails with ClassCastException when the row is created.
        Intrinsics.checkNotNullExpressionValue(exploreView, "findViewById(...)");
        ((ConstraintLayout) moreToggle).setOnClickListener(new GDriveItemActionListener(this, gDriveBackupAdapter));
        ((ConstraintLayout) shareView).setOnClickListener(new ShareBackupListener(gDriveBackupAdapter, 2));
        ((ConstraintLayout) downloadView).setOnClickListener(new GDriveItemActionListener(gDriveBackupAdapter, this, 3));
        ((ConstraintLayout) exploreView).setOnClickListener(new GDriveItemActionListener(gDriveBackupAdapter, this, 4));
    }
}
