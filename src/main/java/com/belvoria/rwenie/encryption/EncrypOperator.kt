/*
 * Runs batch file, album and media operations behind a progress dialog. Each public method turns
 * its input list into one Observable per item through the matching EncrypHelper async call, in
 * list order. It hands that list and the caller's listener to a ProgressDialog built with
 * auto-dismiss and a minimum display time, then shows it at once with showNow. The object keeps no
 * state of its own: every call builds a fresh list and a fresh dialog, and results reach the
 * caller through the listener. Most encrypt and restore calls also turn off back press and make
 * the dialog non-cancelable, while the move and delete calls set neither.
 */
package com.belvoria.rwenie.encryption

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.belvoria.rwenie.data.bean.Album
import com.belvoria.rwenie.data.bean.File1
import com.belvoria.rwenie.data.bean.Media
import com.belvoria.rwenie.widget.ProgressDialog
import io.reactivex.Observable

object EncrypOperator {
    /**
     * 还原文件
     */
    fun restoreFiles(
        context: Context,
        file1List: List<File1>,
        fragmentManager: FragmentManager,
        listener: ProgressDialog.Listener<File1>
    ) {
        // Capacity matches the input, so one Observable per File1 fits without resizing, and the
        // dialog gets them in the same order as file1List. The application context is passed so
        // the async work is not tied to the calling Activity's lifetime.
        val observables = ArrayList<Observable<File1>>(file1List.size)
        file1List.forEach {
            observables.add(EncrypHelper.decryptFileAsync(context.applicationContext, it))
        }
        // An empty file1List still builds and shows this dialog with no observables, unlike
        // restoreAlbums, which returns early.
        ProgressDialog.Builder<File1>("正在还原")
            .setAutoDismiss(true)
            .setBackPressEnabled(false)
            .setObservables(observables)
            .setListener(listener)
            .setMinDisplayTime(1500)
            .build()
            .apply {
                isCancelable = false
                // showNow commits the DialogFragment transaction synchronously with a null tag, so
                // the dialog is attached before restoreFiles returns.
                showNow(fragmentManager, null)
            }
    }


    /**
     * 加密文件
     */
    fun encryptFiles(
        context: Context,
        file1List: List<File1>,
        targetPath: String,
        fragmentManager: FragmentManager,
        listener: ProgressDialog.Listener<File1>
    ) {
        // Every file goes to the same targetPath, and each gets its own Observable.
        val observables = ArrayList<Observable<File1>>(file1List.size)
        file1List.forEach {
            observables.add(EncrypHelper.encryptFileAsync(context.applicationContext, it, targetPath))
        }
        // Encryption keeps the dialog on screen for at least 2000 ms, longer than the 1500 ms used
        // by restore, move and delete.
        ProgressDialog.Builder<File1>("正在加密")
            .setAutoDismiss(true)
            .setBackPressEnabled(false)
            .setObservables(observables)
            .setListener(listener)
            .setMinDisplayTime(2000)
            .build()
            .apply {
                isCancelable = false
                showNow(fragmentManager, null)
            }

    }

    /**
     * 移动已加密文件
     */
    fun moveFiles(
        context: Context,
        file1List: List<File1>,
        newDirPath: String,
        fragmentManager: FragmentManager,
        deleteListener: ProgressDialog.Listener<File1>
    ) {
        // Each file is moved to newDirPath by its own Observable, in list order.
        val observables = ArrayList<Observable<File1>>(file1List.size)
        file1List.forEach {
            observables.add(
                EncrypHelper.moveFileAsync(
                    context.applicationContext,
                    it,
                    newDirPath
                )
            )
        }
        // Neither back press nor isCancelable is changed here, so this dialog keeps their
        // defaults, unlike the encrypt and restore dialogs.
        ProgressDialog.Builder<File1>("正在移动")
            .setAutoDismiss(true)
            .setObservables(observables)
            .setListener(deleteListener)
            .setMinDisplayTime(1500)
            .build()
            .showNow(fragmentManager, null)
    }

