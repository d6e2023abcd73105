/*
 * Base fragment that inflates its layout through data binding, keeps the result in binding, and
 * disposes its Rx subscriptions in onDestroy. A view cache is cleared in onDestroyView, since the
 * view and the fragment have separate lifecycles.
 */
package com.belvoria.rwenie.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import es.dmoral.toasty.Toasty
import io.reactivex.disposables.CompositeDisposable
import org.horaapps.liz.ThemedFragment

abstract class RwenBaseFragment<DB : ViewDataBinding> : ThemedFragment() {

    /**
     * Reassigned on every onCreateView, so after onDestroyView it still points at the old view
     * until the next one is created.
     */
    lateinit var binding: DB

    companion object {
        const val fragmentLifeTag = "all_fragment_life"
    }

    var viewCache: HashMap<Any, Any>? = null

    fun getSimpleLocalName(): String {
        return this.javaClass.simpleName
    }

    private val disposables = CompositeDisposable()

    fun showErrorToast(message: String) {
        // When the fragment has no context, for example after it is detached, this throws
        // NullPointerException instead of skipping the toast.
        context?.let {
            Toasty.b(it, message).show()
        } ?: throw NullPointerException()
    }

    fun showSuccessToast(message: String) {
        context?.let {
            Toasty.c(it, message).show()
        } ?: throw NullPointerException()
    }

    fun logLifecycle(message: String) {
        getSimpleLocalName()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    abstract fun getLayoutId(): Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)

        return binding.root
    }

    override fun onDestroy() {
        // clear disposes every added subscription but keeps the container usable.
        disposables.clear()
        logLifecycle("${getSimpleLocalName()}:onDestroy")
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logLifecycle("${getSimpleLocalName()}:onDestroyView")
        // Runs on every view teardown, even when the fragment instance survives on the back stack.
        clearViewCache()
    }

    override fun onDetach() {
        logLifecycle("${getSimpleLocalName()}:onDetach")
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
        logLifecycle("${getSimpleLocalName()}:onPause")
    }

    override fun onResume() {
        super.onResume()
        logLifecycle("${getSimpleLocalName()}:onResume")
    }

    override fun onStart() {
        super.onStart()
        logLifecycle("${getSimpleLocalName()}:onStart")
    }

    override fun onStop() {
        super.onStop()
        logLifecycle("${getSimpleLocalName()}:onStop")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    open fun clearViewCache() {
        viewCache?.clear()
    }
}
