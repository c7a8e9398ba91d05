/*
 * Shows a thank-you screen whose back press and both buttons lead to the main activity: back and
 * the home button call openMainActivity, while the booking button calls
 * openMainActivityWithRequestCode.
 */
package com.selmevik.ui.activity

import android.os.Bundle
import com.elluminatiinc.eservices.R
import app.binding.ThankYouActivityBinding

class ThankYouActivity : BaseActivity() {

    private lateinit var binding: ThankYouActivityBinding

    /**
     * Does not call super, so back goes to the main activity instead of the previous screen.
     */
    override fun onBackPressed() {
        openMainActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ThankYouActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar.toolbar, R.string.text_thank_you)
        setupListeners()
    }

    protected fun setupListeners() {
        binding.exploreHomeButton.setOnClickListener{
            openMainActivity()
        }
        binding.myBookingButton.setOnClickListener{
            openMainActivityWithRequestCode()
        }
    }
}
