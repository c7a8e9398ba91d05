/*
 * Shows a toolbar and a pager with two tabs: a provider list under the by-company title and
 * services by provider under the by-provider title. The adapter is filled before it is attached,
 * and setupWithViewPager then builds the tabs from it.
 */
package com.selmevik.ui.activity

import android.os.Bundle
import app.account.ProviderListFragment
import app.account.ServiceByProviderFragment
import app.binding.ActivitySelectProviderBinding
import com.elluminatiinc.eservices.R
import ui.adapter.TabPagerAdapter

class SelectProvidersActivity : BaseActivity() {
    private lateinit var binding: ActivitySelectProviderBinding

    private lateinit var viewPagerAdapter: TabPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectProviderBinding.inflate(getLayoutInflater())
        setContentView(binding.getRoot())
        setupToolbar(binding.toolbarLayout.toolbar, R.string.text_select_provider)
        // An empty hook, called before the pager is set up.
        initViews()
        viewPagerAdapter = TabPagerAdapter(this, supportFragmentManager)
        viewPagerAdapter.addFragment(
            ProviderListFragment(),
            getString(R.string.text_service_by_company)
        )
        viewPagerAdapter.addFragment(
            ServiceByProviderFragment(),
            getString(R.string.text_service_by_provider)
        )
        // Both fragments must be added before this point, because the tab layout reads its pages
        // from the adapter once it is linked.
        binding.viewPager.setAdapter(viewPagerAdapter)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    protected fun initViews() {
    }
}
