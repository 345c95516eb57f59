/*
 * Screen that hosts the data deletion fragment. onCreate injects this activity through the
 * component and adds the fragment only when there is no saved state, so a recreated activity keeps
 * its restored fragment instead of getting a second one.
 */
package me.gardavia.legacy.main.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import me.gardavia.legacy.main.ui.fragments.DataDeletionFragment;

public class DeleteDataActivity extends InjectableActivity {

    public static void start(final Context context){
        context.startActivity(new Intent(context, DeleteDataActivity.class));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);

        if(savedInstanceState == null) {
            FragmentLauncher.show(DataDeletionFragment.newInstance(), false);
        }
    }

}
