/*
 * Lists backups recorded in Firebase Realtime Database under the signed-in Drive email, and
 * downloads chosen ones from Google Drive. onCreateView calls initVars, which takes
 * BackupViewModel from the injected factory, attaches GDriveBackupAdapter and, when
 * PREF_IS_SIGN_IN is set, runs restoreFromGoogleDrive. That method either requests the Drive file
 * scope (request 100), starts Google sign-in (request 500) or calls loadBackupFileList, and
 * onActivityResult resumes both requests. loadBackupFileList keeps one value listener on the
 * email's "Backup Files" node, replaced on each call and removed in onDestroy. Adapter callbacks
 * download through DriveDownloadTask on the Drive service executor or delete an entry, with
 * loadingDialog shown before and hidden after each download.
 */
package com.calverel.smsrecovery.views.fragments

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import ads.manager.TaskCompleteDispatcher
import ads.manager.MediationAdManager
import app.backups.GDriveBackupAdapter
import analytics.Analytics
import com.calverel.ez.recover.deleted.messages.R
import app.databinding.BackupListBinding
import com.calverel.smsrecovery.BaseApplication
import com.calverel.smsrecovery.model.GoogleDriveFileHolder
import com.calverel.smsrecovery.model.SettingsModel
import com.calverel.smsrecovery.utilities.AppUtils
import com.calverel.smsrecovery.views.activities.BackupDetailActivity
import com.calverel.smsrecovery.views.activities.RestoreActivity
import com.calverel.smsrecovery.views.adapter.GDriveFilesAdapter
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Scope
import com.google.android.gms.tasks.Tasks
import com.google.api.services.drive.DriveScopes
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import dagger.android.support.DaggerFragment
import app.viewmodel.ViewModelFactory
import helper.AccountHelper
import helper.DriveDownloadTask
import utils.PreferenceHelper
import app.backup2.BackupViewModel
import java.io.File
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class GDriveBackupListFragment : DaggerFragment(), GDriveFilesAdapter.ListItemClickListener {
    /**
     * Used as both the log tag and the analytics event source.
     */
    @JvmField val tag = "GDriveBackupListFragmen"

    lateinit var binding: BackupListBinding
    internal lateinit var activity: FragmentActivity

    /**
     * Created only in loadBackupFileList; showDownloadingDialog dereferences it with !!, so a
     * download callback before the first list load throws.
     */
    private var loadingDialog: ProgressDialog? = null
    lateinit var driveAdapter: GDriveBackupAdapter

    @Inject
    lateinit var providerFactory: ViewModelFactory
    @JvmField var viewModel: BackupViewModel? = null

    @JvmField var firebaseAuth: FirebaseAuth? = null
    @JvmField var driveEmail: String? = null
    /**
     * Read once in initVars; onFileDelete uses its driveEmailStr, while loadBackupFileList rereads
     * the settings from the repository.
     */
    lateinit var settingsModel: SettingsModel
    /**
     * The node and its listener are held together so the listener can be detached before
     * reattaching and on destroy.
     */
    private var backupReference: DatabaseReference? = null
    private var backupListener: ValueEventListener? = null

    /**
     * Reads the "yyyy_MM_dd_HH:mm" form and rewrites it as "dd MM yyyy HH:mm". Returns "" when
     * parsing fails. A null argument throws at the !!, because only ParseException is caught.
     */
    fun convertStringIntoDateTime(string: String?): String {
        val timestamp: Date
        var dateTime = ""
        // Built without a locale argument, so it parses and formats in the default locale.
        val sdf: SimpleDateFormat = SimpleDateFormat("yyyy_MM_dd_HH:mm")
        try {
            timestamp = string?.let { sdf.parse(it) }!!
            // The same formatter is reused with a new pattern, on a 24-hour clock.
            sdf.applyPattern("dd MM yyyy HH:mm")

            Log.d("FilesAdapter", "convertStringIntoDateTime: " + sdf.format(timestamp))
            dateTime = sdf.format(timestamp)
        } catch (ex: ParseException) {
            Log.v("Exception", ex.localizedMessage)
        }
        return dateTime
    }

    /**
     * Removes only the database entry at appName/driveEmailStr/Backup Files/id, the node
     * loadBackupFileList listens to, so that listener sees the change; no Drive call is made here.
     * A null holder or id leaves backupRef null and nothing happens.
     */
    override fun onFileDelete(holder: GoogleDriveFileHolder?) {
        val database = FirebaseDatabase.getInstance("https://YOUR_PROJECT_ID-default-rtdb.firebaseio.com/")
        val backupRef = holder?.id?.let {
            database.getReference(PreferenceHelper.getResString(R.string.app_name))
                .child(settingsModel.driveEmailStr).child("Backup Files").child(it)
        }
        backupRef?.removeValue()?.addOnSuccessListener {
            Log.d(tag, "deleteFile: " + holder?.id)
        }
    }

    override fun onFileExplore(holder: GoogleDriveFileHolder?) {
        showDownloadingDialog()
        // Forces non-null; a null holder throws here, outside the try, after the dialog is shown.
        holder!!

        try {
            if (AppUtils.isNetworkConnected(context)) {
                // Saved under the app's internal files directory, not public storage.
                val localFile = createBackupFile()
                val googleDriveService = AccountHelper.getDriveServiceHelper(getActivity())

                if (googleDriveService != null) {
                    val driveTask = DriveDownloadTask(googleDriveService, localFile, holder.id)
                    // Tasks.call runs the download on the helper's executor; the success and
                    // failure listeners below run on the main thread, where they hide the dialog
                    // and touch the UI.
                    val task = Tasks.call(googleDriveService.executor, driveTask)

                    task.addOnSuccessListener {
                        hideLoadingDialog()
                        Log.d(tag, "downloadFile: " + localFile.absolutePath)
                        // The detail screen gets the local zip path in the backupPath extra.
                        startActivity(Intent(requireActivity(), BackupDetailActivity::class.java).putExtra("backupPath", localFile.absolutePath))
                    }.addOnFailureListener {
                        hideLoadingDialog()
                    }
                } else hideLoadingDialog()
            } else {
                hideLoadingDialog()
                PreferenceHelper.showToast(requireContext().getString(R.string.error_no_internet))
            }

        } catch (e: Exception) {
            hideLoadingDialog()
            Log.d(tag, "downloadFile: " + e.message)
        }
    }

    private fun signInWithGoogleAccount(account: GoogleSignInAccount?) {
        // Uses the id token that the sign-in options in restoreFromGoogleDrive request; account!!
        // throws on a null account.
        val authCredential = GoogleAuthProvider.getCredential(account!!.idToken, null)

        // Adding the listener with the activity scopes it to that activity, so it is removed when
        // the activity stops; the completion goes to TaskCompleteDispatcher with code 1 and the
        // account.
        firebaseAuth!!.signInWithCredential(authCredential).addOnCompleteListener(activity, TaskCompleteDispatcher(1, this, account) as OnCompleteListener<AuthResult>)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 500 comes from the sign-in intent; a cancelled sign-in is ignored, an
        // ApiException is swallowed and any other failure shows a toast.
        if (requestCode == 500 && resultCode == RESULT_OK) {
            try {
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                try {
                    val account = task.getResult(ApiException::class.java)
                    signInWithGoogleAccount(account)
                } catch (e: ApiException) {
                    e.message
                }
            } catch (e: Exception) {
                PreferenceHelper.showToast(getString(R.string.not_able_to_sign_in_online_backup_disable))
            }

        }
        // Request 100 comes from the Drive scope request; a grant loads the list, anything else
        // shows a toast.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                loadBackupFileList()
            } else {
                PreferenceHelper.showToast(getString(R.string.drive_permission_denied))
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_g_drive_backup_list, container, false)
        // activity is set before initVars, which hands it to the adapter; firebaseAuth is needed
        // later by signInWithGoogleAccount.
        activity = requireActivity()
        firebaseAuth = FirebaseAuth.getInstance()

        initVars()
        initListener()
        return binding.root
    }

    override fun onDestroy() {
        Log.d(tag, "onDestroy: GDriveBackupListFragment")
        try {
            // With no reference nothing runs; a null listener throws at !! and the catch logs it.
            backupReference?.removeEventListener(backupListener!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        Analytics.getInstance().logEvent(tag, "mybackup_gdrive")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    fun hideLoadingDialog() {
        try {
            // requireActivity throws once the fragment is detached; the catch turns that into a
            // log line, so download callbacks that arrive late only log.
            if (!requireActivity().isFinishing && !requireActivity().isDestroyed) {
                loadingDialog?.dismiss()
            }
        } catch (e: Exception) {
            Log.d(tag, "hideLoadingDialog: " + e.message)
        }

    }


    @SuppressLint("SuspiciousIndentation")
    fun loadBackupFileList() {
        // A no-argument Handler binds to the calling thread's looper, so this expects the main
        // thread.
        val handler = Handler()
        // A new dialog replaces the field on every call; an earlier dialog is no longer referenced
        // here.
        loadingDialog = ProgressDialog(context)
        loadingDialog?.setTitle(getString(R.string.wait_))
        loadingDialog?.setMessage(getString(R.string.getting_backupsss))
        loadingDialog?.setCancelable(false)
        loadingDialog?.show()

        val backupList = ArrayList<GoogleDriveFileHolder?>()
        // viewModel!! requires initVars to have run.
        val driveEmailStr = viewModel!!.repository.getSettings().driveEmailStr


        if (PreferenceHelper.getBoolean("PREF_IS_SIGN_IN")) {

            // Posted, so the second title and message replace the first only after the current
            // main-thread message finishes.
            handler.post {
                run {
                    loadingDialog?.setTitle(getString(R.string.please_wait_m))
                    loadingDialog?.setMessage(getString(R.string.getting_backups))
                }
            }
            // Detaches the previous listener first, so repeated calls leave one active listener on
            // the held reference.
            backupListener?.let { backupReference?.removeEventListener(it) }
            backupReference = FirebaseDatabase.getInstance("https://YOUR_PROJECT_ID-default-rtdb.firebaseio.com/")
                .getReference(PreferenceHelper.getResString(R.string.app_name)).child(driveEmailStr).child("Backup Files")

            // Children are ordered by name; BackupDataListener gets this fragment, the shared
            // backupList and the handler, and addValueEventListener returns that listener, which
            // is kept for removal.
            backupListener = backupReference?.orderByChild("name")?.addValueEventListener(BackupDataListener(this, backupList, handler))

        } else {
            // Without the sign-in flag the dialog is dismissed and no listener is attached.
            hideLoadingDialog()
            PreferenceHelper.showToast("Email not found")
        }

    }

    /**
     * Builds <filesDir><backupDefaultPath>/DriveBackup_<dd MMM yyyy_HH:mm>.zip. Two downloads in
     * the same minute get the same path.
     */
    private fun createBackupFile(): File {
        val path = viewModel!!.repository.getSettings().backupDefaultPath
        // path is concatenated with no separator, so backupDefaultPath needs its own leading
        // slash.
        var myDir = File(BaseApplication.instance.filesDir.absolutePath + "$path")
        if (!myDir.exists()) {
            myDir.mkdirs()
        }
        // Month names follow the default locale; the time part, to the minute, is what separates
        // file names.
        val fdf: DateFormat = SimpleDateFormat("dd MMM yyyy_HH:mm", Locale.getDefault())
        myDir = File("$myDir" + "/DriveBackup_" + fdf.format(Date()) + ".zip")
        return myDir
    }

    private fun initVars() {
        // The view model must be assigned first, because settingsModel and every later viewModel!!
        // read its repository.
        viewModel = ViewModelProviders.of(this, providerFactory).get(BackupViewModel::class.java)
        settingsModel = viewModel!!.repository.getSettings()
        driveAdapter = GDriveBackupAdapter(this, activity)
        binding.recyclerView.adapter = driveAdapter
        driveEmail = settingsModel.driveEmailStr
        Log.d(tag, "initVars: $driveEmail")
        // Runs from onCreateView, so sign-in or the list load can begin before the view is
        // attached; without the flag only the empty state is shown.
        if (PreferenceHelper.getBoolean("PREF_IS_SIGN_IN")) {


            restoreFromGoogleDrive()
        } else {
            binding.emptyState.visibility = View.VISIBLE
        }
        // Preloads an interstitial for the downloadBackup_i placement.
        MediationAdManager.getInstance().loadInterstitial(
            requireActivity(),
            "downloadBackup_i",
            true,
            false
        )
    }

    private fun initListener() {
        binding.actionButton.setOnClickListener(DispatchingClickListener(this, 3))
    }

    fun restoreFromGoogleDrive() {

        // Set before the network check, so it is cleared even when the device is offline.
        PreferenceHelper.putBoolean("show_open_ad", false)

        if (AppUtils.isNetworkConnected(getActivity())) {


            Log.d(tag, "restoreFromGoogleDrive: email= " + viewModel!!.repository.getSettings().driveEmailStr)
            val account = GoogleSignIn.getLastSignedInAccount(requireActivity())

            // From initVars this flag is already true; the else branch serves calls made while it
            // is unset.
            if (PreferenceHelper.getBoolean("PREF_IS_SIGN_IN")) {
                // The Drive file scope must be granted before listing; requestPermissions reports
                // back through onActivityResult with 100.
                if (!GoogleSignIn.hasPermissions(account, Scope(DriveScopes.DRIVE_FILE))) {
                    GoogleSignIn.requestPermissions(
                        this, 100, account, Scope(DriveScopes.DRIVE_FILE)
                    )
                } else {
                    loadBackupFileList()
                }


            } else {
                // The id token requested here is what signInWithGoogleAccount later exchanges for
                // a Firebase credential, and the Drive file scope is requested along with sign-in.
                val gso =
                    GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(getString(R.string.firebase_web_client_id)).requestEmail()
                        .requestScopes(Scope(DriveScopes.DRIVE_FILE)).build()
                startActivityForResult(GoogleSignIn.getClient(requireActivity(), gso).signInIntent, 500)

            }

        } else {
            PreferenceHelper.showToast(requireContext().getString(R.string.error_no_internet))
        }

    }

    private fun showDownloadingDialog() {
        // Reuses the dialog from loadBackupFileList; !! throws if it was never created.
        loadingDialog!!.setTitle(getString(R.string.wait_))
        loadingDialog!!.setMessage(getString(R.string.downloading_fileee))
        loadingDialog!!.setCancelable(false)
        loadingDialog!!.show()
    }

    override fun onFileSelected(
        driveFileItem: GoogleDriveFileHolder?, date: String?, isBackup: Boolean
    ) {
        // isBackup picks the flow: true saves to the public Downloads folder and only hides the
        // dialog, false saves to internal storage and opens RestoreActivity.
        showDownloadingDialog()
        if (isBackup) {
            // With a null item no download starts and the dialog stays shown.
            if (driveFileItem != null) {
                try {
                    if (AppUtils.isNetworkConnected(context)) {
                        Analytics.getInstance().logEvent(tag, "download_process_started")
                        // Named by day only, so a second download on the same day targets the same
                        // file.
                        val localFile = createDownloadFile()
                        val googleDriveService = AccountHelper.getDriveServiceHelper(getActivity())

                        if (googleDriveService != null) {
                            val driveTask = DriveDownloadTask(googleDriveService, localFile, driveFileItem.id)
                            val task = Tasks.call(googleDriveService.executor, driveTask)
                            task.addOnSuccessListener {
                                hideLoadingDialog()
                            }.addOnFailureListener {
                                hideLoadingDialog()
                            }

                        } else hideLoadingDialog()

                    } else {
                        hideLoadingDialog()
                        PreferenceHelper.showToast(requireContext().getString(R.string.error_no_internet))
                    }

                } catch (e: Exception) {
                    hideLoadingDialog()
                    Log.d(tag, "downloadFile: " + e.message)
                }
            }

        } else {
            // Forces non-null before the try, so a null item throws after the dialog is shown.
            driveFileItem!!
            try {
                if (AppUtils.isNetworkConnected(context)) {
                    Analytics.getInstance().logEvent(tag, "download_process_started")
                    val localFile = createBackupFile()
                    val googleDriveService = AccountHelper.getDriveServiceHelper(getActivity())

                    if (googleDriveService != null) {
                        val driveTask = DriveDownloadTask(googleDriveService, localFile, driveFileItem.id)
                        val task = Tasks.call(googleDriveService.executor, driveTask)
                        task.addOnSuccessListener {
                            hideLoadingDialog()
                            Log.d(tag, "downloadFile: " + localFile.absolutePath + " " + date)
                            // RestoreActivity receives the local zip path and the date string
                            // given by the adapter.
                            startActivity(Intent(requireActivity(), RestoreActivity::class.java)
                                .putExtra("restore_path", localFile.absolutePath).putExtra("backup_date", date))
                        }.addOnFailureListener {
                            hideLoadingDialog()
                        }
                    } else hideLoadingDialog()


                } else {
                    hideLoadingDialog()
                    PreferenceHelper.showToast(getString(R.string.error_no_internet))
                }


            } catch (e: Exception) {
                hideLoadingDialog()
                Log.d(tag, "downloadFile: " + e.message)
            }


        }
    }


    companion object {

        /**
         * Unlike createBackupFile it makes no directory; it names the file in the public Downloads
         * folder by day only.
         */
        private fun createDownloadFile(): File {
            val fdf: DateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
            var myDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath)
            myDir = File("$myDir" + "/DriveBackup_" + fdf.format(Date()) + ".zip")
            return myDir
        }

    }


}
