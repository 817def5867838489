/*
 * Wraps an AdComponentView so it can be handed on as an AdComponentViewParentApi. The reference is
 * final and set only once, by the constructor.
 */
package unnamed;

import com.facebook.ads.internal.api.AdComponentView;
import com.facebook.ads.internal.api.AdComponentViewParentApi;

/** The parent api an AdComponentView hands to its component api: it holds the view. */
public class AdComponentViewParentApiImpl implements AdComponentViewParentApi {
    public final AdComponentView view;

    public AdComponentViewParentApiImpl(AdComponentView view) {
        this.view = view;
    }
}
