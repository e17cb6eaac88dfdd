/*
 * Connects the news view model to the data manager, whose loadNews serves each page number the
 * pager asks for.
 */
package unnamed

import data.DataManager

class NewsViewModelImpl(dataManager: DataManager, billing: BillingManager) : NewsViewModel(billing) {
    override val repository = NewsRepository { dataManager.loadNews(it) }
}
