/*
 * Debounced click handler for the publish text. It casts the clicked view with the ButterKnife
 * finder, then passes it to the activity's onClick(TextView).
 */
package com.garvinex.deer.topiccontent.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

class FinderClickListener extends DebouncingOnClickListener
{
  final TopicContentActivity$$ViewBinder binder;
  final TopicContentActivity activity;
  final ButterKnife.Finder finder;

  FinderClickListener(TopicContentActivity$$ViewBinder binder, TopicContentActivity activity, ButterKnife.Finder finder)
  {
    this.binder = binder;
    this.activity = activity;
    this.finder = finder;
  }

  @Override
  public void doClick(View view)
  {
    // castParam casts the view to onClick's parameter type. The method names and indexes passed
    // with it only appear in the error thrown if that cast fails.
    this.activity.onClick(this.finder.castParam(view, "doClick", 0, "onClick", 0));
  }
}
