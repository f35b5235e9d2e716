/*
 * Shows two tabs of game server lists, each page being a pull-to-refresh list filled from
 * ServerRequest. The outer Adapter holds only the tab titles, and TabLayoutMediator labels each
 * tab from the same list, so tab i and page i share a title. Each time a page is bound, convert
 * builds its own server list, ServerAdapter and paging counters, and passes the page's adapter
 * position to every request so each tab asks for its own list. Refresh reloads page 1, and
 * load-more appends the page the last reply pointed to.
 */
package com.tellerel.core.fragments.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.elvonex.core.beans.Server
import com.elvonex.core.listeners.ResultListener
import com.elvonex.core.requests.ServerRequest
import com.tellerel.core.R
import com.tellerel.core.adapters.ServerAdapter
import com.tellerel.core.fragments.BaseFragment
import com.tellerel.core.util.openGame
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.fragment_gameserver.*

class GameServerFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_gameserver, container, false)
    }

    override fun onVisible() {

    }

    override fun onResume() {
        super.onResume()
        // Starts a refresh on the fragment's own root layout each time the fragment resumes.
        root.autoRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val titles = arrayListOf(getString(R.string.willOpenServer), getString(R.string.openServered))
        val adapter = Adapter(R.layout.recyclerview, titles)
        viewpager.adapter = adapter
        viewpager.currentItem = 0
        // With only two pages, a limit of one keeps the other page alive beside the current one.
        viewpager.offscreenPageLimit = 1
        TabLayoutMediator(
                tab, viewpager
        ) { tab, position ->
            setTabTitle(titles, tab, position)
        }.attach()


    }

    private fun setTabTitle(titles: ArrayList<String>, tab: TabLayout.Tab, position: Int) {
        tab.setText(titles[position])
    }

    inner class Adapter(layoutResId: Int, titles: MutableList<String>) :
            BaseQuickAdapter<String, BaseViewHolder>(layoutResId, titles) {
        /**
         * Runs on each page bind. The list, adapter and counters made here are captured by the
         * listeners below, so a rebind starts from a fresh, empty list.
         */
        override fun convert(holder: BaseViewHolder, item: String) {
            val root = holder.getView<SmartRefreshLayout>(R.id.root)
            val recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
            val servers = arrayListOf<Server>()
            recyclerView.layoutManager = LinearLayoutManager(context)
            root.autoRefresh()
            val adapter = ServerAdapter(R.layout.frag_home_notice_item, servers)
            recyclerView.adapter = adapter
            // servers backs this adapter, so the click index maps straight into it.
            adapter.setOnItemClickListener { baseQuickAdapter, view, i ->
                context.openGame(servers[i].game_id)
            }
            // the page to ask for next and the page count, as reported by the server
            var nextPage = 1
            var pageCount = 1
            // Loading more stops once nextPage passes pageCount. Both are overwritten by each
            // success callback, so the next page number sent comes from the server's reply.
            root.setOnLoadMoreListener {
                // Example: a reply with p = 4 and max = 3 means the next pull shows the no-more
                // toast and sends no request.
                if (nextPage > pageCount) {
                    Toast.makeText(context, getString(R.string.noHaveMore), Toast.LENGTH_SHORT).show()
                    root.finishLoadMore()
                } else {


                    // The adapter position, 0 or 1 in titles order, selects which tab's list the
                    // request returns.
                    ServerRequest.getServerList(holder.adapterPosition, nextPage, object : ResultListener {
                        override fun success(beans: Any, p: Int, max: Int) {
                            servers.addAll(beans as ArrayList<Server>)
                            adapter.notifyDataSetChanged()
                            nextPage = p
                            pageCount = max
                            root.finishLoadMore()

                        }
                    })
                }
            }


            // Clears the list before asking for page 1, so rows are gone until the reply arrives;
            // the reply then resets both counters.
            root.setOnRefreshListener { refreshLayout ->
                servers.clear()


                ServerRequest.getServerList(holder.adapterPosition, 1, object : ResultListener {
                    override fun success(beans: Any, p: Int, max: Int) {
                        servers.addAll(beans as MutableList<Server>)
                        adapter.notifyDataSetChanged()
                        // The empty layout is set only after a reply, so it can show when page 1
                        // comes back with no servers.
                        adapter.setEmptyView(R.layout.empty)
                        nextPage = p
                        pageCount = max
                        root.finishRefresh()

                    }
                })
            }


        }

    }
}
