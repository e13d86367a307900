/*
 * Turns an inflated layout's root view into its matching data binding object, and a layout's root
 * tag back into its layout id. A layout resource id is first mapped to a case number through
 * layoutIndexMap. getDataBinder then checks that the root view carries the "layout/<name>_0" tag
 * expected for that case before it builds the binding. getLayoutId goes the other way, using the
 * InnerBrLookup table. layoutIndexMap, the switch cases and InnerBrLookup.sKeys each cover the
 * same 44 layouts, so adding or removing a layout means changing all three together.
 */
package com.calverel.smsrecovery;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.views.custom_views.CustomViewPager;
import com.calverel.smsrecovery.views.custom_views.pager_indicator.CircleIndicator;
import com.google.android.material.navigation.NavigationView;

import app.databinding.ActivityBackupDetailBindingImpl;
import app.databinding.ServiceControlBinding;
import app.databinding.FragmentGDriveBackupListBinding;
import app.databinding.ItemLanguageBinding;
import app.databinding.DialogCustomPermissionBinding;
import app.databinding.DialogNotificationPermissionBinding;
import app.databinding.FragmentMainBinding;
import app.databinding.LocalBackupListItemBinding;
import app.databinding.DialogNotificationServiceHelpBinding;
import app.databinding.BackupLocationBinding;
import app.databinding.VipPlansBinding;
import app.databinding.MainDrawerBinding;
import app.databinding.DialogBinding;
import app.databinding.ProFeaturesBinding;
import app.databinding.PermissionBinding;
import app.databinding.DialogCloseBinding;
import app.databinding.PlanSelectionBinding;
import app.databinding.RestoreOptionsBinding;
import app.databinding.ConfirmDialogBinding;
import app.databinding.BackupProgressBinding;
import app.databinding.LoadingDialogBinding;
import app.databinding.LanguageListBinding;
import app.databinding.RestoreSummaryBinding;
import app.databinding.CallListBinding;
import app.databinding.SelectionPagerBinding;
import app.databinding.SplashBinding;
import app.databinding.ContactSearchBinding;
import app.databinding.SettingsFragmentBinding;
import app.databinding.BackupCompleteBinding;
import app.databinding.BackupDetailsBinding;
import app.databinding.BackupOptionsBinding;
import app.databinding.BackupEmptyStateBinding;
import app.databinding.SearchMessagesBinding;
import app.databinding.BackupScheduleBinding;
import app.databinding.DriveFileItemBinding;
import app.databinding.LocalBackupsBinding;
import app.databinding.BackupSettingsBinding;
import app.databinding.SelectBackupFileBinding;
import app.databinding.MessagesListBinding;
import app.databinding.HomeBinding;
import app.databinding.DeleteDialogBinding;
import app.databinding.RecoveryInfoBinding;
import app.databinding.FragmentUploadFailedBinding;
import app.databinding.DialogCopyBackupBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves the layouts listed below, and through collectDependencies also offers the base adapters
 * mapper to the data binding framework. Layouts that are not listed yield null from both
 * getDataBinder overloads and 0 from getLayoutId.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the case numbers used in getDataBinder.
  public static final SparseIntArray layoutIndexMap = new SparseIntArray(44);

  static {
    // Case numbers run from 1 to 44 with no gaps and start at 1, because SparseIntArray.get
    // returns 0 for a missing key and getDataBinder treats 0 as "not ours". The initial capacity
    // of 44 matches the number of entries, so the array does not grow while this block runs.
    layoutIndexMap.put(R.layout.activity_backup_detail, 1);
    layoutIndexMap.put(R.layout.activity_live_backup, 2);
    layoutIndexMap.put(R.layout.activity_main, 3);
    layoutIndexMap.put(R.layout.activity_premium, 4);
    layoutIndexMap.put(R.layout.activity_quick_backup, 5);
    layoutIndexMap.put(R.layout.activity_restore, 6);
    layoutIndexMap.put(R.layout.activity_splash, 7);
    layoutIndexMap.put(R.layout.content_backup, 8);
    layoutIndexMap.put(R.layout.content_no_back_up, 9);
    layoutIndexMap.put(R.layout.custom_backup_file_item, 10);
    layoutIndexMap.put(R.layout.custom_dialog_backup_layout, 11);
    layoutIndexMap.put(R.layout.dialog_backup_delete, 12);
    layoutIndexMap.put(R.layout.dialog_copy_backup, 13);
    layoutIndexMap.put(R.layout.dialog_custom_permission, 14);
    layoutIndexMap.put(R.layout.dialog_notification_permission, 15);
    layoutIndexMap.put(R.layout.dialog_notification_service_help, 16);
    layoutIndexMap.put(R.layout.dialog_privacy_policy, 17);
    layoutIndexMap.put(R.layout.dialog_recovery_service, 18);
    layoutIndexMap.put(R.layout.dialog_signout, 19);
    layoutIndexMap.put(R.layout.dialog_taking_backup, 20);
    layoutIndexMap.put(R.layout.fragment_backup_calls, 21);
    layoutIndexMap.put(R.layout.fragment_backup_contacts, 22);
    layoutIndexMap.put(R.layout.fragment_backup_details, 23);
    layoutIndexMap.put(R.layout.fragment_backup_sms, 24);
    layoutIndexMap.put(R.layout.fragment_backups_list, 25);
    layoutIndexMap.put(R.layout.fragment_conversation, 26);
    layoutIndexMap.put(R.layout.fragment_disclaimer, 27);
    layoutIndexMap.put(R.layout.fragment_g_drive_backup_list, 28);
    layoutIndexMap.put(R.layout.fragment_main, 29);
    layoutIndexMap.put(R.layout.fragment_my_backups, 30);
    layoutIndexMap.put(R.layout.fragment_permissions, 31);
    layoutIndexMap.put(R.layout.fragment_restore, 32);
    layoutIndexMap.put(R.layout.fragment_select_language, 33);
    layoutIndexMap.put(R.layout.fragment_selection, 34);
    layoutIndexMap.put(R.layout.fragment_settings, 35);
    layoutIndexMap.put(R.layout.fragment_setup_one, 36);
    layoutIndexMap.put(R.layout.fragment_setup_three, 37);
    layoutIndexMap.put(R.layout.fragment_setup_two, 38);
    layoutIndexMap.put(R.layout.fragment_success_check_list, 39);
    layoutIndexMap.put(R.layout.fragment_upload_failed, 40);
    layoutIndexMap.put(R.layout.item_language, 41);
    layoutIndexMap.put(R.layout.local_backup_list_item, 42);
    layoutIndexMap.put(R.layout.premium_dialog_layout, 43);
    // The last index, 44, must equal the highest case in getDataBinder. A layout added here
    // without a matching case falls through the switch and returns null.
    layoutIndexMap.put(R.layout.premium_dialog_layout_2, 44);
  }

  /**
   * Returns a new list on each call that holds a single mapper, the base adapters mapper from the
   * data binding library. The framework can then look up bindings through that mapper as well as
   * this one.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks up the case for layoutId, then checks the root view's tag before it builds a binding.
   * For example, R.layout.activity_splash maps to 7, and a tag of "layout/activity_splash_0"
   * produces a SplashBinding. The same view tagged "layout/activity_main_0" throws
   * IllegalArgumentException. A layoutId that is not in the table returns null, and the tag is
   * never read in that case.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id missing from layoutIndexMap gives 0, so the check below skips straight to the null
    // return.
    int localizedLayoutId = layoutIndexMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked only after the layout is known to be ours. A layout from another module
      // can therefore still pass through this method, even if its root view has no tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case follows the same rule: a tag equal to "layout/<layout name>_0" builds the
      // binding, and any other non-null tag throws. No case falls through, because every branch
      // either returns or throws.
      switch(localizedLayoutId) {
        case  1: {
          // String.equals on the literal compares by value and accepts any Object, so a tag that
          // is not a String simply fails the match and leads to the exception.
          if ("layout/activity_backup_detail_0".equals(tag)) {
            // Most cases hand the view and component to the binding class's own (view, component)
            // constructor. Only cases 3, 4, 34 and 41 map the views here, in this method.
            return new ActivityBackupDetailBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_backup_detail is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_live_backup_0".equals(tag)) {
            return new ServiceControlBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_live_backup is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_main_0".equals(tag)) {
            // mapBindings returns an array with 9 slots, indexed 0 to 8, and fills it from the
            // layout's tagged views and from the ids in MainDrawerBinding.viewIds. Each index
            // below has to match that layout's numbering, or the cast on that slot fails.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 9, null, MainDrawerBinding.viewIds);
            DrawerLayout drawerLayout = (DrawerLayout) bindings[0];
            FrameLayout frameLayout = (FrameLayout) bindings[8];
            ImageView imageView4 = (ImageView) bindings[4];
            ImageView imageView6 = (ImageView) bindings[6];
            // Slot 2 is typed as a plain View, so any view class found there passes the cast.
            View boundView2 = (View) bindings[2];
            NavigationView navigationView = (NavigationView) bindings[1];
            ConstraintLayout constraintLayout3 = (ConstraintLayout) bindings[3];
            TextView textView7 = (TextView) bindings[7];
            TextView textView5 = (TextView) bindings[5];
            // Every slot from 0 to 8 is passed to the constructor, in the order its parameters
            // expect. That order differs from the slot order: for example, slot 8 comes second and
            // slot 1 comes sixth.
            MainDrawerBinding binding = new MainDrawerBinding(component, view, drawerLayout, frameLayout, imageView4,
                imageView6, boundView2, navigationView, constraintLayout3, textView7, textView5);
            // Setting every bit of the dirty mask to 1 marks every bound expression as changed, so
            // the first evaluation after invalidateAll covers all of them.
            binding.dirtyFlags = -1L;
            // These two views carried binding tags so that mapBindings could find them. Clearing
            // the tags afterwards leaves the views' plain tags free for other code.
            binding.drawerLayout.setTag(null);
            binding.navigationView.setTag(null);
            // Stores the binding on the root under the dataBinding id, so later lookups of a
            // binding from this view return this object instead of creating a new one.
            view.setTag(R.id.dataBinding, binding);
            // invalidateAll comes last, after the fields, flags and tags are all in place, so the
            // first rebind it triggers works on a fully built binding.
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_premium_0".equals(tag)) {
            // This layout has 35 binding slots, numbered 0 to 34. PlanSelectionBinding.viewIds
            // decides which ids fill them.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 35, null, PlanSelectionBinding.viewIds);
            // Every bound view is cast to its layout type, including those the binding does not keep.
            LinearLayout linearLayout32 = (LinearLayout) bindings[32];
            Button button33 = (Button) bindings[33];
            ImageView imageView34 = (ImageView) bindings[34];
            CardView cardView23 = (CardView) bindings[23];
            CardView cardView10 = (CardView) bindings[10];
            CardView cardView16 = (CardView) bindings[16];
            CardView cardView30 = (CardView) bindings[30];
            ImageView imageView2 = (ImageView) bindings[2];
            ImageView imageView1 = (ImageView) bindings[1];
            ImageView imageView29 = (ImageView) bindings[29];
            ImageView imageView15 = (ImageView) bindings[15];
            ImageView imageView22 = (ImageView) bindings[22];
            ImageView imageView9 = (ImageView) bindings[9];
            ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
            ConstraintLayout constraintLayout24 = (ConstraintLayout) bindings[24];
            ConstraintLayout constraintLayout11 = (ConstraintLayout) bindings[11];
            ConstraintLayout constraintLayout17 = (ConstraintLayout) bindings[17];
            RelativeLayout relativeLayout4 = (RelativeLayout) bindings[4];
            TextView textView31 = (TextView) bindings[31];
            TextView textView8 = (TextView) bindings[8];
            TextView textView21 = (TextView) bindings[21];
            TextView textView28 = (TextView) bindings[28];
            TextView textView3 = (TextView) bindings[3];
            TextView textView27 = (TextView) bindings[27];
            TextView textView26 = (TextView) bindings[26];
            TextView textView25 = (TextView) bindings[25];
            TextView textView14 = (TextView) bindings[14];
            TextView textView13 = (TextView) bindings[13];
            TextView textView7 = (TextView) bindings[7];
            TextView textView20 = (TextView) bindings[20];
            TextView textView19 = (TextView) bindings[19];
            TextView textView18 = (TextView) bindings[18];
            TextView textView12 = (TextView) bindings[12];
            TextView textView6 = (TextView) bindings[6];
            TextView textView5 = (TextView) bindings[5];
            // Takes 25 of the 35 views. The cast results for slots such as 1, 2, 8, 10, 12, 18,
            // 21, 28 and 32 are not passed on, so their casts only check the view types.
            PlanSelectionBinding binding = new PlanSelectionBinding(component, view, button33, imageView34, cardView23,
                cardView16, cardView30, imageView29, imageView15, imageView22, imageView9, constraintLayout0,
                constraintLayout11, constraintLayout17, relativeLayout4, textView31, textView27, textView26,
                textView25, textView14, textView13, textView7, textView20, textView19, textView6, textView5);
            // The same start-up sequence as activity_main: mark all flags dirty, clear the
            // root-layout tag, attach the binding to the view, then invalidate.
            binding.dirtyFlags = -1L;
            // Only rootLayout has its tag cleared here. None of the other 24 views passed in have
            // their tags reset in this method.
            binding.rootLayout.setTag(null);
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_premium is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_quick_backup_0".equals(tag)) {
            // Cases 5 to 33, 35 to 40 and 42 to 44 only check the tag and then defer to the
            // binding class's own constructor. What that constructor maps is not decided in this
            // method.
            return new BackupProgressBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_quick_backup is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_restore_0".equals(tag)) {
            return new RestoreSummaryBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_restore is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new SplashBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/content_backup_0".equals(tag)) {
            return new BackupCompleteBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for content_backup is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/content_no_back_up_0".equals(tag)) {
            return new BackupEmptyStateBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for content_no_back_up is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/custom_backup_file_item_0".equals(tag)) {
            return new DriveFileItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for custom_backup_file_item is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/custom_dialog_backup_layout_0".equals(tag)) {
            return new SelectBackupFileBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for custom_dialog_backup_layout is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/dialog_backup_delete_0".equals(tag)) {
            return new DeleteDialogBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_backup_delete is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/dialog_copy_backup_0".equals(tag)) {
            return new DialogCopyBackupBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_copy_backup is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/dialog_custom_permission_0".equals(tag)) {
            return new DialogCustomPermissionBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_custom_permission is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/dialog_notification_permission_0".equals(tag)) {
            return new DialogNotificationPermissionBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_notification_permission is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/dialog_notification_service_help_0".equals(tag)) {
            return new DialogNotificationServiceHelpBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_notification_service_help is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/dialog_privacy_policy_0".equals(tag)) {
            return new DialogBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_privacy_policy is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/dialog_recovery_service_0".equals(tag)) {
            return new DialogCloseBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_recovery_service is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/dialog_signout_0".equals(tag)) {
            return new ConfirmDialogBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_signout is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/dialog_taking_backup_0".equals(tag)) {
            return new LoadingDialogBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_taking_backup is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/fragment_backup_calls_0".equals(tag)) {
            return new CallListBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_backup_calls is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/fragment_backup_contacts_0".equals(tag)) {
            return new ContactSearchBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_backup_contacts is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/fragment_backup_details_0".equals(tag)) {
            return new BackupDetailsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_backup_details is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/fragment_backup_sms_0".equals(tag)) {
            return new SearchMessagesBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_backup_sms is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/fragment_backups_list_0".equals(tag)) {
            return new LocalBackupsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_backups_list is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/fragment_conversation_0".equals(tag)) {
            return new MessagesListBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_conversation is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/fragment_disclaimer_0".equals(tag)) {
            return new RecoveryInfoBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_disclaimer is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/fragment_g_drive_backup_list_0".equals(tag)) {
            return new FragmentGDriveBackupListBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_g_drive_backup_list is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/fragment_my_backups_0".equals(tag)) {
            return new BackupLocationBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_my_backups is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/fragment_permissions_0".equals(tag)) {
            return new PermissionBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_permissions is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/fragment_restore_0".equals(tag)) {
            return new RestoreOptionsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_restore is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/fragment_select_language_0".equals(tag)) {
            return new LanguageListBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_select_language is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/fragment_selection_0".equals(tag)) {
            // Seven slots here. The ids come from SelectionPagerBinding.sViewsWithIds, while the
            // activity_main and activity_premium cases use a field called viewIds.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 7, null, SelectionPagerBinding.sViewsWithIds);
            // Slot 2 is cast to ConstraintLayout but is not one of the constructor arguments
            // below, so this line only checks the slot's type.
            ConstraintLayout constraintLayout2 = (ConstraintLayout) bindings[2];
            ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
            // Slot 1 has to be the layout's CustomViewPager and slot 5 its CircleIndicator. A
            // layout change that moves or retypes either view makes these casts throw
            // ClassCastException.
            CustomViewPager viewPager = (CustomViewPager) bindings[1];
            TextView textView4 = (TextView) bindings[4];
            TextView textView6 = (TextView) bindings[6];
            TextView textView3 = (TextView) bindings[3];
            CircleIndicator circleIndicator = (CircleIndicator) bindings[5];
            // The constructor takes six views, in the order slot 0, 1, 4, 6, 3, 5.
            SelectionPagerBinding binding = new SelectionPagerBinding(component, view, constraintLayout0, viewPager,
                textView4, textView6, textView3, circleIndicator);
            // This binding keeps its dirty mask in a field named mDirtyFlags, not dirtyFlags.
            // Setting it to all ones has the same effect as in the activity_main case.
            binding.mDirtyFlags = -1L;
            // The root layout's mapping tag is cleared here, the same way it is in the
            // activity_premium case.
            binding.rootLayout.setTag(null);
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_selection is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new SettingsFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/fragment_setup_one_0".equals(tag)) {
            return new BackupOptionsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_setup_one is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/fragment_setup_three_0".equals(tag)) {
            return new BackupScheduleBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_setup_three is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/fragment_setup_two_0".equals(tag)) {
            return new BackupSettingsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_setup_two is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/fragment_success_check_list_0".equals(tag)) {
            return new HomeBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_success_check_list is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/fragment_upload_failed_0".equals(tag)) {
            return new FragmentUploadFailedBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_upload_failed is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/item_language_0".equals(tag)) {
            // Four slots, numbered 0 to 3. This layout is probably inflated for each row of a
            // list, so the mapping runs once for every row created.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, ItemLanguageBinding.sViewsWithIds);
            ImageView imageView3 = (ImageView) bindings[3];
            ImageView imageView1 = (ImageView) bindings[1];
            ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
            TextView textView2 = (TextView) bindings[2];
            // All four mapped views are passed on, in the order slot 3, 1, 0, 2.
            ItemLanguageBinding binding = new ItemLanguageBinding(component, view, imageView3, imageView1,
                constraintLayout0, textView2);
            // All bits are set so that invalidateAll evaluates every expression of a freshly
            // inflated row.
            binding.mDirtyFlags = -1L;
            // The field that holds slot 0 is named root here. Its tag is cleared just as
            // rootLayout's is in other cases.
            binding.root.setTag(null);
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + tag);
        }
        case  42: {
          if ("layout/local_backup_list_item_0".equals(tag)) {
            return new LocalBackupListItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for local_backup_list_item is invalid. Received: " + tag);
        }
        case  43: {
          if ("layout/premium_dialog_layout_0".equals(tag)) {
            return new ProFeaturesBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for premium_dialog_layout is invalid. Received: " + tag);
        }
        case  44: {
          if ("layout/premium_dialog_layout_2_0".equals(tag)) {
            // The tag has two numeric suffixes: "_2" is part of the layout name
            // premium_dialog_layout_2, and "_0" is the root index every tag in this table ends
            // with.
            return new VipPlansBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for premium_dialog_layout_2 is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in layoutIndexMap. Every listed layout either returns a
    // binding or throws inside the switch.
    return null;
  }

  /**
   * The overload for a layout whose inflation produced several root views. An empty array returns
   * null. For a listed layout, an untagged first view throws RuntimeException. Every other case
   * returns null, because no layout here has a branch that builds a binding from several roots.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking the length first keeps views[0] below from throwing ArrayIndexOutOfBoundsException.
    if(views.length == 0) {
      return null;
    }
    // The lookup is the same as in the single-view overload, where 0 again means the layout is not
    // ours.
    int localizedLayoutId = layoutIndexMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked. Tags on the other roots are never read here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for known and unknown layouts alike once the tag check passes, so callers get null
    // rather than a binding.
    return null;
  }

  /**
   * Reverses the tag check: given a root tag such as "layout/item_language_0", it returns
   * R.layout.item_language. A null tag or a string that is not in the table gives 0, the same
   * value getDataBinder treats as "not ours".
   */
  @Override
  public final int getLayoutId(String tag) {
    // A null tag is caught before the lookup. HashMap.get would accept null but would never find a
    // null key, so the result would still be 0.
    if(tag == null) {
      return 0;
    }
    // The cast is redundant given the map's declared type, but it is harmless. A missing key comes
    // back as null, not 0, so it has to be checked before unboxing.
    Integer tmpVal = (Integer) InnerBrLookup.sKeys.get(tag);
    // Unboxing only happens when the value is non-null, which avoids a NullPointerException for
    // unknown tags.
    return tmpVal == null ? 0 : tmpVal;
  }

  // Maps each root tag "layout/<name>_0" to its layout id, for getLayoutId.
  private static class InnerBrLookup {
    /**
     * Holding the map in a nested class means it is filled only when getLayoutId first reaches
     * InnerBrLookup. It is not filled when getDataBinder is the first method used. The capacity of
     * 44 matches the number of keys.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(44);

    static {
      // Each key is the exact string that the matching getDataBinder case compares against, with
      // the layout name followed by "_0". A spelling difference between the two places makes
      // getLayoutId and getDataBinder disagree about that layout.
      sKeys.put("layout/activity_backup_detail_0", R.layout.activity_backup_detail);
      sKeys.put("layout/activity_live_backup_0", R.layout.activity_live_backup);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_premium_0", R.layout.activity_premium);
      sKeys.put("layout/activity_quick_backup_0", R.layout.activity_quick_backup);
      sKeys.put("layout/activity_restore_0", R.layout.activity_restore);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/content_backup_0", R.layout.content_backup);
      sKeys.put("layout/content_no_back_up_0", R.layout.content_no_back_up);
      sKeys.put("layout/custom_backup_file_item_0", R.layout.custom_backup_file_item);
      sKeys.put("layout/custom_dialog_backup_layout_0", R.layout.custom_dialog_backup_layout);
      sKeys.put("layout/dialog_backup_delete_0", R.layout.dialog_backup_delete);
      sKeys.put("layout/dialog_copy_backup_0", R.layout.dialog_copy_backup);
      sKeys.put("layout/dialog_custom_permission_0", R.layout.dialog_custom_permission);
      sKeys.put("layout/dialog_notification_permission_0", R.layout.dialog_notification_permission);
      sKeys.put("layout/dialog_notification_service_help_0", R.layout.dialog_notification_service_help);
      sKeys.put("layout/dialog_privacy_policy_0", R.layout.dialog_privacy_policy);
      sKeys.put("layout/dialog_recovery_service_0", R.layout.dialog_recovery_service);
      sKeys.put("layout/dialog_signout_0", R.layout.dialog_signout);
      sKeys.put("layout/dialog_taking_backup_0", R.layout.dialog_taking_backup);
      sKeys.put("layout/fragment_backup_calls_0", R.layout.fragment_backup_calls);
      sKeys.put("layout/fragment_backup_contacts_0", R.layout.fragment_backup_contacts);
      sKeys.put("layout/fragment_backup_details_0", R.layout.fragment_backup_details);
      sKeys.put("layout/fragment_backup_sms_0", R.layout.fragment_backup_sms);
      sKeys.put("layout/fragment_backups_list_0", R.layout.fragment_backups_list);
      sKeys.put("layout/fragment_conversation_0", R.layout.fragment_conversation);
      sKeys.put("layout/fragment_disclaimer_0", R.layout.fragment_disclaimer);
      sKeys.put("layout/fragment_g_drive_backup_list_0", R.layout.fragment_g_drive_backup_list);
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/fragment_my_backups_0", R.layout.fragment_my_backups);
      sKeys.put("layout/fragment_permissions_0", R.layout.fragment_permissions);
      sKeys.put("layout/fragment_restore_0", R.layout.fragment_restore);
      sKeys.put("layout/fragment_select_language_0", R.layout.fragment_select_language);
      sKeys.put("layout/fragment_selection_0", R.layout.fragment_selection);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_setup_one_0", R.layout.fragment_setup_one);
      sKeys.put("layout/fragment_setup_three_0", R.layout.fragment_setup_three);
      sKeys.put("layout/fragment_setup_two_0", R.layout.fragment_setup_two);
      sKeys.put("layout/fragment_success_check_list_0", R.layout.fragment_success_check_list);
      sKeys.put("layout/fragment_upload_failed_0", R.layout.fragment_upload_failed);
      sKeys.put("layout/item_language_0", R.layout.item_language);
      sKeys.put("layout/local_backup_list_item_0", R.layout.local_backup_list_item);
      sKeys.put("layout/premium_dialog_layout_0", R.layout.premium_dialog_layout);
      // Keys are unique, so each of the 44 puts adds a new entry and none of them overwrites an
      // earlier one.
      sKeys.put("layout/premium_dialog_layout_2_0", R.layout.premium_dialog_layout_2);
    }
  }
}
