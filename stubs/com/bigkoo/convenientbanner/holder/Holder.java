// Stand-in for the ConvenientBanner library (not served by Maven Central): one banner page.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * Builds one page view and fills it with an item.
 */
public interface Holder<T> {

    View createView(Context context);

    void UpdateUI(Context context, T data);
}
