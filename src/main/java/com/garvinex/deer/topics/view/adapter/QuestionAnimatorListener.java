/*
 * Animator listener that makes a question row's tag box and follow text visible when that row's
 * slide-in animation starts.
 */
package com.garvinex.deer.topics.view.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class QuestionAnimatorListener extends AnimatorListenerAdapter {
        final TopicsAdapter.QuestionViewHolder holder;

        QuestionAnimatorListener(TopicsAdapter.QuestionViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            // Needed because QuestionViewHolder.hide() sets both views GONE, and without this the
            // slide-in would move views that cannot be seen.
            holder.tagBox.setVisibility(View.VISIBLE);
            holder.followTxt.setVisibility(View.VISIBLE);
        }
    }
