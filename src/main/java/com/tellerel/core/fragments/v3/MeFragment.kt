/*
 * Shows a user-centre screen whose content is rebuilt from ApiService.userCenter each time the
 * view is created, the fragment resumes or its hidden state changes. loadUserCenter fills the
 * data-binding fields, the four info cells and the click targets, then builds three lists: the nav
 * grid, the quanzi list and the tabbed my-game pager. It ends by installing a drag callback on the
 * app bar, while a separate ApiService.checkNotice call toggles the notice badge. setupToolbar
 * runs once per view and switches system bars, title and AppSettings.meIsLight as the app bar
 * expands or collapses.
 */
package com.tellerel.core.fragments.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.elvonex.atools.util.DisplayUtils
import com.elvonex.atools.util.setMargins
import com.elvonex.core.api.ApiService
import com.elvonex.core.beans.Nav
import com.elvonex.core.beans.UserCenter
import com.elvonex.core.config.ServerConfig
import com.elvonex.core.settings.AppSettings
import com.elvonex.core.settings.IntentKeys
import com.tellerel.core.R
import com.tellerel.core.activities.BrowserActivity
import com.tellerel.core.activities.GameDetailActivity
import com.tellerel.core.activities.GameDetailActivity.AppBarStateListener.AppBarState
import com.tellerel.core.activities.MyCouponActivity
import com.tellerel.core.activities.NoticeActivity
import com.tellerel.core.activities.PointsMallActivity
import com.tellerel.core.activities.UserDataActivity
import com.tellerel.core.activities.settings.SettingsV3Activity
import com.tellerel.core.adapters.NavAdapter
import com.tellerel.core.adapters.v3.GameListAdapter
import com.tellerel.core.binding.FragMeBinding
import com.tellerel.core.binding.InfoBinding
import com.tellerel.core.fragments.BaseFragment
import com.tellerel.core.util.fetchDeviceId
import com.tellerel.core.util.hasUserId
import com.tellerel.core.util.openGame
import com.tellerel.core.util.signParams
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.jetbrains.anko.backgroundColorResource
import com.tellerel.core.util.startActivity
import org.jetbrains.anko.textColorResource

/**
 * 我的fragment
 */
class MeFragment : BaseFragment() {

