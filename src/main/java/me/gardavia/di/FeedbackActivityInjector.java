package me.gardavia.di;

import dagger.android.AndroidInjector;
import me.gardavia.screens.feedback.FeedbackActivity;

/**
 * Injects FeedbackActivity members; Builder is seeded with the activity before build().
 */
public interface FeedbackActivityInjector extends AndroidInjector<FeedbackActivity> {
  abstract class Builder extends AndroidInjector.Builder<FeedbackActivity> {
  }
}
