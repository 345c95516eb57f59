/*
 * Static helpers that assign dependencies into SmartFieldExpandActivity fields one at a time. Each
 * method writes its argument to a single field with no checks, so a null is stored as given. The
 * fields filled are: injectAuthSession sets authManager, injectFeatureFlags sets
 * rxPreferencesFactory, injectUserProfile sets settingsProvider, injectFragmentInjector sets
 * fragmentDispatchingAndroidInjector and injectPreferences sets supplements.
 */
package me.gardavia.smartfields;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import me.gardavia.c.garvavio.GarvaVioProcessor;
import me.gardavia.data.paper.RxPreferencesHolder;
import me.gardavia.domain.auth.local.SessionManager;

public final class SmartFieldExpandActivityMembersInjector {
  
  public static void injectAuthSession(SmartFieldExpandActivity instance, SessionManager authSession) {
    instance.authManager = authSession;
  }

  public static void injectFeatureFlags(SmartFieldExpandActivity instance,
      RxPreferencesHolder rxPreferencesFactory) {
    instance.rxPreferencesFactory = rxPreferencesFactory;
  }

  public static void injectUserProfile(SmartFieldExpandActivity instance,
      GarvaVioProcessor settingsProvider) {
    instance.settingsProvider = settingsProvider;
  }

  public static void injectFragmentInjector(SmartFieldExpandActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentDispatchingAndroidInjector = fragmentInjector;
  }

  public static void injectPreferences(SmartFieldExpandActivity instance,
      VkFieldSupplements preferences) {
    instance.supplements = preferences;
  }
}
