/*
 * Runnable posted with a delay that retries offering a clipboard link through the presenter.
 */
package com.garvinex.deer.publish.presenter;

class ClipboardCheckTask implements Runnable {
    final PublishPresenter presenter;

    ClipboardCheckTask(PublishPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.offerClipboardLink();
    }
}
