package com.calverel.smsrecovery.premium;

import androidx.fragment.app.Fragment;

/**
 * Premium screen shown inside MainActivity's host; MainActivity's back handling checks for it.
 * The paywall itself is PremiumActivity.
 */
public class PremiumFragment extends Fragment {
}
