package me.gardavia.di.component;

import android.content.Context;
import dagger.internal.Preconditions;
import me.gardavia.di.AppComponent;
import me.gardavia.di.AppComponentImpl;

/**
 * Entry to the application component, in the form Dagger generates it: App builds the graph with
 * {@code DaggerAppComponent.builder().setContext(app).build()}.
 */
public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements AppComponent.Builder {
    private Context setContext;

    @Override
    public Builder setContext(Context context) {
      this.setContext = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(setContext, Context.class);
      return AppComponentImpl.create(setContext);
    }
  }
}
