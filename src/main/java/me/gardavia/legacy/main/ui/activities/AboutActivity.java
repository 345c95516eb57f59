/*
 * Screen that shows the about fragment below a toolbar with a back arrow. onCreate sets the
 * layout, colours the status bar, binds the toolbar and passes it to a(). It adds the fragment
 * only on first creation.
 */
package me.gardavia.legacy.main.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.gardavia.R;
import me.gardavia.legacy.main.ui.fragments.AboutFragment;
import me.gardavia.legacy.main.util.WindowUtils;
import me.gardavia.ui.activity.BaseActivity2;

public class AboutActivity extends BaseActivity2 {

    @InjectView(R.id.toolbar)
    Toolbar mToolbar;

    public static void start(final Context context){
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_single_fragment_with_toolbar);

        WindowUtils.setStatusBarColor(getWindow(), R.color.primary_700);
        // Must come after setContentView, since the toolbar is looked up in that layout; mToolbar
        // stays null before this.
        ButterKnife.inject(this);

        a(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        // Go back through the fragment back stack, or close the screen when it is empty
        mToolbar.setNavigationOnClickListener(view -> {
            if(b_().e() > 0) {
                b_().c();
            } else {
                finish();
            }
        });

        // On recreation Android restores the existing fragment, so adding it again here would
        // leave two copies.
        if(savedInstanceState == null) {
            FragmentLauncher.show(AboutFragment.newInstance(), false);
        }
    }

    @Override
    protected final int getFragmentContainerId() {
        return R.id.fragment_container;
    }
}