    /**
     * 删除相册
     */
    fun deleteAlbums(
        context: Context,
        albumList: List<Album>,
        fragmentManager: FragmentManager,
        listener: ProgressDialog.Listener<Album>
    ) {
        // Each Album gets one Observable that emits an Album, so the listener is typed to albums
        // rather than files.
        val observables = ArrayList<Observable<Album>>(albumList.size)
        albumList.forEach {
            observables.add(
                EncrypHelper.deleteAlbumAsync(
                    context.applicationContext,
                    it
                )
            )
        }
        // Like moveFiles and deleteFiles, this sets no back-press or cancel restriction.
        ProgressDialog.Builder<Album>("删除相册中")
            .setAutoDismiss(true)
            .setObservables(observables)
            .setListener(listener)
            .setMinDisplayTime(1500)
            .build()
            .showNow(fragmentManager, null)
    }

    /**
     * 删除已加密文件
     */
    fun deleteFiles(
        context: Context,
        file1List: List<File1>,
        fragmentManager: FragmentManager,
        deleteListener: ProgressDialog.Listener<File1>
    ) {
        // Nothing filters file1List, so a file listed twice produces two delete Observables.
        val observables = ArrayList<Observable<File1>>(file1List.size)
        file1List.forEach {
            observables.add(
                EncrypHelper.deleteEncryptedFileAsync(
                    context.applicationContext, it
                )
            )
        }
        ProgressDialog.Builder<File1>("正在删除")
            .setAutoDismiss(true)
            .setObservables(observables)
            .setListener(deleteListener)
            .setMinDisplayTime(1500) // 最小显示时间（毫秒）
            .build()
            .showNow(fragmentManager, null)
    }





    /**
     * 加密相册
     */
    fun encryptAlbums(
        context: Context,
        albumList: List<Album>,
        fragmentManager: FragmentManager,
        keepOriginal: Boolean,
        listener: ProgressDialog.Listener<Album>
    ) {
        // The single keepOriginal flag is passed unchanged to every album's Observable, so one
        // choice governs the whole batch.
        val observables = ArrayList<Observable<Album>>(albumList.size)
        albumList.forEach { album ->
            observables.add(
                EncrypHelper.encryptAlbumAsync(context.applicationContext, album, keepOriginal)
            )
        }
        // Back press is off, isCancelable is false, and the minimum display time is 2000 ms,
        // matching encryptFiles and encryptMedia.
        ProgressDialog.Builder<Album>("正在加密相册")
            .setBackPressEnabled(false)
            .setAutoDismiss(true)
            .setObservables(observables)
            .setListener(listener)
            .setMinDisplayTime(2000) // 最小显示时间（毫秒）
            .build()
            .apply {
                isCancelable = false
                showNow(fragmentManager, null)
            }
    }





    /**
     * 还原相册，跳过空相册；没有可还原的相册时不显示对话框
     */
    fun restoreAlbums(
        context: Context,
        albumList: List<Album>,
        fragmentManager: FragmentManager,
        listener: ProgressDialog.Listener<Album>
    ) {
        // Capacity is albumList.size, but only albums with a count above zero are added, so the
        // list can end up shorter than its capacity.
        val observables = ArrayList<Observable<Album>>(albumList.size)
        albumList.forEach {
            // For example, albums with counts 5, 0 and 2 give two Observables; the empty album is
            // skipped and never reaches the listener.
            if (it.count > 0) {
                observables.add(
                    EncrypHelper.decryptAlbumAsync(context.applicationContext, it)
                )
            }
        }
        // If albumList is empty or every album has a count of zero, the method returns before
        // building a dialog, so the listener is never called and callers get no callback.
        if (observables.size < 1) {
            return
        }
        // Only setBackPressEnabled(false) is applied here; isCancelable on the DialogFragment is left
        // at its default.
        ProgressDialog.Builder<Album>("正在还原相册")
            .setAutoDismiss(true)
            .setBackPressEnabled(false)
            .setObservables(observables)
            .setListener(listener)
            .setMinDisplayTime(1500)
            .build()
            .showNow(fragmentManager, null)
    }

