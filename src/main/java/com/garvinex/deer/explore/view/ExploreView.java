package com.garvinex.deer.explore.view;

import android.os.Bundle;

import com.garvinex.deer.base.ListView;

public interface ExploreView extends ListView {
    public void startLoginActivity(Bundle params);

    public void hideLoading(boolean withAnim);
    
    /**
     * The implementation treats this flag as show (true) or hide (false) the empty view.
     */
    public void showEmptyView(boolean withAnim);

}
