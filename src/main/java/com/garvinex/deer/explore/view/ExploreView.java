package com.garvinex.deer.explore.view;

import android.os.Bundle;

import com.garvinex.deer.base.ListView;

public interface ExploreView extends ListView {
    public void startLoginActivity(Bundle data);

    public void hideLoading(boolean withAnim);
    
    /**
     * Shows (true) or hides (false) the empty view.
     */
    public void showEmptyView(boolean show);

}
