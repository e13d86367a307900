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
    /**
     * Always 0; it is never reassigned.
     */
    public static final int DEFAULT_INDEX;
    public final TextView nameText;
    public final TextView sizeText;
    public final ImageView locateImage;
    public final ConstraintLayout restoreButton;
    public final ConstraintLayout deleteButton;
    public final LinearLayout moreOptions;
    public final GDriveBackupAdapter owner;

    static {
        DEFAULT_INDEX = 0;
    }

    public GDriveBackupViewHolder(GDriveBackupAdapter gDriveBackupAdapter, View view) {
        super(view);
        this.owner = gDriveBackupAdapter;
        View findViewById = view.findViewById(R.id.image);
        // Every lookup is null-checked, so a layout missing any of these ids fails in the
        // constructor.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        ImageView imageView = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.imageView_locate);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.locateImage = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(R.id.text);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.nameText = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.tv_size);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.sizeText = (TextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.btn_restore);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.restoreButton = (ConstraintLayout) findViewById5;
        // iv_delete, not cl_delete, gets the delete listener below. It is cast to
        // ConstraintLayout, so the layout must declare it as one.
        View findViewById6 = view.findViewById(R.id.iv_delete);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        View findViewById7 = view.findViewById(R.id.cl_delete);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");
        this.deleteButton = (ConstraintLayout) findViewById7;
        View findViewById8 = view.findViewById(R.id.cl_share);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(...)");
        View findViewById9 = view.findViewById(R.id.cl_downloadFile);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "findViewById(...)");
        View findViewById10 = view.findViewById(R.id.llMoreOptions);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "findViewById(...)");
        this.moreOptions = (LinearLayout) findViewById10;
        // Share uses action code 2, which ShareBackupListener handles as "share latest backup".
        // Download and explore pass codes 3 and 4.
        View findViewById11 = view.findViewById(R.id.cl_explore);
        Intrinsics.checkNotNullExpressionValue(findViewById11, "findViewById(...)");
        ((ConstraintLayout) findViewById6).setOnClickListener(new GDriveItemActionListener(this, gDriveBackupAdapter));
        ((ConstraintLayout) findViewById8).setOnClickListener(new ShareBackupListener(gDriveBackupAdapter, 2));
        ((ConstraintLayout) findViewById9).setOnClickListener(new GDriveItemActionListener(gDriveBackupAdapter, this, 3));
        ((ConstraintLayout) findViewById11).setOnClickListener(new GDriveItemActionListener(gDriveBackupAdapter, this, 4));
    }
}