    /**
     * Lets the app bar be dragged by touching its own content only while hasUserId is true; the
     * flag is read on every drag attempt, not when the callback is installed.
     */
    class DragEnabledCallback : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout) = hasUserId
    }

    /**
     * Assigned in onCreateView; every other member reads it, so none of them may run before the
     * view is inflated.
     */
    private lateinit var binding: FragMeBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_me_v3_2, container, false)
        return binding.root
    }

    /**
     * Reloads on both hiding and showing, since the hidden flag is not checked.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        loadUserCenter()
    }

    /**
     * Refreshes the data each time the fragment resumes, for example after one of the activities
     * opened from this screen is closed.
     */
    override fun onResume() {
        super.onResume()
        loadUserCenter()
    }

    /**
     * The toolbar listener is set up before the first load, and because onResume follows, a fresh
     * view triggers loadUserCenter twice.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        setupToolbar()
        loadUserCenter()
    }

    /**
     * Left empty: loading is driven by onViewCreated, onResume and onHiddenChanged instead.
     */
    override fun onLazyLoad() {

    }


    /**
     * Makes two independent calls; the first callback's receiver supplies user, config, quanzi,
     * mygame and nav, and each callback only touches its own views.
     */
    private fun loadUserCenter() {
        ApiService.userCenter {
            binding.user = user
            binding.config = config

            binding.quanziIconUrl = quanzi.icon
            binding.myGameIconUrl = mygame.icon

            // Both VIP entry points follow one rule: an empty or whitespace-only huiyuan hides
            // them both, and any other text shows them both.
            if (config.huiyuan.isBlank()) {
                binding.vipIcon.visibility = View.GONE
                binding.adImage.visibility = View.GONE
            } else {
                binding.adImage.visibility = View.VISIBLE
                binding.vipIcon.visibility = View.VISIBLE
            }


            // The VIP icon and the ad image open the same browser page with the same title and
            // config.huiyuan_url.
            binding.vipIcon.setOnClickListener {
                requireActivity().startActivity<BrowserActivity>(
                    IntentKeys.title to getString(R.string.superReward),
                    IntentKeys.url to config.huiyuan_url
                )
            }
            binding.adImage.setOnClickListener {
                requireActivity().startActivity<BrowserActivity>(
                    IntentKeys.title to getString(R.string.superReward),
                    IntentKeys.url to config.huiyuan_url
                )
            }
            // Each info cell gets a localized title and a possibly null value; infoThree is the
            // only cell given no click listener here.
            bindInfo(binding.infoOne, getString(R.string.coupon), user.coupon)
            binding.infoOne.root.setOnClickListener {
                requireActivity().startActivity<MyCouponActivity>()
            }
            bindInfo(binding.infoTwo, getString(R.string.pointText), user.point)
            binding.infoTwo.root.setOnClickListener {
                requireActivity().startActivity<PointsMallActivity>()
            }
            bindInfo(binding.infoThree, getString(R.string.yuyue), user.yuyue)

            bindInfo(binding.infoFour, getString(R.string.ptb), user.coin)
            binding.infoFour.root.setOnClickListener {
                // The recharge URL is built when the cell is tapped, so uid, device id, signature
                // and language reflect the values at that moment rather than at load time.
                requireActivity().startActivity<BrowserActivity>(
                    IntentKeys.title to getString(R.string.ptbRecharge),
                    IntentKeys.url to "${ServerConfig.baseUrl}/?ct=coin&uid=${AppSettings.uid}&t=${fetchDeviceId()}&sign=${signParams(
                        AppSettings.uid
                    )}&language=${AppSettings.language}"
                )
            }

            binding.settingIcon.setOnClickListener {
                requireActivity().startActivity<SettingsV3Activity>()
            }

            binding.noticeIcon.setOnClickListener {
                requireActivity().startActivity<NoticeActivity>()
            }

            // Each call replaces the adapters of all three lists with ones holding the newly
            // loaded data.
            setupFunctionGrid(binding, nav)
            setupQuanzi(binding, quanzi.lists)
            setupMyGames(mygame.lists)


            binding.avatar.setOnClickListener {
                requireActivity().startActivity<UserDataActivity>()
            }
            // The my-game section is shown only while hasUserId is true.
            if (!hasUserId) {
                binding.myGameLayout.visibility = View.GONE
            } else {
                binding.myGameLayout.visibility = View.VISIBLE
            }

            // Dragging the app bar is only allowed for logged-in users
            val params = binding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
            (params.behavior as AppBarLayout.Behavior).setDragCallback(DragEnabledCallback())
        }
        // The callback's Boolean decides whether the notice badge is visible.
        ApiService.checkNotice {
            binding.hasNoticeButton.visibility = if (it) View.VISIBLE else View.GONE
        }

    }

    /**
     * A new layout manager and NavAdapter are set on every call, so the grid always shows the
     * latest nav list.
     */
    private fun setupFunctionGrid(binding: FragMeBinding, nav: ArrayList<Nav>) {
        binding.funRecycler.layoutManager = MeFunLayoutManager(requireContext())
        binding.funRecycler.adapter = NavAdapter(R.layout.item_frag_me_function, nav)
    }

    /**
     * Each entry in lists becomes one pager page and one tab, so the tab count equals lists.size.
     */
    private fun setupMyGames(lists: ArrayList<UserCenter.Lists>) {
        val adapter = MyGamePagerAdapter(R.layout.recyclerview, lists)
        view!!.findViewById<ViewPager2>(R.id.viewPager).adapter = adapter
        view!!.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(0)


        // attach() creates the tabs at once and names tab i from lists[i].name, which is why
        // getTabAt(0) can be read right after; with an empty list it returns null and the safe
        // calls skip the work.
        TabLayoutMediator(
            view!!.findViewById<TabLayout>(R.id.tabLayout),
            view!!.findViewById<ViewPager2>(R.id.viewPager)
        ) { tab, i -> tab.text = lists[i].name }.attach()
        view!!.findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)?.customView = null
        // The selection listener is added only further down, so the initially selected first tab
        // gets its me_text view by hand here.
        val textView = View.inflate(requireContext(), R.layout.me_text, null) as TextView

        textView.text = view!!.findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)?.text
        view!!.findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)?.customView = textView

        view!!.findViewById<TabLayout>(R.id.tabLayout)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // The selected tab is drawn with the me_text layout; the custom view is cleared
                // first and then replaced by a freshly inflated one carrying the tab's text.
                override fun onTabSelected(tab: TabLayout.Tab) {
                    tab.customView = null
                    val textView = View.inflate(requireActivity(), R.layout.me_text, null) as TextView
                    textView.text = tab.text
                    tab.customView = textView
                }

                // Clearing the custom view returns an unselected tab to the default tab
                // appearance.
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.customView=null
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                 }
            })
    }


    /**
     * An empty list hides the whole quanzi section, but the adapter is still set so the recycler
     * holds the current list.
     */
    private fun setupQuanzi(binding: FragMeBinding, list: ArrayList<UserCenter.QuanziList>) {
        binding.quanziLayout.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE

        binding.quanziRecycler.layoutManager = QuanziLayoutManager(requireContext())
        binding.quanziRecycler.adapter = QuanziAdapter(R.layout.item_frag_me_quanzi, list)
    }

    /**
     * Both the top line and the toolbar get a top margin equal to the status bar height, which
     * places them below the status bar.
     */
    private fun setupToolbar() {
        binding.topLine.setMargins(0, DisplayUtils.getStatusBarHeight(requireActivity()), 0, 0)
        binding.toolbar.setMargins(0, DisplayUtils.getStatusBarHeight(requireActivity()), 0, 0)
        // COLLAPSED and INTERMEDIATE do the same work; only EXPANDED clears the title, turns it
        // white and sets the app bar background, which the other two states leave unchanged.
        // AppSettings.meIsLight always stores the same Boolean that is passed to setSystemBars.
        binding.appBarLayout.addOnOffsetChangedListener(object : GameDetailActivity.AppBarStateListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarState) {
                when (state) {
                    AppBarState.EXPANDED -> {
                        DisplayUtils.setSystemBars(requireActivity(), false)
                        AppSettings.meIsLight = false
                        binding.tvTitle.text = ""
                        binding.tvTitle.textColorResource = R.color.white
                        binding.appBarLayout.backgroundColorResource = R.color.bg_f8
                    }
                    AppBarState.COLLAPSED -> {
                        DisplayUtils.setSystemBars(requireActivity(), true)
                        AppSettings.meIsLight = true
                        binding.tvTitle.text = getString(R.string.userCenter)
                        binding.tvTitle.textColorResource = R.color.font_33
                    }
                    AppBarState.INTERMEDIATE -> {
                        DisplayUtils.setSystemBars(requireActivity(), true)
                        AppSettings.meIsLight = true
                        binding.tvTitle.text = getString(R.string.userCenter)
                        binding.tvTitle.textColorResource = R.color.font_33
                    }
                }
            }
        })
    }


    /**
     * Fills one info cell through its binding setters; a null value is passed through unchanged.
     */
    private fun bindInfo(infoItem: InfoBinding, key: String, value: String?) {
        infoItem.setTitle(key)
        infoItem.setInfo(value)
    }


    /**
     * Each row shows the item's name and its icon loaded by Glide, and tapping the row calls
     * openGame with the item's id.
     */
    private inner class QuanziAdapter(layoutResId: Int, beans: ArrayList<UserCenter.QuanziList>) :
        BaseQuickAdapter<UserCenter.QuanziList, BaseViewHolder>(layoutResId, beans) {

        override fun convert(helper: BaseViewHolder, item: UserCenter.QuanziList) {
            helper.setText(R.id.tvTitle, item.name)
            Glide.with(context)
                .load(item.icon)
                .into(helper.getView<ImageView>(R.id.ivIcon))
            helper.itemView.setOnClickListener {
                context.openGame(item.id)
            }
        }
    }

    /**
     * Each page is a SmartRefreshLayout with both refresh and load-more turned off, so it only
     * wraps a RecyclerView that lists the page's item.list through GameListAdapter; as an inner
     * class it can call the fragment's requireContext.
     */
    inner class MyGamePagerAdapter(layoutResId: Int, lists: ArrayList<UserCenter.Lists>) :
        BaseQuickAdapter<UserCenter.Lists, BaseViewHolder>(layoutResId, lists) {
        override fun convert(holder: BaseViewHolder, item: UserCenter.Lists) {
            val refreshLayout = holder.getView<SmartRefreshLayout>(R.id.root)
            refreshLayout.setEnableLoadMore(false)
            refreshLayout.setEnableRefresh(false)
            val recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
            recyclerView.layoutManager = MyGamePagerLayoutManager(requireContext())
            recyclerView.adapter = GameListAdapter(R.layout.item_game_soild, item.list)
        }

    }
}
