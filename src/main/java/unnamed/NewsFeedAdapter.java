/*
 * Adapter for a news feed list that mixes content rows with ad rows. getItemViewType maps each
 * entry to one of four view type codes, and createViewHolder inflates the layout for that code, so
 * both methods must use the same constants. Ad rows also place an inline banner from the shared ad
 * session when their holder is created.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quanoria.android.apps.f1calendarandremainder.R;

import java.util.Objects;

public final class NewsFeedAdapter extends BaseListAdapter<NewsItem> {

    /*
    VIEW TYPES
     */
    private static final int ADS_ITEM = -245;
    /**
     * The content codes 0 to 2 are kept apart from the negative ad code, so each case in
     * createViewHolder stays distinct.
     */
    private static final int ITEM = 0;
    private static final int ERROR_ITEM = 1;
    static final int LOADING_ITEM = 2;

    @Override
    public final int getItemViewType(int position) {
        // Entries are either content wrappers or ad entries; a content row's type comes from the
        // list item it wraps.
        FeedEntry item = (FeedEntry) this.items.get(position);

        if (item instanceof ContentEntry) {
            NewsListItem type = (NewsListItem) ((ContentEntry) item).value;

            // Articles are matched by class, while the error and loading rows are singletons
            // compared with equals.
            if (type instanceof NewsArticleItem) {
                return NewsFeedAdapter.ITEM;
            }

            if (type.equals(ErrorListItem.INSTANCE)) {
                return NewsFeedAdapter.ERROR_ITEM;
            }

            if (type.equals(LoadingListItem.INSTANCE)) {
                return NewsFeedAdapter.LOADING_ITEM;
            }

            // An item that matches no branch is reported, and the row falls back to the article
            // type.
            Logger.error("No view type for " + type);

            return NewsFeedAdapter.ITEM;
        }

        if (item instanceof AdEntry) {
           return NewsFeedAdapter.ADS_ITEM;
        }

        // An entry that is neither content nor ad is also logged and shown as an article.
        Logger.error("No view type for " + item);

        return NewsFeedAdapter.ITEM;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        switch (viewType) {
            case ERROR_ITEM: {
                ErrorItemViewBinding errorBinding = ErrorItemViewBinding.inflate(inflater, parent, false);
                // requireNonNull turns a null inflation result into an immediate
                // NullPointerException.
                return new NewsBindingViewHolder(Objects.requireNonNull(errorBinding));
            }

            case ITEM: {
                NewsItemBinding binding = NewsItemBinding.inflate(inflater, parent, false);
                return new NewsBindingViewHolder(Objects.requireNonNull(binding));
            }

            case LOADING_ITEM: {
                LoadingItemViewBinding loadingBinding = LoadingItemViewBinding.inflate(inflater, parent, false);

                // The loading holder receives only the root view, not the binding.
                View loadingView = loadingBinding.root;

                return new LoadingViewHolder(Objects.requireNonNull(loadingView));
            }

            case ADS_ITEM: {
                View view = inflater.inflate(R.layout.ads_lib_item_ad, parent, false);
                BaseViewHolder adHolder = new AdViewHolder(Objects.requireNonNull(view));

                // The ad session is global; when it is absent the inflated holder is dropped and
                // null is returned to the caller in its place.
                BannerAdManagerLoader adSession = AdsManager.adSession;
                if (adSession == null) {
                    Logger.error("Required value was null.");
                    return null;
                }

                RelativeLayout adContainer = view.findViewById(R.id.adContainer);

                // The banner is placed into this row's container once, at holder creation, using
                // the inline placement.
                adSession.bannerController.show(adContainer, BannerPlacement.Inline);

                return adHolder;
            }

            default:
                // Any other view type is illegal.
                throw new IllegalArgumentException("Wrong viewType " + viewType);
        }
    }
}
