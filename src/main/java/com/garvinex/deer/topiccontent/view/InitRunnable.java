/*
 * Runnable that asks the activity's presenter for the next page of articles. initContent posts it
 * to the refresh layout.
 */
package com.garvinex.deer.topiccontent.view;

class InitRunnable
  implements Runnable
{
  final TopicContentActivity activity;

  InitRunnable(TopicContentActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    this.activity.getPresenter().loadNextPage();
  }
}
