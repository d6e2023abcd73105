/*
 * Collects a feedback report and posts it through NetHelper.submitFeedback. A report is either a
 * fault report tied to a category (feedbackType 1) or a suggestion (feedbackType 2), plus free
 * text and a contact. The two type tabs, the two text watchers and the category picker each change
 * feedbackType, classId or a field, then call updateSubmitState, so the submit button follows the
 * latest state. submit shows a wait dialog and sends the current values. On a reply it swaps the
 * input view for the success view or reports the failure, and it dismisses the dialog in both
 * cases.
 */
package com.belvoria.rwenie.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.kongzue.dialog.v3.TipDialog
import com.kongzue.dialog.v3.WaitDialog
import com.belvoria.rwenie.R
import com.belvoria.rwenie.base.RwenBaseActivity
import com.belvoria.rwenie.databinding.ActivityFeedbackBinding
import com.belvoria.rwenie.dialog.FeedbackClassListDialog
import com.belvoria.rwenie.utils.NetHelper
import com.belvoria.rwenie.utils.StatusBarUtil
import es.dmoral.toasty.Toasty
import org.json.JSONObject

/**
 * Feedback form. Submit stays disabled until updateSubmitState finds a valid type/class pair,
 * non-empty input within maxLength and a non-empty contact.
 */
class FeedbackActivity : RwenBaseActivity<ActivityFeedbackBinding>() {
    
    companion object {
        @JvmStatic
        fun start(context: Activity) {
            val intent = Intent(context, FeedbackActivity::class.java)
            intent.putExtra(RwenBaseActivity.innerStartKey, true)
            context.startActivityForResult(intent, RwenBaseActivity.lockRequestCode)
        }
    }
    
    /**
     * 反馈类别id
     */
    var classId = 0
    
    /**
     * The field itself accepts longer text, but a longer text turns the counter red and keeps
     * submit disabled; for example, 351 characters fails the check in updateSubmitState.
     */
    val maxLength = 350
    
    /**
     * 1 is a fault report, which needs a category; 2 is a suggestion, which needs none. It starts
     * at 1 to match the fault tab selected in onCreate.
     */
    var feedbackType = 1
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        StatusBarUtil.fitStatusBar(this, binding.head.root)
        
        binding.head.title.text = "反馈"
        
        binding.tvTextMaxLength.text = "/$maxLength"
        
        // Starts disabled because every field is empty; only updateSubmitState turns it on later.
        binding.submit.isEnabled = false
        
        binding.tvFaultFeedback.isSelected = true
        binding.tvFaultFeedback.setOnClickListener {
            binding.classRow.visibility = View.VISIBLE
            binding.classLine.visibility = View.VISIBLE
            binding.tvFaultFeedback.isSelected = true
            binding.tvSuggest.isSelected = false
            binding.etInput.hint = "请输入您的详细问题，我们将尽快为您解决。（必填）"
            feedbackType = 1
            
            updateSubmitState()
        }
        binding.tvSuggest.setOnClickListener {
            binding.classRow.visibility = View.GONE
            binding.classLine.visibility = View.GONE
            binding.tvFaultFeedback.isSelected = false
            binding.tvSuggest.isSelected = true
            binding.etInput.hint = "您有什么好的建议（必填）"
            feedbackType = 2
            // Clearing the category means a later switch back to the fault tab keeps submit
            // disabled until a category is picked again.
            classId = 0
            updateSubmitState()
        }
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }
            
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            
            override fun afterTextChanged(s: Editable) {
                // The counter shows the raw length even past maxLength: at 351 of 350 it turns
                // red, and at 350 it is back to the default colour.
                binding.tvTextLength.text = "${s.length}"
                if (s.length > maxLength) {
                    binding.tvTextLength.setTextColor(Color.RED)
                } else {
                    binding.tvTextLength.setTextColor(resources.getColor(R.color.home_bottom_bar_text_default))
                }
                
                updateSubmitState()
            }
        })
        binding.etContact.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }
            
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            
            override fun afterTextChanged(s: Editable) {
                updateSubmitState()
            }
        })
        
        binding.tvChooseClass.setOnClickListener {
            FeedbackClassListDialog.newInstance {
                // The picked item's tag must hold an integer string, because toInt throws on
                // anything else.
                classId = it.tag.toString().toInt()
                binding.tvChooseClass.text = it.text
                
                updateSubmitState()
            }?.show(supportFragmentManager, "")
        }
    }
    
    /**
     * Reads the current view contents on each call rather than cached flags. Example: fault tab,
     * classId 0, text and contact filled gives enabled1 false, so the button stays off.
     */
    fun updateSubmitState() {
        val enabled1: Boolean
        if (feedbackType == 1) {
            enabled1 = classId != 0
        } else {
            enabled1 = feedbackType == 2
        }
        
        // The text is required (its hints say 必填) and at most maxLength long.
        val enabled2 = binding.etInput.text.isNotEmpty() && binding.etInput.text.length <= maxLength
        val enabled3 = binding.etContact.text.isNotEmpty()
        val enabled = enabled1 && enabled2 && enabled3
        binding.submit.isEnabled = enabled
    }
    
    fun submit(view: View) {
        WaitDialog.show(this, "提交中")
        NetHelper.submitFeedback(
            feedbackType,
            classId,
            binding.etInput.text.toString(),
            binding.etContact.text.toString(),
            object : NetHelper.MyCallback {
                override fun onSuccess(jsonObject: JSONObject) {
                    // Only the presence of Root[0].Success is tested: a missing array, element or
                    // key throws and is handled as a failure, and the string value is not
                    // compared.
                    try {
                        jsonObject.getJSONArray("Root")
                            .getJSONObject(0).getString("Success")
                        
                        binding.successView.visibility = View.VISIBLE
                        binding.inputView.visibility = View.GONE
                    } catch (e: Exception) {
                        Toasty.a(this@FeedbackActivity, "提交失败：$jsonObject").show()
                    } finally {
                        // Dismisses the wait dialog whether the parse succeeded or threw.
                        TipDialog.dismiss()
                    }
                }
                
                override fun onError(errorCode: Int, errorStr: String) {
                    Toasty.a(this@FeedbackActivity, errorStr).show()
                    TipDialog.dismiss()
                }
            })
    }
    
    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }
}
