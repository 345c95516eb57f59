/*
 * Runs a re-encode as soon as the screen opens. onCreate reads the "key" extra, leaving it null
 * when the intent has no extras. It then asks the presenter's encryptor to re-encode with the
 * session secret and that key on the io scheduler. ReEncoderCompleteAction runs once the stream
 * completes, and results and errors reach ReEncodingCompleteAction and ReEncodingErrorAction on
 * the main thread. The subscription is registered with the presenter, so the stop call in
 * onDestroy can end it.
 */
package me.gardavia.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import me.gardavia.R;
import me.gardavia.business.domain.ReEncoder;
import me.gardavia.business.domain.ReEncoderCompleteAction;
import me.gardavia.business.presenter.reencoding.ReEncodingCompleteAction;
import me.gardavia.business.presenter.reencoding.ReEncodingErrorAction;
import me.gardavia.business.presenter.reencoding.ReEncodingExtras;
import me.gardavia.business.presenter.reencoding.ReEncodingPresenter;
import me.gardavia.business.view.ReEncodingView;
import me.gardavia.legacy.main.ui.activities.BaseActivity;
import me.gardavia.legacy.main.ui.activities.DocumentListActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReEncodingActivity extends BaseActivity implements ReEncodingView {

    private ReEncodingPresenter reEncodingPresenter = new ReEncodingPresenter(this);

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_encoding);
        ReEncodingPresenter presenter = this.reEncodingPresenter;
        Bundle extras = getIntent().getExtras();
        ReEncodingExtras reEncodingExtras = new ReEncodingExtras();
        if (extras != null) {
            reEncodingExtras.key = extras.getString("key");
        }
        ReEncoder reEncoder = presenter.reEncoder;
        String key = reEncodingExtras.key;
        presenter.addSubscription(reEncoder.encryptor.reEncode(reEncoder.session.secret, key)
                .doOnCompleted(ReEncoderCompleteAction.create(reEncoder, key))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ReEncodingCompleteAction.create(presenter), ReEncodingErrorAction.create()));
    }

    @Override
    public void openDocumentList() {
        startActivity(new Intent(this, DocumentListActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        reEncodingPresenter.stop();
    }

}
