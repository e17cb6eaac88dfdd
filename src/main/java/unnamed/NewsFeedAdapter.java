package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBinderMapperImpl;

import com.quanoria.android.apps.f1calendarandremainder.R;

import java.util.Objects;

/**
 * Adapter for the news feed list. Each entry maps to one of four view types: article, error,
 * loading or ad.
 */
public final class NewsFeedAdapter extends BaseListAdapter {

    /*
    VIEW TYPES
     */
    private static final int ADS_ITEM = -245;
    private static final int ITEM = 0;
    private static final int ERROR_ITEM = 1;
    static final int LOADING_ITEM = 2;

    @Override
    public final int getItemViewType(int position) {
        FeedEntry item = (FeedEntry) this.items.get(position);

        if (item instanceof ContentEntry) {
            // A content entry wraps a NewsListItem. Articles are matched by class, while error and
            // loading rows are matched by equality with their single instances.
            NewsListItem type = (NewsListItem) ((ContentEntry) item).value;

            type.getClass();

            if (type instanceof NewsArticleItem) {
                return NewsFeedAdapter.ITEM;
            }

            if (type.equals(ErrorListItem.INSTANCE)) {
                return NewsFeedAdapter.ERROR_ITEM;
            }

            if (type.equals(LoadingListItem.INSTANCE)) {
                return NewsFeedAdapter.LOADING_ITEM;
            }

            // An item that matches no branch is reported. If the report returns, the row falls
            // back to the article type.
            KotlinIntrinsics.noWhenBranchMatched();

            return NewsFeedAdapter.ITEM;
        }

        if (item instanceof AdEntry) {
           return NewsFeedAdapter.ADS_ITEM;
        }

        KotlinIntrinsics.noWhenBranchMatched();

        return NewsFeedAdapter.ITEM;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        parent.getClass();

        switch (viewType) {
            case ERROR_ITEM: {
                int errorMarker = ErrorItemViewBinding.initMarker;
                DataBinderMapperImpl a = DataBindingComponents.mapper;
                ErrorItemViewBinding errorBinding = (ErrorItemViewBinding) ViewBindingBase.inflateBinding(inflater, R.layout.error_item_view, parent, false, null);
                return new BindingViewHolder(Objects.requireNonNull(errorBinding));
            }

            case ITEM: {
                int newsMarker = NewsItemBinding.initMarker;
                DataBinderMapperImpl a = DataBindingComponents.mapper;
                NewsItemBinding binding = (NewsItemBinding) ViewBindingBase.inflateBinding(inflater, R.layout.news_item, parent, false, null);
                return new BindingViewHolder(Objects.requireNonNull(binding));
            }

            case LOADING_ITEM: {
                int loadingCount = LoadingItemViewBinding.initMarker;
                DataBinderMapperImpl a = DataBindingComponents.mapper;

                // The loading holder keeps only the root view of the inflated binding.
                ViewBindingBase xl = (LoadingItemViewBinding) ViewBindingBase.inflateBinding(inflater, R.layout.loading_item_view, parent, false, null);

                xl.getClass();

                View loadingView = xl.root;

                return new LoadingViewHolder(Objects.requireNonNull(loadingView));
            }

            case ADS_ITEM: {
                View view = inflater.inflate(com.quanoria.android.apps.f1calendarandremainder.R.layout.ads_lib_item_ad, parent, false);
                BaseViewHolder adHolder = new AdViewHolder(Objects.requireNonNull(view));

                // Ad rows need an ad session. Without one the failure is reported and no holder is
                // returned.
                AdSession sess = AdsManager.adSession;
                if (sess == null) {
                    Log2.requireFailed("Required value was null.");
                    return null;
                }

                View adContainer = view.findViewById(com.quanoria.android.apps.f1calendarandremainder.R.id.adContainer);
                adContainer.getClass();

                // The banner is attached to the container once, when the holder is created.
                sess.activityAdRegistry.attachBanner((RelativeLayout) adContainer, BannerPlacement.Inline);

                return adHolder;
            }

            default:
                // Any other view type is reported as illegal.
                Failures.illegalValue(viewType, "Wrong viewType ");
                return null;
        }
    }
}
