/*
 * Shows a stored file's name, size and type icon, and opens the file by writing a readable copy
 * into the temporary folder under StorageHelper2.getSafeFilePath. The path comes from the extra
 * set by start and is wrapped lazily in a File1, so both are resolved on first use and then
 * reused. openFile first asks for confirmation on large files. On a TaskService worker it then
 * decrypts files ending in .RWEF+ or unmasks the rest into the copy, and returns to the UI thread
 * to pass it to OpenFileUtil. onDestroy deletes that whole folder, so the copies last only while
 * this screen exists.
 */
package com.belvoria.rwenie.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.kongzue.dialog.v3.TipDialog
import com.kongzue.dialog.v3.WaitDialog
import com.belvoria.extendui.dialog.RwenDialog
import com.belvoria.rwenie.R
import com.belvoria.rwenie.base.RwenBaseActivity
import com.belvoria.rwenie.data.bean.File1
import com.belvoria.rwenie.databinding.ActivityFileDetailsBinding
import com.belvoria.rwenie.dialog.progress.ProgressException
import com.belvoria.rwenie.encryption.EncryptionCore
import com.belvoria.rwenie.utils.FileHelper
import com.belvoria.rwenie.utils.OpenFileUtil
import com.belvoria.rwenie.utils.StatusBarUtil
import com.belvoria.rwenie.utils.StorageHelper2
import com.belvoria.rwenie.utils.TaskService
import com.belvoria.rwenie.vip.DeviceUtils
import es.dmoral.toasty.Toasty
import java.io.File

class FileDetailsActivity : RwenBaseActivity<ActivityFileDetailsBinding>() {
    
    /**
     * Read on first access, after the intent is set; a missing extra yields null, which goes on to
     * File1.
     */
    private val filePathLazy = lazy {
        intent.getStringExtra(pathExtraKey)
    }
    
    private val file1Lazy = lazy {
        File1(getFilePath())
    }
    
    fun getFilePath(): String? = filePathLazy.value
    
    fun getFile1(): File1 = file1Lazy.value
    
    companion object {
        var pathExtraKey = "TAG_FILE_PATH"
        
        @JvmStatic
        fun start(context: Activity, path: String) {
            val intent = Intent(context, FileDetailsActivity::class.java)
            intent.putExtra(pathExtraKey, path)
            intent.putExtra(RwenBaseActivity.innerStartKey, true)
            context.startActivityForResult(intent, RwenBaseActivity.lockRequestCode)
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.fitStatusBar(this, binding.head.root)
        
        binding.head.title.text = "文件详情"
        val file = getFile1()
        
        binding.tvFileName.text = file.name
        binding.tvFileSize.text = file.sizeText
        binding.fileBackground.setImageResource(File1.getTypeIcon(file.type))
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // This is the same folder openFile writes into, so every copy made while this screen was
        // open is removed.
        val tempFolderPath = StorageHelper2.getSafeFilePath() + "/temporary"
        FileHelper.deleteDirectory(tempFolderPath)
    }
    
    fun openFile(view: View) {
        fun openFileNow() {
            WaitDialog.show(this@FileDetailsActivity, "请稍候...")
            
            TaskService.getInstance().execute {
                // The copy keeps the original name, so opening the same file again targets the
                // same path.
                val temporaryFile =
                    StorageHelper2.getSafeFilePath() + "/temporary/" + getFile1().name
                val file = getFile1()
                val path = file.path
                // 加密文件需用设备秘钥解密，其余文件只需还原
                if (path.endsWith(".RWEF+")) {
                    val targetPath = temporaryFile
                    
                    try {
                        // The device key is passed only when DeviceUtils reports authorization,
                        // otherwise an empty string; failures arrive as ProgressException.
                        EncryptionCore.decryptFile(
                            getFile1().path, targetPath,
                            if (DeviceUtils.isAuthorized(this)) DeviceUtils.getEncKey(this) else "",
                            ""
                        )
                    } catch (e: ProgressException) {
                        e.printStackTrace()
                        
                        runOnUiThread {
                            val msg = e.toString()
                            // The error text is matched against the missing-key message to offer
                            // the upgrade dialog; any other message goes to Toasty.a.
                            if (msg.contains("没有加密秘钥")) {
                                RwenDialog(this)
                                    .setContentText("当前设备没有加密秘钥（需要专业版），无法打开文件，请升级至专业版。")
                                    .setBtn1Text("升至专业版")
                                    .setBtn1Listener(object : RwenDialog.OnRwenClickListener {
                                        override fun onClick2(): Boolean {
                                            UpVipActivity.start(this@FileDetailsActivity)
                                            return true
                                        }
                                    })
                                    .show()
                            } else {
                                Toasty.a(this, e.toString(), Toast.LENGTH_LONG).show()
                            }
                            TipDialog.dismiss()
                        }
                        // Ends the worker task so the open step below is never reached after a
                        // failed decrypt.
                        return@execute
                    }
                } else {
                    val targetPath = temporaryFile
                    // Files without the .RWEF+ suffix need no key and are written to the copy
                    // through maskFile.
                    EncryptionCore.maskFile(getFile1().path, targetPath)
                }
                // Dismissing the dialog and launching the viewer both touch the UI, hence the
                // switch back to the main thread.
                runOnUiThread {
                    TipDialog.dismiss()
                    OpenFileUtil.openFile(
                        this@FileDetailsActivity,
                        File(temporaryFile)
                    )
                }
            }
        }
        
        // The limit is 1024 * 1024 * 100 = 104,857,600 bytes: a 150 MB file asks for confirmation
        // first, while a 20 MB one opens at once.
        if (getFile1().size > 1024 * 1024 * 100) {
            RwenDialog(this)
                .setContentText("此文件较大，打开可能耗时较久，您确定要打开吗？")
                .setBtn1Listener(object : RwenDialog.OnRwenClickListener {
                    override fun onClick2(): Boolean {
                        openFileNow()
                        return true
                    }
                })
                .show()
        } else {
            openFileNow()
        }
    }
    
    override fun getLayoutId(): Int {
        return R.layout.activity_file_details
    }
}
