/*
 * Loads pages of one news category through ApiService.news and publishes each list on newsData,
 * with loadType telling the observer to replace (2) or append (1).
 */
package com.tellerel.core.fragments.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elvonex.core.beans.News
import com.elvonex.core.requests.ApiService

/** Pages of one news category. loadType 2 = the delivered list replaces the shown one, 1 = appends. */
class NewsViewModel : ViewModel() {
    private val data = MutableLiveData<ArrayList<News>>()
    val newsData: LiveData<ArrayList<News>> = data
    var loadType = 1
        private set
    private var page = 1
    private var max = 1

    /** Next page; once every page is loaded, an empty list, posted so that it arrives after the caller's loadMoreComplete. */
    fun loadNews(categoryId: Int) {
        if (page > max) {
            loadType = 1
            data.postValue(arrayListOf())
            return
        }
        load(categoryId, page, 1)
    }

    fun refreshNews(categoryId: Int) = load(categoryId, 1, 2)

    private fun load(categoryId: Int, page: Int, type: Int) {
        // page and max are taken from the reply as given, with no increment here, so the next
        // loadNews asks for whatever page the reply carried.
        ApiService.news(categoryId, page) { p, max, list ->
            this.page = p
            this.max = max
            loadType = type
            data.value = list
        }
    }
}
