/*
 * Base activity that inflates a data-binding layout, disposes collected Rx subscriptions on
 * destroy, and gates every resume behind a lock screen. onResume calls tryGoLock, which starts a
 * calculator or unlock screen unless locking is disabled, the intent carries innerStartKey, or
 * backedThisTime is set. backedThisTime is set by onActivityResult when a lockRequestCode result
 * comes back with backResultCode, and that result is what back() sets. Each check that does not
 * lock resets the flag and drops the extra, so the next resume locks again.
 */
package com.belvoria.rwenie.base

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.belvoria.rwenie.activity.CalculatorActivity
import com.belvoria.rwenie.activity.UnlockActivity
import com.belvoria.rwenie.config.GlobalConfiguration
import es.dmoral.toasty.Toasty
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.horaapps.liz.ThemedActivity

abstract class RwenBaseActivity<DB : ViewDataBinding> : ThemedActivity() {

    /**
     * Assigned in onCreate only after onPrepareLayout returns, so reading it inside
     * onPrepareLayout throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DB

    //为 true 时，下一次 tryGoLock 不跳转到解锁界面
    protected var backedThisTime = false

    companion object {
        const val activityLifeTag = "all_activity_life"
        @JvmStatic val innerStartKey = "APP_INSIDE_START"
        @JvmStatic val lockRequestCode = 103
        @JvmStatic val backResultCode = 100
        @JvmStatic val startRequestCode = 101
    }

    val simpleLocalName: String
        get() {
            // Drops everything up to and including the first dot: "activity.CalculatorActivity"
            // gives "CalculatorActivity", "a.b.C" gives "b.C", and a name with no dot stays whole
            // because indexOf returns -1 and -1 + 1 is 0.
            var localClassName = localClassName
            localClassName = localClassName.substring(localClassName.indexOf(".") + 1)
            return localClassName
        }

    private val disposables = CompositeDisposable()

    /**
     * A null disposable is ignored; added ones are disposed in onDestroy.
     */
    open fun addDisposable(disposable: Disposable?) {
        disposable?.let {
            disposables.add(disposable)
        }
    }

    abstract fun getLayoutId(): Int

    /**
     * Runs before setContentView, so subclasses can adjust the window or theme here but must not
     * touch binding.
     */
    open fun onPrepareLayout() {

    }

    fun back(v: View?) {
        // backResultCode tells a caller that started this activity with lockRequestCode to skip
        // its next lock check.
        setResult(backResultCode)
        finish()
    }

    fun showNormalToast(message: String) {
        Toasty.a(this, message).show()
    }

    fun showErrorToast(message: String) {
        Toasty.b(this, message).show()
    }

    fun showSuccessToast(message: String) {
        Toasty.c(this, message).show()
    }

    fun logLifecycle(message: String) {
        simpleLocalName
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        logLifecycle("$simpleLocalName:onActivityResult")
        // On the return path onActivityResult runs before onResume, so the flag set here is seen
        // by the tryGoLock call in that same resume.
        if (requestCode == lockRequestCode && resultCode == backResultCode) {
            markBackedThisTime()
        }
    }

    override fun onBackPressed() {
        back(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logLifecycle("$simpleLocalName:onCreate")
        // Must run before the layout is set, so it cannot be moved after the binding line.
        onPrepareLayout()
        binding = DataBindingUtil.setContentView(this, getLayoutId())
    }

    override fun onDestroy() {
        disposables.clear()
        logLifecycle("$simpleLocalName:onDestroy")
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        logLifecycle("$simpleLocalName:onNewIntent")
    }

    override fun onPause() {
        super.onPause()
        logLifecycle("$simpleLocalName:onPause")
    }

    override fun onRestart() {
        super.onRestart()
        logLifecycle("$simpleLocalName:onRestart")
    }

    override fun onResume() {
        super.onResume()
        logLifecycle("$simpleLocalName:onResume")
        // Returning true means a lock screen was just started; any resume logic added below this
        // line should be skipped in that case.
        if (tryGoLock()) return
    }

    override fun onStart() {
        super.onStart()
        logLifecycle("$simpleLocalName:onStart")
    }

    override fun onStop() {
        super.onStop()
        logLifecycle("$simpleLocalName:onStop")
    }

    fun markBackedThisTime() {
        backedThisTime = true
    }

    fun tryGoLock(): Boolean {
        val innerStart = intent.hasExtra(innerStartKey)
        // Locks only when all three hold; for example a lock-enabled activity resumed with no
        // innerStartKey extra and backedThisTime false starts a lock screen.
        return if (isLockEnabled() && !backedThisTime && !(innerStart)) {
            if (GlobalConfiguration.getLauncherType() == 1) {
                CalculatorActivity.start(this)
            } else {
                UnlockActivity.startUnlockActivity(this)

            }
            true
        } else {
            // Both exemptions last for one resume only: the flag is cleared and the extra is
            // removed from this activity's intent.
            backedThisTime = false
            intent.removeExtra(innerStartKey)
            false
        }
    }

    /**
     * Subclasses return false to never be locked, such as the lock screens themselves.
     */
    open fun isLockEnabled(): Boolean {
        return true
    }

}