    /**
     * 媒体文件批量加密 - 使用ProgressDialog显示进度
     *
     * @param context 上下文
     * @param mediaList 要加密的媒体列表
     * @param foldername 目标相册
     * @param fragmentManager Fragment管理器
     * @param keepOriginal 是否保留原文件
     * @param deleteListener 加密完成回调
     */
    fun encryptMedia(
        context: Context,
        mediaList: List<Media>,
        foldername: String,
        fragmentManager: FragmentManager,
        keepOriginal: Boolean,
        deleteListener: ProgressDialog.Listener<Media>,
    ) {
        // 创建Observable列表
        val observables = ArrayList<Observable<Media>>(mediaList.size)
        // The same foldername and keepOriginal values apply to every Media item in the batch.
        mediaList.forEach { media ->
            // 直接添加Observable对象
            observables.add(
                EncrypHelper.encryptMediaAsync(
                    context.applicationContext,
                    media,
                    foldername,
                    keepOriginal
                )
            )
        }

        // 创建并显示进度对话框
        ProgressDialog.Builder<Media>("正在加密")
            .setAutoDismiss(true)
            .setBackPressEnabled(false)
            .setObservables(observables)
            .setListener(deleteListener)
            .setMinDisplayTime(2000) // 最小显示时间（毫秒）
            .build().apply {
                // Setting isCancelable to false, together with back press being off, keeps the
                // dialog up until auto-dismiss closes it, as in the other encrypt paths.
                isCancelable = false
                showNow(fragmentManager, null)
            }
    }


    /**
     * 删除媒体文件 - 使用ProgressDialog显示进度
     *
     * @param context 上下文
     * @param mediaList 要删除的媒体文件列表
     * @param fragmentManager 用于显示加载进度对话框
     * @param deleteListener 删除完成后的回调
     */
    fun deleteMedia(
        context: Context,
        mediaList: List<Media>,
        fragmentManager: FragmentManager,
        deleteListener: ProgressDialog.Listener<Media>
    ) {
        // There is one delete Observable per Media, in list order, and an empty mediaList still
        // shows the dialog.
        val observables = ArrayList<Observable<Media>>(mediaList.size)
        mediaList.forEach { media ->
            // 直接添加Observable对象
            observables.add(
                EncrypHelper.deleteEncryptedMediaAsync(
                    context.applicationContext,
                    media
                )
            )
        }
        // As in the other delete calls, back press and cancellation are left at their defaults.
        ProgressDialog.Builder<Media>("正在删除")
            .setAutoDismiss(true)
            .setObservables(observables)
            .setListener(deleteListener)
            .setMinDisplayTime(1500) // 最小显示时间（毫秒）
            .build()
            .showNow(fragmentManager, null)
    }

    /**
     * 异步解密媒体文件 - 使用ProgressDialog显示进度
     *
     * @param context 上下文
     * @param mediaList 要解密的媒体列表
     * @param fragmentManager Fragment管理器
     * @param decryptListener 解密完成回调
     */
    fun decryptMedia(
        context: Context,
        mediaList: List<Media>,
        fragmentManager: FragmentManager,
        decryptListener: ProgressDialog.Listener<Media>
    ) {
        // 创建Observable列表
        val observables = ArrayList<Observable<Media>>(mediaList.size)
        // Each Media is decrypted by its own Observable; unlike restoreAlbums, nothing is filtered
        // out here.
        mediaList.forEach { media ->
            // 直接添加Observable对象
            observables.add(
                EncrypHelper.decryptMediaAsync(
                    context.applicationContext,
                    media
                )
            )
        }

        // 创建并显示进度对话框
        ProgressDialog.Builder<Media>("正在还原")
            .setAutoDismiss(true)
            .setBackPressEnabled(false)
            .setObservables(observables)
            .setListener(decryptListener)
            .setMinDisplayTime(1500) // 最小显示时间（毫秒）
            .build()
            .apply {
                // This uses the same non-cancelable setup as restoreFiles, with the same 1500 ms
                // minimum display time.
                isCancelable = false
                showNow(fragmentManager, null)
            }
    }
}
