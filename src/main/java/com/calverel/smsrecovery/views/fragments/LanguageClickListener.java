/*
 * Handles the two buttons of the language screen, chosen by action. Action 0 applies the language
 * selected in the adapter, and any other value acts as back. Applying always saves the code under
 * language. If the code differs from the stored one, language_change is set and the app locales
 * are switched. Otherwise, once not_first_run is set, the screen navigates up, but only when it is
 * the current destination.
 */
package com.calverel.smsrecovery.views.fragments;

import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.model.Language;

import app.backups.LanguageAdapter;
import kotlin.jvm.internal.Intrinsics;
import utils.PreferenceHelper;

public final class LanguageClickListener implements View.OnClickListener {
   public final int action;
   public final SelectLanguageFragment fragment;

   public LanguageClickListener(SelectLanguageFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   public final void onClick(View view) {
      switch (this.action) {
         case 0:
            SelectLanguageFragment fragment = this.fragment;
            LanguageAdapter adapter = fragment.adapter;
            NavController navController = null;
            if (adapter == null) {
               // Mirrors a Kotlin lateinit check: an adapter that was never set throws an
               // uninitialized-property exception.
               Intrinsics.throwUninitializedPropertyAccessException("adapter");
               throw null;
            }
            Language language = adapter.selectedLanguage;
            // A language must be selected; a null selection throws here.
            Intrinsics.checkNotNull(language);

            // Compared before the put below overwrites the stored code. For example, stored en and
            // picked fr gives true, while picked en gives false.
            boolean shouldRestart = !Intrinsics.areEqual(PreferenceHelper.getString("language"), language.getCode());
            PreferenceHelper.putString("language", language.getCode());

            if (shouldRestart) {
               PreferenceHelper.putBoolean("language_change", true);
               // Setting application locales makes AppCompat recreate activities, so no navigation
               // is done on this path.
               AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(language.getCode()));
            } else {
               // Navigate only if this isn't first-time setup
               boolean notFirstRun = PreferenceHelper.getBoolean("not_first_run");
               if (notFirstRun) {
                  NavDestination currentDestination = FragmentKt.findNavController(fragment).getCurrentDestination();

                  // navController stays null unless this screen is the current destination, so a
                  // late tap cannot pop a different screen.
                  if (currentDestination != null && currentDestination.getId() == R.id.selectLanguageFragment) {
                     navController = FragmentKt.findNavController(fragment);
                  }

                  if (navController != null) {
                     navController.navigateUp();
                  }
               }
            }
            break;

         default:
            // Any action other than 0 behaves like the system back button.
            this.fragment.requireActivity().onBackPressed();
      }

   }
}
